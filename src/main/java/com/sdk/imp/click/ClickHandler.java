/*
 * Turns an ad click into a launch. handleClick picks a target URL by ad type, and the first
 * special DeepLinkType the URL matches may rewrite the AdItem's type and URLs in place.
 * dispatchClick then routes by the possibly rewritten type to a store link, the browser, a deep
 * link or app launch, or an in-app web page. openUrl opens store links directly and resolves other
 * click URLs asynchronously through ReportUrlParser, showing a loading activity while the device
 * is unlocked. Successful resolutions are kept in a static cache shared by all clicks, and every
 * outcome is reported through AdReporter.
 */
package com.sdk.imp.click;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.sdk.api.AdSdk;
import com.sdk.imp.PicksLoadingActivity;
import com.sdk.imp.base.DeepLinkType;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.webview.MarketAppWebActivity;
import com.sdk.imp.webview.ParseResult;
import com.sdk.imp.request.AdReporter;
import com.sdk.imp.tracking.ClickContext;
import com.sdk.utils.DeviceUtils;
import com.sdk.utils.LogUtils;
import com.sdk.utils.internal.ReportUrlParser;

import java.net.URLEncoder;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClickHandler {
    /**
     * Maps an original click URL to the Google Play details URL it resolved to. It is filled only
     * after a successful resolution in openUrl and checked before starting a new one, so a repeat
     * click skips the round trip; nothing here removes entries.
     */
    static HashMap<String, String> urlRedirectCache = new HashMap<>();
    /**
     * EnumSet iterates in enum declaration order, so when a URI matches several types the one
     * declared first in DeepLinkType wins, whatever the order listed here.
     */
    private static final EnumSet<DeepLinkType> redirectTypes = EnumSet.of(
            DeepLinkType.OPEN_APP_MARKET,
            DeepLinkType.OPEN_NATIVE_BROWSER,
            DeepLinkType.FOLLOW_DEEP_LINK_WITH_FALLBACK,
            DeepLinkType.US_DEEP_LINK,
            DeepLinkType.FOLLOW_DEEP_LINK
    );

    private static boolean isDetailsLink(String clickUrl, AdItem json) {
        return !TextUtils.isEmpty(clickUrl) && json != null && clickUrl.contains("details?id=" + json.getPackageName());
    }

    /**
     * Tries the ad's deep link if it has one, otherwise the installed app's launcher intent. If
     * starting returns false or throws, it falls back to openUrl with the click URL, so type 4 ads
     * still reach the store.
     */
    private static void openAppOrFallback(Context context, AdItem json, String label) {
        if (json == null) {
            return;
        }
        if (TextUtils.isEmpty(json.getDeepLinkUrl())) {
            PackageManager packageManager = AdSdk.getContext().getPackageManager();
            try {
                if (!DeviceUtils.startActivitySafely(context, packageManager.getLaunchIntentForPackage(json.getPackageName()))) {
                    openUrl(context, json.getClickUrl(), json, label);
                }
            } catch (Exception e) {
                e.printStackTrace();
                openUrl(context, json.getClickUrl(), json, label);
            }
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(json.getDeepLinkUrl()));
            if (!DeviceUtils.startActivitySafely(context, intent)) {
                openUrl(context, json.getClickUrl(), json, label);
            }
        }
    }


    /**
     * Same as handleClick with no callback.
     */
    public static void startClick(Context context, String label, AdItem json, String pkg, Map<String, String> urlValue, String clickUrl) {
        handleClick(context, label, json, pkg, urlValue, clickUrl, null);
    }

    /**
     * Resolves the target URL, lets a special URL rewrite the item, then dispatches. A null item
     * does nothing. The item is changed in place, so callers holding it see the new type and URLs.
     */
    public static void handleClick(Context context, String label, AdItem json, String pkg, Map<String, String> urlValue, String clickUrl, PositiveCallback positiveCallback) {
        if (json == null) {
            return;
        }
        String finalUrl = "";
        // Types 1 to 3 use the click URL, and type 4 prefers the deep link, falling back to the
        // click URL. Type 0 and unknown types leave the URL empty, which ends the click at the
        // check below.
        switch (json.getAdType()) {
            case 0:
                finalUrl = "";
                break;
            case 1:
                finalUrl = json.getClickUrl();
                break;
            case 2:
                finalUrl = json.getClickUrl();
                break;
            case 3:
                finalUrl = json.getClickUrl();
                break;
            case 4:
                finalUrl = json.getDeepLinkUrl();
                if (TextUtils.isEmpty(finalUrl)) {
                    finalUrl = json.getClickUrl();
                }
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(finalUrl)) {
            LogUtils.logError("The click destination Url is null!");
            return;
        }

        // Any exception while parsing or matching aborts the click with no dispatch and no
        // callback.
        try {
            Uri destinationUri = Uri.parse(finalUrl);
            // The first matching special url type rewrites the click type and target
            for (DeepLinkType urlType : redirectTypes) {
                if (urlType.matches(destinationUri)) {
                    String fallbackUrl = "";
                    // A store URL becomes type 1 so dispatchClick sends it through openUrl.
                    if (urlType == DeepLinkType.OPEN_APP_MARKET) {
                        json.setAdType(1);
                        json.setClickUrl(finalUrl);
                    } else if (urlType == DeepLinkType.OPEN_NATIVE_BROWSER) {
                        json.setAdType(2);
                        try {
                            // getQueryParameter throws UnsupportedOperationException for opaque
                            // URIs; if the parameter is missing or empty, the previous click URL
                            // stays the target.
                            fallbackUrl = destinationUri.getQueryParameter("url");
                        } catch (UnsupportedOperationException e) {
                            LogUtils.logDebug("Could not handle url: " + destinationUri);
                        }
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            json.setClickUrl(fallbackUrl);
                        }
                    } else if (urlType == DeepLinkType.FOLLOW_DEEP_LINK_WITH_FALLBACK) {
                        // The "primaryUrl" parameter becomes the deep link, while the click URL
                        // remains the fallback that openAppOrFallback uses.
                        json.setAdType(4);
                        try {
                            fallbackUrl = destinationUri.getQueryParameter("primaryUrl");
                        } catch (UnsupportedOperationException e) {
                            LogUtils.logDebug("Could not handle url: " + destinationUri);
                        }

                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            json.setDeepLinkUrl(fallbackUrl);
                        }
                    } else if (urlType == DeepLinkType.US_DEEP_LINK) {
                        // Same as the fallback case but reads the "link" parameter.
                        json.setAdType(4);
                        try {
                            fallbackUrl = destinationUri.getQueryParameter("link");
                        } catch (UnsupportedOperationException e) {
                            LogUtils.logDebug("Could not handle url: " + destinationUri);
                        }

                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            json.setDeepLinkUrl(fallbackUrl);
                        }
                    }
                    // A FOLLOW_DEEP_LINK match takes none of the branches and only stops the loop,
                    // leaving the item unchanged.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The callback runs once dispatch has been started, whether or not a launch succeeds, and
        // is skipped on every early return above.
        dispatchClick(context, label, json, pkg);
        if (positiveCallback != null) {
            positiveCallback.onHandleDialogPositive();
        }
    }

    /**
     * Routes by ad type: 1 goes to openUrl, 2 to the browser, 4 to the deep link or app, and
     * anything else to the in-app web page. A null context returns silently; the item must be
     * non-null because it is read without a check.
     */
    public static void dispatchClick(Context context, String label, AdItem json, String pkg) {
        if (context == null) {
            return;
        }
        final Context fcontext = new ClickContext(context);
        if (json.getAdType() == 1) {
            openUrl(fcontext, json.getClickUrl(), json, label);
        } else if (json.getAdType() == 2) {
            DeviceUtils.openUrlPreferChrome(fcontext, json.getClickUrl());
        } else if (json.getAdType() == 4) {
            openAppOrFallback(fcontext, json, label);
        } else {
            String realTitle = json.getTitle();
            // The page subtitle uses the title, or the description when the title is empty.
            String realSubTitle = TextUtils.isEmpty(realTitle) ? json.getDescription() : realTitle;
            MarketAppWebActivity.launch(fcontext, json.getClickUrl(), realSubTitle);
        }
    }

    /**
     * Reports "click_failed" with "rt" as elapsed milliseconds and "re" as the code. "ru" is the
     * failing URL as UTF-8, Base64 without line breaks, then URL-encoded because Base64 output can
     * contain '+', '/' and '='. If encoding throws, "ru" is simply left out.
     */
    private static void reportFailure(int code, String reportUrl, long deltaTime, AdItem json, String label) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("rt", String.valueOf(deltaTime));
        data.put("re", String.valueOf(code));
        try {
            if (!TextUtils.isEmpty(reportUrl)) {
                byte[] bs = reportUrl.getBytes("UTF-8");
                String ru = Base64.encodeToString(bs, Base64.NO_WRAP);
                ru = URLEncoder.encode(ru, "UTF-8");
                data.put("ru", ru);
            }
        } catch (Exception e) {
            String message = "onGetGooglePlayUrl: e = " + e.getMessage();
        }
        AdReporter.report("click_failed", json, label, "", data);
    }

    /**
     * Opens a store URL directly, reuses a cached resolution, or resolves the URL asynchronously,
     * always ending on a store link for the ad's package. It returns early on an empty URL or null
     * context.
     */
    private static void openUrl(Context context, String clickUrl, AdItem json, String label) {
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }

        if (context == null) {
            return;
        }

        // If the clickUrl is already a Google Play url, just follow this link.
        if (DeviceUtils.isGooglePlayUrl(clickUrl)) {
            // A details link for this package opens as is. Any other store link is reported with
            // code 10 and replaced by the market details link for the package.
            if (isDetailsLink(clickUrl, json)) {
                DeviceUtils.openUrlWithReferrer(clickUrl, context, json);
                AdReporter.report("url_redirected", json, label, "", null);
            } else {
                reportFailure(10, clickUrl, 0, json, label);
                String destUrl = "market://details?id=" + json.getPackageName();
                DeviceUtils.openUrlWithReferrer(destUrl, context, json);
            }
            return;
        }

        // Try to hit the cache
        String redirectUrl = urlRedirectCache.get(clickUrl);
        if (DeviceUtils.isGooglePlayUrl(redirectUrl)) {
            DeviceUtils.openUrlWithReferrer(redirectUrl, context, json);
            AdReporter.report("url_redirected", json, label, "", null);
            return;
        }

        // The loading screen is shown before resolving and closed in the callback.
        showPicksIfUnlocked(context);
        // Captured so the callback can report resolution time as "rt".
        final long startTime = System.currentTimeMillis();
        // Otherwise, resolve the click url asynchronously.
        final ReportUrlParser task = new ReportUrlParser(clickUrl, new ReportUrlParser.ReportCallback() {
            @Override
            public void onReport(ParseResult result) {
                if (result == null) {
                    return;
                }
                String urlMessage = "onGetGooglePlayUrl: url = " + result.url;
                String errorMessage = "onGetGooglePlayUrl: error = " + result.code;

                String url = result.url;
                preparePicksIfUnlocked(context);

                final long endTime = System.currentTimeMillis();
                final long deltaTime = endTime - startTime;

                if (!DeviceUtils.isGooglePlayUrl(url)) {
                    reportFailure(result.code, url, deltaTime, json, label);
                    url = "market://details?id=" + json.getPackageName();
                } else if (!isDetailsLink(url, json)) {
                    reportFailure(10, url, deltaTime, json, label);
                    url = "market://details?id=" + json.getPackageName();
                } else {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("rt", String.valueOf(deltaTime));
                    AdReporter.report("url_redirected", json, label, "", data);
                    urlRedirectCache.put(clickUrl, url);
                }
                DeviceUtils.openUrlWithReferrer(url, context, json);
            }
        });

        // Starts resolution; onReport above runs when it finishes.
        task.resolveRedirects();
    }

    /**
     * Launches the loading activity only when the keyguard is not in restricted input mode. A null
     * KeyguardManager counts as unlocked.
     */
    public static void showPicksIfUnlocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isScreenOn = km != null && km.inKeyguardRestrictedInputMode();
        if (!isScreenOn) {
            PicksLoadingActivity.launch(context);
        }
    }

    /**
     * Closes the loading activity under the same unlocked test and returns
     * PicksLoadingActivity.closed; while locked it returns false. openUrl ignores the result.
     */
    public static boolean preparePicksIfUnlocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isScreenOn = km != null && km.inKeyguardRestrictedInputMode();
        if (!isScreenOn) {
            PicksLoadingActivity.close(context);
            return PicksLoadingActivity.closed;
        } else {
            return false;
        }
    }


    /**
     * Called by handleClick after a click has been dispatched.
     */
    public interface PositiveCallback {
        void onHandleDialogPositive();
    }
}
