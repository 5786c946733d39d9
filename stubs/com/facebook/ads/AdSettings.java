// Stand-in for Facebook Audience Network: global test/debug switches (kept, not acted on).
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    private static boolean testMode;
    private static boolean debugBuild;

    public static void setTestMode(boolean on) {
        testMode = on;
    }

    public static boolean isTestMode(Context context) {
        return testMode;
    }

    public static void setDebugBuild(boolean on) {
        debugBuild = on;
    }

    public static void turnOnSDKDebugger(Context context) {
    }
}
