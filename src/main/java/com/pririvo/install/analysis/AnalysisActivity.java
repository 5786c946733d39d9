/*
 * Shows a scan screen for the app passed in the intent, then hands the collected data to the
 * result page. Pressing confirm starts a one-second tick counter, a 15-second fallback timer, the
 * scanning animations and the presenter's analysis. The presenter reports back through the step
 * callbacks and onScanResult. The screen completes when both a scan result and at least eight
 * ticks are in, or when the fallback timer fires. finishAnalysis then opens the result page, may
 * show a cached interstitial and closes this screen, guarded by the finished flag it shares with
 * onDestroy.
 */
package com.pririvo.install.analysis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.list.PackageInfoUtils;
import com.pririvo.permission.StoragePermissionUtils;

/**
 * 安装app 分析页面
 */
public class AnalysisActivity extends AppCompatActivity implements AnalysisCallback {
    private ImageView appIcon;
    private TextView appText;
    private TextView text3, text4;
    private LottieAnimationView analysisLottie, lottie1, lottie2, lottie3, lottie4;
    private View circle1, circle2, circle3, circle4;
    private View confirmButton;
    private View backButton;
    private PackageInfo packageInfo;
    private AnalysisPresenter analysisPresenter;
    /**
     * Fallback limit of 15 seconds; if no scan result arrives by then, timeoutRunnable ends the
     * screen anyway.
     */
    private long timeoutMillis = 1000 * 15;
    /**
     * Seconds counted by timeoutHandler since confirm was pressed; isTimeUp compares it against 8.
     */
    private long ticks = 0;
    /**
     * Stays true unless onScanResult reports otherwise, so a scan that times out is recorded as
     * safe.
     */
    private boolean scanSafe = true; // 默认安全
    private boolean scanDone = false;
    /**
     * Self-rescheduling one-second ticker that keeps the scanning screen up for at least eight
     * seconds even when the scan answers sooner.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ticks++;
                // At tick 8 the ticker stops rescheduling itself; if the scan is already done it
                // finishes here, otherwise onScanResult or timeoutRunnable finishes later.
                if (isTimeUp()) {
                    if (scanDone) {
                        analysisPresenter.setSafe(scanSafe);
                        finishAnalysis();
                    }
                } else {
                    timeoutHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };


    /**
     * Set once the result page has been launched or the activity is destroyed, so later timer or
     * scan callbacks do nothing.
     */
    private boolean finished = false;

    /**
     * Runs timeoutMillis after confirm unless onScanResult removes it first; it passes the current
     * scanSafe, true by default, to the bean.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 扫描超时
            analysisPresenter.setSafe(scanSafe);
            finishAnalysis();
        }
    };

    /**
     * Runs at most once: it marks the bean's verdict as done, starts the result page with the
     * presenter's bean, optionally shows the interstitial, then finishes this activity.
     */
    private void finishAnalysis() {
        synchronized (this) {
            // Both the ticker, the fallback runnable and onScanResult can reach here, so repeat
            // calls must return without opening a second result page.
            if (finished) {
                return;
            }
            finished = true;
            playLottie(lottie2);
            lottie2.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isTimeUp()) {
                        finishAnalysis();
                    }

                }
            });
            // The result page is started before finish so it receives the bean while this activity
            // still exists.
            AnalysisResultActivity.start(this, analysisPresenter.getAppBean());
            // The interstitial is shown only while the app has a started activity, this activity
            // is not destroyed and the ad is already cached.
            if ((App.getInstance().getStartedActivityCount() != 0)
                    && !isDestroyed() && AdCacheManager.getInstance().checkInterstitialReady(
                    R.string.FM_InstallScan_Result_Interstitial, false)) {
                AdCacheManager.getInstance().showCachedOrLoadedInterstitial(this, R.string.FM_InstallScan_Result_Interstitial, false);
            }
            finish();
        }
    }

    private PackageInfo getPackageInfoExtra() {
        return getIntent().getParcelableExtra("install_pkg_info");
    }

    private void initPresenter() {
        analysisPresenter = new AnalysisPresenter(this, this, packageInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        packageInfo = getPackageInfoExtra();
        // Without the package info extra there is nothing to analyze, so the screen closes before
        // the presenter or views are set up.
        if (packageInfo == null) {
            finish();
            return;
        }
        initPresenter();
        initViews();
        initAds();
    }

    private void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appIcon = findViewById(R.id.app_icon);
        Drawable icon = PackageInfoUtils.getAppIcon(packageInfo);
        if (icon != null) {
            appIcon.setImageDrawable(icon);
        }
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsHelper.logEvent(AnalysisActivity.this, "install_confirm_click");
                // 开启扫描 设置超时
                timeoutHandler.sendEmptyMessageDelayed(0, 1000);

                // The ticker and the fallback timer both start here, so the eight-second minimum
                // and the 15-second limit count from the click.
                timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis);
                startScanningAnimation();

                analysisPresenter.startAnalysis();


            }
        });

        appText = findViewById(R.id.app_text);
        appText.setText(getString(R.string.app_init_analysis_desc, getString(R.string.app_name)));
        analysisLottie = findViewById(R.id.analysis_lottie);
        lottie1 = findViewById(R.id.lottie1);
        lottie2 = findViewById(R.id.lottie2);
        lottie3 = findViewById(R.id.lottie3);
        lottie4 = findViewById(R.id.lottie4);
        circle1 = findViewById(R.id.circle1);
        circle2 = findViewById(R.id.circle2);
        circle3 = findViewById(R.id.circle3);
        circle4 = findViewById(R.id.circle4);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);


        // Rows three and four stand for the cache and folder steps, which the presenter only runs
        // with storage permission.
        if (!StoragePermissionUtils.isStoragePermissionGranted(this)) {
            // 没有权限时隐藏
            text3.setVisibility(View.GONE);
            text4.setVisibility(View.GONE);
            circle3.setVisibility(View.GONE);
            circle4.setVisibility(View.GONE);
        }

    }

    /**
     * With one tick per second, 8 ticks means about eight seconds after confirm.
     */
    private boolean isTimeUp() {
        return ticks >= 8;
    }

    /**
     * Disables and fades out the confirm button so the scan cannot be started twice, then swaps
     * the placeholder circles for animations.
     */
    private void startScanningAnimation() {
        if (confirmButton != null) {
            confirmButton.setEnabled(false);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(confirmButton, "alpha", 1f, 0f);
            alpha.setDuration(1000);
            alpha.start();
        }

        circle1.setVisibility(View.GONE);
        lottie1.setVisibility(View.VISIBLE);

        circle2.setVisibility(View.GONE);
        lottie2.setVisibility(View.VISIBLE);


        circle3.setVisibility(View.GONE);

        circle4.setVisibility(View.GONE);

        appText.setText(getString(R.string.analyzing_app));

        analysisLottie.playAnimation();

        lottie1.playAnimation();
        lottie2.playAnimation();


        // Same permission check as in startAnalysis, so the row-three and row-four animations only
        // run when showStep3 and showStep4 can follow.
        if (StoragePermissionUtils.isStoragePermissionGranted(this)) {
            lottie3.setVisibility(View.VISIBLE);
            lottie4.setVisibility(View.VISIBLE);

            lottie3.playAnimation();
            lottie4.playAnimation();

        }

        StatsHelper.logEvent(this, "install_scanning_pv");
    }

    @Override
    public void showStep3() {
        // 获取了缓存

        playLottie(lottie3);
    }

    @Override
    public void onScanResult(boolean safe) {
        // Stores the verdict for whichever path ends the screen: the ticker at tick 8 or the
        // immediate finish below.
        this.scanSafe = safe;
        this.scanDone = true;
        // 扫描成功标记
        if (timeoutHandler != null) {
            // A result has arrived, so the 15-second fallback is no longer needed.
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        // If eight ticks have already passed, the ticker has stopped, so this call is the only
        // thing left that can finish the screen.
        if (isTimeUp()) {
            finishAnalysis();
        }
    }

    @Override
    public void showStep4() {
        // 获取了缓存文件夹

        playLottie(lottie4);
    }

    @Override
    public void showStep1() {
        // 获取了版本号和版本大小

        playLottie(lottie1);
    }

    /**
     * Replaces whatever animation is running with the one-shot completion animation to mark a step
     * as done.
     */
    private void playLottie(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setAnimation("analysis_ok.json");
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Loads the interstitial and native ads early so they can be ready when finishAnalysis and the
     * result page ask for them.
     */
    private void initAds() {
        AdCacheManager.getInstance().loadInterstitial(this, R.string.FM_InstallScan_Result_Interstitial, false);
        AdCacheManager.getInstance().loadFinishNative(this, R.string.FM_InstallScan_Result_Native, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marking finished here makes any late scan result or timer call return without opening
        // the result page after the screen is gone.
        finished = true;
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.removeMessages(0);
    }
}
