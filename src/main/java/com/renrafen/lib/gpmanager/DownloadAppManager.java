/*
 * Opens a store listing through a view intent. It tries the market scheme first and falls back to
 * the Play web address when no activity handles it.
 */
package com.renrafen.lib.gpmanager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store.
 */
public class DownloadAppManager {

    private static final DownloadAppManager INSTANCE = new DownloadAppManager();

    public static DownloadAppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens market://details?id=pkg&referrer=referrer, or the same page on the web when no store
     * app takes it.
     */
    public void openMarket(Context context, String pkg, String referrer) {
        // Only the referrer is encoded; pkg goes in as is. A referrer "a=b" becomes "a%3Db", so it
        // stays one query value.
        String query = "details?id=" + pkg + "&referrer=" + Uri.encode(referrer);
        try {
            start(context, Uri.parse("market://" + query));
        } catch (ActivityNotFoundException e) {
            start(context, Uri.parse("https://play.google.com/store/apps/" + query));
        }
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that isn't an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
