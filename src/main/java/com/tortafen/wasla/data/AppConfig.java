/*
 * Holds one compile-time flag, ENABLE_ANALYTICS, which is fixed to true.
 */
package com.tortafen.wasla.data;

public class AppConfig {
    /**
     * Enable analytics tracking.
     */
    public static final boolean ENABLE_ANALYTICS = true;
}
