/*
 * Runs the home screen: a scrollable layout with a two-page pager and four task cards (memory
 * boost, security scan, battery saver, CPU cooler), each with a go button, a close icon and a
 * statement line. A tap on a go button logs analytics and starts the matching task screen. When a
 * task finishes, a ValueEvent on the main thread stores its time and count in preferences, marks
 * the card to slide away and records result-page analytics names. The next onResume uses that
 * pending state: it slides the marked card out, rebuilds the statements from the stored times and
 * logs the result page once. EventBus registration lasts from onCreate to onDestroy.
 */
package com.pririvo.mvp.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.lib.appusage.AppUseInfo;
import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.analytics.TimingConfig;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.InstalledAppsHelper;
import com.pririvo.event.PermissionRequestEvent;
import com.pririvo.event.RefreshEvent;
import com.pririvo.event.ValueEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.model.scan.ValueHolder;
import com.pririvo.mvp.ui.activity.PermissionActivity;
import com.pririvo.mvp.ui.dialog.DismissHomeCardDialog;
import com.pririvo.mvp.ui.dialog.HomeCardListener;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanActivity;
import com.pririvo.mvp.ui.hiboard.progress.NetworkUtils;
import com.pririvo.mvp.ui.list.FragmentListAdapter;
import com.pririvo.mvp.ui.rating.RatingState;
import com.pririvo.mvp.ui.view.circleindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HiboardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the latest card slide-out animation so that onDestroyView can cancel it if it is still
     * running.
     */
    private AnimatorSet animatorSet;

    /**
     * Pager pages in insertion order: on the first build the CleanFragment is index 0 and the
     * HomeAdFragment is index 1, which is the page the ValueEvent handler selects. The list lives
     * as long as the fragment, not the view.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListAdapter pagerAdapter;
    private ViewPager viewPager;
    private ScrollView scrollView;
    private CircleIndicator circleIndicator;
    private View menuView;
    private View topLayout;

    private ImageView permissionIcon, appLockIcon;
    private TextView cpuTipText, boostTipText;
    private ValueAnimator valueAnimator;
    private FrameLayout cpuTipLayout, boostTipLayout;
    /**
     * Application context taken in onCreate; used for preference writes in event handlers and for
     * starting the security scan from outside an Activity.
     */
    private Context appContext;
    /**
     * Wall-clock time in milliseconds of the last click that isDoubleClick let through.
     */
    private long lastClickTime;

    /**
     * Clean page that receives onScanEnd; the pager adapter points it at the restored instance
     * after recreation.
     */
    private CleanFragment toolFragment;
    private HomeAdFragment securityFragment;

    /**
     * The four task cards that a finished task slides away or that the close dialog hides.
     */
    private View memoryBoostView, batterySaverView, cpuCoolerView, virusScanView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("gtf", "onCreate: booster");
        appContext = getContext().getApplicationContext();
        // Unregistered only in onDestroy, so events can arrive while the view is destroyed; the
        // ValueEvent handler checks its views for null for that reason.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hiboard_view, container, false);

        initViews(rootView);

        // Logged on every view build with the edition name; setUserVisibleHint logs the same event
        // when the page becomes visible again.
        StatsHelper.logDiscardedKeyValue(context, "IAP_entry_mainpage_show",
                "free_or_paid", DeviceUtils.getEditionName(context));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any running animation before the view hierarchy it animates is dropped.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * A permission change can alter the readings behind the tips and the statements, so both are
     * rebuilt on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermissionRequestEvent event) {
        refreshTips();
        refreshStatements();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder holder) {
        "update".equals(holder.getValue());
    }

    /**
     * Card set by the ValueEvent handler to be slid out on the next resume; hideViewAnimated
     * clears it so the slide runs once.
     */
    private View scrollTargetView;
    /**
     * Result-page analytics names filled by the ValueEvent handler and logged by onResume while
     * resultPending is true; the page name keeps its last value, or this default, when an event
     * carries a value outside 0 to 4.
     */
    private String resultPageName = "clean_result_pv";
    private String resultFrom = "";
    private String resultType = "";
    private boolean resultPending = false;

    @Override
    public void onResume() {
        super.onResume();
        if (context != null && scrollTargetView != null) {
            // The slide is posted 500 ms later, after the view is back on screen; hideViewAnimated
            // does nothing while the card is not shown, so the target stays set and is tried again
            // on the next resume.
            scrollTargetView.postDelayed(() -> hideViewAnimated(scrollTargetView), 500);
        }
        if (getContext() != null) {
            refreshTips();
            // Same type-to-view mapping and order as refreshStatements, so statements that depend
            // on elapsed time are current each time the screen returns.
            updateStatement(1, boostStatement);
            updateStatement(4, cpuCoolStatement);
            updateStatement(2, batteryStatement);
            updateStatement(3, virusStatement);
        }
        StatsHelper.logDiscardedEvent(getContext(), "home_resume");
        if (resultPending) {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("from", "todo_card");
            StatsHelper.logEventWithMap(context, resultPageName, parameter);
            // Both stay empty until a ValueEvent with a value from 0 to 4 has been handled; until
            // then only the page view is logged.
            if (!TextUtils.isEmpty(resultFrom) && !TextUtils.isEmpty(resultType)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("from", resultFrom);
                params.put("type", resultType);
                StatsHelper.logEventWithMap(context, "resultpage_show", params);
            }
            resultPending = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (context != null) {
            if (isVisibleToUser) {
                StatsHelper.logDiscardedKeyValue(context, "IAP_entry_mainpage_show",
                        "free_or_paid", DeviceUtils.getEditionName(context));
            }
        }
    }

    /**
     * Entry point for the host screen; does nothing before the view exists.
     */
    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Passes the scan result to the clean page; it is dropped if initViewPager has not yet created
     * that page.
     */
    public void onScanEnd(long cacheSize) {
        Log.e("gtf", "endScan: " + cacheSize);
        if (toolFragment != null) {
            toolFragment.onScanFinished(cacheSize);
        }
    }

    private void initViews(View rootView) {
        // Sets a preference flag on the first home display; later builds find it already true and
        // skip the write.
        if (!AppPreferences.getBooleanPref(context, "is_display_home", false)) {
            AppPreferences.setBooleanPref(context, "is_display_home", true);
        }

        scrollView = rootView.findViewById(R.id.scroll_view);
        topLayout = rootView.findViewById(R.id.hiboard_top_layout);
        menuView = rootView.findViewById(R.id.menu);
        cpuTipLayout = rootView.findViewById(R.id.cpu_tip_layout);
        boostTipLayout = rootView.findViewById(R.id.boost_tip_layout);
        boostTipText = rootView.findViewById(R.id.boost_tip_tv);
        cpuTipText = rootView.findViewById(R.id.cpu_tip_tv);
        appLockIcon = rootView.findViewById(R.id.ic_app_lock);
        permissionIcon = rootView.findViewById(R.id.ic_permission);
        memoryBoostView = rootView.findViewById(R.id.cl_memory_boost);
        virusScanView = rootView.findViewById(R.id.cl_virus_scan);
        batterySaverView = rootView.findViewById(R.id.cl_battery_saver);
        cpuCoolerView = rootView.findViewById(R.id.cl_cpu_cooler);
        // On devices where isVersionEligible is true, the battery saver and CPU cooler cards are
        // hidden, but their statements are still filled in.
        if(DeviceUtils.isVersionEligible(appContext)){
            batterySaverView.setVisibility(View.GONE);
            cpuCoolerView.setVisibility(View.GONE);
        }
        appLockIcon.setOnClickListener(this);
        permissionIcon.setOnClickListener(this);
        initViewPager(rootView);

        bindStatementViews(rootView);
        // The layout transition animates the remaining cards into the gap left when a card goes
        // GONE, over the same 500 ms as the slide-out.
        ConstraintLayout layout = rootView.findViewById(R.id.new_parent);
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 500);
        layout.setLayoutTransition(transition);

        appLockIcon.setImageResource(R.mipmap.ic_before_paying);

        new Handler(Looper.getMainLooper());
    }

    private void initViewPager(View rootView) {
        viewPager = rootView.findViewById(R.id.view_pager);
        // The null checks keep a rebuilt view from adding the same pages to the shared list a
        // second time.
        if (toolFragment == null) {
            toolFragment = new CleanFragment();
            fragments.add(toolFragment);
        }
        if (securityFragment == null) {
            securityFragment = new HomeAdFragment();
            fragments.add(securityFragment);
        }
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments) {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the child fragment manager hands back the restored page, so
                // the field must follow it rather than the new, never attached instance.
                Object fragment = super.instantiateItem(container, position);
                if (fragment instanceof CleanFragment) {
                    toolFragment = (CleanFragment) fragment;
                }
                return fragment;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Setting the adapter and notifying before the indicator is bound lets the indicator read
        // the final page count.
        pagerAdapter.notifyDataSetChanged();
        circleIndicator = rootView.findViewById(R.id.circle_indicator);
        circleIndicator.setViewPager(viewPager);
    }

    /**
     * Returns true for a click within 1000 ms of the last accepted one. A rejected click leaves
     * lastClickTime alone, so the window is measured from the accepted click: accepted at 0,
     * ignored at 600, accepted at 1100. An offset of zero or less, for example after the clock is
     * set back, is taken as a new click.
     */
    private boolean isDoubleClick() {
        long clickTime = System.currentTimeMillis();
        long offTime = clickTime - lastClickTime;
        if (0 < offTime && offTime < 1000) {
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }

    @Override
    public void onClick(View v) {
        // One guard covers every card and icon, so a tap on any of them within a second of another
        // accepted tap is dropped.
        if (isDoubleClick()) {
            return;
        }
        // Any accepted click clears the app-wide ad flag.
        if (App.adFlag) {
            App.adFlag = false;
        }
        // The btn_skip buttons start a task and may log the buyer guide; the close icons open the
        // dismiss dialog for their own card.
        switch (v.getId()) {
            case R.id.btn_skip2:
                openBoost();
                maybeShowBuyerGuide();
                break;
            case R.id.btn_skip3:
                openSecurityScan();
                maybeShowBuyerGuide();
                break;
            case R.id.btn_skip4:
                openBatterySaver();
                maybeShowBuyerGuide();
                break;
            case R.id.btn_skip5:
                openCpuCooler();
                maybeShowBuyerGuide();
                break;
            // The app lock icon only goes through the guard and the flag reset.
            case R.id.ic_app_lock:
                break;
            case R.id.ic_permission:
                PermissionActivity.start(getActivity(), "setting");
                break;
            case R.id.booster_close:
                showCloseDialog("boost", memoryBoostView, getString(R.string.home_booster));
                break;
            case R.id.cpu_close:
                showCloseDialog("cooler", cpuCoolerView, getString(R.string.home_cpu_cooler));
                break;
            case R.id.batter_close:
                showCloseDialog("saver", batterySaverView, getString(R.string.home_battery_saver));
                break;
            case R.id.security_close:
                showCloseDialog("security", virusScanView, getString(R.string.home_security));
                break;
        }
    }

    private void reportCloseEvent(String reportParameter, String name) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("from", reportParameter);
        parameters.put("status", name);
        StatsHelper.logEventWithMap(context, "todo_card_close", parameters);
    }

    /**
     * Logs buyer_todo_1click at most once, because the marker is stored straight after; it is
     * skipped while AppUseInfo reports an update.
     */
    private void maybeShowBuyerGuide() {
        if (!AppPreferences.hasBuyerTodoClicked(context) && !AppUseInfo.getInstance().hasUpdate(context)) {
            StatsHelper.logEvent(context, "buyer_todo_1click");
            AppPreferences.markBuyerTodoClicked(context);
        }
    }

    /**
     * Dismiss hides the card with GONE, which the layout transition animates, and logs "dismiss";
     * cancel only logs "cancel". The report key names the card in the event.
     */
    private void showCloseDialog(String reportParameter, View menu, String title) {
        DismissHomeCardDialog dialog = new DismissHomeCardDialog(context, title);
        dialog.setActionListener(new HomeCardListener() {
            @Override
            public void onDismissClick() {
                if (menu != null) {
                    reportCloseEvent(reportParameter, "dismiss");
                    menu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelClick() {
                reportCloseEvent(reportParameter, "cancel");
            }
        });
        dialog.show();
    }

    /**
     * Slides the view left by its own width over 500 ms and then sets it GONE. scrollTargetView is
     * cleared before starting so later resumes do not repeat the slide.
     */
    private void hideViewAnimated(final View v) {
        if (v != null && v.isShown()) {
            scrollTargetView = null;
            animatorSet = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "translationX", 0, -v.getWidth());
            animatorSet.play(alpha);
            animatorSet.setDuration(500);
            animatorSet.start();
            // The listener is added just after start; the end callback still arrives because the
            // animation ends on a later frame.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    v.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Go buttons, statement lines and close icons of the four cards, in the order boost, security,
     * saver and cooler; battery and CPU share one order in the statement list instead.
     */
    private TextView skipBoostButton, skipSecurityButton, skipSaverButton, skipCoolerButton;
    private TextView boostStatement, batteryStatement, cpuCoolStatement, virusStatement;
    private ImageView boosterCloseIcon, batteryCloseIcon, cpuCloseIcon, securityCloseIcon;

    private void bindStatementViews(View rootView) {
        skipBoostButton = rootView.findViewById(R.id.btn_skip2);
        skipSecurityButton = rootView.findViewById(R.id.btn_skip3);
        skipSaverButton = rootView.findViewById(R.id.btn_skip4);
        skipCoolerButton = rootView.findViewById(R.id.btn_skip5);
        skipBoostButton.setOnClickListener(this);
        skipSecurityButton.setOnClickListener(this);
        skipSaverButton.setOnClickListener(this);
        skipCoolerButton.setOnClickListener(this);

        boosterCloseIcon = rootView.findViewById(R.id.booster_close);
        batteryCloseIcon = rootView.findViewById(R.id.batter_close);
        cpuCloseIcon = rootView.findViewById(R.id.cpu_close);
        securityCloseIcon = rootView.findViewById(R.id.security_close);
        boosterCloseIcon.setOnClickListener(this);
        batteryCloseIcon.setOnClickListener(this);
        cpuCloseIcon.setOnClickListener(this);
        securityCloseIcon.setOnClickListener(this);


        boostStatement = rootView.findViewById(R.id.tv_boost_statement);
        batteryStatement = rootView.findViewById(R.id.tv_battery_statement1);
        cpuCoolStatement = rootView.findViewById(R.id.tv_cpucool_statement);
        virusStatement = rootView.findViewById(R.id.tv_virus_statement);
        // Statements are filled as soon as their views exist, before the first resume.
        refreshStatements();
    }

    private void refreshStatements() {
        updateStatement(1, boostStatement);
        updateStatement(4, cpuCoolStatement);
        updateStatement(2, batteryStatement);
        updateStatement(3, virusStatement);
    }

    // type: 0 clean, 1 booster, 2 battery saver, 3 security, 4 cpu cooler
    private void updateStatement(int type, TextView textView) {
        // formatText is a format string with one slot that freshText fills, and freshText is
        // highlighted inside the result. If freshText stays null, formatText is shown as it is.
        String formatText = null;
        String freshText = null;
        switch (type) {
            case 0:
                formatText = context.getString(R.string.finishpage_clean_des);
                break;
            case 1:
                // the booster card has no statement text
                break;
            case 4:
                long cpuCoolTime = AppPreferences.getCpuTime(context);
                // Stored times are in seconds, matching currentTimeMillis divided by 1000, and a
                // stored 0 means the task has never run. Example: stored 1000 and now 1200 gives
                // 200, which is within 300, so the zero text is shown for five minutes after a
                // cool.
                boolean cpuClooled = cpuCoolTime > 0 && (System.currentTimeMillis() / 1000 - cpuCoolTime <= 300);
                if (cpuClooled) {
                    formatText = context.getString(R.string.finishpage_cpu_zero_des);
                } else {
                    float temperature = DeviceUtils.getCpuTemperature();
                    // A comfortable reading fills the template with the formatted temperature; any
                    // other reading falls back to the zero text.
                    if (DeviceUtils.isComfortableTemperature(temperature)) {
                        freshText = AppPreferences.formatTemperature(appContext, temperature);
                        formatText = context.getString(R.string.finishpage_cpu_des);
                    } else {
                        formatText = context.getString(R.string.finishpage_cpu_zero_des);
                    }
                }
                break;
            case 2:
                long lastBatteryTime = AppPreferences.getBatteryTime(context);
                // Same 300-second window as the CPU cooler, applied to the last battery save.
                boolean saved = lastBatteryTime > 0 && (System.currentTimeMillis() / 1000 - lastBatteryTime <= 300);
                if (saved) {
                    formatText = context.getString(R.string.finishpage_saver_zero_des);
                } else {
                    int appCount = InstalledAppsHelper.countDefaultFilteredApps(context);
                    if (appCount > 0) {
                        try {
                            // Formats the count with the default locale's digits, falling back to
                            // plain digits if formatting throws.
                            freshText = String.format(Locale.getDefault(), "%d", appCount);
                        } catch (Exception e) {
                            freshText = String.valueOf(appCount);
                        }
                        formatText = context.getString(R.string.finishpage_saver_des);
                    } else {
                        formatText = context.getString(R.string.finishpage_saver_zero_des);
                    }
                }
                break;
            case 3:
                // Whole longInterval periods since the last scan, or since the active-day time if
                // no scan is stored. Integer division truncates, so 2.5 periods gives 2.
                int leastCount = (int) (AppPreferences.getSecurityTime(context) == 0 ?
                        (System.currentTimeMillis() / 1000 - AppPreferences.getActiveDayTime(context)) / TimingConfig.longInterval :
                        (System.currentTimeMillis() / 1000 - AppPreferences.getSecurityTime(context)) / TimingConfig.longInterval);
                if (leastCount > 0) {
                    // Exactly one period takes the tip3 suffix and more take tip2; zero periods
                    // show virus_scan_tip with nothing highlighted.
                    if (leastCount == 1) {
                        formatText = context.getString(R.string.finishpage_security_des);
                        freshText = leastCount + context.getString(R.string.mine_clean_day_tip3);
                    } else {
                        formatText = context.getString(R.string.finishpage_security_des);
                        freshText = leastCount + context.getString(R.string.mine_clean_day_tip2);
                    }
                } else {
                    formatText = context.getString(R.string.virus_scan_tip);
                }
                break;
        }

        // Type 1 leaves formatText empty, so the boost statement keeps its layout text.
        if (!TextUtils.isEmpty(formatText)) {
            if (textView != null) {
                if (!TextUtils.isEmpty(freshText)) {
                    try {
                        // The count, temperature or period text is highlighted in bold red inside
                        // the formatted sentence; a template with a bad conversion is logged and
                        // the view keeps its previous text.
                        DeviceUtils.highlightBoldText(textView, String.format(formatText, freshText), freshText, "#E85454");
                    } catch (UnknownFormatConversionException e) {
                        e.printStackTrace();
                    }
                } else {
                    textView.setText(formatText);
                }
            }
        }
    }

    /**
     * CPU tip shows when the reading is comfortable and above 40; the boost tip shows when more
     * than 70 percent of memory is used, for example "82%".
     */
    private void refreshTips() {
        float cpuTemperature = DeviceUtils.getCpuTemperature();
        if (DeviceUtils.isComfortableTemperature(cpuTemperature) && cpuTemperature > 40.0f) {
            cpuTipLayout.setVisibility(View.VISIBLE);
            cpuTipText.setText(AppPreferences.formatTemperature(appContext, cpuTemperature));
        } else {
            cpuTipLayout.setVisibility(View.GONE);
        }

        int percentage = DeviceUtils.getUsedMemoryPercent(appContext);
        if (percentage > 70) {
            boostTipLayout.setVisibility(View.VISIBLE);
            boostTipText.setText(percentage + "%");
        } else {
            boostTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the scan with the application context, which Android only allows with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void openSecurityScan() {
        boolean network = NetworkUtils.isNetworkAvailable(getContext());
        StatsHelper.logDiscardedEvent(getContext(), "boost_click");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("from", "todo_card");
        StatsHelper.logEventWithMap(context, "security_click", hm);
        StatsHelper.logDiscardedKeyValue(getContext(), "security_click", "have_net", String.valueOf(network));
        Intent intent = new Intent(appContext, SimpleCloudScanActivity.class);
        intent.putExtra("come_start_time", System.currentTimeMillis());
        intent.putExtra("FROM", "hiboard_click");
        intent.putExtra("needscan", true);
        intent.putExtra("come_from", "home");
        intent.putExtra("come_start_time", System.currentTimeMillis());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    private void openBatterySaver() {
        StatsHelper.logDiscardedEvent(getContext(), "saver_click");
        StatsHelper.logDiscardedEvent(getContext(), "boost_click");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("from", "todo_card");
        StatsHelper.logEventWithMap(context, "saver_click", hm);
        // Task key, a true flag, the "home" origin and the click time go to the shared task
        // screen; boost and cooler use the same call with their own keys.
        HiboardUnifiedActivity.launch(context, "battery_saver", true, "home", System.currentTimeMillis());
    }

    private void openCpuCooler() {
        StatsHelper.logDiscardedEvent(getContext(), "cooler_click");
        StatsHelper.logDiscardedEvent(getContext(), "boost_click");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("from", "todo_card");
        StatsHelper.logEventWithMap(context, "cooler_click", hm);
        HiboardUnifiedActivity.launch(context, "cpu_cooler", true, "home", System.currentTimeMillis());
    }

    private void openBoost() {
        StatsHelper.logDiscardedEvent(getContext(), "boost_click");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("from", "todo_card");
        StatsHelper.logEventWithMap(context, "boost_click", hm);
        // Unlike the other cards, boost is started from the host Activity.
        HiboardUnifiedActivity.launch(getActivity(), "phone_boost", true, "home", System.currentTimeMillis());
    }

    /**
     * Notice that a task has finished, with the value using the same type mapping as
     * updateStatement. It scrolls the home screen to the top and selects pager page 1, then stores
     * the task time and count and arms the result logging for the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueEvent event) {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
        if (event != null) {
            switch (event.getValue()) {
                // The clean task has no card here, so it sets no scrollTargetView and only stores
                // preferences and names.
                case 0:
                    resultPageName = "clean_result_pv";
                    resultFrom = "clean";
                    resultType = "tab_todo";

                    AppPreferences.setCleanTime(appContext);
                    AppPreferences.incrementCleanCount(appContext);
                    break;
                case 1:
                    AppPreferences.incrementBoostCount(appContext);
                    AppPreferences.setBoostTime(appContext);

                    // The finished card slides away on the next onResume.
                    if (memoryBoostView != null) {
                        scrollTargetView = memoryBoostView;
                    }
                    resultPageName = "boost_result_pv";
                    resultFrom = "boost";
                    resultType = "tab_todo";
                    break;
                case 2:
                    AppPreferences.incrementBatteryCount(appContext);
                    AppPreferences.setBatteryTime(appContext);

                    if (batterySaverView != null) {
                        scrollTargetView = batterySaverView;
                    }
                    resultPageName = "saver_result_pv";
                    resultFrom = "saver";
                    resultType = "tab_todo";
                    break;
                case 3:
                    AppPreferences.setSecurityTime(appContext);
                    AppPreferences.incrementSecurityCount(appContext);

                    if (virusScanView != null) {
                        scrollTargetView = virusScanView;
                    }
                    resultPageName = "security_result_pv";
                    resultFrom = "security";
                    resultType = "tab_todo";
                    break;
                case 4:
                    AppPreferences.setCpuTime(appContext);
                    AppPreferences.incrementCpuCount(appContext);

                    if (cpuCoolerView != null) {
                        scrollTargetView = cpuCoolerView;
                    }
                    resultPageName = "cooler_result_pv";
                    resultFrom = "cpu";
                    resultType = "tab_todo";
                    break;
            }

        }
        // Armed even for a null event or an unknown value; the names from the last handled event,
        // or the defaults, are logged then.
        resultPending = true;
        // buyer_result_1time is logged at most once, since the marker is stored after it, and is
        // skipped while an update is reported.
        if (!AppPreferences.hasBuyerResult(appContext) && !AppUseInfo.getInstance().hasUpdate(appContext)) {
            StatsHelper.logEvent(appContext, "buyer_result_1time");
            AppPreferences.markBuyerResultShown(appContext);
        }
        RatingState.getInstance().setPending(true);
        // Tells other subscribers to refresh after a task result; this class has no RefreshEvent
        // handler.
        EventBus.getDefault().post(new RefreshEvent());
    }
}
