/*
 * Runs one scan-and-clean flow (battery saver, phone boost or CPU cooler), picked by the "FROM"
 * extra that launch puts on the intent. onCreate reads the extras, registers with EventBus and
 * calls initViews, which either prepares only the finish animation or starts a background app
 * scan. The scan result reaches ResultHandler no sooner than scanMinDelayMs after the scan began,
 * and the handler shows ScanResultFragment or skips to the finish animation. A FlagEvent then
 * shows ScanProgressFragment with the apps to close, and a ValueHolder event ends cleaning, plays
 * the finish animation, may show an interstitial and posts toResultPage. The shared state field
 * records the stage and decides what the back key does, while exitRequested, dialogShowing and
 * resultPageStarted stop the late steps from running after an exit, behind a dialog, or twice.
 */
package com.pririvo.mvp.ui.hiboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.InstalledAppsHelper;
import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.event.CleanProgressEvent;
import com.pririvo.event.FlagEvent;
import com.pririvo.event.PermissionGrantEvent;
import com.pririvo.event.ScanFinishEvent;
import com.pririvo.event.ValueEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.model.scan.ListCard;
import com.pririvo.mvp.model.scan.ValueHolder;
import com.pririvo.mvp.ui.LoadPointTextView;
import com.pririvo.mvp.ui.activity.finish.ResultFragment;
import com.pririvo.mvp.ui.dialog.ExitConfirmDialog;
import com.pririvo.mvp.ui.dialog.HomeCardListener;
import com.pririvo.mvp.ui.fragment.ScanProgressFragment;
import com.pririvo.mvp.ui.fragment.ScanResultFragment;
import com.pririvo.mvp.ui.hiboard.base.ScanState;
import com.pririvo.mvp.ui.hiboard.progress.XmlConfigParser;
import com.pririvo.mvp.ui.notification.NotificationUiService;
import com.pririvo.mvp.ui.view.CleanAlphaIconView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParserException;

/**
 * processList is written by the worker thread in scanInBackground and read on the main thread once
 * ResultHandler receives the scan message.
 */
public class HiboardUnifiedActivity extends PermissionBaseActivity {
    /**
     * Minimum time in milliseconds the scan animation stays up before ResultHandler is told the
     * scan is done. Example: a scan that finishes after 1200 ms has its message delayed by 5000 -
     * 1200 = 3800 ms, while one taking 6000 ms is sent at once.
     */
    private static int scanMinDelayMs = 5000;
    private Context context;
    private Handler uiHandler;
    private ScanResultFragment resultFragment;
    private ScanProgressFragment scanFragment;
    private LoadPointTextView loadPointText;
    private LottieAnimationView scanAnimation;
    private CleanAlphaIconView alphaIconView;
    private LottieAnimationView batteryCleanAnimation;
    private TextView batteryCountText;
    private TextView batteryDescText;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private TextView titleText;
    private ImageView backButton;
    private ConstraintLayout backgroundLayout;
    /**
     * Set in onCreate to "battery", "boost" or "cpu" and passed to ExitConfirmDialog and the
     * use_click event; it stays null for any other scanType.
     */
    private String functionName;
    private TextView appCountText;
    private TextView scanBottomText;
    private TextView cleanBottomText;
    private TextView finishBottomText;
    private LottieAnimationView finishAnimation;
    private LinearLayout appCountLayout;
    /**
     * Function key read from the "FROM" extra and compared against "battery_saver", "phone_boost"
     * and "cpu_cooler". Any other value matches no branch, except in onMessageEvent and the
     * FlagEvent handler, where it falls to the boost branch.
     */
    public String scanType;
    /**
     * From the "needscan" extra, default true. When false, initViews skips the scan and only
     * prepares the finish animation, and showResultAds requests no interstitial.
     */
    private boolean needScan;
    private boolean destroyed;
    private String comeFrom;
    /**
     * 2 for battery saver, 1 for boost, 4 for CPU cooler, -1 otherwise. It is sent in ValueEvent,
     * CleanProgressEvent and ResultFragment, and it chooses which widgets setStatusBarForScene
     * refreshes.
     */
    private int productType;
    /**
     * True when usage-access permission is missing and comeFrom is not a known source. In that
     * case the result list is skipped and cleaning starts at once through FlagEvent(true).
     */
    private boolean noScanNeeded;

    /**
     * Stage of the flow. It moves from SCANING to SCAN_RESULT in ResultHandler, to CLEANING on
     * ScanFinishEvent, FlagEvent or a type-2 confirm, to FINISING in showInterstitialThenResult
     * and to FINISHED in goToResultPage.
     */
    public ScanState state;
    /**
     * State at the time of the first exit dialog; once the state has moved on from it, handleBack
     * exits without asking again.
     */
    private ScanState lastState;
    /**
     * Last analytics stage name reached; exitActivity reports it in CleanProgressEvent.
     */
    private String stageTag;
    /**
     * True between the exit dialog's show and dismiss callbacks. ResultHandler holds back its
     * automatic steps while it is set, and resumeScanning carries them out after the dialog
     * closes.
     */
    private boolean dialogShowing;

    /**
     * Computed in showInterstitialThenResult. It suppresses the interstitial and is passed negated
     * to ResultFragment as whether there was anything to clean.
     */
    private boolean noAppsToClean;
    /**
     * Set in onCreate; the FlagEvent handler measures the elapsed time from it to size the
     * progress fragment's remaining time.
     */
    private long startTimeMillis;
    /**
     * Apps found by scanInBackground. Null or empty means nothing to clean, which leads straight
     * to the finish animation.
     */
    private List<ListCard> processList;
    /**
     * Lets toResultPage act only once, although several paths post it.
     */
    private boolean resultPageStarted;

    /**
     * Set when onMessageEvent starts the finish animation. From then on the exit dialog pauses and
     * resumes the finish animation instead of the progress fragment.
     */
    private boolean scanCompleted;
    /**
     * From the "come_start_time" extra, replaced by the current time when it is missing or not
     * positive; passed to ResultFragment and CleanProgressEvent.
     */
    private long comeStartTime;
    /**
     * Set by exitActivity so that finish-animation callbacks arriving later do not open the result
     * page.
     */
    private boolean exitRequested;

    /**
     * Field defaults that onCreate partly overwrites from the intent; state starts at SCANING.
     */
    public HiboardUnifiedActivity() {
        scanType = "phone_boost";
        fragmentManager = getSupportFragmentManager();
        needScan = true;
        comeFrom = "";
        productType = -1;
        state = ScanState.SCANING;
        exitRequested = false;

        finishAnimPlaying = false;
        animPausedByPause = false;
    }

    /**
     * Binds the views and wires the battery countdown and the back button. It then either prepares
     * only the finish animation (needScan false) or starts the scan through setupScanUi. It must
     * run after setContentView and after uiHandler exists, because the finish listener posts to
     * that handler.
     */
    public void initViews() {

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        backgroundLayout = findViewById(R.id.hiboard_bg_layout);
        scanBottomText = (TextView) findViewById(R.id.tv_scan_animation_bottom);
        loadPointText = (LoadPointTextView) findViewById(R.id.tv_load_point_txt);
        // Only the battery saver shows the dotted loading text up front; the other functions make
        // it visible in setupScanUi.
        if (!TextUtils.isEmpty(scanType) && scanType.equals("battery_saver")) {
            loadPointText.setVisibility(View.VISIBLE);
        }
        appCountText = (TextView) findViewById(R.id.tv_count_apps);
        cleanBottomText = (TextView) findViewById(R.id.tv_clean_animation_bottom);
        finishBottomText = (TextView) findViewById(R.id.tv_finish_animation_bottom);
        appCountLayout = (LinearLayout) findViewById(R.id.ll_appcount);
        scanAnimation = (LottieAnimationView) findViewById(R.id.lottie_animation_scan);
        alphaIconView = (CleanAlphaIconView) findViewById(R.id.clean_alpha_icon_view);
        batteryCleanAnimation = (LottieAnimationView) findViewById(R.id.lottie_battery_clean_animation);
        batteryCountText = (TextView) findViewById(R.id.tv_battery_optimize_count);
        batteryDescText = (TextView) findViewById(R.id.tv_battery_app_desc);
        // Battery clean animation. On start it counts the number shown in batteryCountText down to
        // zero; on end it hides the count and plays finish.json. finishAnimation is looked up only
        // after this listener is attached, which works because the field is read only when the
        // animation fires.
        batteryCleanAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                batteryCountText.setVisibility(View.GONE);
                batteryDescText.setVisibility(View.GONE);
                finishAnimation.setAnimation("finish.json");
                finishAnimation.playAnimation();
                finishBottomText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Starts the icon animation only if it is not already running. The post defers
                // startAnimation to a later pass of the main looper, after the visibility change.
                if (alphaIconView != null&&!alphaIconView.isAnimating()) {

                    alphaIconView.setVisibility(View.VISIBLE);
                    alphaIconView.post(() -> alphaIconView.startAnimation());
                }
                // Counts from the integer currently in the text down to 0 over 2500 ms. The text
                // must hold a plain integer, because Integer.parseInt throws otherwise. With 12
                // shown, the accelerating interpolator makes the digits drop slowly at first and
                // reach 0 at 2500 ms.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(
                        Integer.parseInt(batteryCountText.getText().toString()), 0);
                valueAnimator.setDuration(2500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        batteryCountText.setText(String.valueOf(animation.getAnimatedValue()));
                    }
                });
                valueAnimator.setInterpolator(new AccelerateInterpolator(1.2f));
                batteryCountText.setVisibility(View.VISIBLE);
                batteryDescText.setVisibility(View.VISIBLE);
                valueAnimator.start();
            }
        });
        finishAnimation = (LottieAnimationView) findViewById(R.id.lottie_animation_finish);
        finishBottomText.setText(R.string.optimized);
        exitRequested = false;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //  whether display complete animation directly
        state = ScanState.SCANING;
        // No-scan path: set the title, hide the scan animation and arm the finish animation, whose
        // end leads to the result page.
        if (!needScan) {
            // complete animation
            int index = -1;
            // Maps scanType to 0 battery, 1 CPU, 2 boost. Each case rechecks with equals, so only
            // an exact match selects a branch; any other value leaves index at -1 and the title
            // unchanged.
            switch (scanType.hashCode()) {
                case -870907421:
                    if (scanType.equals("battery_saver")) {
                        index = 0;
                    }
                    break;
                case -723748462:
                    if (scanType.equals("phone_boost")) {
                        index = 2;
                    }
                    break;
                case 552655917:
                    if (scanType.equals("cpu_cooler")) {
                        index = 1;
                    }
            }
            switch (index) {
                case 0:
                    titleText.setText(R.string.hiboard_out_item_battery);
                    scanBottomText.setVisibility(View.GONE);
                    break;
                case 1:
                    titleText.setText(R.string.hiboard_out_item_cpu);
                    scanBottomText.setVisibility(View.GONE);
                    break;
                case 2:
                    titleText.setText(R.string.custom_screen_boost);
                    scanBottomText.setVisibility(View.GONE);
            }

            scanAnimation.setVisibility(View.GONE);
            finishAnimation.setAnimation("finish.json");
            finishBottomText.setVisibility(View.VISIBLE);
            // When the finish animation ends, it is hidden and the result page opens, unless the
            // user has already left through exitActivity.
            finishAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finishBottomText.setVisibility(View.GONE);
                    finishAnimation.setVisibility(View.GONE);
                    if (!exitRequested) {
                        // toResultPage guards itself with resultPageStarted, so a later post from
                        // PermissionGrantEvent does nothing.
                        uiHandler.post(toResultPage);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // scan and clean animation
            setupScanUi();
        }

    }

    /**
     * Scan path. For the matched function it sets the texts, starts the looping scan animation and
     * logs the scanning events. It launches scanInBackground with the code ResultHandler expects
     * (1 battery, 0 CPU, 2 boost) and repositions the finish animation for later. An empty
     * scanType returns before any scan starts.
     */
    private void setupScanUi() {
        if (TextUtils.isEmpty(scanType)) {
            return;
        }
        int index = -1;
        switch (scanType.hashCode()) {
            case -870907421:
                if (scanType.equals("battery_saver")) {
                    index = 0;
                }
                break;
            case -723748462:
                if (scanType.equals("phone_boost")) {
                    index = 2;
                }
                break;
            case 552655917:
                if (scanType.equals("cpu_cooler")) {
                    index = 1;
                }
        }
        switch (index) {
            case 0:
                titleText.setText(R.string.hiboard_out_item_battery);
                scanBottomText.setText(R.string.analyzing_battery_usage);
                loadPointText.show();
                cleanBottomText.setText(R.string.closing_battery);
                scanAnimation.setRepeatMode(ValueAnimator.RESTART);
                scanAnimation.playAnimation();
                scanAnimation.setRepeatCount(ValueAnimator.INFINITE);
                scanAnimation.setImageAssetsFolder("images/");
                scanAnimation.setAnimation("battery_scan_progress.json");
                StatsHelper.logEventWithParam(this, "saver_scanning_pv", "case", comeFrom);
                StatsHelper.logDiscardedKeyValue(this, "saver_scanning_pv2", "from", comeFrom);
                stageTag = "saver_scanning";
                scanInBackground(1);
                // Pins the finish animation below the back button and to the bottom of the parent,
                // with no top margin.
                ConstraintLayout.LayoutParams paramsBattery = (ConstraintLayout.LayoutParams) finishAnimation.getLayoutParams();
                paramsBattery.topMargin = 0;
                paramsBattery.topToBottom = R.id.iv_back;
                paramsBattery.bottomToBottom= ConstraintLayout.LayoutParams.PARENT_ID;
                finishAnimation.setLayoutParams(paramsBattery);
                StatsHelper.logDiscardedEvent(this, "saver_saving_pv");
                StatsHelper.logDiscardedKeyValue(this, "saver_saving_pv2", "from", comeFrom);
                // This overwrites the saver_scanning tag set earlier in the same call, so an early
                // exit during a battery scan reports saver_saving.
                stageTag = "saver_saving";
                break;
            case 1:
                titleText.setText(R.string.hiboard_out_item_cpu);
                scanBottomText.setText(R.string.scanning_CPU);
                loadPointText.setVisibility(View.VISIBLE);
                loadPointText.show();
                cleanBottomText.setText(R.string.cpu_is_cooling_down);
                // The cooler animation is drawn 300 dp tall, converted to pixels for the layout
                // params.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scanAnimation.getLayoutParams();
                params.height = DeviceUtils.dpToPx(300);
                scanAnimation.setLayoutParams(params);
                scanAnimation.setAnimation("cpu_cooler.json");
                scanAnimation.setRepeatCount(ValueAnimator.INFINITE);
                scanAnimation.playAnimation();
                StatsHelper.logDiscardedKeyValue(this, "cooler_scanning_pv", "case", comeFrom);
                StatsHelper.logDiscardedKeyValue(this, "cooler_scanning_pv2", "from", comeFrom);
                stageTag = "cooler_scanning";
                scanInBackground(0);
                ConstraintLayout.LayoutParams paramsCooler = (ConstraintLayout.LayoutParams) finishAnimation.getLayoutParams();
                paramsCooler.topMargin = 0;
                paramsCooler.bottomToBottom= ConstraintLayout.LayoutParams.PARENT_ID;
                finishAnimation.setLayoutParams(paramsCooler);
                break;
            case 2:
                titleText.setText(R.string.custom_screen_boost);
                scanBottomText.setText(R.string.scaning_memory_occupying_apps);
                loadPointText.setVisibility(View.VISIBLE);
                loadPointText.show();
                scanAnimation.setAnimation("phone_boost.json");
                scanAnimation.setImageAssetsFolder("phoneboost_animation_images/");
                scanAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = animation.getAnimatedFraction();
                    }
                });
                scanAnimation.playAnimation();
                scanInBackground(2);
                StatsHelper.logDiscardedKeyValue(this, "boost_scanning_pv", "case", comeFrom);
                StatsHelper.logDiscardedKeyValue(this, "boost_scanning_pv2", "from", comeFrom);
                stageTag = "boost_scanning";
                StatsHelper.logDiscardedEvent(this, "boost_scanresult_pv");
                scanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Boost constrains the finish animation to both the top and the bottom of the
                // parent, with no top margin.
                ConstraintLayout.LayoutParams paramsBoost = (ConstraintLayout.LayoutParams) finishAnimation.getLayoutParams();
                paramsBoost.topMargin = 0;
                paramsBoost.topToTop= ConstraintLayout.LayoutParams.PARENT_ID;
                paramsBoost.bottomToBottom= ConstraintLayout.LayoutParams.PARENT_ID;
                finishAnimation.setLayoutParams(paramsBoost);
                break;
        }
        // Asks the notification UI service to refresh with the "update" command once the
        // function's scan has been set up.
        NotificationUiService.requestCommand(this, "update");
    }


    /**
     * Starts this activity with the extras onCreate reads: needscan, FROM (the function key),
     * come_from and come_start_time. Android requires FLAG_ACTIVITY_NEW_TASK when the context is
     * not an Activity, such as a service or a receiver.
     */
    public static void launch(Context context, String from, boolean needScan, String comeFrom, long startTime) {
        final Intent intent = new Intent(context, HiboardUnifiedActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("needscan", needScan);
        intent.putExtra("FROM", from);
        intent.putExtra("come_from", comeFrom);
        intent.putExtra("come_start_time", startTime);
        context.startActivity(intent);
    }

    private void scanInBackground(final int what) {
        // Each call builds its own single-thread executor. The task loads the candidate app list,
        // marks the apps named in the XML config, then reports to uiHandler with msg.what set to
        // the given code.
        Executors.newSingleThreadExecutor().execute(() -> {

            long startTime = System.currentTimeMillis();
            processList = InstalledAppsHelper.getFilteredAppInfos(HiboardUnifiedActivity.this);
            String debugMessage = "getTaskCanbeStop: " + processList.size();
            if (processList != null && processList.size() > 0) {
                try {
                    // An app is marked selected when its description equals that of any config
                    // entry. A read or parse error is printed, and the marks stay as
                    // getFilteredAppInfos returned them.
                    List<ListCard> list = XmlConfigParser.loadConfigItems(context);
                    if (null != list && list.size() > 0) {
                        for (ListCard info : processList) {
                            for (ListCard info2 : list) {
                                if (info2.getDescription().equals(info.getDescription())) {
                                    info.setSelected(true);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
            // Time the scan itself took, measured from before the app list was loaded.
            long diff = System.currentTimeMillis() - startTime;
            Message msg = uiHandler.obtainMessage();
            msg.what = what;
            // keep the scan animation on screen for at least scanMinDelayMs
            if (diff >= scanMinDelayMs) {
                uiHandler.sendMessage(msg);
            } else {
                uiHandler.sendMessageDelayed(msg, scanMinDelayMs - diff);
            }
        });
    }

    /**
     * Decides what the back key does. If a dialog was already shown in an earlier stage (lastState
     * set and different from the current state), it exits at once. Otherwise SCANING asks with
     * dialog type 1; SCAN_RESULT asks with type 2 when apps were found and the source is known,
     * and with type 1 otherwise; CLEANING asks with type 1 flagged as still working. Any other
     * state calls exitActivity, which ignores the press during FINISING.
     */
    private void handleBack() {
        if (lastState != null && lastState != state) {
            exitActivity();
            return;
        }
        if (state == ScanState.SCANING) {
            showExitDialog(1, false);
        } else if (state == ScanState.SCAN_RESULT) {
            if (processList != null && processList.size() > 0 && DeviceUtils.isKnownSource(comeFrom)) {
                showExitDialog(2, false);
            } else {
                showExitDialog(1, false);
            }
        } else if (state == ScanState.CLEANING) {
            showExitDialog(1, true);
        } else {
            exitActivity();
        }
    }

    /**
     * Pauses whatever is running (the finish animation once scanCompleted is set, otherwise the
     * progress fragment), then shows ExitConfirmDialog. For type 2, onDismissClick starts cleaning
     * through resultFragment.onConfirm and onCancelClick exits. For other types, onDismissClick
     * exits and onCancelClick resumes.
     */
    private void showExitDialog(int type, boolean scanning) {
        if (scanCompleted) {
            if (finishAnimation != null) {
                finishAnimation.pauseAnimation();
            }
        } else {
            if (scanFragment != null) {
                scanFragment.pauseScan();
            }
        }
        ExitConfirmDialog dialog = new ExitConfirmDialog(
                HiboardUnifiedActivity.this, functionName, scanning, type, productType);
        // dialogShowing tracks the dialog so that ResultHandler does not finish the flow behind
        // it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.setExitListener(new HomeCardListener() {
            @Override
            public void onDismissClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (type == 2) {
                    state = ScanState.CLEANING;
                    if (resultFragment != null) {
                        resultFragment.onConfirm();
                    } else {
                        exitActivity();
                    }
                } else {
                    exitActivity();
                }
            }

            @Override
            public void onCancelClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (type == 2) {
                    exitActivity();
                } else {
                    resumeScanning();
                }
            }

        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogShowing = true;
            }
        });
        // The dialog's own cancel callback resumes whatever the dialog type.
        dialog.setExitCallback(new ExitConfirmDialog.CancelCallback() {
            @Override
            public void onCancelled() {
                resumeScanning();
            }
        });
        dialog.show();
        // Recorded only for the first dialog, so handleBack compares later presses against the
        // stage where the user was first asked.
        if (lastState == null) {
            lastState = state;
        }
    }

    /**
     * Continues after the dialog closes. It resumes the finish animation if that had started;
     * otherwise it completes the steps ResultHandler skipped while the dialog was up.
     */
    private void resumeScanning() {
        if (scanCompleted) {
            if (finishAnimation != null) {
                finishAnimation.resumeAnimation();
            }
            return;
        }
        // An empty scan result that arrived while the dialog was up was not acted on by
        // ResultHandler, so the scan UI is hidden and the finish flow is started here.
        if (state == ScanState.SCAN_RESULT) {
            if (processList == null || processList.size() == 0) {
                scanAnimation.cancelAnimation();
                loadPointText.hide();
                scanBottomText.setVisibility(View.GONE);
                scanAnimation.setVisibility(View.GONE);
                onMessageEvent(null);
                return;
            }
        }
        // If the scan animation is no longer running, the progress fragment resumes its work. With
        // noScanNeeded and no fragment yet, cleaning starts automatically, as showResultFragment
        // would have done.
        if (scanAnimation == null || !scanAnimation.isAnimating()) {
            if (scanFragment != null) {
                scanFragment.resumeScan();
            } else if (noScanNeeded) {
                onEvent(new FlagEvent(true));
            }
        }
    }

    // Preloads the interstitial and native ads of the result page.
    private void showResultAds() {
        // Needs both scanType and comeFrom. The interstitial is requested only for a scan run and
        // only when the cache asks for one, using the ad unit of the matched function.
        if (TextUtils.isEmpty(scanType) || TextUtils.isEmpty(comeFrom)) {
            return;
        }
        // Here the codes are 0 boost, 1 battery, 2 CPU, unlike initViews; each selects the
        // function's interstitial unit and logs the request.
        if (needScan && AdCacheManager.getInstance().needLoadInterstitial()) {
            int index = -1;
            switch (scanType.hashCode()) {
                case -870907421:
                    if (scanType.equals("battery_saver")) {
                        index = 1;
                    }
                    break;
                case -723748462:
                    if (scanType.equals("phone_boost")) {
                        index = 0;
                    }
                    break;
                case 552655917:
                    if (scanType.equals("cpu_cooler")) {
                        index = 2;
                    }
            }
            switch (index) {
                case 0:
                    AdCacheManager.getInstance().loadInterstitial(this, R.string.FM_Boost_Result_Interstitial_New, false);
                    StatsHelper.logDiscardedKeyValue(this, "boost_interstitial_request2", "from", comeFrom);
                    break;
                case 1:
                    AdCacheManager.getInstance().loadInterstitial(this, R.string.FM_Saver_Result_Interstitial_New, false);
                    StatsHelper.logDiscardedKeyValue(this, "saver_interstitial_request2", "from", comeFrom);
                    break;
                case 2:
                    AdCacheManager.getInstance().loadInterstitial(this, R.string.FM_CPU_Result_Interstitial_New, false);
                    StatsHelper.logDiscardedKeyValue(this, "cooler_interstitial_request2", "from", comeFrom);
            }
        }
        if (AdCacheManager.getInstance().needLoadNative()) {
            // For the home source, a single home-page native ad is requested and the per-function
            // native ad is skipped.
            if (TextUtils.equals(comeFrom, "home")) {
                AdCacheManager.getInstance().loadNativeWithLayout(this, R.string.FM_HomePage_New, false,
                        true);
                return;
            }
            int index = -1;
            switch (scanType.hashCode()) {
                case -870907421:
                    if (scanType.equals("battery_saver")) {
                        index = 1;
                    }
                    break;
                case -723748462:
                    if (scanType.equals("phone_boost")) {
                        index = 0;
                    }
                    break;
                case 552655917:
                    if (scanType.equals("cpu_cooler")) {
                        index = 2;
                    }
            }
            switch (index) {
                case 0:
                    AdCacheManager.getInstance().loadFinishNative(this, R.string.FM_Boost_Result_Native_New, false);
                    StatsHelper.logDiscardedKeyValue(this, "boost_native_request2", "from", comeFrom);
                    break;
                case 1:
                    AdCacheManager.getInstance().loadFinishNative(this, R.string.FM_Saver_Result_Native_New, false);
                    StatsHelper.logDiscardedKeyValue(this, "saver_native_request2", "from", comeFrom);
                    break;
                case 2:
                    StatsHelper.logDiscardedKeyValue(this, "cooler_native_request2", "from", comeFrom);
                    AdCacheManager.getInstance().loadFinishNative(this, R.string.FM_CPU_Result_Native_New, false);
            }
        }
    }

    /**
     * Logs a click event for each of the three notification sources, then a
     * "<function>_scanning_pv" event carrying the notice type derived from comeFrom. A null
     * scanType makes hashCode throw inside the try, which leaves functionPart empty, so only the
     * click event, if any, is sent.
     */
    private void reportScanningPageView() {
        if (TextUtils.equals(comeFrom, "from_notification_booster")) {
            HashMap<String, String> props = new HashMap<>();
            props.put("from", "noticebar");
            StatsHelper.logEventWithMap(this, "boost_click", props);
        } else if (TextUtils.equals(comeFrom, "from_notification_cpu")) {
            HashMap<String, String> props = new HashMap<>();
            props.put("from", "noticebar");
            StatsHelper.logEventWithMap(this, "cooler_click", props);
        } else if (TextUtils.equals(comeFrom, "from_notification_saver")) {
            HashMap<String, String> props = new HashMap<>();
            props.put("from", "noticebar");
            StatsHelper.logEventWithMap(this, "saver_click", props);
        }

        String functionPart = "";
        try {
            int index = -1;
            switch (scanType.hashCode()) {
                case -870907421:
                    if (scanType.equals("battery_saver")) {
                        index = 0;
                    }
                    break;
                case -723748462:
                    if (scanType.equals("phone_boost")) {
                        index = 2;
                    }
                    break;
                case 552655917:
                    if (scanType.equals("cpu_cooler")) {
                        index = 1;
                    }
            }

            switch (index) {
                case 0:
                    functionPart = "saver";
                    break;
                case 1:
                    functionPart = "cooler";
                    break;
                case 2:
                    functionPart = "boost";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Skipped when no function matched or when StatsHelper.getNoticeType returns an empty type
        // for this comeFrom.
        if (!TextUtils.isEmpty(functionPart)) {
            String from = StatsHelper.getNoticeType(comeFrom);
            if (!TextUtils.isEmpty(from)) {
                HashMap<String, String> props = new HashMap<>();
                props.put("from", from);
                StatsHelper.logEventWithMap(this, functionPart + "_scanning_pv", props);
            }
        }
    }

    /*---------------------------------------------Animation--------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder type) {
        // "update" is the home cards' refresh (CleanActivity posts it); only the close message ends
        // the cleaning here.
        if (type != null && "update".equals(type.getValue())) {
            return;
        }
        // Any other value, or null from internal callers, ends cleaning: it marks completion,
        // drops both fragments and plays the finish animation.
        scanCompleted = true;
        if (this.resultFragment != null) {
            removeFragment(this.resultFragment);
        }
        if (this.scanFragment != null) {
            removeFragment(this.scanFragment);
        }

        // The codes here are 0 CPU, 1 battery and anything else boost. Each passes the function's
        // interstitial id, a scene code equal to its productType (4, 2, 1) and the name of the
        // show event.
        int index = -1;
        switch (scanType.hashCode()) {
            case -870907421:
                if (scanType.equals("battery_saver")) {
                    index = 1;
                }
                break;
            case -723748462:
                if (scanType.equals("phone_boost")) {
                    index = 2;
                }
                break;
            case 552655917:
                if (scanType.equals("cpu_cooler")) {
                    index = 0;
                }
        }

        switch (index) {
            case 0:
                stageTag = "cooler_cooling";
                playFinishAnimation(R.string.FM_CPU_Result_Interstitial_New, 4, "cooler_interstitial_show2");
                StatsHelper.logDiscardedEvent(this, "cooler_optimizing_pv");
                break;
            case 1:
                playFinishAnimation(R.string.FM_Saver_Result_Interstitial_New, 2, "saver_interstitial_show2");
                StatsHelper.logDiscardedEvent(this, "saver_saving_pv");
                break;
            default:
                playFinishAnimation(R.string.FM_Boost_Result_Interstitial_New, 1, "boost_interstitial_show2");
                StatsHelper.logDiscardedEvent(this, "boost_boosting_pv");
        }

    }

    /**
     * finishAnimPlaying is true from playFinishAnimation until the animation ends or is cancelled;
     * animPausedByPause marks that onPause stopped it, so onResume replays it.
     */
    private boolean finishAnimPlaying = false;
    private boolean animPausedByPause = false;

    /**
     * Shows and plays finish.json. When it ends, it hides the title bar and the animation, updates
     * the daily boost counter for mode 1 and hands over to showInterstitialThenResult. The
     * functionName parameter here is the show-event name, not the field.
     */
    private void playFinishAnimation(final int layoutRes, final int mode,
                                     final String functionName) {
        finishAnimation.setVisibility(View.VISIBLE);

        finishAnimation.setAnimation("finish.json");
        finishAnimation.playAnimation();
        finishAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finishAnimPlaying = false;
                finishBottomText.setVisibility(View.GONE);
                backButton.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.INVISIBLE);

                finishAnimation.setVisibility(View.GONE);
                // Daily boost counter. On the first boost of a new day, the stored time is set to
                // now and the count to 1; later boosts that day increment the count. Example: a
                // stored count of 2 becomes 3 and logs boost_oneday; 3 becomes 4 and logs nothing.
                if (mode == 1) {
                    if (DeviceUtils.isNewDaySince(AppPreferences.getLastBoostTime(HiboardUnifiedActivity.this))) {
                        AppPreferences.setLastBoostTime(HiboardUnifiedActivity.this, System.currentTimeMillis());
                        AppPreferences.setBoostTimesOneDay(HiboardUnifiedActivity.this, 1);
                    } else {
                        int times = AppPreferences.getBoostTimesOneDay(HiboardUnifiedActivity.this);
                        AppPreferences.setBoostTimesOneDay(HiboardUnifiedActivity.this, ++times);
                        if (times == 3) {
                            StatsHelper.logDiscardedEvent(HiboardUnifiedActivity.this,
                                    "boost_oneday");
                        }
                    }
                }
                showInterstitialThenResult(layoutRes, mode, functionName, comeFrom);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                finishAnimPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Set after the listener is attached; onPause reads it.
        finishAnimPlaying = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanFinishEvent event) {
        state = ScanState.CLEANING;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermissionGrantEvent event) {
        uiHandler.postDelayed(toResultPage, 100);
    }

    /**
     * Main-thread receiver for the message from scanInBackground; msg.what tells which function
     * ran the scan.
     */
    private class ResultHandler extends Handler {

        private WeakReference<HiboardUnifiedActivity> activityRef;

        public ResultHandler(HiboardUnifiedActivity activity) {
            activityRef = new WeakReference<HiboardUnifiedActivity>(activity);
        }

        /**
         * Hides the scan animation. With noScanNeeded it starts cleaning directly, unless a dialog
         * is up; otherwise it shows ScanResultFragment with the found apps for the given scene.
         * The fragment is committed only while the activity has not been destroyed.
         */
        private void showResultFragment(HiboardUnifiedActivity activity, int scene) {
            activity.scanAnimation.cancelAnimation();
            activity.loadPointText.hide();
            activity.scanAnimation.setVisibility(View.GONE);
            activity.scanBottomText.setVisibility(View.GONE);
            if (noScanNeeded) {
                if (!dialogShowing) {
                    onEvent(new FlagEvent(true));
                }
                return;
            }
            resultFragment = ScanResultFragment.newInstance(scene, comeFrom);
            resultFragment.setScanResults(activity.processList, scene);
            if (!activity.isDestroyed()) {
                activity.showFragment(activity.resultFragment);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, there is nothing to update, so the message goes
            // to the base handler.
            final HiboardUnifiedActivity activity = activityRef.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            state = ScanState.SCAN_RESULT;
            if (activity.processList != null && activity.processList.size() > 0) {
                // Message codes map to scenes: 0 (CPU) gives scene 4, 1 (battery) gives scene 2
                // and 2 (boost) gives scene 3; any other code shows nothing.
                switch (msg.what) {
                    case 0:
                        showResultFragment(activity, 4);
                        break;
                    case 1:
                        stageTag = "cooler_scanresult";
                        showResultFragment(activity, 2);
                        break;
                    case 2:
                        stageTag = "boost_scanresult";
                        showResultFragment(activity, 3);
                        break;
                }
            } else {
                // With the exit dialog up this is left undone; resumeScanning does it after the
                // dialog closes.
                if (!dialogShowing) {
                    // if no process needs to be cleaned, complete
                    activity.scanAnimation.cancelAnimation();
                    activity.loadPointText.hide();
                    activity.scanBottomText.setVisibility(View.GONE);
                    activity.scanAnimation.setVisibility(View.GONE);
                    onMessageEvent(null);
                }
            }

        }

    }
    /*----------------------------------------------------------------------------*/
    private void goToResultPage() {
        // go to result page
        state = ScanState.FINISHED;
        // From home, the activity posts ValueEvent(productType) on EventBus and finishes. Other
        // sources get ResultFragment in the container, told through the last argument whether
        // there were apps to clean.
        if (TextUtils.equals(comeFrom, "home")) {
            EventBus.getDefault().post(new ValueEvent(productType));
            finish();
        } else {
            ResultFragment.showResult(getSupportFragmentManager(),
                    R.id.fl_fragment_container, productType, "", comeFrom,
                    comeStartTime, !noAppsToClean);
        }
        // Refreshes the widgets for productType, in the home case as well, after finish() has been
        // called.
        setStatusBarForScene(productType);
    }

    /**
     * Leaves the flow unless the state is FINISING, in which case the interstitial and the result
     * page are already on their way and the call does nothing. exitRequested stops late animation
     * callbacks from opening the result page, and CleanProgressEvent reports the product, the
     * start time and the last stage reached.
     */
    private void exitActivity() {
        if (state != null && state == ScanState.FINISING) {
            return;
        }

        exitRequested = true;
        EventBus.getDefault().post(new CleanProgressEvent(productType, comeStartTime, stageTag));
        finish();
    }

    /**
     * Final step after the finish animation. It enters FINISING and finishes at once if the user
     * exited or the activity was destroyed. Otherwise it posts toResultPage, 500 ms later if an
     * interstitial was shown and immediately if not.
     */
    private void showInterstitialThenResult(int adStringId, int sceneType,
                                            String eventName, String comeFrom) {
        state = ScanState.FINISING;
        // from a known source with no app to clean,
        // we don't need to show the interstitial ad
        noAppsToClean = DeviceUtils.isKnownSource(comeFrom) && (processList == null || processList.size() <= 0);

        if (exitRequested || destroyed) {
            finish();
            return;
        }
        long delay = 0;
        // The interstitial shows only when it is cached, App reports a non-zero started-activity
        // count, and there were apps to clean or the source is unknown. The show event is logged
        // whenever the ad is ready, even when it is skipped.
        if (AdCacheManager.getInstance().isInterstitialReady(adStringId)
                && App.getInstance().getStartedActivityCount() != 0) {
            if (!noAppsToClean) {
                delay = 500;
                AdCacheManager.getInstance().showInterstitial(this, adStringId);
                StatsHelper.logEventWithParam(this, "ad_interstitial_show_client",
                        "ads_id", getString(adStringId));
                // From home, the activity finishes behind the interstitial; the delayed
                // toResultPage still runs and posts ValueEvent.
                if (TextUtils.equals(this.comeFrom, "home")) {
                    finish();
                }
            }
            StatsHelper.logDiscardedKeyValue(this.context, eventName, "from", comeFrom);
        }
        uiHandler.postDelayed(toResultPage, delay);
    }

    /**
     * Shared by the no-scan finish animation, PermissionGrantEvent and showInterstitialThenResult;
     * resultPageStarted lets only the first run reach goToResultPage.
     */
    Runnable toResultPage = new Runnable() {
        @Override
        public void run() {
            if (!resultPageStarted) {
                resultPageStarted = true;
                goToResultPage();
                Log.e("lyr", "toResultPageRunnable");
            }
        }
    };

    /**
     * Scene codes follow productType. Code 1 refreshes the boost widgets, 4 the temperature
     * widgets and 0 the storage widgets, each together with the phone-status widgets; 2 (battery)
     * and -1 refresh nothing.
     */
    private void setStatusBarForScene(int scene) {
        switch (scene) {
            case 0:
                DeviceUtils.updatePhoneStatusWidgets(this);
                DeviceUtils.updateStorageWidgets(this);
                break;
            case 1:
                DeviceUtils.updatePhoneStatusWidgets(this);
                DeviceUtils.updateBoostWidgets(this);
                break;
            case 4:
                DeviceUtils.updatePhoneStatusWidgets(this);
                DeviceUtils.updateTemperatureWidgets(this);
                break;
            default:
                break;
        }
    }
    /*-------------------------------------------------------------*/

    private void showFragment(Fragment fragment) {
        // Replaces whatever is in the fragment container. commitAllowingStateLoss lets this run
        // from handler callbacks after onSaveInstanceState without throwing, at the cost that the
        // change may not be restored.
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * onMessageEvent uses this to clear the result and progress fragments before the finish
     * animation, with the same state-loss-tolerant commit.
     */
    public void removeFragment(Fragment fragment) {
        transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

/*-------------------------------------lifeCycle-------------------------------------------*/

    @Override
    public void onBackPressed() {
        // The back key and the on-screen back button both go through handleBack.
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiboard_unified);
        // Kept for the worker thread in scanInBackground and for the analytics calls.
        this.context = this;
        // Start of the 8-second budget that the FlagEvent handler gives to the progress fragment.
        startTimeMillis = System.currentTimeMillis();
        // get scan type param from Intent.
        if (getIntent() != null) {
            comeFrom = getIntent().getStringExtra("come_from");
            scanType = getIntent().getStringExtra("FROM");
            needScan = getIntent().getBooleanExtra("needscan", true);
            comeStartTime = getIntent().getLongExtra("come_start_time", 0);
            // A missing or zero start time falls back to now.
            if (comeStartTime <= 0) {
                comeStartTime = System.currentTimeMillis();
            }
        }
        // Created before initViews so that the scan worker and the no-scan finish listener have a
        // handler to post to.
        uiHandler = new ResultHandler(this);
        if (!PermissionChecker.hasUsageAccessPermission(context) &&
                !DeviceUtils.isKnownSource(comeFrom)) {
            noScanNeeded = true;
        } else {
            noScanNeeded = false;
        }

        // Registered before initViews starts the scan so the ScanFinishEvent, FlagEvent,
        // PermissionGrantEvent and ValueHolder subscribers receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        if (!TextUtils.isEmpty(scanType)) {

            // Codes 0 battery, 1 boost and 2 CPU map to productType 2, 1 and 4 and to the short
            // function name used by the exit dialog and analytics.
            short cardType = -1;
            switch (scanType.hashCode()) {
                case -870907421:
                    if (scanType.equals("battery_saver")) {
                        cardType = 0;
                    }
                    break;
                case -723748462:
                    if (scanType.equals("phone_boost")) {
                        cardType = 1;
                    }
                    break;
                case 552655917:
                    if (scanType.equals("cpu_cooler")) {
                        cardType = 2;
                    }
            }
            switch (cardType) {
                case 0:
                    productType = 2;
                    functionName = "battery";
                    StatsHelper.logDiscardedKeyValue(this, "saver_click2", "from", comeFrom);
                    break;
                case 1:
                    productType = 1;
                    functionName = "boost";
                    StatsHelper.logDiscardedKeyValue(this, "boost_click2", "from", comeFrom);
                    break;
                case 2:
                    productType = 4;
                    functionName = "cpu";
                    StatsHelper.logDiscardedKeyValue(this, "cooler_click2", "from", comeFrom);
                    break;
            }
        }


        // Sent even when scanType matched nothing, in which case function is null.
        HashMap<String, String> props = new HashMap<>();
        props.put("scene", comeFrom);
        props.put("function", functionName);
        StatsHelper.sendAbilityEvent(this, "use_click", props);

        // Views come first because setupScanUi starts the scan; the page-view analytics and ad
        // preloading follow.
        initViews();
        reportScanningPageView();
        showResultAds();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets showInterstitialThenResult finish instead of continuing to the ad and the result
        // page once the activity is gone.
        destroyed = true;
        App.appForeground = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent flagEvent) {
        if (processList != null && processList.size() > 0) {
            state = ScanState.CLEANING;
            long diff;

            List<ListCard> closeList = new ArrayList<>();
            if (flagEvent.flag) {
                // Shuffles processList in place, so the apps taken from a longer list are random;
                // a list of 45 yields 30 random apps.
                Collections.shuffle(processList);
                if (processList.size() <= 30) {
                    closeList.addAll(processList);
                } else {
                    List<ListCard> result = new ArrayList<>();
                    try {
                        result = processList.subList(0, 30);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    closeList.addAll(result);
                }
            } else {
                for (ListCard processItem : processList) {
                    if (processItem.isExpanded()) {
                        closeList.add(processItem);
                    }
                }
            }
            // Remaining part of an 8-second budget counted from onCreate, and zero once 8 seconds
            // have passed. After 5300 ms the fragment gets 2700 ms; after 9000 ms it gets 0.
            diff = System.currentTimeMillis() - startTimeMillis;
            diff = diff - 8000 > 0 ? 0 : 8000 - diff;
            scanFragment = new ScanProgressFragment(closeList);
            Bundle bundle = new Bundle();
            bundle.putLong("time", diff);
            scanFragment.setArguments(bundle);
            showFragment(scanFragment);

            String from = StatsHelper.getNoticeType(comeFrom);
            HashMap<String, String> props2 = new HashMap<>();
            props2.put("from", from);
            // The codes here are 0 CPU, 1 battery and anything else boost, for the optimizing
            // page-view event tagged with the notice type.
            int index = -1;
            switch (scanType.hashCode()) {
                case -870907421:
                    if (scanType.equals("battery_saver")) {
                        index = 1;
                    }
                    break;
                case -723748462:
                    if (scanType.equals("phone_boost")) {
                        index = 2;
                    }
                    break;
                case 552655917:
                    if (scanType.equals("cpu_cooler")) {
                        index = 0;
                    }
            }
            switch (index) {
                case 0:
                    StatsHelper.logEventWithMap(this, "cooler_optimizing_pv", props2);
                    break;
                case 1:
                    StatsHelper.logEventWithMap(this, "saver_saving_pv", props2);
                    break;
                default:
                    StatsHelper.logEventWithMap(this, "boost_boosting_pv", props2);
                    break;
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the finish animation is playing when the activity pauses, it is stopped and rewound
        // to frame 0, and animPausedByPause asks onResume to play it again from the start.
        if (finishAnimPlaying && finishAnimation != null) {
            finishAnimation.cancelAnimation();
            finishAnimation.setFrame(0);
            animPausedByPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the rewound finish animation; its end listener then continues to the
        // interstitial and the result page as usual.
        if (animPausedByPause && finishAnimation != null) {
            animPausedByPause = false;
            finishAnimation.playAnimation();
            finishAnimPlaying = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

/*-------------------------------------lifeCycle end-------------------------------------------*/

}
