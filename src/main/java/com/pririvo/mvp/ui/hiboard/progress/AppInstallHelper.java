package com.pririvo.mvp.ui.hiboard.progress;

import android.app.Activity;

import com.renrafen.lib.gpmanager.DownloadAppManager;

public class AppInstallHelper {

    /**
     * Store package of the partner antivirus app that the cloud-scan SDK comes from.
     */
    private static final String ANTIVIRUS_PACKAGE = "com.lorlebex.antivirus";

    /**
     * Opens the antivirus app's store page; the calling page is the referrer.
     */
    public static void downloadAntivirusApp(Activity activity, String source) {
        DownloadAppManager.getInstance().openMarket(activity, ANTIVIRUS_PACKAGE, source);
    }
}
