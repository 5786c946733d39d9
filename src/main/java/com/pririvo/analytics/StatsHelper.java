/*
 * Static helpers that turn an entry-point "from" string into the labels analytics events carry,
 * turn an ad string resource id into a placement name or ad-type key, and forward events to
 * StatisticalManager. The three mapping methods each switch over the same family of source strings
 * but group them differently, so one source yields a tab, a category and a notice type
 * independently. The ad methods share id sets: getPlacementName names every id that isNativeAd or
 * isInterstitialAd accepts, while getAdPlacementWithSuffix picks only the ad type. The send
 * methods skip silently when the context is null, and no method keeps state between calls.
 */
package com.pririvo.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.statistical.StatisticalManager;
import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.util.PermissionChecker;

import java.util.HashMap;
import java.util.Map;

public class StatsHelper {

    // No-op: ability events are not reported.
    public static void sendAbilityEvent(Context context, String action, Map<String, String> values) {
    }

    /**
     * Maps a source string to a tab label, testing in a fixed order: the literal "from_out_app"
     * first, then DeviceUtils.isKnownSource, then the switch. Because the known-source check runs
     * before the switch, any value it accepts gets "outapp" even if a switch case lists it. For
     * example, "from_exit_app_cpu", if not accepted there, lands on "exit", and an unlisted value
     * gives the empty string.
     */
    public static String getTabFrom(String from) {
        String tabFrom;
        // TextUtils.equals tolerates a null from, so this first test is reached without a null
        // check.
        boolean fromOutApp = TextUtils.equals("from_out_app", from);
        if (fromOutApp) {
            // The out-of-app result entry wins before any other test, so it never reaches the
            // known-source check.
            tabFrom = "outapp_result";
        } else {
            boolean fromTab = DeviceUtils.isKnownSource(from);
            if (fromTab) {
                tabFrom = "outapp";
            } else {
                // A null from that reaches this switch throws NullPointerException, since
                // switching on a String calls hashCode on it.
                switch (from) {
                    case "home":
                        tabFrom = "tab_todo";
                        break;
                    case "result":
                    // Both "result" and "from_in_app" count as the in-app result page.
                    case "from_in_app":
                        tabFrom = "inapp_result";
                        break;
                    case "from_tool_clean":
                    case "from_tool_saver":
                    case "from_tool_boost":
                    case "from_tool_cpu":
                    case "from_tool_security":
                        tabFrom = "tab_tools";
                        break;
                    case "from_exit_app_clean":
                    case "from_exit_app_saver":
                    case "from_exit_app_boost":
                    case "from_exit_app_cpu":
                    case "from_exit_app_security":
                        tabFrom = "exit";
                        break;
                    // Plain "from_exit_app" keeps its own label, apart from the per-feature exit
                    // sources grouped above as "exit".
                    case "from_exit_app":
                        tabFrom = "from_exit_app";
                        break;
                    default:
                        tabFrom = "";
                        break;
                }
            }
        }
        return tabFrom;
    }

    /**
     * Collapses the feature-specific sources into one feature word, so a notification, pop, tool
     * or exit entry for the same feature shares a category; for instance, "pop_from_cpu" and
     * "from_exit_app_cpu" both give "cpu". There is no null check, so a null from throws
     * NullPointerException at the switch.
     */
    public static String getFromCategory(String from) {
        String fromCategory = "";
        switch (from) {
            case "from_in_app":
                fromCategory = "from_in_app";
                break;
            case "from_out_app":
                fromCategory = "from_out_app";
                break;
            case "pop_from_uninstall":
                fromCategory = "uninstall";
                break;
            case "pop_from_charge":
                fromCategory = "charge";
                break;
            // The notification spelling here is "booster", yet it joins the "boost" group with the
            // other boost sources.
            case "from_notification_booster":
            case "pop_from_boost":
            case "from_tool_boost":
            case "from_exit_app_boost":
                fromCategory = "boost";
                break;
            case "from_notification_clean":
            case "pop_from_clean":
            case "from_tool_clean":
            case "from_exit_app_clean":
                fromCategory = "clean";
                break;
            case "from_notification_cpu":
            case "pop_from_cpu":
            case "from_tool_cpu":
            case "from_exit_app_cpu":
                fromCategory = "cpu";
                break;
            case "from_notification_saver":
            case "pop_from_saver":
            case "from_tool_saver":
            case "from_exit_app_saver":
                fromCategory = "saver";
                break;
            case "from_notification_security":
            case "pop_from_security":
            case "from_tool_security":
            case "from_exit_app_security":
                fromCategory = "security";
                break;
            default:
                break;
        }
        // 非常规情况，注意非法参数
        if (fromCategory.equals("")) {
            // An unmatched source is passed through rather than left empty, so "widget3" comes
            // back as "widget3". Every case above sets a non-empty value, so this test fires only
            // on the default path.
            fromCategory = from;
        }
        return fromCategory;
    }

    /**
     * Names the kind of entry surface a source belongs to, regardless of feature: all five
     * notification sources give "noticebar" and all five pop sources give "notice". Unlike
     * getFromCategory, an unknown source yields the empty string, and a null one throws
     * NullPointerException at the switch.
     */
    public static String getNoticeType(String from) {
        String noticeType;
        switch (from) {
            case "from_notification_booster":
            case "from_notification_clean":
            case "from_notification_cpu":
            case "from_notification_saver":
            case "from_notification_security":
                noticeType = "noticebar";
                break;
            case "home":
                noticeType = "todo_card";
                break;
            case "pop_from_uninstall":
                noticeType = "uninstall";
                break;
            case "pop_from_boost":
            case "pop_from_clean":
            case "pop_from_cpu":
            case "pop_from_saver":
            case "pop_from_security":
                noticeType = "notice";
                break;
            case "from_tool_boost":
            case "from_tool_clean":
            case "from_tool_cpu":
            case "from_tool_saver":
            case "from_tool_security":
                noticeType = "tool";
                break;
            case "pop_from_charge":
                noticeType = "charge";
                break;
            case "from_in_app":
                noticeType = "inapp_tool_result";
                break;
            case "from_out_app":
                noticeType = "outapp_resultpage";
                break;
            case "from_exit_app_boost":
            case "from_exit_app_clean":
            case "from_exit_app_cpu":
            case "from_exit_app_saver":
            case "from_exit_app_security":
                noticeType = "exit";
                break;
            // The seven widget ids are reported under their own names, so "widget5" gives
            // "widget5"; any other widget number falls to the default and gives an empty string.
            case "widget1":
            case "widget2":
            case "widget3":
            case "widget4":
            case "widget5":
            case "widget6":
            case "widget7":
                noticeType = from;
                break;
            case "shortcut":
                noticeType = "shortcut";
                break;
            default:
                noticeType = "";
                break;
        }
        return noticeType;
    }

    /**
     * True for the twelve native string ids: the install scan result, the HtestA and New variant
     * of each of the five result pages, and FM_HomePage_New. getAdPlacementWithSuffix checks this
     * set before isInterstitialAd.
     */
    private static boolean isNativeAd(int resId) {
        return resId == R.string.FM_InstallScan_Result_Native
                || resId == R.string.FM_Clean_Result_Native_HtestA
                || resId == R.string.FM_Clean_Result_Native_New
                || resId == R.string.FM_Boost_Result_Native_HtestA
                || resId == R.string.FM_Boost_Result_Native_New
                || resId == R.string.FM_CPU_Result_Native_HtestA
                || resId == R.string.FM_CPU_Result_Native_New
                || resId == R.string.FM_Security_Result_Native_HtestA
                || resId == R.string.FM_Security_Result_Native_New
                || resId == R.string.FM_Saver_Result_Native_HtestA
                || resId == R.string.FM_Saver_Result_Native_New
                || resId == R.string.FM_HomePage_New;
    }

    /**
     * True for the nineteen interstitial string ids: the install scan result, both variants of the
     * five result pages, the four first guide page ids, the two second guide page ids and the two
     * start page ids. Its four first-guide ids are the same set isGuidePage1st tests.
     */
    private static boolean isInterstitialAd(int resId) {
        return resId == R.string.FM_InstallScan_Result_Interstitial
                || resId == R.string.FM_Clean_Result_Interstitial_HtestA
                || resId == R.string.FM_Clean_Result_Interstitial_New
                || resId == R.string.FM_Boost_Result_Interstitial_HtestA
                || resId == R.string.FM_Boost_Result_Interstitial_New
                || resId == R.string.FM_CPU_Result_Interstitial_HtestA
                || resId == R.string.FM_CPU_Result_Interstitial_New
                || resId == R.string.FM_Security_Result_Interstitial_HtestA
                || resId == R.string.FM_Security_Result_Interstitial_New
                || resId == R.string.FM_Saver_Result_Interstitial_HtestA
                || resId == R.string.FM_Saver_Result_Interstitial_New
                || resId == R.string.FM_GuidePage_1st_HtestA
                || resId == R.string.FM_GuidePage_1st_New
                || resId == R.string.FM_GuidePage_1st_New_A
                || resId == R.string.FM_GuidePage_1st_New_B
                || resId == R.string.FM_GuidePage_2nd_HtestA
                || resId == R.string.FM_GuidePage_2st_New
                || resId == R.string.FM_StartPage_HtestA
                || resId == R.string.FM_StartPage_New;
    }

    /**
     * Groups the four first guide page ids so getPlacementName can give them all one name.
     */
    private static boolean isGuidePage1st(int resId) {
        return resId == R.string.FM_GuidePage_1st_HtestA
                || resId == R.string.FM_GuidePage_1st_New
                || resId == R.string.FM_GuidePage_1st_New_A
                || resId == R.string.FM_GuidePage_1st_New_B;
    }

    /**
     * ad placement name
     *
     * @param stringRes entry res id
     * @return placement name
     */
    public static String getPlacementName(int stringRes) {
        // Resolves through an if-else chain in which each branch pairs the HtestA and New variant
        // of one entry, so both variants report the same placement; for example,
        // FM_CPU_Result_Native_New gives "cooler_native". Every id in isNativeAd and
        // isInterstitialAd has a branch here, and any other id falls through to the empty string.
        String placementName;
        if (stringRes == R.string.FM_Clean_Result_Native_HtestA
                || stringRes == R.string.FM_Clean_Result_Native_New) {
            placementName = "clean_native";
        } else if (stringRes == R.string.FM_Boost_Result_Native_HtestA
                || stringRes == R.string.FM_Boost_Result_Native_New) {
            placementName = "boost_native";
        } else if (stringRes == R.string.FM_CPU_Result_Native_HtestA
                || stringRes == R.string.FM_CPU_Result_Native_New) {
            placementName = "cooler_native";
        } else if (stringRes == R.string.FM_Security_Result_Native_HtestA
                || stringRes == R.string.FM_Security_Result_Native_New) {
            placementName = "security_native";
        } else if (stringRes == R.string.FM_Saver_Result_Native_HtestA
                || stringRes == R.string.FM_Saver_Result_Native_New) {
            placementName = "saver_native";
        } else if (stringRes == R.string.FM_Clean_Result_Interstitial_HtestA
                || stringRes == R.string.FM_Clean_Result_Interstitial_New) {
            placementName = "clean_interstitial";
        } else if (stringRes == R.string.FM_Boost_Result_Interstitial_HtestA
                || stringRes == R.string.FM_Boost_Result_Interstitial_New) {
            placementName = "boost_interstitial";
        } else if (stringRes == R.string.FM_CPU_Result_Interstitial_HtestA
                || stringRes == R.string.FM_CPU_Result_Interstitial_New) {
            placementName = "cooler_interstitial";
        } else if (stringRes == R.string.FM_Security_Result_Interstitial_HtestA
                || stringRes == R.string.FM_Security_Result_Interstitial_New) {
            placementName = "security_interstitial";
        } else if (stringRes == R.string.FM_Saver_Result_Interstitial_HtestA
                || stringRes == R.string.FM_Saver_Result_Interstitial_New) {
            placementName = "saver_interstitial";
        } else if (isGuidePage1st(stringRes)) {
            placementName = "first_open_1st_interstitial";
        } else if (stringRes == R.string.FM_GuidePage_2nd_HtestA
                || stringRes == R.string.FM_GuidePage_2st_New) {
            // This name has no "_interstitial" ending, although both of its ids are in
            // isInterstitialAd.
            placementName = "first_open_2nd";
        } else if (stringRes == R.string.FM_StartPage_HtestA
                || stringRes == R.string.FM_StartPage_New) {
            placementName = "app_open_interstitial";
        } else if (stringRes == R.string.FM_HomePage_New) {
            placementName = "homepage_native";
        } else if (stringRes == R.string.FM_InstallScan_Result_Interstitial) {
            placementName = "install_interstitial";
        } else if (stringRes == R.string.FM_InstallScan_Result_Native) {
            placementName = "install_native";
        } else {
            placementName = "";
        }
        return placementName;
    }

    /**
     * placement name with suffix
     *
     * @param stringRes entry res id
     * @return placement name
     */
    public static String getAdPlacementWithSuffix(int stringRes, String suffix) {
        // Native is tested first, then interstitial. With suffix "_show", FM_StartPage_New gives
        // "ad_interstitial_show". An id in neither set returns an empty string and ignores the
        // suffix. A null suffix is appended by Java string concatenation as the text "null".
        if (isNativeAd(stringRes)) {
            return "ad_native" + suffix;
        }
        if (isInterstitialAd(stringRes)) {
            return "ad_interstitial" + suffix;
        }
        return "";
    }

    public static void logLocalKeyValue(Context context, String eventName, String key, String value) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
    }

    public static void logDiscardedKeyValue(Context context, String eventName, String key, String value) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
    }

    // No-op.
    public static void logLocalEvent(Context context, String eventName) {
    }

    // No-op.
    public static void logLocalEventWithMap(Context context, String eventName, Map<String, String> keyValueMap) {
    }

    // No-op.
    public static void logDiscardedEvent(Context context, String eventName) {
    }

    /**
     * Sends a bare event with no parameters; a null context drops it before StatisticalManager is
     * reached. All three send methods pass the same false flag.
     */
    public static void logEvent(Context context, String eventName) {
        if (context == null) {
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(context, false, eventName);
    }

    public static void logEventWithParam(Context context, String eventName, String key, String value) {
        if (context == null) {
            return;
        }
        // A new one-entry map is built per call, so this key and value are the only parameters
        // passed on; HashMap accepts a null key or value here.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        StatisticalManager.getInstance().sendAllEvent(context, false, eventName, map);
    }

    public static void logEventWithMap(Context context, String eventName, Map<String, String> keyValueMap) {
        if (context == null) {
            return;
        }
        // The caller's map reference is handed on as it is, with no null check on the map itself.
        StatisticalManager.getInstance().sendAllEvent(context, false, eventName, keyValueMap);
    }

    /**
     * Event carrying the from value plus the ability and overlay states.
     *
     * @param context   context
     * @param fromValue from value
     * @param eventName event name
     */
    public static void logFromAbilityEvent(Context context, String fromValue, String eventName) {
        // Returns without sending when the context is null, or when fromValue or eventName is null
        // or empty, since TextUtils.isEmpty covers both.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(fromValue) || TextUtils.isEmpty(eventName)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("from", fromValue);
        // Both permission states are read again on each call and stored as text, such as "true" or
        // "false", under the "ability" and "overlay" keys beside "from".
        String ability = String.valueOf(PermissionChecker.isAccessibilityServiceEnabled(context));
        map.put("ability", ability);
        String overlay = String.valueOf(PermissionChecker.hasOverlayPermission(context));
        map.put("overlay", overlay);
        // The assembled map goes through sendAbilityEvent rather than the StatisticalManager send
        // methods above, with eventName passed as its action.
        sendAbilityEvent(context, eventName, map);
    }

}
