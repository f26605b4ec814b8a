package com.tortafen.wasla.tools;

/**
 * One riddle of assets/LevelData.xml, filled in by LevelSAXParserHandler.
 */
public class Level {

    String answer;
    String text;
    String ribbon;
    /** A file name under assets/image/, or null when the level has no picture. */
    String image;

    public String getAnswer() {
        return answer;
    }

    // The riddle's text.
    public String getText() {
        return text;
    }

    // The label shown on the ribbon above the riddle.
    public String getRibbon() {
        return ribbon;
    }

    public String getImage() {
        return image;
    }
}
