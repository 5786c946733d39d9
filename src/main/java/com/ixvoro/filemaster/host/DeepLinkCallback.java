package com.ixvoro.filemaster.host;

import android.content.Intent;

/**
 * Handles the link a launch carries and gives the screen to open after the main one.
 */
public interface DeepLinkCallback {
    /** The screen the handled link asks for, or null. */
    Intent buildIntent();

    void handleDeepLink(Intent intent);

    void resetDeepLink();

    void fetchRemoteConfig();

    void trackAppOpen(Intent intent);

    void applyLanguage();
}
