/*
 * Runs a one-screen cloud virus scan and then moves the user on to a result screen. onCreate
 * starts the scan through VirusScanner and arms a 15-second timeout. The CloudScanListener
 * callbacks post progress and finish messages to the Handler, which spaces them 200 ms apart and
 * feeds onProgress and showResultList on the main thread. Findings are kept in scanItems, and the
 * Lottie scan loop applies colour changes and the clean transition at its repeat boundaries. Once
 * the finish animation ends, finishRunnable opens the result exactly once. The exit dialog, the
 * package-removal receiver and the lifecycle callbacks all read the shared state and dialog flags.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import arch.talent.supports.recycler.decoration.LinearDecoration;

import com.airbnb.lottie.LottieAnimationView;
import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.event.PermissionGrantEvent;
import com.pririvo.event.ValueEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.activity.finish.ResultFragment;
import com.pririvo.mvp.ui.dialog.ExitConfirmDialog;
import com.pririvo.mvp.ui.dialog.HomeCardListener;
import com.pririvo.mvp.ui.hiboard.base.ScanState;
import com.lorlebex.sdk.cloudscan.CloudScanListener;
import com.lorlebex.sdk.data.AppInfo;
import com.sdk.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleCloudScanActivity extends BaseActivity {
    /**
     * timedOut is set only by the timeout message and decides the end_reason reported by
     * showResultList. finished is set by the finish() override, so delayed callbacks can tell that
     * the activity is already closing.
     */
    private boolean timedOut, finished;
    /**
     * The pattern "0" prints whole numbers with no grouping or decimals, so an integer percent of
     * 25 becomes "25".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private ValueAnimator progressAnimator;
    private ProgressBar progressVirus, progressVirusInit;
    private RecyclerView appList;
    private View progressLayout;
    private View scanLayout, scaningLayout, scanResultLayout;
    private TextView finishText, progressText, scanInfo, resultTitle,
            resultDes, resultScanning, finishLabel;
    private View findAv;
    private boolean scanEnded;
    private ActionBar actionBar;
    private ColorDrawable toolbarDrawable;
    private Context context;
    private LottieAnimationView avScan, finishAnim, progressBg , progressBgInit;
    private VirusScanner scanner;
    private List<AppEntry> scanItems = new ArrayList<>();
    /**
     * These are package names that are never listed as findings. The set is refilled from
     * WhiteListStore in onCreate and checked in onProgress before an entry is added.
     */
    private final Set<String> whitelist = new HashSet<>();
    /**
     * This holds the value of state when the exit dialog was first shown. onBackClicked compares
     * it with the current state so that back exits directly once the flow has moved on.
     */
    private ScanState dialogState;
    private ResultAdapter resultAdapter;
    /**
     * This is the highest severity threshold seen so far: 0, SUSPICIOUS or MALWARE. Because it
     * only rises, each colour change is triggered at most once.
     */
    private int maxLevel = 0;
    private int colorPressed, colorPua, colorMalware;
    /**
     * This is the screen phase. Back handling, the exit dialog mode and exitActivity all branch on
     * it, and showEmptyResult, showFinish and goToResult move it forward.
     */
    private ScanState state = ScanState.SCANING;
    private long scanStartTime;
    private long comeStartTime;
    /**
     * The field is static, so every instance of this activity shares it. It is set only when the
     * intent has extras, and it drives the ad choice, the stats tags and whether goToResult opens
     * a fragment or finishes.
     */
    private static String comeFrom;
    private boolean needScan;
    /**
     * The field is static and is reset to false in each onCreate. It tells the finish animation
     * and the second timeout message to call finish() instead of showing the result.
     */
    private static boolean exiting;
    private ConstraintLayout layoutProgressInit;
    private ConstraintLayout layoutProgress;
    /**
     * This records whether showExitDialog paused a running finish animation, so that dismissing
     * the dialog resumes it rather than restarting the flow.
     */
    private boolean finishAnimPaused;
    /**
     * This is kept true between the dialog's show and dismiss callbacks. While it is set, the
     * clean paths skip showFinish, and onDialogDismissed calls it afterwards.
     */
    private boolean exitDialogShowing;
    /**
     * This guard makes finishRunnable call goToResult only once, even though it can be posted from
     * showFinish, the permission event and the timeout message.
     */
    private boolean finishPosted;
    /**
     * This guard ensures the first-run swap from the initial progress layout to the regular one
     * starts only on the first progress callback of scan type 1.
     */
    private boolean initSwapStarted;

    @SuppressLint("RestrictedApi")
    private void animateStatusBar(int color1, int color2) {
        ValueAnimator colorAnim = ValueAnimator.ofInt(color1, color2);
        colorAnim.setEvaluator(ArgbEvaluator.getInstance());
        colorAnim.setDuration(1600);
        colorAnim.addUpdateListener(animator -> {
            int value = (Integer) animator.getAnimatedValue();
            scanLayout.setBackgroundColor(value);
            setStatusBarColor(value);
        });
        colorAnim.start();
    }

    /**
     * This calls super.onBackPressed instead of this class's onBackPressed, because the override
     * would route back into onBackClicked and open the dialog again. During FINISING it does
     * nothing, so the pending result flow completes on its own.
     */
    private void exitActivity() {
        exiting = true;
        if (state != null && state == ScanState.FINISING) {
            return;
        }

        // A running scan is cancelled first. Setting scanCanceled then makes the Handler drop any
        // progress messages that are still queued.
        if (scanState == SCANING) {
            scanner.cancelScan();
        }
        if (scanState == SCANING) {
            scanState = NONE;
            scanCanceled = true;
            avScan.cancelAnimation();
        }
        super.onBackPressed();
    }

    private int getColorCompat(int resId) {
        return getResources().getColor(resId);
    }

    private void initColors() {
        colorPressed = getColorCompat(R.color.btn_pressed);
        colorPua = getColorCompat(R.color.av_pua);
        colorMalware = getColorCompat(R.color.av_malware);

        LinearLayout layout = findViewById(R.id.title_bar_layout);
        layout.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
    }

    /**
     * This only resolves view references from activity_cloud_scan, so it must run after
     * setContentView and before anything touches these fields.
     */
    private void initViews() {
        finishAnim = findViewById(R.id.lottie_finish);
        layoutProgressInit = findViewById(R.id.layout_progress_init);
        layoutProgress = findViewById(R.id.layout_progress);

        progressBg = findViewById(R.id.lottie_progress_bg);
        progressBgInit = findViewById(R.id.lottie_progress_bg_init);
        progressVirus = findViewById(R.id.progressBar_virus);
        progressVirusInit = findViewById(R.id.progressBar_virus_init);
        finishLabel = findViewById(R.id.tv_finish);

        scanLayout = findViewById(R.id.scan_layout);
        scaningLayout = findViewById(R.id.scaning_layout);
        scanResultLayout = findViewById(R.id.scan_result_layout);

        progressText = findViewById(R.id.progress_text);
        scanInfo = findViewById(R.id.scan_info);
        appList = findViewById(R.id.app_list);
        resultTitle = findViewById(R.id.result_title);
        resultDes = findViewById(R.id.result_des);
        resultScanning = findViewById(R.id.result_scaning);
        findAv = findViewById(R.id.find_av);
        progressLayout = findViewById(R.id.progress_layout);
        finishText = findViewById(R.id.finish);
        avScan = findViewById(R.id.av_scan);
        progressText.setText(getString(R.string.scanning_txt));
    }

    private void loadWhitelist() {
        // The set is cleared before loading so that a second call replaces the entries rather than
        // adding to them. A null result from the store leaves the set empty.
        whitelist.clear();
        Set<String> s = WhiteListStore.getWhiteList(this);
        if (s != null) {
            whitelist.addAll(s);
        }
    }

    private void showEmptyResult() {
        // The zero-size list lets showResultList run its logging with a bad-item count of 0. Its
        // branch still depends on scanItems, so apps found before a timeout are still shown.
        showResult(new AbstractList<AppInfo>() {
            @Override
            public AppInfo get(int index) {
                return null;
            }

            @Override
            public int size() {
                return 0;
            }
        });
        // This overrides the SCAN_RESULT or CLEANING state that showResultList just set, so the
        // clean finish path follows at once. If the exit dialog is up, onDialogDismissed runs
        // showFinish later.
        state = ScanState.CLEAN_RESULT;
        if (!exitDialogShowing) {
            showFinish();
        }
    }

    private void onBackClicked() {
        // If the state has changed since the dialog was first shown, for example from SCANING to
        // CLEAN_RESULT, back exits without asking again. Otherwise, scanning shows the dialog with
        // mode false, and cleaning or a clean result shows it with mode true.
        ScanState s = dialogState;
        if (s != null && s != state) {
            exitActivity();
        } else if (state == ScanState.SCANING) {
            showExitDialog(1, false);
        } else if (state == ScanState.CLEANING || state == ScanState.CLEAN_RESULT) {
            showExitDialog(1, true);
        } else {
            exitActivity();
        }
    }

    // what 为 2 时直接退出，否则继续暂停前的流程
    private void onDialogDismissed(int what) {
        if (what == 2) {
            exitActivity();
        } else {
            // A finish animation paused by showExitDialog is resumed. Otherwise a clean result
            // whose showFinish was skipped because the dialog was showing is finished now.
            if (finishAnim != null && finishAnimPaused) {
                finishAnim.resumeAnimation();
            } else {
                if (state == ScanState.CLEAN_RESULT) {
                    showFinish();
                }
            }

        }
    }

    private void showResult(List<AppInfo> badItems) {
        showResultList(badItems);
    }

    private boolean skipAds;

    private void showAds() {
        // Ads are skipped entirely for known sources. skipAds is also passed to ResultFragment,
        // which decides whether the result screen shows ads.
        skipAds = DeviceUtils.isKnownSource(comeFrom);
        if (skipAds) {
            return;
        }
        // The interstitial is preloaded only when a real scan runs, because showFinish can show it
        // later. The native ad uses the home layout for the home entry and the finish layout for
        // every other entry.
        if (needScan && AdCacheManager.getInstance().needLoadInterstitial()) {
            AdCacheManager.getInstance().loadInterstitial(this, R.string.FM_Security_Result_Interstitial_New, false);
            StatsHelper.logDiscardedKeyValue(this, "security_interstitial_request2", "from", comeFrom);
        }

        if (AdCacheManager.getInstance().needLoadNative()) {
            if (TextUtils.equals(HOME, comeFrom)) {
                AdCacheManager.getInstance().loadNativeWithLayout(this, R.string.FM_HomePage_New, false, true);
            } else {
                AdCacheManager.getInstance().loadFinishNative(this, R.string.FM_Security_Result_Native_New, false);
                StatsHelper.logDiscardedKeyValue(this, "security_native_request2", "from", comeFrom);
            }
        }
    }

    private void trackPv(String event) {
        // The raw entry source is mapped through getNoticeType before it is logged under "from",
        // so these page-view events carry the mapped value rather than comeFrom itself.
        String from = StatsHelper.getNoticeType(comeFrom);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("from", from);
        StatsHelper.logEventWithMap(this, event, dataMap);
    }

    private void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices update just the
        // action bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
        if (actionBar != null) {
            // The colour is rebuilt from its hex form. For an opaque value such as 0xFF336699 this
            // gives "#ff336699", which parses back to the same ARGB. A single ColorDrawable is
            // reused for every frame.
            int c = Color.parseColor('#' + Integer.toHexString(color));
            if (toolbarDrawable == null) {
                toolbarDrawable = new ColorDrawable();
            }
            toolbarDrawable.setColor(c);
            actionBar.setBackgroundDrawable(toolbarDrawable);
        }
    }

    private void showExitDialog(int what, boolean mode) {
        // The finish animation is paused while the dialog is open so that the result does not open
        // behind it. finishAnimPaused is cleared otherwise, so a stale pause cannot be resumed.
        if (finishAnim != null && finishAnim.isAnimating()) {
            finishAnim.pauseAnimation();
            finishAnimPaused = true;
        }else{
            finishAnimPaused = false;
        }

        ExitConfirmDialog dialog = new ExitConfirmDialog(this, "security", mode, what,3);

        dialog.setExitListener(new HomeCardListener() {
            @Override
            public void onCancelClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                onDialogDismissed(what);
            }

            @Override
            public void onDismissClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dismiss button exits for every what value except 2. In this class the dialog
                // is always opened with what set to 1, so it exits.
                if (what != 2) {
                    exitActivity();
                }
            }
        });
        dialog.setExitCallback(new ExitConfirmDialog.CancelCallback() {
            @Override
            public void onCancelled() {
                // Passing -1 takes the resume branch of onDialogDismissed, since any value other
                // than 2 continues the paused flow.
                SimpleCloudScanActivity.this.onDialogDismissed(-1);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                exitDialogShowing = true;
                String message = "isExitDialogShowing: " + exitDialogShowing;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                exitDialogShowing = false;
                String message = "isExitDialogShowing: " + exitDialogShowing;
            }
        });
        dialog.show();
        // Only the first dialog records the state. Later dialogs keep the original value, which
        // onBackClicked compares against.
        if (dialogState == null) {
            dialogState = state;
        }
    }

    private void goToResult() {
        // Setting FINISHED means later back presses reach the else branch of onBackClicked and
        // exit directly. Non-home entries add ResultFragment into root_security_layout with type
        // 3. The home entry sends ValueEvent(3) and closes this screen instead.
        state = ScanState.FINISHED;
        if (!TextUtils.equals(comeFrom, HOME)) {
            ResultFragment.showResult(getSupportFragmentManager(), R.id.root_security_layout, 3, "",
                    comeFrom, comeStartTime, !skipAds);
        } else {
            EventBus.getDefault().post(new ValueEvent(3));
            finish();
        }
    }

    private void showResultAnim() {

        // The cross-fade runs over 800 ms. At a value of 0.25 the scanning layout sits at alpha
        // 0.75 and the result layout at 0.25, so their alphas always add up to 1.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        //动画的持续时间，执行多久？
        valueAnimator.setDuration(800);
        //让该控件显示出来
        scanResultLayout.setAlpha(0);
        scanResultLayout.setVisibility(View.VISIBLE);
        avScan.setVisibility(View.GONE);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float value2 = (float) valueAnimator1.getAnimatedValue();
            scaningLayout.setAlpha((float) 1 - value2);
            scanResultLayout.setAlpha(value2);
        });
        valueAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud_scan);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // The defaults apply only to missing keys: an empty source, scanning enabled and a
            // start time of 0. If there are no extras at all, comeFrom keeps its previous static
            // value and needScan stays false.
            comeFrom = bundle.getString("come_from", "");
            needScan = bundle.getBoolean("needscan", true);
            comeStartTime = bundle.getLong("come_start_time", 0);
        }

        // The isRegistered check avoids a duplicate-registration error from EventBus if the
        // subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatsHelper.logDiscardedKeyValue(SimpleCloudScanActivity.this,
                "security_click2", "from", comeFrom);

        StatsHelper.logDiscardedKeyValue(this, "security_scanning_pv2", "from", comeFrom);

        context = this;
        exiting = false;

        // initViews has to run before the scan starts, because scanListener and the Handler write
        // to these views.
        initColors();
        initViews();

        loadWhitelist();
        registerPackageReceiver();

        scanner = VirusScanner.getInstance(getApplicationContext());

        scanStartTime = System.currentTimeMillis();

        // The 15-second timeout is armed before the scan starts. It is removed on the first
        // progress callback or when the scan ends, and if it fires, the screen falls back to
        // showEmptyResult.
        if (needScan) {
            handler.sendEmptyMessageDelayed(TYPE_SCAN_FINISH_TIMEOUT, 15 * 1000);
            scanner.startScan(scanListener);
            // On the first use, when the security count is 0, the initial progress animation plays
            // and onScanProgress later swaps layouts. On later runs the regular progress layout is
            // shown at once and the looping scan animation starts.
            if (AppPreferences.getSecurityCounts(context) == 0) {
                startProgressAnim();
            } else {
                layoutProgress.setVisibility(View.VISIBLE);
                layoutProgressInit.setVisibility(View.GONE);
                onScanAnimEnd();
            }
        } else {
            showEmptyResult();
        }


        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("scene", comeFrom);
        dataMap.put("function", "security");
        StatsHelper.logEventWithMap(context, "use_click", dataMap);

        if (TextUtils.equals(comeFrom, "from_notification_security")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", "noticebar");
            StatsHelper.logEventWithMap(this, "security_click", map);
        }

        trackPv("security_initial_pv");

        showAds();

    }

    @Override
    protected void onDestroy() {
        // Pending scanner work is cleared, and all Handler messages are removed, so delayed
        // progress, timeout and finish runnables cannot touch views after the activity is
        // destroyed.
        scanner.clearPending();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        unregisterPackageReceiver();

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermissionGrantEvent event) {
        // The 100 ms delay goes through finishRunnable, whose finishPosted guard stops it from
        // opening the result a second time.
        handler.postDelayed(finishRunnable, 100);
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is set after super.finish so that later callbacks, such as the finish animation
        // end or the second timeout message, finish() again instead of showing the result.
        finished = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button is routed through onBackPressed, and so through
            // onBackClicked and its exit dialog.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    private boolean finishAnimPlaying, pausedAnimating;

    @Override
    protected void onPause() {
        super.onPause();

        // Only a finish animation that was started and has not ended is rewound to frame 0.
        // onResume replays it from the start so its end callback still runs and continues to the
        // result.
        if (finishAnimPlaying && finishAnim != null) {
            finishAnim.cancelAnimation();
            finishAnim.setFrame(0);
            pausedAnimating = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pausedAnimating && finishAnim != null) {
            pausedAnimating = false;
            finishAnim.playAnimation();
            finishAnimPlaying = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * scanCanceled makes the Handler and onScanProgress drop progress once a scan is cancelled or
     * interrupted. scanState only records whether the scanner is mid-scan, for exitActivity.
     */
    private boolean scanCanceled;
    private static final int NONE = 0;
    private static final int SCANING = 1;
    private int scanState = NONE;

    private static final int TYPE_SCAN_PROGRESS = 0;
    private static final int TYPE_SCAN_FINISH = 1;
    private static final int TYPE_SCAN_FINISH_TIMEOUT_2 = 2;
    private static final int TYPE_SCAN_FINISH_TIMEOUT = 3;
    /**
     * DELAY is the minimum spacing between delivered progress updates. DELAY_POST is the extra
     * wait before the final result, so the last progress can be seen first.
     */
    private static final long DELAY = 200L;
    private static final long DELAY_POST = 2000L;
    private static final long ANIM_DEFAULT_DURATION = 20000L;
    /**
     * Scores of 6 and above are listed as suspicious, and scores of 8 and above as malware.
     * bindLevel uses the same limits as literal numbers.
     */
    private static final int SUSPICIOUS = 6;
    private static final int MALWARE = 8;
    private static final String HOME = "home";

    private boolean scanTimerStarted = false;
    /**
     * The Handler has no Looper argument, so it uses the looper of the thread that builds the
     * activity, normally the main thread. Every branch returns true, so no message falls through
     * to the default handling.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                case TYPE_SCAN_PROGRESS:
                    if (scanCanceled) {
                        break;
                    }
                    onProgress(msg.arg1, msg.arg2, (AppInfo) msg.obj);
                    break;
                case TYPE_SCAN_FINISH:
                    // This arrives 2200 ms after the last progress timestamp, as scheduled by
                    // onScanFinished, so the result follows the last visible progress update.
                    showResult((List<AppInfo>) msg.obj);
                    break;
                case TYPE_SCAN_FINISH_TIMEOUT_2:
                    // If an exit has already begun, the activity only closes. Otherwise FINISING
                    // blocks exitActivity and finishRunnable opens the result.
                    if (exiting || finished) {

                        finish();
                        break;
                    }
                    state = ScanState.FINISING;
                    handler.post(finishRunnable);
                    break;
                case TYPE_SCAN_FINISH_TIMEOUT:
                    // On timeout the scan is cancelled and its pending work dropped. The screen
                    // then goes down the same empty-result path as a run without a scan, with
                    // timedOut marking the reason in the stats.
                    layoutProgressInit.setVisibility(View.INVISIBLE);

                    // 超时
                    timedOut = true;
                    scanner.cancelScan();
                    scanner.clearPending();
                    showEmptyResult();

                    break;
            }

            return true;
        }
    });

    private long lastUpdateTime = 0;

    CloudScanListener scanListener = new CloudScanListener() {
        @Override
        public void onScanCanceled() {
            // Cancellation and interruption only set the flag and disarm the timeout. Progress
            // messages already queued are then discarded in handleMessage.
            scanCanceled = true;
            if (handler != null) {
                handler.removeMessages(TYPE_SCAN_FINISH_TIMEOUT);
            }
        }

        @Override
        public void onScanError(int code, String desc) {
            if (handler != null) {
                handler.removeMessages(TYPE_SCAN_FINISH_TIMEOUT);
            }

            scanState = NONE;
            scanInfo.setText("");
            // An error skips the result list and goes straight to the finish animation, which
            // leads on to the result screen.
            resetToFinish();
        }

        @Override
        public void onScanFinished(List<AppInfo> result) {
            if (handler != null) {
                handler.removeMessages(TYPE_SCAN_FINISH_TIMEOUT);
            }

            scanState = NONE;
            Message msg = handler.obtainMessage(TYPE_SCAN_FINISH, result);

            // The time is on the uptime clock. For example, with a last update at 5000 ms the
            // result is delivered at 5000 + 200 + 2000 = 7200 ms.
            handler.sendMessageAtTime(msg, lastUpdateTime + DELAY + DELAY_POST);
        }

        @Override
        public void onScanInterrupt() {
            scanCanceled = true;
            if (handler != null) {
                handler.removeMessages(TYPE_SCAN_FINISH_TIMEOUT);
            }
        }

        @Override
        public void onScanProgress(int currentScanType, int processPercentage, AppInfo result) {


            // On the first use, the first type-1 progress ends the 0 to 850 climb and animates the
            // initial bar from 850 to 1000 over one second. After that second, the regular layout
            // slides in, the initial layout slides out and becomes invisible, and a single scan
            // animation pass is played, whose end starts onScanAnimEnd.
            if (currentScanType == 1) {
                if (AppPreferences.getSecurityCounts(context) == 0 && !initSwapStarted) {
                    initSwapStarted = true;
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        progressAnimator.end();
                    }
                    progressAnimator = ValueAnimator.ofInt(850, 1000);
                    progressAnimator.removeAllUpdateListeners();
                    progressAnimator.addUpdateListener(animation -> {
                        int fraction = (Integer) animation.getAnimatedValue();
                        progressVirusInit.setProgress(fraction);
                    });
                    progressAnimator.setDuration(1000);

                    progressAnimator.start();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutProgress.setVisibility(View.VISIBLE);
                            Animation animationOut = AnimationUtils.loadAnimation(SimpleCloudScanActivity.this, R.anim.progresslayout_down_up_out);
                            animationOut.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    layoutProgressInit.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            Animation animationIn = AnimationUtils.loadAnimation(SimpleCloudScanActivity.this, R.anim.progresslayout_down_up_in);
                            layoutProgressInit.startAnimation(animationOut);
                            layoutProgress.startAnimation(animationIn);
                            avScan.cancelAnimation();
                            playScanAnim();
                        }
                    }, 1000);
                }
            }

            // 首次收到进度时取消扫描超时计时
            if (!scanTimerStarted) {

                if (handler != null) {
                    handler.removeMessages(TYPE_SCAN_FINISH_TIMEOUT);
                    scanTimerStarted = true;
                }
            }
            long now = SystemClock.uptimeMillis();

            // 扫描已取消
            if (scanCanceled) {
                return;
            }

            Message msg = handler.obtainMessage(TYPE_SCAN_PROGRESS, result);
            msg.arg1 = currentScanType;
            msg.arg2 = processPercentage;

            // Updates are spaced 200 ms apart. If the last update was at 1000 and the next arrives
            // at 1050, it is queued for 1400 and lastUpdateTime becomes 1200. A following one at
            // 1100 is queued for 1600, and so on.
            if (now - lastUpdateTime >= DELAY) {
                lastUpdateTime = now;
                msg.sendToTarget();
            } else {
                handler.sendMessageAtTime(msg, lastUpdateTime + DELAY + DELAY);
                lastUpdateTime += DELAY;
            }
        }

        @Override
        public void onScanStarted() {

            // The flag is reset so that a new scan's progress is delivered again. Old findings are
            // cleared, and lastUpdateTime is set to the start time, so progress within the first
            // 200 ms is queued rather than shown at once.
            scanCanceled = false;

            if (scanState != SCANING) {
                scanState = SCANING;
            }
            scanItems.clear();

            scanInfo.setText(getString(R.string.av_scanning_start));

            lastUpdateTime = SystemClock.uptimeMillis();

            trackPv("security_scanning_pv");

        }
    };

    void playScanAnim() {
        // Earlier listeners are removed first, so the one-shot pass ends only in onScanAnimEnd and
        // not in the looping or replay handlers set by startProgressAnim.
        avScan.removeAllAnimatorListeners();
        avScan.setRepeatCount(0);
        avScan.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onScanAnimEnd();
            }

        });
        avScan.playAnimation();
    }

    void startProgressAnim() {

        StatsHelper.logDiscardedKeyValue(SimpleCloudScanActivity.this,
                "security_initial_pv2", "from", comeFrom);

        //仅第一次播放
        if (AppPreferences.getSecurityCounts(context) == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressAnimator = ValueAnimator.ofInt(0, 850);
                    progressAnimator.addUpdateListener(animation -> {
                        int fraction = (Integer) animation.getAnimatedValue();
                        progressVirusInit.setProgress(fraction);
                    });
                    progressAnimator.setDuration(ANIM_DEFAULT_DURATION);

                    progressAnimator.start();
                }
            }, 1000);
        }

        // Once the first pass ends, the animation switches to an endless loop. If the pass is
        // cancelled, it is replayed through playScanAnim, which swaps in the onScanAnimEnd
        // listener.
        avScan.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loopScanAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                playScanAnim();
            }
        });
        avScan.playAnimation();
    }

    void loopScanAnim() {
        try {
            avScan.removeAllAnimatorListeners();
            // A repeat count of -1 loops without end, and the listeners were cleared above, so
            // this loop does not run the finish logic of onScanAnimEnd.
            avScan.setRepeatCount(-1);
            avScan.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

        class ResultViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView title, level;
            View uninstallButton;

            public ResultViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                title = itemView.findViewById(R.id.title);
                level = itemView.findViewById(R.id.level);
                uninstallButton = itemView.findViewById(R.id.uninstall);
            }
        }

        /**
         * The adapter holds a reference to scanItems, not a copy. packageReceiver removes from
         * that same list and then calls notifyDataSetChanged.
         */
        List<AppEntry> items;

        public void setItems(List<AppEntry> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_app_cloudscan_result, parent, false);
            return new ResultViewHolder(v);
        }


        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            AppEntry item = items.get(position);
            final String packageName = item.getPackageName();
            holder.icon.setImageDrawable(item.getIcon());
            holder.title.setText(item.getLabel());
            bindLevel(holder.level, item.getScore());
            holder.uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The system uninstall screen is started for this entry's package. When that
                    // package is removed, the removal broadcast reaches packageReceiver, which
                    // drops the row.
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    intent.setData(Uri.parse("package:" + packageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        private void bindLevel(TextView textView, int score) {
            // A score below 6 hides the tag, a score from 6 to 7 shows the suspicious style, and a
            // score of 8 or more shows the dangerous style.
            if (score < 6) {
                textView.setVisibility(View.GONE);
            } else if (score < 8) {
                textView.setText(getString(R.string.av_level_suspicious));
                textView.setTextColor(getColorCompat(R.color.av_level_suspicious));
                textView.setBackgroundResource(R.drawable.av_level_suspicious_bg);
            } else {
                textView.setText(getString(R.string.av_level_dangerous));
                textView.setTextColor(getColorCompat(R.color.av_level_dangerous));
                textView.setBackgroundResource(R.drawable.av_level_dangerous_bg);
            }
        }

    }

    /**
     * These flags are raised elsewhere and taken up one per loop of the scan animation in
     * onScanAnimEnd. Each one is cleared once it has been handled.
     */
    boolean cleanAfterResult;
    boolean hasSuspicious;
    boolean hasDangerous;

    void showResultList(List<AppInfo> badItems) {
        StatsHelper.logDiscardedEvent(context, "anti_virus");
        trackPv("security_scanresult_pv");
        if (badItems == null) {
            badItems = new ArrayList<>();
        }

        scanInfo.setText("");
        // The branch depends on the collected scanItems and not on badItems. The title counts
        // listed apps, while the description counts the list the scanner passed in.
        if (scanItems.size() > 0) {
            state = ScanState.SCAN_RESULT;
            trackPv("security_virus_show");
            StatsHelper.logDiscardedKeyValue(this, "security_virus_show2", "from", comeFrom);
            showResultAnim();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            appList.setLayoutManager(layoutManager);
            resultAdapter = new ResultAdapter();
            resultAdapter.setItems(scanItems);
            appList.setAdapter(resultAdapter);

            int dividerHeight = DisplayUtils.dipToPxInt(8.0f, context);

            appList.addItemDecoration(new LinearDecoration.Builder(LinearLayoutManager.VERTICAL)
                    .size(dividerHeight).color(Color.TRANSPARENT).header(0, dividerHeight).build());

            resultTitle.setText(getString(R.string.av_result_title, scanItems.size()));
            resultDes.setText(getString(R.string.av_result_des, badItems.size()));

            StatsHelper.logDiscardedEvent(context, "scan_virus");

        } else {
            // On a clean scan, the finish is not shown here. It is deferred to the next repeat of
            // the scan animation, where onScanAnimEnd moves the state to CLEAN_RESULT.
            cleanAfterResult = true;
            state = ScanState.CLEANING;
        }
        StatsHelper.logDiscardedKeyValue(this, "security_scanresult_pv", "count", String.valueOf(scanItems.size()));
        StatsHelper.logDiscardedKeyValue(this, "security_scanresult_pv2", "from", comeFrom);
        HashMap<String, String> map = new HashMap<>();
        if (timedOut) {
            map.put("end_reason", "timeOut");
        } else {
            map.put("end_reason", "normal");
        }
        // The elapsed time is logged in seconds with one decimal, so 12345 ms is logged as "12.3".
        map.put("duration", String.format(Locale.ENGLISH, "%.1f", (System.currentTimeMillis() - scanStartTime) / 1000f));
        StatsHelper.logEventWithMap(SimpleCloudScanActivity.this, "security_initial_end", map);
    }

    void onScanAnimEnd() {
        progressText.setVisibility(View.VISIBLE);
        scanInfo.setVisibility(View.VISIBLE);
        // On each loop boundary, at most one pending change is applied, in this order: the clean
        // finish, then the suspicious tint, then the dangerous tint. A scan that finds both
        // severities therefore changes colour on two successive loops.
        avScan.setRepeatCount(-1);
        avScan.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (cleanAfterResult) {
                    cleanAfterResult = false;
                    state = ScanState.CLEAN_RESULT;
                    if (!exitDialogShowing) {
                        showFinish();
                    }
                } else if (hasSuspicious) {
                    hasSuspicious = false;
                    animateToLevel1();
                    resultScanning.setVisibility(View.VISIBLE);
                    resultScanning.setText(getString(R.string.av_result_scaning, scanItems.size()));
                } else if (hasDangerous) {
                    hasDangerous = false;
                    animateToLevel2();
                    resultScanning.setVisibility(View.VISIBLE);
                    resultScanning.setText(getString(R.string.av_result_scaning, scanItems.size()));
                }
            }
        });
        avScan.playAnimation();
        StatsHelper.logDiscardedKeyValue(this, "security_scanning_pv", "case", comeFrom);
    }

    void showFinish() {
        // The scan animation and its listeners are stopped so that its repeat callback cannot run
        // the finish logic a second time.
        avScan.cancelAnimation();
        avScan.removeAllAnimatorListeners();
        progressText.setVisibility(View.INVISIBLE);
        avScan.setVisibility(View.INVISIBLE);
        finishAnim.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.GONE);
        resultScanning.setVisibility(View.GONE);
        finishLabel.setVisibility(View.VISIBLE);
        finishAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scanEnded = true;
                finishAnimPlaying = false;
                state = ScanState.FINISING;
                if (exiting || finished) {
                    finish();
                } else {
                    long time = 0;
                    // An interstitial is shown only when it is cached and an activity of the app is
                    // started. The result is then delayed by 500 ms so the ad can appear first.
                    if (AdCacheManager.getInstance().isInterstitialReady(R.string.FM_Security_Result_Interstitial_New) && App.getInstance().getStartedActivityCount() != 0) {
                        time = 500;
                        AdCacheManager.getInstance().showInterstitial(SimpleCloudScanActivity.this, R.string.FM_Security_Result_Interstitial_New);
                        StatsHelper.logEventWithParam(context, "ad_interstitial_show_client", "ads_id", getString(R.string.FM_Security_Result_Interstitial_New));
                        StatsHelper.logDiscardedKeyValue(context, "security_interstitial_show2", "from", comeFrom);
                    }
                    handler.postDelayed(finishRunnable, time);
                }
            }

        });
        finishAnim.playAnimation();
        finishAnimPlaying = true;
    }

    void resetToFinish() {
        showFinish();
    }

    void animateToLevel2() {
        animateStatusBar(colorPressed, colorMalware);
    }

    void animateToLevel1() {
        animateStatusBar(colorPressed, colorPua);
    }

    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (!finishPosted) {
                finishPosted = true;
                goToResult();
            }
        }
    };

    void onProgress(int progress, int total, AppInfo app) {
        // The value is an integer percent, computed as progress * 100 / total. For example, 3 and
        // 12 give "25%". A result of "0%" is replaced by the scanning text.
        progressText.setText((decimalFormat.format(progress * 100 / total) + "%").equals("0%") ? getString(R.string.scanning_txt) : decimalFormat.format(progress * 100 / total) + "%");
        progressVirus.setProgress(progress * 100 / total);
        String packageName = app.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            scanInfo.setText(packageName);
            int score = app.getScore();
            // A whitelisted app returns here, so it is neither listed nor counted toward the
            // severity flags.
            if (score >= SUSPICIOUS) {
                if (whitelist.contains(packageName)) {
                    return;
                }
                AppEntry mAppEntry = new AppEntry(packageName, score);
                scanItems.add(mAppEntry);
                showDangerCount();
                if (score >= MALWARE) {
                    // A flag is raised only when the highest severity rises. A first score of 7
                    // sets suspicious, a later score of 9 sets dangerous, and further scores of 7
                    // change nothing.
                    if (maxLevel < MALWARE) {
                        maxLevel = MALWARE;
                        hasDangerous = true;
                    }
                } else {
                    if (maxLevel < SUSPICIOUS) {
                        maxLevel = SUSPICIOUS;
                        hasSuspicious = true;
                    }
                }
            }
        } else {
            // Items without a package name are files rather than installed apps. Their path is
            // only displayed and is never checked or listed.
            String pkgName = app.getApkPath();
            if (!TextUtils.isEmpty(pkgName)) {
                scanInfo.setText(pkgName);
            }
        }
    }

    private boolean receiverRegistered;

    void registerPackageReceiver() {
        // The flag pairs each registration with exactly one unregisterReceiver call in onDestroy.
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }
    }

    void unregisterPackageReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(packageReceiver);
        }
    }

    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Removals that happen before the result list exists are ignored, because there are no
            // rows to update yet.
            if (resultAdapter == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                String dataString = intent.getDataString();
                if (!TextUtils.isEmpty(dataString)) {
                    // The data string has the form "package:<name>", so removing that prefix
                    // leaves the bare package name. Only the first matching entry is removed, and
                    // the loop stops right after the removal.
                    String pkg = dataString.substring("package:".length());
                    for (AppEntry mAppEntry : scanItems) {
                        if (pkg.equals(mAppEntry.getPackageName())) {
                            scanItems.remove(mAppEntry);
                            break;
                        }
                    }
                    resultAdapter.setItems(scanItems);
                    resultAdapter.notifyDataSetChanged();
                    // Once the last listed app has been uninstalled, the result list is hidden and
                    // the clean finish runs.
                    if (scanItems.size() == 0) {
                        scanResultLayout.setVisibility(View.GONE);
                        startClean();
                    }
                }
            }
        }
    };

    void startClean() {
        state = ScanState.CLEANING;
        // The bar fades from the suspicious colour back to the normal colour before the finish
        // animation plays.
        animateStatusBar(colorPua, colorPressed);
        showFinish();
    }

    void showDangerCount() {
        findAv.setVisibility(View.VISIBLE);
        resultScanning.setVisibility(View.VISIBLE);
        resultScanning.setText(getString(R.string.av_result_scaning, scanItems.size()));
    }


}
