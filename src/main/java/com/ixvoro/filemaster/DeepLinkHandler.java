/*
 * Turns incoming launch intents into in-app navigation, and records how the app was opened. The
 * host view receives this object as its redirect callback, set in the constructor. handleDeepLink
 * reads the intent and stores a function name in deepLinkFunction. Later, buildIntent turns that
 * name into an activity intent, and resetDeepLink clears it, so handleDeepLink must run before
 * buildIntent. The same callback also requests remote config, counts app opens by source and
 * switches the app language when the system language matches.
 */
package com.ixvoro.filemaster;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvoro.filemaster.host.DeepLinkCallback;
import com.ixvoro.filemaster.host.HostView;
import com.ixvoro.filemaster.remoteconfig.RemoteConfigClient;
import com.pririvo.App;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.FcmTopicManager;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanActivity;
import bolts.AppLinks;
import com.lanbelor.ads.AmberAdSdk;

import java.util.HashMap;
import java.util.Locale;

class DeepLinkHandler implements DeepLinkCallback {
    private final HostView view;
    private Context context;
    /**
     * Function name shared by the two link handlers and buildIntent; null or empty means there is
     * no pending link and buildIntent returns null.
     */
    private String deepLinkFunction;

    /**
     * Overwritten on every trackAppOpen call, so it reflects only the latest open that had a
     * non-null intent.
     */
    public static boolean isFromIcon = false;

    public DeepLinkHandler(HostView view) {
        this.view = view;
        context = view.getContext();
        // Hands this object to the host view, which calls the DeepLinkCallback methods below.
        this.view.setIntentRedirect(this);
    }

    private void handleRecallLink(Uri uri) {
        if (uri == null) {
            return;
        }
        deepLinkFunction = uri.getQueryParameter("function");
        if (TextUtils.isEmpty(deepLinkFunction)) {
            return;
        }
        String compaign = uri.getQueryParameter("campaign");

        StatsHelper.logDiscardedKeyValue(context,"user_recall", "compaign",compaign);
    }

    private void handleGoogleLink(Uri uri) {
        if (uri == null) {
            return;
        }

        String path = uri.getPath(); // /clean
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Removes every slash, not only the leading one: "/clean" becomes "clean", while "/a/b"
        // becomes "ab", which matches no case in buildIntent.
        deepLinkFunction = path.replace("/","");

        StatsHelper.logDiscardedKeyValue(context,"user_recall_google", "function",deepLinkFunction);
    }


    @Override
    public Intent buildIntent() {
        if (TextUtils.isEmpty(deepLinkFunction)) {
            return null;
        }
        // Works in two steps, name to number and then number to intent. An unknown name leaves -1,
        // which matches no case in the second switch, so null is returned.
        int functionType = -1;
        Intent i = null;
        switch (deepLinkFunction){
            case "clean":
                functionType = 0;
                break;

            case "security":
                functionType = 1;
                break;

            case "saver":
                functionType = 2;
                break;

            case "cooler":
                functionType = 3;
                break;

            case "boost":
                functionType = 4;
                break;
        }
        // Every branch tags the intent with come_from "deeplink" and the current time. The three
        // cases that open HiboardUnifiedActivity differ only in the FROM extra.
        switch (functionType) {
            case 0:
                i = new Intent(context, CleanActivity.class);
                i.putExtra("come_from","deeplink");
                i.putExtra("come_start_time",System.currentTimeMillis());
                break;
            case 1:
                i = new Intent(context, SimpleCloudScanActivity.class);
                i.putExtra("come_from","deeplink");
                i.putExtra("come_start_time",System.currentTimeMillis());
                break;
            case 2:
                i = new Intent(context, HiboardUnifiedActivity.class);
                i.putExtra("come_from","deeplink");
                i.putExtra("FROM","battery_saver");
                i.putExtra("come_start_time",System.currentTimeMillis());
                break;

            case 3:
                i = new Intent(context, HiboardUnifiedActivity.class);
                i.putExtra("come_from","deeplink");
                i.putExtra("FROM","cpu_cooler");
                i.putExtra("come_start_time",System.currentTimeMillis());
                break;
            case 4:
                i = new Intent(context, HiboardUnifiedActivity.class);
                i.putExtra("come_from","deeplink");
                i.putExtra("FROM","phone_boost");
                i.putExtra("come_start_time",System.currentTimeMillis());
                break;
        }
        return i;
    }

    @Override
    public void handleDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }

        //get links for facebook recall
        Bundle appLinkData = AppLinks.getAppLinkData(intent);
        // App-link data takes priority: when it is present, intent.getData() is never examined,
        // even if the target URL is then rejected.
        if (appLinkData != null) {
            String targerUrl = appLinkData.getString("target_url");
            if (TextUtils.isEmpty(targerUrl)) {
                return;
            }

            Uri uri = Uri.parse(targerUrl);
            if (uri == null) {
                return;
            }
            // Only URLs with scheme "analysis" and host "authority" reach the recall handler; any
            // other target is ignored and deepLinkFunction is left unchanged.
            if (TextUtils.equals("analysis", uri.getScheme()) && TextUtils.equals("authority", uri.getHost())) {
                handleRecallLink(uri);
            }
        } else {
            if (intent.getData() != null) {
                Uri uri = intent.getData();
                // Plain data URIs must have scheme "deeplink" and host "authority"; any function
                // is read from the path, not from a query parameter.
                if (TextUtils.equals("deeplink", uri.getScheme()) && TextUtils.equals("authority", uri.getHost())) {
                    handleGoogleLink(uri);
                }
            }
        }
    }

    @Override
    public void resetDeepLink() {
        deepLinkFunction = null;
    }

    @Override
    public void fetchRemoteConfig() {
        StatsHelper.logDiscardedEvent(context,"remote_config_request");
        // The callback logs success before the null check, so a fetch that returns no factors is
        // still counted as a success; the ad SDK is updated only with non-null factors.
        RemoteConfigClient.getInstance().fetchConfig(factors -> {
            StatsHelper.logDiscardedEvent(context,"remote_config_success");
            if (factors != null) {
                AmberAdSdk.getInstance().setBiddingEcpmFactors(factors);
            }
        });
    }

    @Override
    public void trackAppOpen(Intent intent) {
        if (intent == null) {
            return;
        }
        HashMap<String, String> openParams = new HashMap<>();
        // Source bounds on the launch intent mark a tap on the launcher icon; everything else
        // counts as "others".
        if (intent.getSourceBounds() != null) {
            isFromIcon = true;
            openParams.put("from","icon");
            openParams.put("alive_status",""+App.getAliveStatus());
            StatsHelper.logEventWithMap(context, "opens_to_foreground", openParams);
            // Clears the bounds so the same intent passed again is counted as "others", not as a
            // second icon open.
            intent.setSourceBounds(null);
            // Read-then-write counter: stored value (default 0) plus one, e.g. 4 becomes 5.
            AppPreferences.setLongPref(context,"open_app_icon",
                    AppPreferences.getLongPref(context,"open_app_icon",0L) + 1L);
        }else {
            isFromIcon = false;
            openParams.put("from","others");
            openParams.put("alive_status",""+App.getAliveStatus());
            StatsHelper.logEventWithMap(context, "opens_to_foreground", openParams);
            AppPreferences.setLongPref(context,"open_app_others",
                    AppPreferences.getLongPref(context,"open_app_others",0L) + 1L);
        }

        FcmTopicManager.reportAppOpenStats(context);
    }

    @Override
    public void applyLanguage() {
        // Compares only the language code of the default locale, ignoring country and variant.
        if (TextUtils.equals(Locale.getDefault().getLanguage(), "fa")) {
            LocaleUtils.setAppLanguage(context, 1);
        }
    }
}
