package com.ixvoro.filemaster.utils;

/**
 * Remembers which start page the last launch showed: the first-run guide or the splash.
 */
public final class FirstStartTracker {
    public static final FirstStartTracker INSTANCE = new FirstStartTracker();

    private boolean guideShown;

    private FirstStartTracker() {
    }

    public void onGuideShown() {
        guideShown = true;
    }

    public void onSplashShown() {
        guideShown = false;
    }
}
