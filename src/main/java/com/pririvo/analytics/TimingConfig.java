/*
 * Static flags plus three interval constants, fixed at class initialization while debugMode is
 * still false.
 */
package com.pririvo.analytics;

public class TimingConfig {

    public static boolean debugMode = false;
    public static boolean testMode;

    public static final long shortInterval = debugMode ? 300L : 1800L;
    public static final long mediumInterval = debugMode ? 360L : 21600L;
    public static final long longInterval = debugMode ? 600L : 86400L;
}
