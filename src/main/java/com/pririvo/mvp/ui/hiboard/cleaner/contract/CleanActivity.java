/*
 * Runs the junk-scan screen. When the activity is started with a come_from extra, it checks
 * storage access and then attaches a CleanPresenter. Scan progress arrives through
 * updateCleanState, and the scan ends through showCleanDone or showError, both of which lead to a
 * single finishing animation. The clean button calls startCleaning, which hands off to the
 * presenter. showSelectedFiles slides the list rows away and then posts resultRunnable, which
 * opens CleanResultActivity. state and previousState decide whether the back key shows an
 * ExitConfirmDialog or leaves the screen. When no activity is started, the result launch is
 * deferred through resultPending until onResume.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arch.talent.permissions.PermissionCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.event.CleanProgressEvent;
import com.pririvo.locker.DismissEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.language.LocaleUtils;
import com.pririvo.mvp.model.scan.ValueHolder;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.dialog.ExitConfirmDialog;
import com.pririvo.mvp.ui.dialog.HomeCardListener;
import com.pririvo.mvp.ui.hiboard.base.ScanState;
import com.pririvo.mvp.ui.hiboard.progress.AppInstallHelper;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;
import com.pririvo.mvp.ui.notification.NotificationUiService;
import com.pririvo.permission.StoragePermissionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CleanActivity extends BaseActivity implements CleanView, View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView cleanButton;
    /**
     * Size handed in by showSelectedFiles; onDialogAction reports it to the result screen when a
     * cancelled clean or an empty result is shown.
     */
    private long junkSize;
    /**
     * Paths handed to TrashCleaner.setPaths when resultRunnable runs.
     */
    private Set<String> selectedItems;

    /**
     * Set after super.finish; showCleanDone checks it so a finishing screen does not launch the
     * result.
     */
    private boolean finished;

    private ScanListener presenter;
    private ProgressBar progressBar;
    private TextView sizeText;
    private TextView unitText;
    private LottieAnimationView progressLottie;
    private TextView startScanText;
    private LinearLayout warningLayout;
    private Context context;
    /**
     * Latest totalCount from updateCleanState; it feeds the result screen,
     * AppPreferences.addCleanSize and the scan_result analytics value.
     */
    private long scannedSize = 0L;
    /**
     * Toggled by the dialog's show and dismiss listeners; while it is true, resultRunnable does
     * not open the result.
     */
    private boolean dialogShowing;
    private ValueAnimator progressAnimator;
    private View headerView;
    private View contentLayout;
    /**
     * Set when getStartedActivityCount is 0, so the result is opened from onResume instead.
     */
    private boolean resultPending;
    /**
     * Analytics stage carried in the CleanProgressEvent posted by exitPage.
     */
    private String stage = "clean_scanning";
    private String comeFrom;
    private long startTime;
    /**
     * Becomes true once any exit dialog has been shown, and is forwarded to CleanResultActivity.
     */
    private boolean dialogShown;
    private ScanState state = ScanState.SCANING;
    /**
     * Holds the state at the first dialog; once state has moved past it, back exits without asking
     * again.
     */
    private ScanState previousState;
    /**
     * Guards finishScanAnimation so that showError and showCleanDone together run it only once.
     */
    private boolean animationStarted = false;
    /**
     * Lets updateCleanState enable the button only after the scan has ended.
     */
    private boolean scanFinished = false;
    /**
     * Selects end_reason "timeOut" or "normal" in the clean_scan_end event.
     */
    private boolean timedOut = false;
    /**
     * Lets reportCleanClick send the scan-result view event first if it has not been sent yet.
     */
    private boolean scanResultReported = false;

    /**
     * Survives recreation through onSaveInstanceState; if it is set while access is still missing,
     * requestFileAccess finishes instead of asking again.
     */
    private boolean permissionDialogShowing;
    private RelativeLayout permissionLayout;
    /**
     * Created in onCreate only when come_from is non-empty, and attached once storage access is
     * granted.
     */
    private CleanPresenter permissionController;
    /**
     * Set by back during cleaning, so that onDialogAction then opens the result screen.
     */
    private boolean cleanCancelled;
    /**
     * Stamped each time resultRunnable runs.
     */
    public static long lastCleanTime;

    /**
     * Posted 1200 ms after showSelectedFiles. It is removed by back during cleaning, by exitPage
     * and by onDestroy, so it never fires after the user leaves.
     */
    private Runnable resultRunnable = new Runnable() {
        @Override
        public void run() {
            lastCleanTime = System.currentTimeMillis();
            TrashCleaner.setPaths(selectedItems);
            // A count of 0 means no activity of the app is started, so the launch waits for
            // onResume.
            if (App.getInstance().getStartedActivityCount() != 0) {
                if (!dialogShowing) {
                    CleanResultActivity.launchWithExitFlag(CleanActivity.this, dialogShown, scannedSize, comeFrom, startTime);
                }
            } else {
                resultPending = true;
            }
        }
    };
    /**
     * Posted with a delay once storage access is granted; removed when the scan result arrives.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        // Every message, with what 0 being the one sent, casts presenter to CleanPresenter and
        // asks for a rescan, so setListener must have been given a CleanPresenter.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ((CleanPresenter) presenter).rescan();
        }
    };

    @Override
    public void setListener(ScanListener listener) {
        presenter = listener;
    }

    /**
     * Called repeatedly during the scan. For example, with totalCount 0 and isAllQualifiedPkgNone
     * false the button is disabled; a positive count enables it only once scanFinished is true, so
     * a mid-scan update cannot enable cleaning.
     */
    @Override
    public void updateCleanState(long totalCount, boolean isAllQualifiedPkgNone, long progress, String currentPath) {
        String preText = getString(R.string.scan_progress);
        if ((totalCount <= 0L && !isAllQualifiedPkgNone)) {
            cleanButton.setEnabled(false);
        } else if (scanFinished) {
            cleanButton.setEnabled(true);
        }

        // A null path keeps the previous scan-path text.
        if (currentPath != null) {
            String curPath = String.format(preText, currentPath);
            startScanText.setText(curPath);
        }
        // SizeFormatter splits the byte count into a number and a unit, which are shown in
        // separate views.
        SizeFormatter.FormattedSize formattedSize = SizeFormatter.formatSize(totalCount);
        scannedSize = totalCount;
        sizeText.setText(formattedSize.value);
        unitText.setText(formattedSize.unit);
    }

    /**
     * The presenter's hideLoading ends this screen.
     */
    @Override
    public void hideLoading() {
        finish();
    }

    /**
     * Wraps the base context so resources resolve in the app's chosen locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    /**
     * Disables the button at once so a second clean cannot start, then slides each visible row off
     * to the left, starting 200 ms later.
     */
    @Override
    public void showSelectedFiles(Set<String> items, long size) {
        cleanButton.setEnabled(false);
        junkSize = size;
        selectedItems = items;
        cleanButton.postDelayed(() -> {
            int count = recyclerView.getChildCount();
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < count; i++) {
                View view = recyclerView.getChildAt(i);
                // input runs from -1 toward 0, and offset = input^5 + 1 eases from 0 toward 1.
                // With 4 rows, the start delays are 0, about 457, about 581 and about 599 ms.
                float input = (float) i / count - 1;
                float offset = input * input * input * input * input + 1;
                view.animate()
                        .translationX(-width)
                        .setDuration(300).setStartDelay((int) (600 * offset))
                        .start();
            }
        }, 200);


        // 1200 ms covers the 200 ms wait, up to about 600 ms of stagger and the 300 ms slide
        // before the result opens.
        cleanButton.postDelayed(resultRunnable, 1200);
    }

    @Override
    public void finish() {
        super.finish();
        finished = true;
    }

    /**
     * All view fields are bound here rather than in onCreate, so they stay null until the
     * presenter supplies an adapter. The button starts disabled with the scanning label.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView = findViewById(R.id.expandListView);
        cleanButton = findViewById(R.id.oneKeyButton);
        String btnText = getString(R.string.scanning_txt) + "...";
        cleanButton.setText(btnText);
        cleanButton.setEnabled(false);

        progressBar = findViewById(R.id.progressBar);
        startScanText = findViewById(R.id.startScan);
        sizeText = findViewById(R.id.sizeDisplay);
        unitText = findViewById(R.id.sizeUnit);
        headerView = findViewById(R.id.cleanDisplayHeader);
        contentLayout = findViewById(R.id.rl);
        cleanButton.setOnClickListener(this);
        warningLayout = findViewById(R.id.ll_warning);
        progressLottie = findViewById(R.id.lottie_progress_bg);
        findViewById(R.id.app_trust_look).setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Turning off change animations stops a rebound row from being crossfaded while sizes
        // update.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化界面
     */
    @Override
    public void initViews() {
        // Uses the context field set in onCreate to push the toolbar below the status bar. Both
        // the back icon and the navigation icon route through handleBack.
        Toolbar toolbar = findViewById(R.id.toolbar);

        ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).setMargins(0, ToolUtils.getStatusBarHeight(context), 0, 0);

        toolbar.setTitle(R.string.clean);

        ImageView ivBack = toolbar.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        setSupportActionBar(toolbar);
        // The arrow is the bar's navigation icon, so it stands before the title.
        toolbar.setNavigationOnClickListener(v -> handleBack());
    }


    /**
     * Removing the item animator makes further list changes apply without animation.
     */
    @Override
    public void hideProgress() {
        recyclerView.setItemAnimator(null);
    }

    /**
     * Jumps any running 0-75 progress to its end and animates 75 to 100 over 600 ms. At the end,
     * or on cancel, the bar and scan text are hidden and the warning row is shown. The Lottie
     * background is hidden as the animation starts.
     */
    @SuppressLint("RestrictedApi")
    private void finishScanAnimation(long size) {
        //防止两次调用此方法
        if (animationStarted) {
            return;
        }
        animationStarted = true;
        scanFinished = true;
        recyclerView.setEnabled(true);

        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.end();
        }
        // A zero size keeps the button disabled.
        if (size > 0L) {
            cleanButton.setEnabled(true);
        }

        progressAnimator = ValueAnimator.ofInt(75, 100);
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.addUpdateListener((ValueAnimator animation) -> {
            progressBar.setProgress((int) animation.getAnimatedValue());
        });
        progressAnimator.setDuration(600);
        progressAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(View.INVISIBLE);
                startScanText.setVisibility(View.INVISIBLE);
                warningLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                progressLottie.setVisibility(View.INVISIBLE);
            }
        });
        progressAnimator.start();

        // If the scanning fade is still running, it is ended, which leaves contentLayout at alpha
        // 0; otherwise a new 600 ms fade to 0 runs.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        } else {
            animatorSet = new AnimatorSet();
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(contentLayout, "alpha", 1.0f, 0.0f);
            anim2.setDuration(600);
            animatorSet.play(anim2);
            animatorSet.start();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oneKeyButton) {
            // Ignores clicks that arrive while the button is disabled.
            if (!v.isEnabled()) {
                return;
            }
            startCleaning();
        } else if (id == R.id.app_trust_look) {
            AppInstallHelper.downloadAntivirusApp(this, "CleanScanPage");
        }
    }

    /**
     * Reads come_from and come_start_time. An extra start time of zero or less is replaced with
     * the current time so scan durations stay positive. Scanning, the permission flow and ad
     * preloading all require a non-empty come_from.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);
        context = this;

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            comeFrom = data.getString("come_from", "");
            startTime = data.getLong("come_start_time", 0);
            String removePkg = data.getString("remove_pkg");
            if (startTime <= 0) {
                startTime = System.currentTimeMillis();
            }
        }
        // Restores whether the permission request was already shown before recreation.
        if (savedInstanceState != null) {
            permissionDialogShowing = savedInstanceState.getBoolean("permis_dialog_showing");
        }
        // When access is already granted, a rescan is scheduled for 15 s later; showCleanDone
        // removes it once a result arrives.
        if (!TextUtils.isEmpty(comeFrom) && StoragePermissionUtils.isStoragePermissionGranted(this)) {
            uiHandler.sendEmptyMessageDelayed(0, 15 * 1000);
        }
        if (!TextUtils.isEmpty(comeFrom)) {
            reportScanningView();
            stage = "clean_scanning";
            permissionController = new CleanPresenter(this);
            checkPermissionAndInit();
        }

        if (!TextUtils.isEmpty(comeFrom)) {
            if (AdCacheManager.getInstance().needLoadNative()) {
                int adResId;
                boolean showHomePopAd;
                // Coming from "home" selects the home-page native slot and the pop-up ad flag; any
                // other source selects the clean-result slot.
                if (TextUtils.equals("home", comeFrom)) {
                    adResId = R.string.FM_HomePage_New;
                    showHomePopAd = true;
                } else {
                    adResId = R.string.FM_Clean_Result_Native_New;
                    showHomePopAd = false;
                }
                AdCacheManager.getInstance().loadNativeWithLayout(this, adResId, false, showHomePopAd);
            }
            if (AdCacheManager.getInstance().needLoadInterstitial()) {
                AdCacheManager.getInstance().loadInterstitial(this, R.string.FM_Clean_Result_Interstitial_New, false);
            }
        }
    }

    /**
     * Clears the pending result launch and every handler message so nothing runs after destroy,
     * and tells the presenter it is finishing.
     */
    @Override
    protected void onDestroy() {
        if (cleanButton != null) {
            cleanButton.removeCallbacks(resultRunnable);
        }
        if (presenter != null) {
            presenter.onFinish();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * The back key always goes through handleBack and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the result deferred while no activity was started, then clears the flag so it opens
     * only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (resultPending) {
            CleanResultActivity.launchWithExitFlag(this, dialogShown, scannedSize, comeFrom, startTime);
            resultPending = false;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
     */
    public static void launch(Context context, String comeFrom, long startTime) {
        Intent intent = new Intent(context, CleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("come_from", comeFrom);
        intent.putExtra("come_start_time", startTime);
        context.startActivity(intent);
    }

    /**
     * Fades contentLayout out and moves the progress bar from 0 to 75, both over 3 s, then shows
     * the Lottie background.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void showScanning() {
        recyclerView.setEnabled(false);
        animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(contentLayout, "alpha", 1.0f, 0.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(headerView, "alpha", 0.0f, 1F).setDuration(3000);
        anim1.setDuration(3000);
        animatorSet.play(anim1);

        animatorSet.start();
        progressAnimator = ValueAnimator.ofInt(0, 75);
        progressAnimator.addUpdateListener((ValueAnimator animation) -> {
            progressBar.setProgress((int) animation.getAnimatedValue());
        });
        progressAnimator.setDuration(3000);
        progressAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                progressLottie.setVisibility(View.VISIBLE);
            }
        });
        progressAnimator.start();
        stage = "clean_scanning";
        state = ScanState.SCANING;
    }

    /**
     * May be called off the main thread, so the finish step is posted to the UI thread. A size of
     * 0 leaves the button disabled.
     */
    @Override
    public void showError() {
        Runnable callable = new Runnable() {
            @Override
            public void run() {
                finishScanAnimation(0L);
            }
        };
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(callable);
        } else {
            callable.run();
        }
    }

    /**
     * Shared by showScanning and finishScanAnimation so the finishing step can end the running
     * scanning fade.
     */
    AnimatorSet animatorSet;

    /**
     * Cancels the pending rescan, logs the result and duration events, then either goes straight
     * to the result screen when nothing was found or plays the finishing animation.
     */
    @Override
    public void showCleanDone(long size) {
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
        }
        if (size > 0L) {
            cleanButton.setText(R.string.clean_junk_btn);
        }
        stage = "scanresult";
        state = ScanState.SCAN_RESULT;
        StatsHelper.logDiscardedEvent(getContext(), "clean_scanresult_pv");
        StatsHelper.logDiscardedKeyValue(getContext(), "clean_scanresult_pv2", "from", comeFrom);

        HashMap<String, String> map = new HashMap<>();
        if (timedOut) {
            map.put("end_reason", "timeOut");
        } else {
            map.put("end_reason", "normal");
        }
        // For example, 12345 ms since startTime is logged as "12.3".
        float duration = (System.currentTimeMillis() - startTime) / 1000.0F;
        map.put("duration", String.format(Locale.ENGLISH, "%.1f", duration));
        StatsHelper.logEventWithMap(getContext(), "clean_scan_end", map);
        reportScanResultView();
        if (size <= 0L) {
            System.currentTimeMillis();
            // An empty result skips the list. The result screen opens at once, unless a dialog is
            // up or the activity is finishing, or else it is deferred to onResume.
            if (App.getInstance().getStartedActivityCount() != 0) {
                if (!dialogShowing && !finished) {
                    CleanResultActivity.launchWithExitFlag(CleanActivity.this, dialogShown, 0, comeFrom, startTime);
                }
            } else {
                resultPending = true;
            }
            return;
        }
        finishScanAnimation(size);
    }

    /**
     * Chooses the exit dialog mode from the current state: mode 1 while scanning or cleaning, mode
     * 2 on the scan result. Any other state exits directly.
     */
    private void handleBack() {
        // Once a dialog has been shown and the state has since changed, back leaves without
        // another prompt.
        if (previousState != null && previousState != state) {
            exitPage();
        } else {
            if (state == ScanState.SCANING) {
                showCleanDialog(1, false);
            } else if (state == ScanState.SCAN_RESULT) {
                showCleanDialog(2, false);
            } else if (state == ScanState.CLEANING) {
                // Stops the pending result launch and marks the clean as cancelled before asking.
                cleanButton.removeCallbacks(resultRunnable);
                cleanCancelled = true;
                showCleanDialog(1, true);
            } else {
                exitPage();
            }
        }
    }

    /**
     * Announces the stage that was left through a CleanProgressEvent, then clears comeFrom and
     * finishes.
     */
    private void exitPage() {
        if (cleanButton != null) {
            cleanButton.removeCallbacks(resultRunnable);
        }
        EventBus.getDefault().post(new CleanProgressEvent(0, startTime, stage));
        comeFrom = "";
        finish();
    }

    /**
     * Mode 2 exits. Mode 1, and -1 from the dialog's cancel callback, open the result only when
     * (state is SCAN_RESULT and scannedSize is 0) or the clean was cancelled, because && binds
     * tighter than ||.
     */
    private void onDialogAction(int mode) {
        String total = "total: =" + scannedSize;
        if (mode == 2) {
            exitPage();
        } else {
            if (state == ScanState.SCAN_RESULT && scannedSize == 0 || cleanCancelled) {
                if (App.getInstance().getStartedActivityCount() != 0) {
                    CleanResultActivity.launchWithExitFlag(this, dialogShown, junkSize, comeFrom, startTime);
                } else {
                    resultPending = true;
                }
            }
        }
    }

    /**
     * Logs the confirm click only for sources that StatsHelper maps to a notice type, sending the
     * scan-result view first if needed.
     */
    private void reportCleanClick() {
        String from = StatsHelper.getNoticeType(comeFrom);
        if (!TextUtils.isEmpty(from)) {
            if (!scanResultReported) {
                reportScanResultView();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("from", from);
            StatsHelper.logEventWithMap(getContext(), "clean_confirm_click", map);
        }
    }

    /**
     * scan_result is "true" when nothing was found, that is, scannedSize is 0.
     */
    private void reportScanResultView() {
        String from = StatsHelper.getNoticeType(comeFrom);
        if (!TextUtils.isEmpty(from)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", from);
            map.put("scan_result", scannedSize > 0 ? "false" : "true");
            StatsHelper.logEventWithMap(getContext(), "clean_scanresult_pv", map);
            scanResultReported = true;
        }
    }

    /**
     * A notification clean entry also logs a clean_click with from "noticebar" before the scanning
     * view event.
     */
    private void reportScanningView() {
        if (TextUtils.equals(comeFrom, "from_notification_clean")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", "noticebar");
            StatsHelper.logEventWithMap(getContext(), "clean_click", map);
        }
        String from = StatsHelper.getNoticeType(comeFrom);
        if (!TextUtils.isEmpty(from)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", from);
            StatsHelper.logEventWithMap(getContext(), "clean_scanning_pv", map);
        }
    }

    /**
     * In mode 2 the dismiss button starts cleaning, and in other modes it exits. The cancel button
     * goes to onDialogAction with the same mode, and the dialog's own cancel callback passes -1.
     */
    private void showCleanDialog(int mode, boolean showRunning) {
        final ExitConfirmDialog dialog = new ExitConfirmDialog(this, "clean", showRunning, mode, 0);

        dialog.setExitListener(new HomeCardListener() {
            @Override
            public void onDismissClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (mode == 2) {
                    startCleaning();
                } else {
                    exitPage();
                }
            }

            @Override
            public void onCancelClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                onDialogAction(mode);
            }
        });

        dialog.setExitCallback(new ExitConfirmDialog.CancelCallback() {
            @Override
            public void onCancelled() {
                onDialogAction(-1);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogShowing = true;
            }
        });
        dialog.show();
        dialogShown = true;
        // Only the state at the first dialog is recorded, so handleBack can tell when the state
        // has since changed.
        if (previousState == null) {
            previousState = state;
        }
    }

    /**
     * Logs first, then adds scannedSize to the stored clean total before the presenter starts
     * cleaning. The update broadcast and service command follow after state becomes CLEANING.
     */
    private void startCleaning() {
        reportCleanClick();
        AppPreferences.addCleanSize(this, scannedSize);
        presenter.onProgress(comeFrom);
        stage = "clean_cleaning";
        state = ScanState.CLEANING;
        EventBus.getDefault().post(new ValueHolder("update"));
        NotificationUiService.requestCommand(this, "update");
    }

    /**
     * Shows the permission backdrop and asks for access when it is missing; otherwise it starts
     * the scan at once.
     */
    private void checkPermissionAndInit() {
        permissionLayout = findViewById(R.id.permission_backgroud);
        if (StoragePermissionUtils.isStoragePermissionGranted(this)) {
            onPermissionGranted();
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            requestFileAccess();
        }
    }

    private void requestFileAccess() {
        // A request already shown before recreation that is still not granted ends the screen
        // instead of asking again.
        if (permissionDialogShowing && !StoragePermissionUtils.isStoragePermissionGranted(this)) {
            finish();
        } else {
            // API 30 and above uses the storage-access text; older versions use the
            // clean-permission text.
            StoragePermissionUtils.showPermissionRequest(
                    this,
                    Build.VERSION.SDK_INT >= 30 ?
                            R.string.storage_permission_tip_des : R.string.clean_permission_disable_description,
                    null,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionsChecked(int requestCode, @NonNull List<String> perms, boolean isAllGranted) {
                            // A partial grant does nothing here; only a full grant starts the scan
                            // and schedules the 15 s rescan.
                            if (!isAllGranted) {
                                return;
                            }
                            StatsHelper.logEventWithParam(context, "fileaccess_popup", "access", String.valueOf(true));
                            uiHandler.sendEmptyMessageDelayed(0, 15 * 1000);
                            EventBus.getDefault().post(new DismissEvent());
                            onPermissionGranted();
                        }

                        @Override
                        public void onPermissionsResult(int requestCode, @NonNull List<String> deniedPermissions, @NonNull List<String> neverAskPermissions) {
                            StatsHelper.logEventWithParam(context, "fileaccess_popup", "access", String.valueOf(false));
                        }

                        @Override
                        public void onFailure(int requestCode) {
                            // Any failure other than request code 1 tells the controller to
                            // finish.
                            if (requestCode != 1) {
                                permissionController.onFinish();
                            }
                        }
                    }
            );
            // Marks the request as shown so that a recreation finishes instead of asking again.
            if (!StoragePermissionUtils.isStoragePermissionGranted(this)) {
                permissionDialogShowing = true;
            }
        }
    }

    /**
     * Hides the permission backdrop and attaches the presenter, which begins the scan.
     */
    private void onPermissionGranted() {
        permissionLayout.setVisibility(View.GONE);
        permissionController.attachView();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * The flag is saved only when true; a missing key restores as false.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (permissionDialogShowing) {
            outState.putBoolean("permis_dialog_showing", permissionDialogShowing);
        }
    }

}
