/*
 * Keeps SDK-wide settings in static fields: a held Context, a channel id, several flags, a report
 * proxy and a fixed markup string. The init overloads store the context right away, then run the
 * remaining setup on BackgroundExecutor and discard any Throwable from it. The consent getters and
 * setters first adopt an application context if none is held yet, then pass through to SdkPrefs.
 * With no context held, the setters do nothing and the getters return fixed fallbacks. Report
 * calls reach the proxy only when a non-empty position id is given and a proxy has been set.
 */
package com.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.imp.internal.loader.LocationInfo;
import com.sdk.imp.internal.loader.SdkPrefs;
import com.sdk.utils.GdprDialogActivity;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.LogUtils;
import com.sdk.utils.internal.ReceiverUtils;

import java.util.Hashtable;

public abstract class AdSdk {

    /**
     * Public and non-final, so any code can replace it. The literal holds markup with ${...}
     * placeholders that nothing in this class fills in.
     */
    public static String mraidTestModel = "<img src=\"https://tk0x1.com/sj/tr?et=BID_WIN&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&ip=203.0.113.35&id=5f3bbf293b0cb0e4750a9821&client_id=examplepub&a_ecp=0.99&a_id=${AUCTION_ID}&a_bid_id=${AUCTION_BID_ID}&a_price=${AUCTION_PRICE}&name=win_ad_loaded\" width=1 height=1 style=\"display:none\"/><img src=\"https://tk0x1.com/sj/tr?et=CUSTOM&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&name=ad_loaded\" width=1 height=1 style=\"display:none\"/><img src=\"https://tk0x1.com/sj/tr?et=INBOX_OPEN&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&name=imp_ad_loaded\" width=1 height=1 style=\"display:none\"/><img src=\"https://track.loopme.me/sj/vt?vt=D3B8504B-34C1-46C4-9AA5-F8E2B522AA5F\" width=1 height=1 style=\"display:none\"/><img src=\"https://tk0x1.com/sj/vt?vt=D3B8504B-34C1-46C4-9AA5-F8E2B522AA5F\" width=1 height=1 style=\"display:none\"/><script type=\"text/javascript\" src=\"mraid.js\"></script><script>lmCampaigns = {\"eventLinkTemplate\":\"https://tk0x1.com/sj/tr?et=__EVENT_TYPE__&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&id=5f3bbf293b0cb0e4750a9821&name=__CUSTOM_EVENT_NAME__\",\"apiCreativesLink\":\"https://i.loopme.me/html/banner_tpl/banner_tpl.js\",\"requestId\":\"5f3bbf293b0cb0e4750a9821\",\"ads\":[\"5f3bbf293b0cb0e4750a9821\"],\"macros\":{\"ZIP\":\"85029\",\"PUBLISHER_ID\":\"11281\",\"CREATIVE_NAME\":\"LoopMe_phone_banner_320_50_static_image\",\"SHA1\":\"bac51c15aa1b665091173379d61da156f4fd3c32\",\"CAMP_TYPE\":\"brand\",\"STATIC_HOST\":\"https://i.loopme.me\",\"IS_AUTOPLAY\":\"true\",\"APP_NAME\":\"Sample+Photo+App\",\"DNT\":\"0\",\"CAMP_ID\":\"2002976\",\"CLICK_URL_UNESC\":\"https://tk0x1.com/sj/go/5f3bbf293b0cb0e4750a9821?meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&lmhref=https_LMU_3A_LMU_2F_LMU_2Floopme.com\",\"TIMESTAMP\":\"1597751081760\",\"REGION_ISO2\":\"AZ\",\"MEDIA_TYPE\":\"ios\",\"EXCHANGE\":\"examplepub\",\"ADFORMAT\":\"banner\",\"ADVERTISER\":\"test+0220\",\"IMAGE_URL\":\"https://loopmeedge.net/assets/2022392/ceba9902-9e0e-22b2-c55d-cd1ce2a6fb33.jpg\",\"SHOW_BARS\":\"true\",\"LON\":\"0.0\",\"IS_MUTED\":\"false\",\"CAMP_NAME\":\"RTB+integrations%2Fissues\",\"ADVERTISER_ID\":\"11007\",\"CR_HEIGHT\":\"50\",\"MD5UDID\":\"6e43e97cbf3374ca01da3a60fbd0d2c6\",\"PUBID\":\"11281\",\"CITY_NAME\":\"Phoenix\",\"LATITUDE\":\"0.0\",\"CLICKABLE\":\"true\",\"CLICK_URL_ESC\":\"https%3A%2F%2Ftk0x1.com%2Fsj%2Fgo%2F5f3bbf293b0cb0e4750a9821%3Fmeta%3DMjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG%26ctx%3DCiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ%26lmhref%3Dhttps_LMU_3A_LMU_2F_LMU_2Floopme.com\",\"CACHEBUSTER\":\"1597751081760\",\"CREATIVEID\":\"2103323\",\"LONGITUDE\":\"0.0\",\"LI_NAME\":\"Examplepub+video+and+display+integration\",\"VIEW_URL_UNESC\":\"https://tk0x1.com/sj/tr?et=INBOX_OPEN&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\",\"WIDTH\":\"320\",\"LI_ID\":\"2028604\",\"BUNDLE_DOMAIN\":\"622434129\",\"UDID\":\"D3B8504B-34C1-46C4-9AA5-F8E2B522AA5F\",\"IMPRESSION_URL\":\"https://tk0x1.com/sj/tr?et=INBOX_OPEN&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\",\"IS_BRAND_CAMPAIGN\":\"true\",\"CREATIVE_TYPE\":\"IMAGE\",\"SHOW_CLOSE_BUTTON\":\"true\",\"PUBLISHER_NAME\":\"Examplepub+Corp\",\"ADID\":\"5f3bbf293b0cb0e4750a9821\",\"SKIP_BUTTON_DELAY\":\"15\",\"CR_WIDTH\":\"320\",\"APP_ID\":\"YOUR_APP_ID\",\"APPID\":\"YOUR_APP_ID\",\"PUBLISHER_TOKEN\":\"YOUR_PUBLISHER_TOKEN\",\"US_PRIVACY\":\"1---\",\"HEIGHT\":\"50\",\"MD5_DEVICE_ID\":\"6e43e97cbf3374ca01da3a60fbd0d2c6\",\"CLICK_URL\":\"https://tk0x1.com/sj/go/5f3bbf293b0cb0e4750a9821?meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&lmhref=https_LMU_3A_LMU_2F_LMU_2Floopme.com\",\"IAS_SCRIPT\":\"\",\"TRACK_HOST\":\"https://tk0x1.com\",\"IP_ADDRESS\":\"203.0.113.35\",\"LAT\":\"0.0\",\"IS_VCR\":\"true\"},\"package_ids\":[],\"measure_partners\":[\"forensiq\"],\"tracking\":{\"AD_POSTBACK\":[],\"AD_CLOSE\":[\"https://tk0x1.com/sj/tr?et=AD_CLOSE&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\"],\"MEASURABLE\":[\"https://tk0x1.com/sj/tr?et=MEASURABLE&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\"],\"ERROR\":[\"https://tk0x1.com/sj/tr?et=ERROR&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\"],\"CLICK\":[\"https://tk0x1.com/sj/go/5f3bbf293b0cb0e4750a9821?meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&lmhref=https_LMU_3A_LMU_2F_LMU_2Floopme.com\",\"https://loopme.com\"]}};</script><div id=\"LOOPME_widget\"><script id=\"LOOPME_script\" src=\"https://m.loopme.me/lm.main.js\" ></script></div>";


    // Created and discarded when the class is loaded.
    static {
        new Hashtable<>();
    }

    /**
     * Written from whichever thread calls init or a consent method. The field is not volatile and
     * nothing here synchronizes it.
     */
    private static Context context;
    public static Context getContext() {
        return context;
    }
    /**
     * Always returns true, because the setup work is queued rather than run here. It delegates
     * with an empty channel id, so it replaces any channel id stored earlier.
     */
    public static boolean init(Context context, boolean euUser, boolean personalizationEnabled) {
        AdSdk.context = context;
        init(context, "", euUser, personalizationEnabled);
        return true;
    }
    /**
     * Leaves channelId and the consent preferences untouched; only receiver registration is
     * queued.
     */
    public static void init(final Context context) {
        AdSdk.context = context;
        // The caller returns before registration runs. Any Throwable is swallowed, so a failed
        // registration leaves no trace here.
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    ReceiverUtils.register(AdSdk.context);
                } catch (Throwable tr) {
                }
            }
        });
    }
    public static String getChannelId() {
        return channelId;
    }

    public static String getSDKVersion() {
        return "1.0.20";
    }
    private static String channelId;
    /**
     * channelId and context are stored before this returns, but the two preference writes happen
     * later on the background task. An isEUUser or isPersonalizationEnabled call made right after
     * init can still see the old stored value. Unlike the consent methods, this overwrites the
     * held context with the argument exactly as passed, not with its application context.
     */
    public static void init(final Context context, String channelId, final boolean euUser, final boolean personalizationEnabled) {
        AdSdk.context = context;
        AdSdk.channelId = channelId;
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    // This runs after AdSdk.context was assigned above, so the setters' own null
                    // check passes whenever a non-null context was given to init. The EU flag is
                    // written first, then personalization, then receivers are registered.
                    AdSdk.setIsEUUser(AdSdk.context, euUser);
                    AdSdk.setPersonalizationEnabled(AdSdk.context, personalizationEnabled);
                    ReceiverUtils.register(AdSdk.context);
                } catch (Throwable tr) {
                }
            }
        });
    }

    /**
     * Stays false until setTestDataEnable(true) is called; nothing in this class reads it except
     * its getter.
     */
    private static boolean testDataEnable = false;
    public static void setTestDataEnable(boolean enable) {
        testDataEnable = enable;
    }
    public static boolean isTestDataEnable() {
        return testDataEnable;
    }

    /**
     * Volatile and public, so a write from any thread is seen by the next getDelayOpenLandingPage
     * call. It defaults to true.
     */
    public static volatile boolean mDelayOpenLandingPage = true;

    public static boolean getDelayOpenLandingPage() {
        return mDelayOpenLandingPage;
    }


    /**
     * While this is null, both report methods drop their data silently.
     */
    private static ReportProxy reportProxy = null;
    public static void setReportProxy(ReportProxy proxy) {
        reportProxy = proxy;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, and either one is logged as an error and
     * dropped. A non-empty id with no proxy is dropped without a log line.
     */
    public static void doReportPicks(String posId, int errorCode, long costTime, int isNet) {
        if(TextUtils.isEmpty(posId)) {
            LogUtils.logErrorWithTag("picksReport", "report error");
            return;
        }
        if(reportProxy != null) {
            LogUtils.logErrorWithTag("picksReport", "posid is :" + posId + "errorCode is " + errorCode + " isNet:" + isNet);
            reportProxy.doPicksReport(posId, errorCode, costTime, isNet);
        }
    }

    /**
     * Unlike doReportPicks, an empty id is dropped without logging. The url argument appears in
     * the log under the label "exception:".
     */
    public static void doReportNetWorkingPicks(String posId, int responseCode,long costTime,String url,int errorCode) {
        if(TextUtils.isEmpty(posId)) {
            return;
        }
        if(reportProxy != null) {
            LogUtils.logErrorWithTag("picksReportNetWorking", "posid is :" + posId + " responseCode is " + responseCode + " costTime:" + costTime + " exception: " + url + " dataCode:" + errorCode);
            reportProxy.doReportNetWorkingPicks(posId, responseCode, costTime, url, errorCode);
        }
    }

    public static void setLocation(String longitude, String latitude) {
        LocationInfo.setLocation(longitude, latitude);
    }
    /**
     * Sets the shared LogUtils flag to true; this class offers no call that turns it back off.
     */
    public static void enableLog() {
        LogUtils.enabled = true;
    }
    /**
     * A context argument is adopted only when none is held, and then as its application context.
     * Later context arguments are ignored, so the first non-null one wins.
     */
    public static boolean isEUUser(Context context, boolean defIsEUUser) {
        if (context != null && AdSdk.context == null) {
            AdSdk.context = context.getApplicationContext();
        }
        // With no context held, the answer is defIsEUUser.
        if (AdSdk.context != null) {
           return SdkPrefs.isEuUser(defIsEUUser);
        } else {
            return defIsEUUser;
        }
    }
    public static void setIsEUUser(Context context, boolean euUser) {
        if (context != null && AdSdk.context == null) {
            AdSdk.context = context.getApplicationContext();
        }
        // A call made before any context is known is lost; the value is not kept for later.
        if (AdSdk.context != null) {
            SdkPrefs.setEuUser(euUser);
        }
    }
    /**
     * With no context held this returns false, ignoring defIsGdprShowed. isEUUser handles the same
     * case by returning its default instead.
     */
    public static boolean isGdprDialogShowed(Context context, boolean defIsGdprShowed) {
        if (context != null && AdSdk.context == null) {
            AdSdk.context = context.getApplicationContext();
        }
        if (AdSdk.context != null) {
            return SdkPrefs.isGdprDialogShowed(defIsGdprShowed);
        } else {
            return false;
        }
    }
    public static void setGdprDialogShowed(Context context, boolean showed) {
        if (context != null && AdSdk.context == null) {
            AdSdk.context = context.getApplicationContext();
        }
        // Same rule as the other setters: no held context means nothing is written.
        if (AdSdk.context != null) {
            SdkPrefs.setGdprDialogShowed(showed);
        }
    }

    public static boolean isPersonalizationEnabled(Context context, boolean defPersonalization) {
        if (context != null && AdSdk.context == null) {
            AdSdk.context = context.getApplicationContext();
        }
        // With no context held, defPersonalization is ignored and the answer is true.
        if (AdSdk.context != null) {
            return SdkPrefs.isPersonalizationEnabled(defPersonalization);
        } else {
            return true;
        }
    }
    /**
     * Also called from the four-argument init on the background thread. A direct call can race
     * with that queued write, and whichever runs last decides the stored value.
     */
    public static void setPersonalizationEnabled(Context context, boolean adAllowed) {
        if (context != null && AdSdk.context == null) {
            AdSdk.context = context.getApplicationContext();
        }
        // Writes nothing while no context is held.
        if (AdSdk.context != null) {
            SdkPrefs.setPersonalizationEnabled(adAllowed);
        }
    }


    /**
     * Goes straight to GdprDialogActivity and does not record the context, so the held context is
     * unchanged. Whether the dialog counts as shown is tracked only through setGdprDialogShowed.
     */
    public static void showGdprDialog(Context context) {
        GdprDialogActivity.show(context);
    }
    /**
     * Like the other setters, this writes nothing until some context has been captured.
     */
    public static void setCCPAStatus(Context context, boolean optOut, boolean doNotSell) {
        if (context != null && AdSdk.context == null) {
            AdSdk.context = context.getApplicationContext();
        }
        // optOut false always gives "1---", whatever doNotSell is; only with optOut true does
        // doNotSell choose between "1YYN" and "1YNN".
        if (AdSdk.context != null) {
            // US Privacy (CCPA) string
            SdkPrefs.setUsPrivacy(optOut ? doNotSell ? "1YYN" : "1YNN" : "1---");
        }
    }

    /**
     * The no-context fallback "1---" is the same string setCCPAStatus stores when optOut is false.
     */
    public static String getCCPAStatus(Context context) {
        if (context != null && AdSdk.context == null) {
            AdSdk.context = context.getApplicationContext();
        }
        if (AdSdk.context != null) {
            return SdkPrefs.getUsPrivacy();
        } else {
            return "1---";
        }
    }

    /**
     * Defaults to false and changes only through the setter. This class does not link it to
     * mraidTestModel; any use of the two together happens elsewhere.
     */
    private static boolean forceUseMraidTestModel = false;
    public static void setForceUseMraidTestModel(boolean enable) {
        forceUseMraidTestModel = enable;
    }
    public static boolean isForceUseMraidTestModel() {
        return forceUseMraidTestModel;
    }
}
