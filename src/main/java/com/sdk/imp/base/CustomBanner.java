/*
 * Defines what a banner format does: a subclass builds its view from the params map, then reports
 * the result and later user actions to the listener it was given.
 */
package com.sdk.imp.base;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.util.Map;

/**
 * A banner format; params hold "Html-Response-Body" (the markup) and "posid".
 */
public abstract class CustomBanner {

    public interface CustomBannerListener {
        void onBannerLoaded(View view);

        void onBannerFailed(int error);

        void onBannerClicked();

        void onBannerDeepLink(Uri uri);

        void onBannerExpanded();

        void onBannerCollapsed();
    }

    public abstract void loadBanner(Context context, CustomBannerListener listener, Map<String, String> params);
}
