/*
 * Declares an empty public class with no fields or methods.
 */
package com.tortafen.wasla.analytics;

public class AnalyticsTrackers {
}
