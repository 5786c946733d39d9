/*
 * Shows the result page after a cleaning, boost, battery, security or CPU task has run, and offers
 * cards that lead to the other tasks. onViewCreated drives the setup in a fixed order: it creates
 * the saver-text helper, reads the fragment arguments, builds the views, and then tries to attach
 * a cached native ad. The integer type argument chooses the branch in each switch, along with the
 * title, the statement, the card that is hidden and the analytics event names. Recent-use times
 * and counts are kept in AppPreferences, and other screens hear about the result through EventBus
 * events. A card click launches that task, sends a click event and finishes the host activity.
 */
package com.pririvo.mvp.ui.activity.finish;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renrafen.lib.appusage.AppUseInfo;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.analytics.TimingConfig;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.app.utils.FcmTopicManager;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.event.CleanFinishEvent;
import com.pririvo.event.PermissionRequestEvent;
import com.pririvo.event.RefreshEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.fragment.BaseFragment;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanActivity;
import com.pririvo.mvp.ui.hiboard.cleaner.contract.CleanActivity;
import com.pririvo.mvp.ui.hiboard.progress.NetworkUtils;
import com.pririvo.mvp.ui.hiboard.progress.ToastUtils;
import com.pririvo.mvp.ui.notification.NotificationUiService;
import com.pririvo.mvp.ui.rating.RatingState;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UnknownFormatConversionException;

import org.greenrobot.eventbus.EventBus;

/**
 * Result screen for one finished task. It also listens for callbacks from SaverTextHelper, which
 * fills in the battery-saver card text.
 */
public class ResultFragment extends BaseFragment implements View.OnClickListener,  SaverListener {
    /**
     * Created in onViewCreated before readArguments and initViews, because both of them call it
     * (resetPrompt and bindSaverText).
     */
    private SaverTextHelper presenter;

    private ImageView backButton;
    private TextView userVisibleHint;
    private TextView resultInfoView;
    private TextView statementText;
    private ConstraintLayout storageCleanerLayout, memoryBoostLayout, virusScanLayout, batterySaverLayout,
            cpuCoolerLayout, notificationCleanerLayout;
    private TextView actionClean, actionBoost, actionScan, actionSaver, actionCooler;
    private TextView cleanDesc, boostDesc, saverDesc, cpuDesc, secuityDesc;

    private ConstraintLayout adLayout;

    private FrameLayout adContainer;
    /**
     * Set to true after an ad view is attached, so that later calls to loadNativeAd return at
     * once.
     */
    private boolean adLoaded;

    /**
     * Result amount passed in by the caller. It is shown as text in front of a unit string, and
     * for type 5 it is parsed as a message count.
     */
    private String size;
    /**
     * Task code taken from the arguments. 0 is junk clean, 1 is boost, 2 is battery saver, 3 is
     * security, 4 is CPU cooler, 5 is notifications, 6 is big files and 7 is duplicate photos. It
     * is -1 when the key is absent, which matches no case.
     */
    private int type;
    /**
     * Ad unit resource chosen in loadNativeAd. It stays 0 for types outside 0 to 4 and is also
     * used to destroy the banner in onDestroy.
     */
    private int adResId = 0;
    /**
     * Reused for every click. onClick clears it first, so keys from an earlier click never leak
     * into the next event.
     */
    private Map<String, String> eventParams = new HashMap<>();
    /**
     * Entry source used for analytics. onClick sets it to null after logging, so any later click
     * on this page logs no click event.
     */
    private String comeFrom;
    private boolean showNativeAd;
    /**
     * Function label set in loadNativeAd for types 0 to 4. It is sent as the "function" parameter
     * of click events and is null for the other types.
     */
    private String functionName;

    /**
     * Fills the description of one recommendation card. The type here names the card, not the
     * finished task. Each case picks a format string and an optional value. The shared block at
     * the end then writes the plain format, or the formatted text with the value highlighted.
     */
    private void bindStatement(int type, TextView statementView) {
        String value = null;
        String format = null;
        switch (type) {
            case 0: // for JunkClean
                format = getString(R.string.finishpage_clean_des);
                break;
            case 1: // boost
                // The stored boost time is divided by 1000 here, so the code treats it as
                // milliseconds, while now is also in seconds. A boost within the last 300 seconds,
                // for example 120 s ago, selects the "within 5 min" text with no value.
                boolean withFiveMinutes = (AppPreferences.getLastBoostTime(context) > 0)
                        && (System.currentTimeMillis() / 1000 - AppPreferences.getLastBoostTime(context) / 1000 <= 300L);
                int memoryPercent = DeviceUtils.getUsedMemoryPercent(context);
                if (withFiveMinutes) {
                    value = null;
                    format = getString(R.string.boost_within_5min);
                } else {
                    // Below 10 percent used memory the zero description is shown instead of a
                    // figure. For example, 63 gives the value "63%", which is put into
                    // finishpage_boost_des.
                    if (memoryPercent >= 10) {
                        try {
                            // Formatting uses the default locale, so the digits follow the
                            // device's locale. If the formatting throws, the code falls back to
                            // plain string concatenation.
                            value = String.format(Locale.getDefault(), "%d", memoryPercent) + "%";
                        } catch (Exception e) {
                            value = memoryPercent + "%";
                        }
                        format = getString(R.string.finishpage_boost_des);
                    } else {
                        value = null;
                        format = getString(R.string.boost_zero_des);
                    }
                }

                break;
            case 2: // battery saver
                // The helper writes the saver text into the view by itself. Format stays null, so
                // the shared block below is skipped for this card.
                presenter.bindSaverText(statementView);
                break;

            case 4: { // cpu cooler
                long lastCpuTime = AppPreferences.getCpuTime(context);
                // The stored CPU time is compared as seconds without division, unlike the boost
                // time above.
                boolean withinFiveMinutes = lastCpuTime > 0 && (System.currentTimeMillis() / 1000 - lastCpuTime) <= 300L;
                if (withinFiveMinutes) {
                    format = context.getString(R.string.finishpage_cpu_zero_des);
                    value = null;
                } else {
                    float temp = DeviceUtils.getCpuTemperature();
                    // A value is shown only when DeviceUtils judges the temperature comfortable.
                    // Otherwise the zero description is used with no number.
                    if (DeviceUtils.isComfortableTemperature(temp)) {
                        value = AppPreferences.formatTemperature(context, temp);
                        format = getString(R.string.finishpage_cpu_des);
                    } else {
                        value = null;
                        format = getString(R.string.finishpage_cpu_zero_des);
                    }
                }

            }
            break;

            case 3: // virus scan
                // The last security time is used when it is non-zero. Otherwise the code falls
                // back to the active-day time as the starting point.
                long lastCheckTime = AppPreferences.getSecurityTime(context) != 0 ?
                        AppPreferences.getSecurityTime(context) :
                        AppPreferences.getActiveDayTime(context);
                // Elapsed seconds are divided by TimingConfig.longInterval with integer division,
                // so 2.5 intervals becomes 2. Zero or a negative count shows the scan tip and
                // leaves the switch early.
                int twoDayBefore = (int) ((System.currentTimeMillis() / 1000 - lastCheckTime) / TimingConfig.longInterval);
                if (twoDayBefore <= 0) {
                    value = null;
                    format = getString(R.string.virus_scan_tip);
                    break;
                } else if (twoDayBefore == 1) {
                    // A count of exactly 1 uses the day_tip3 unit string, and larger counts use
                    // day_tip2. The count and unit together form the highlighted value.
                    value = twoDayBefore + getString(R.string.mine_clean_day_tip3);
                } else {
                    value = twoDayBefore + getString(R.string.mine_clean_day_tip2);
                }
                format = getString(R.string.finishpage_security_des);
                break;
        }

        // Nothing is written when no format was chosen, as happens for the saver card, an unknown
        // type or a missing view.
        if (!TextUtils.isEmpty(format) && statementView != null) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    // The format receives the value as its single argument, and highlightBoldText
                    // marks that substring in red. If the format has a bad conversion, the
                    // exception is only printed and the view keeps its old text.
                    String formattedString = String.format(format, value);
                    DeviceUtils.highlightBoldText(statementView, formattedString, value, "#E85454");
                } catch (UnknownFormatConversionException e) {
                    e.printStackTrace();
                }
            } else statementView.setText(format);
        }

    }

    /**
     * Records that a result page was viewed. The one-time buyer event fires only while the
     * preference flag is unset and AppUseInfo reports no update, and markBuyerResultShown then
     * records it. The page also marks a rating prompt as pending and posts RefreshEvent.
     */
    private void trackResult() {
        logResultPv();
        if (!AppPreferences.hasBuyerResult(context) && !AppUseInfo.getInstance().hasUpdate(context)) {
            StatsHelper.logEvent(context,"buyer_result_1time");
            AppPreferences.markBuyerResultShown(context);
        }
        RatingState.getInstance().setPending(true);
        EventBus.getDefault().post(new RefreshEvent());
    }


    /**
     * Copies the arguments into fields before initViews reads type and size. The page-show log and
     * the prompt reset happen only when arguments exist. Tracking and the latest-result topic
     * subscription always run.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", -1);
            size = args.getString("size");
            comeFrom = args.getString("COME_FROM");
            args.getLong("come_start_time", 0);
            // The ad is allowed by default when the caller leaves this key out.
            showNativeAd = args.getBoolean("can_show_native_ad", true);
            args.getBoolean("showad", false);


            logResultPageShow();
            // Needs presenter to be built already, which onViewCreated guarantees.
            presenter.resetPrompt(context);
        }
        trackResult();
        // The same timestamp is stored and passed to the topic subscription, so the two always
        // match.
        long currentTopicTime = System.currentTimeMillis();
        AppPreferences.setLongPref(context, "latest_result_time", currentTopicTime);
        FcmTopicManager.subscribeLatestResultTopic(context, currentTopicTime);
    }

    /**
     * Binds all views and the click handlers. It then applies the per-type result header and
     * bookkeeping and hides recommendation cards that are not useful. When every task card is
     * hidden it shows the no-recommendation layout, and finally it fills the card descriptions and
     * button labels.
     */
    private void initViews(View view) {
        backButton = view.findViewById(R.id.iv_back);
        userVisibleHint = view.findViewById(R.id.tv_titlebar);
        resultInfoView = view.findViewById(R.id.tv_optimized);
        statementText = view.findViewById(R.id.tv_battery_statement);
        storageCleanerLayout = view.findViewById(R.id.cl_storage_cleaner);
        memoryBoostLayout = view.findViewById(R.id.cl_memory_boost);
        virusScanLayout = view.findViewById(R.id.cl_virus_scan);
        batterySaverLayout = view.findViewById(R.id.cl_battery_saver);
        cpuCoolerLayout = view.findViewById(R.id.cl_cpu_cooler);
        notificationCleanerLayout = view.findViewById(R.id.cl_notification_cleaner);
        // The notification card starts hidden, and the permission check below hides it again in
        // both branches.
        notificationCleanerLayout.setVisibility(View.GONE);

        storageCleanerLayout.setOnClickListener(this);
        memoryBoostLayout.setOnClickListener(this);
        virusScanLayout.setOnClickListener(this);
        batterySaverLayout.setOnClickListener(this);
        cpuCoolerLayout.setOnClickListener(this);
        notificationCleanerLayout.setOnClickListener(this);


        adContainer = view.findViewById(R.id.ad_native_finish_activity);

        actionClean = view.findViewById(R.id.btn_skip);
        actionBoost = view.findViewById(R.id.btn_skip2);
        actionScan = view.findViewById(R.id.btn_skip3);
        actionSaver = view.findViewById(R.id.btn_skip4);
        actionCooler = view.findViewById(R.id.btn_skip5);
        cleanDesc = view.findViewById(R.id.tv_clean_statement);
        boostDesc = view.findViewById(R.id.tv_boost_statement);
        saverDesc = view.findViewById(R.id.tv_battery_statement1);
        cpuDesc = view.findViewById(R.id.tv_cpucool_statement);
        secuityDesc = view.findViewById(R.id.tv_virus_statement);

        adLayout = view.findViewById(R.id.ad_native_layout);

        actionClean.setOnClickListener(this);
        actionBoost.setOnClickListener(this);
        actionScan.setOnClickListener(this);
        actionSaver.setOnClickListener(this);
        actionCooler.setOnClickListener(this);

        // The back arrow goes through onBackPressed, unlike card clicks, which finish the activity
        // directly.
        backButton.setOnClickListener(v -> exitPage(false));

        TextView statementNoRecommend = (TextView) view.findViewById(R.id.tv_battery_statement_no_recommend);
        // Each task type saves its use time and count, sets the title, hides its own card so the
        // page never recommends the task just done, sets the statement and bumps its usage
        // counter. Types 0, 1, 2 and 4 also refresh the notification icon, and types 1 to 4 post
        // PermissionRequestEvent.
        switch (type) {
            case 0: // junk clean
                AppPreferences.setCleanTime(context);
                AppPreferences.incrementCleanCount(context);
                userVisibleHint.setText(R.string.clean);
                storageCleanerLayout.setVisibility(View.GONE);
                // size is placed as text, so a null size prints "null" before the unit.
                statementText.setText(size + " " + getResources().getString(R.string.junk_cleaned));

                AppPreferences.setIntPref(context, "function_times_clean",
                        AppPreferences.getIntPref(context, "function_times_clean", 0) + 1);
                NotificationUiService.startWithUpdateIcon(context, "update", "junk", false);
                break;
            case 1: // boost
                AppPreferences.setBoostTime(context);
                AppPreferences.incrementBoostCount(context);
                userVisibleHint.setText(R.string.custom_screen_boost);
                memoryBoostLayout.setVisibility(View.GONE);
                statementText.setText(R.string.experience_more_smoothly);
                AppPreferences.setIntPref(context, "function_times_boost", AppPreferences.getIntPref(context, "function_times_boost", 0) + 1);
                NotificationUiService.startWithUpdateIcon(context, "update", "boost", false);
                EventBus.getDefault().post(new PermissionRequestEvent());
                break;
            case 2: // battery saver
                AppPreferences.setBatteryTime(context);
                AppPreferences.incrementBatteryCount(context);
                userVisibleHint.setText(R.string.hiboard_out_item_battery);
                batterySaverLayout.setVisibility(View.GONE);
                statementText.setText(R.string.battery_consumption_slowing_down);
                AppPreferences.setIntPref(context, "function_times_battery", AppPreferences.getIntPref(context, "function_times_battery", 0) + 1);
                NotificationUiService.startWithUpdateIcon(context, "update", "battery", false);
                EventBus.getDefault().post(new PermissionRequestEvent());
                break;
            case 4: // cpu cooler
                AppPreferences.setCpuTime(context);
                AppPreferences.incrementCpuCount(context);
                userVisibleHint.setText(R.string.cpu);
                cpuCoolerLayout.setVisibility(View.GONE);
                statementText.setText(R.string.cpu_is_cooling_down);
                AppPreferences.setIntPref(context, "function_times_cpu", AppPreferences.getIntPref(context, "function_times_cpu", 0) + 1);
                NotificationUiService.startWithUpdateIcon(context, "update", "cpu", false);
                EventBus.getDefault().post(new PermissionRequestEvent());
                break;
            case 3: // security
                AppPreferences.setSecurityTime(context);
                AppPreferences.incrementSecurityCount(context);
                userVisibleHint.setText(R.string.security);
                virusScanLayout.setVisibility(View.GONE);
                resultInfoView.setText(R.string.safe);
                statementText.setText(getResources().getString(R.string.security_finish));
                AppPreferences.setIntPref(context, "function_times_security", AppPreferences.getIntPref(context, "function_times_security", 0) + 1);
                EventBus.getDefault().post(new PermissionRequestEvent());
                break;
            case 5: // notification messages
                Resources res = getResources();
                storageCleanerLayout.setVisibility(View.GONE);
                // The unit depends on the parsed count. "3" gives the plural, and "1" or "0" gives
                // the singular. A non-numeric or null size throws NumberFormatException and falls
                // back to the plural.
                int mCount = 1;
                String messages = null;
                try {
                    mCount = Integer.parseInt(size);
                    if (mCount > 1) {
                        messages = res.getString(R.string.unit_messages);
                    } else {
                        messages = res.getString(R.string.unit_message);
                    }
                } catch (Exception e) {
                    messages = res.getString(R.string.unit_messages);
                }
                // Notification cleaning is counted under the same clean counter as junk clean.
                AppPreferences.setIntPref(context, "function_times_clean", AppPreferences.getIntPref(context, "function_times_clean", 0) + 1);
                statementText.setText(size + " " + messages + " " + res.getString(R.string.cleaned));
                break;
            case 6: // big files
                userVisibleHint.setText(R.string.clean);
                statementText.setText(size + " " + getResources().getString(R.string.space_saved));
                break;

            case 7: // duplicate photos
                userVisibleHint.setText(R.string.clean);
                statementText.setText(size + " " + getResources().getString(R.string.space_saved));
                break;
            default:
        }

        // The no-recommendation layout repeats the statement, so it must be copied after the
        // switch has set the statement.
        statementNoRecommend.setText(statementText.getText());
        RelativeLayout layoutNoRecommend = view.findViewById(R.id.rl_layout_no_recommend);
        View backImageViewNoRecommend = view.findViewById(R.id.iv_back_no_recommend);
        View viewById = view.findViewById(R.id.tv_back_to_home_page);
        backImageViewNoRecommend.setOnClickListener(v -> exitPage(false));
        viewById.setOnClickListener(v -> exitPage(false));

        // An empty listener makes the overlay clickable, so taps on it do not reach the cards
        // underneath.
        layoutNoRecommend.setOnClickListener(v -> {
        });

        // A card is hidden when its task ran less than 300 seconds ago and its stored last result
        // is non-zero. Only the boost time is converted from milliseconds.
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime - AppPreferences.getBatteryTime(context) < 300L
                && AppPreferences.getLastSaverBatteryRemainTime(context) != 0) {
            batterySaverLayout.setVisibility(View.GONE);
        }
        if (currentTime - AppPreferences.getLastBoostTime(context) / 1000 < 300L
                && AppPreferences.getLastBoostReleaseMemory(context) != 0) {

            memoryBoostLayout.setVisibility(View.GONE);
        }
        if (currentTime - AppPreferences.getSecurityTime(context) < 300L
                && AppPreferences.getXCheckVirusResult(context) != 0) {
            virusScanLayout.setVisibility(View.GONE);
        }
        if (currentTime - AppPreferences.getCleanTime(context) < 300L
                && AppPreferences.getLastCleanerJunkSizeEach(context) != 0) {
            storageCleanerLayout.setVisibility(View.GONE);
        }
        if (currentTime - AppPreferences.getCpuTime(context) < 300L
                && AppPreferences.getLastCpuTemperatureScan(context) != 0) {
            cpuCoolerLayout.setVisibility(View.GONE);
        }
        if (!PermissionChecker.isNotificationAccessGranted(context)) {
            notificationCleanerLayout.setVisibility(View.GONE);
        } else {
            notificationCleanerLayout.setVisibility(View.GONE);
        }
        // On devices that DeviceUtils reports as eligible, the CPU and battery cards are always
        // hidden, whatever the recent-use checks found.
        if (DeviceUtils.isVersionEligible(context)) {
            cpuCoolerLayout.setVisibility(View.GONE);
            batterySaverLayout.setVisibility(View.GONE);
        }
        // The notification card is not checked here. If all five task cards are gone, the fallback
        // layout with its own back controls is shown.
        if (cpuCoolerLayout.getVisibility() == View.GONE &&
                storageCleanerLayout.getVisibility() == View.GONE &&
                virusScanLayout.getVisibility() == View.GONE &&
                memoryBoostLayout.getVisibility() == View.GONE &&
                batterySaverLayout.getVisibility() == View.GONE) {
            layoutNoRecommend.setVisibility(View.VISIBLE);
        } else {
            layoutNoRecommend.setVisibility(View.GONE);
        }

        // Descriptions are filled even for hidden cards. Battery uses code 2 and security code 3,
        // matching the switch in bindStatement.
        bindStatement(0, cleanDesc);
        bindStatement(1, boostDesc);
        bindStatement(4, cpuDesc);
        bindStatement(2, saverDesc);
        bindStatement(3, secuityDesc);

        actionClean.setText(getString(R.string.finishpage_action_clean));
        actionBoost.setText(getString(R.string.finishpage_action_boost));
        actionScan.setText(getString(R.string.finishpage_action_scan));
        actionSaver.setText(getString(R.string.finishpage_action_optimize));
        actionCooler.setText(getString(R.string.finishpage_action_cool_down));
    }

    /**
     * Factory that builds the fragment with its arguments and puts it into the container layoutId.
     * commitAllowingStateLoss lets the replace go through even after the activity state is saved,
     * at the cost of losing it if that state is later restored.
     */
    public static void showResult(FragmentManager fragmentManager,
                                  int layoutId,
                                  int type,
                                  String size,
                                  String comeFrom,
                                  long comeStartTime,
                                  boolean showAd) {
        Fragment fragment = new ResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("size", size);
        bundle.putBoolean("can_show_native_ad", showAd);
        bundle.putString("COME_FROM", comeFrom);
        bundle.putLong("come_start_time", comeStartTime);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(layoutId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * With true the host activity is finished directly. With false, back handling is delegated to
     * the activity. Both do nothing if the fragment is detached.
     */
    private void exitPage(boolean noRecommend) {
        if (getActivity() != null) {
            if (noRecommend) {
                getActivity().finish();
            } else {
                getActivity().onBackPressed();
            }
        }
    }


    /**
     * Maps each of the eight types to its native-ad show event. The event is sent only when the
     * type is known and comeFrom is non-empty.
     */
    private void logAdShow() {
        String detalEvent = null;
        switch (type) {
            case 0:
                detalEvent = "clean_native_show2";
                break;
            case 1:
                detalEvent = "boost_native_show2";
                break;
            case 2:
                detalEvent = "saver_native_show2";
                break;

            case 3:
                detalEvent = "security_native_show2";
                break;
            case 4:
                detalEvent = "cooler_native_show2";
                break;
            case 5:
                detalEvent = "notification_native_show";
                break;
            case 6:
                detalEvent = "big_file_native_show";
                break;
            case 7:
                detalEvent = "duplicate_photos_native_show";
                break;

        }

        if (!TextUtils.isEmpty(detalEvent) && !TextUtils.isEmpty(comeFrom)) {
            StatsHelper.logDiscardedKeyValue(context, detalEvent, "from", comeFrom);
        }
    }
    /**
     * Click events are sent only while comeFrom is set. The "from" value tells apart sources that
     * DeviceUtils recognises from in-app tool results.
     */
    private void logClick(String clickName) {
        if (TextUtils.isEmpty(comeFrom)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        if (DeviceUtils.isKnownSource(comeFrom)) {
            map.put("from", "outapp_resultpage");
        } else {
            map.put("from", "inapp_tool_result");
        }
        StatsHelper.logEventWithMap(context, clickName, map);
    }

    /**
     * Category and tab come from comeFrom. When the page was entered from another result page, the
     * category is replaced by the task of types 0 to 4.
     */
    private void logResultPageShow() {
        String tab = StatsHelper.getTabFrom( comeFrom);
        String cate = StatsHelper.getFromCategory(comeFrom);
        if (TextUtils.equals(comeFrom, "result")){
            if (type == 0){
                cate = "clean";
            }else if (type == 1){
                cate = "boost";
            }else if (type == 2){
                cate = "saver";
            }else if (type == 4){
                cate = "cpu";
            }else if (type == 3){
                cate = "security";
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("from", cate);
        map.put("type", tab);
        StatsHelper.logEventWithMap(context, "resultpage_show", map);
    }
    /**
     * Page-view events exist only for types 0 to 4, and they are sent only when a notice type can
     * be derived from comeFrom.
     */
    private void logResultPv(){
        String logEvent = "";
        if (type == 0){
            logEvent = "clean_result_pv";
        }else if (type == 1){
            logEvent = "boost_result_pv";
        }else if (type == 2){
            logEvent = "saver_result_pv";
        }else if (type == 4){
            logEvent = "cooler_result_pv";
        }else if (type == 3){
            logEvent = "security_result_pv";
        }
        String from = StatsHelper.getNoticeType(comeFrom);
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(logEvent)){
            HashMap<String, String> map = new HashMap<>();
            map.put("from", from);
            StatsHelper.logEventWithMap(context, logEvent, map);
        }
    }

    /**
     * Selects the ad unit and function label for the type before checking showNativeAd. This way
     * functionName is set for click events even when ads are off. After that it attaches a cached
     * native view if one is available.
     */
    private void loadNativeAd() {
        if (adLoaded) {
            return;
        }

        switch (type) {
            case 0:
                adResId = R.string.FM_Clean_Result_Native_New;
                functionName = "junk";
                break;
            case 1:
                adResId = R.string.FM_Boost_Result_Native_New;
                functionName = "boost";
                break;
            case 2:
                adResId = R.string.FM_Saver_Result_Native_New;
                functionName = "battery";
                break;
            case 3:
                adResId = R.string.FM_Security_Result_Native_New;
                functionName = "security";
                break;
            case 4:
                adResId = R.string.FM_CPU_Result_Native_New;
                functionName = "cpu";
                break;
            default:
                break;
        }

        if (!showNativeAd) {
            return;
        }
        try {
            View newsView = AdCacheManager.getInstance().getNativeView(context, adResId);
            if (null != newsView) {

                adLayout.setVisibility(View.VISIBLE);
                // Adding only into an empty container keeps a second view from being stacked on
                // top of the first.
                if (adContainer.getChildCount() == 0){
                    adContainer.addView(newsView);
                }

                // The ad unit string doubles as the analytics id in both show events.
                String eventName = getResources().getString(adResId);
                StatsHelper.logDiscardedKeyValue(context, "ad_native_show", "case", eventName);
                StatsHelper.logEventWithParam(context, "ad_native_show_client", "ads_id",  eventName);
                logAdShow();
                // Stays false when no cached view was returned or an exception was thrown, so a
                // later call can try again.
                adLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_finish_guide, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the ad view before the cache is cleared and the banner for the same adResId is
        // destroyed.
        if (null != adContainer && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        AdCacheManager.getInstance().clearNativeHolder();
        AdCacheManager.getInstance().destroyBanner(adResId);
        // CleanFinishEvent is posted unless the preference asks to skip it.
        if (!AppPreferences.shouldSkipFinishEvent(context)){
            EventBus.getDefault().post(new CleanFinishEvent());
        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters. The presenter must exist before readArguments and initViews use it,
        // and the fields set by readArguments must exist before initViews and loadNativeAd switch
        // on type.
        presenter = new SaverTextHelper(getActivity(), ResultFragment.this);
        readArguments();
        initViews(view);

        loadNativeAd();

        // Usage reports run after the counters in initViews have been updated.
        FcmTopicManager.reportFunctionUsage(context);
        FcmTopicManager.reportPeriodUsage(context);
    }



    @Override
    public void onClick(View v) {
        // Entry and function are captured before comeFrom is set to null below.
        eventParams.clear();
        eventParams.put("entry", comeFrom);
        eventParams.put("function", functionName);

        if (v.getId() == R.id.btn_skip || v.getId() == R.id.cl_storage_cleaner) {
            // logClick runs before comeFrom is set to null, because it returns early when comeFrom
            // is empty.
            logClick("clean_click");
            Intent intent = new Intent(context, CleanActivity.class);
            intent.putExtra("come_from", "result");
            intent.putExtra("come_start_time", System.currentTimeMillis());
            eventParams.put("button", "clean_junk");
            comeFrom = null;
            startActivity(intent);
        } else if (v.getId() == R.id.btn_skip2 || v.getId() == R.id.cl_memory_boost) {
            logClick("boost_click");
            HiboardUnifiedActivity.launch(context, "phone_boost", true, "result",System.currentTimeMillis());
            eventParams.put("button", "boost");

            comeFrom = null;

        } else if (v.getId() == R.id.btn_skip3 || v.getId() == R.id.cl_virus_scan) {
            logClick("security_click");
            // The scan opens only when a network is available, and otherwise a toast is shown. In
            // both cases the click event is sent and the page closes.
            if (NetworkUtils.isNetworkAvailable(context)) {
                Intent virusIntent = new Intent(context, SimpleCloudScanActivity.class);
                virusIntent.putExtra("FROM", "hiboard_click");
                virusIntent.putExtra("come_start_time",System.currentTimeMillis());
                virusIntent.putExtra("needscan", true);
                virusIntent.putExtra("come_from", "result");
                startActivity(virusIntent);
            } else {
                ToastUtils.showShortMessage("netWork Error!");
            }
            eventParams.put("button", "security");
            comeFrom = null;
        } else if (v.getId() == R.id.btn_skip4 || v.getId() == R.id.cl_battery_saver) {
            logClick("saver_click");
            Intent batteryIntent = new Intent(context, HiboardUnifiedActivity.class);
            // NEW_TASK lets the activity start from the context field, which may not be an
            // Activity.
            batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            batteryIntent.putExtra("needscan", true);
            batteryIntent.putExtra("FROM", "battery_saver");
            batteryIntent.putExtra("come_from", "result");
            batteryIntent.putExtra("come_start_time", System.currentTimeMillis());
            context.startActivity(batteryIntent);
            eventParams.put("button", "saver");
            comeFrom = null;
        } else if (v.getId() == R.id.btn_skip5 || v.getId() == R.id.cl_cpu_cooler) {
            logClick("cooler_click");
            HiboardUnifiedActivity.launch(context,"cpu_cooler",true,"result",System.currentTimeMillis());
            eventParams.put("button", "cpu");
            comeFrom = null;
        }
        // The event is sent for every click this listener receives, including views that match no
        // branch, and then the host activity is finished.
        StatsHelper.sendAbilityEvent(context, "result_page_click", eventParams);
        exitPage(true);
    }


}
