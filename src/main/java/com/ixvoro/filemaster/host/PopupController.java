package com.ixvoro.filemaster.host;

/**
 * The main screen, which shows the new-feature guide for StartupPopupManager.
 */
public interface PopupController {
    void showNewFeatureGuide();
}
