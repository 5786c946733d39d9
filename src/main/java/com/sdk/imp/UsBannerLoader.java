/*
 * Loads an HTML banner through a CustomBanner and relays the results to a UsBannerCallback. The
 * constructor picks MraidBanner or HtmlBanner from the mraid flag, creates it by class name
 * through CustomBannerFactory, and builds a request map holding the HTML body and position id.
 * loadBanner then passes the context, this loader as listener and that map to the banner. Load,
 * click, deep-link and failure events are forwarded to the callback, while expand and collapse are
 * only logged.
 */
package com.sdk.imp;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.sdk.imp.base.CustomBanner;
import com.sdk.imp.base.CustomBannerFactory;
import com.sdk.imp.base.HtmlBanner;
import com.sdk.imp.base.mraid.MraidBanner;
import com.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class UsBannerLoader implements CustomBanner.CustomBannerListener {

    private CustomBanner adBanner;
    private UsBannerCallback callback;
    private Context context;
    private String htmlBody, posId;
    private Map<String, String> requestParams;

    public interface UsBannerCallback {
        void onError(int code);
        void onLoaded2(View v);
        void onClicked2();
        void onDeepLink(Uri uri);
    }

    public UsBannerLoader(Context context, UsBannerCallback callback, String html, boolean mraid, String posId) {
        this.context = context;
        this.callback = callback;
        this.htmlBody = html;
        this.posId = posId;
        // This runs inside the constructor, so a creation failure calls onError before the caller
        // even holds the loader.
        initBanner(mraid);
    }

    private void initBanner(boolean mraid) {
        String clzname = HtmlBanner.class.getName();
        if (mraid) {
            clzname = MraidBanner.class.getName();
        }
        try {
            LogUtils.logVerboseWithTag("UsBannerView", "banner create class name =" + clzname);
            // Any exception from the factory leaves adBanner null and reports code 123; a later
            // loadBanner then reports 123 again.
            adBanner = CustomBannerFactory.create(clzname);
            buildRequestParams();
        } catch (Exception e) {
            notifyFailed(123);
        }

    }

    private void notifyFailed(int code) {
        if (callback != null) {
            callback.onError(code);
        }
    }

    public void buildRequestParams() {
        requestParams = new HashMap<String, String>();
        // The banner receives the HTML and the position id under these two keys.
        requestParams.put("Html-Response-Body", htmlBody);
        requestParams.put("posid", posId);
    }

    public void loadBanner() {
        // Without a banner, the callback receives code 123 and no load is attempted.
        if (adBanner != null) {
            LogUtils.logVerboseWithTag("UsBannerView", "banner custom to load");
            adBanner.loadBanner(this.context, this, requestParams);
        } else {
            notifyFailed(123);
        }
    }

    @Override
    public void onBannerDeepLink(Uri uri) {
        LogUtils.logVerboseWithTag("UsBannerView", "banner custom handle deeplink");
        // Null deep-link URIs are dropped.
        if (callback != null && uri != null) {
            callback.onDeepLink(uri);
        }
    }

    @Override
    public void onBannerLoaded(View v) {
        LogUtils.logVerboseWithTag("UsBannerView", "banner custom loaded");
        if (callback != null) {
            callback.onLoaded2(v);
        }
    }

    @Override
    public void onBannerClicked() {
        LogUtils.logVerboseWithTag("UsBannerView", "banner custom clicked");
        if (callback != null) {
            callback.onClicked2();
        }
    }

    @Override
    public void onBannerFailed(int error) {
        LogUtils.logVerboseWithTag("UsBannerView", "banner custom load failed ,and error = " + error);
        // The banner's own error code passes through unchanged.
        notifyFailed(error);
    }

    @Override
    public void onBannerExpanded() {
        LogUtils.logVerboseWithTag("UsBannerView", "banner custom onBannerExpanded");

    }

    @Override
    public void onBannerCollapsed() {
        LogUtils.logVerboseWithTag("UsBannerView", "banner custom onBannerCollapsed");

    }

}
