package com.tortafen.wasla.tools;

/**
 * One group of ten levels in assets/LevelData.xml: a cell of LevelGroupActivity's grid.
 */
public class LevelGroup {
}
