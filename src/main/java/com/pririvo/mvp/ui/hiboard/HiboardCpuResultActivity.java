/*
 * Runs a CPU cooling screen. It asks CpuManager for a score and shows the optimal result after a
 * delay when the score is 100, the request fails or the scan finds nothing; otherwise it scans and
 * then clears the found apps at once. Clean progress writes a temperature in ℃ into the number
 * text, and the final clean callback writes the result text with a smaller second line. Both
 * endings stop the ball animation, fade out the snow, number and description, and show the close
 * button, and 1100 ms later the result text fades in.
 */
package com.pririvo.mvp.ui.hiboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.renrafen.lib.systemcleaner.interf.IDataResult;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.module.cpu.CpuManager;
import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.snow.SnowView;

import java.util.List;

public class HiboardCpuResultActivity extends HiboardResultBaseActivity {

    private HiboardResultCpuView cpuBallView;
    private SnowView snowView;
    private TextView descText;
    private TextView numberText;
    private TextView resultText;
    private ImageView closeButton;

    /**
     * Only the clean call gets this controller; the scan passes null for both trailing arguments.
     */
    private TimeController timeController = new TimeController.MoreTimeController(15, 170L, 1500L);
    /**
     * Created with the activity on the main thread, so the delayed result and fade-in posts run
     * there.
     */
    private Handler handler = new Handler();
    private CpuManager cpuManager;
    private Guideline guideLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiboard_cpu_result);

        findViews();
        bindListeners();
        startCpuCheck();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void startCpuCheck() {
        cpuManager = CpuManager.getInstance(this);
        // Error shows the optimal result after 500 ms, and a score of exactly 100 after 2000 ms;
        // any other score starts the scan.
        cpuManager.requestScore(this, new IDataResult<Integer>() {
            @Override
            public void onError(Context context, int errorCode, String errorMsg) {
                // 失败，展示正常
                showOptimalResult(500);
            }

            @Override
            public void onSuccess(Context context, Integer score) {
                if (score == 100) {
                    // CPU 正常
                    showOptimalResult(2000);
                } else {
                    startScan(context);
                }
            }

            @Override
            public void onFinish(Context context) {

            }
        });
    }

    private void bindListeners() {
        // Closes the activity directly; showCloseButton sets the same listener again.
        closeButton.setOnClickListener(v -> finish());
    }

    private void findViews() {
        cpuBallView = findViewById(R.id.hiboard_result_cpu_view);
        snowView = findViewById(R.id.hiboard_result_cpu_snow_view);
        descText = findViewById(R.id.text_hiboard_result_cpu_desc);
        numberText = findViewById(R.id.text_hiboard_result_cpu_number);
        resultText = findViewById(R.id.text_hiboard_result_cpu_result);
        closeButton = findViewById(R.id.img_hiboard_result_cpu_close);
        guideLine = findViewById(R.id.guide_line);
    }

    /**
     *  开始清理
     */
    private void startClear(Context context, List<AppClearInfo> list) {
        cpuManager.execute(context, list, new IExecListener<AppClearInfo, Double>() {
            @Override
            public void onFinish(Context context) {
                cpuBallView.startEndAnimation();
                snowView.fadeOut(800);
                fadeOutNumber();
                showCloseButton();
            }

            @Override
            public void onProgress(Context context, int pos, int size, int progress, Double pd, Double totalSize, Double pd2, AppClearInfo appJunk) {
                // pd is a Double, so it prints with a decimal part, e.g. 42.5℃.
                String value = pd + "℃";
                numberText.setText(value);
            }

            @Override
            public void onCleared(Context context, Double totalCacheSize, Double pd) {

            }

            @Override
            public void onCleaned(Context context, Double totalCacheSize, Double totalSize, Double pd2) {
                String third = getString(R.string.hiboard_cpu_result);
                String firstText = pd2 + "℃\n";
                firstText = firstText + third;
                SpannableString spannableString = new SpannableString(firstText);
                // The second line, found by indexOf, is drawn at 5/8 of the result text size, e.g.
                // 48 px text gives 30 px.
                spannableString.setSpan(new AbsoluteSizeSpan((int) resultText.getTextSize() * 5 / 8), firstText.indexOf(third), firstText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                resultText.setText(spannableString);
            }
        }, timeController);
    }


    /**
     *  开始扫描
     */
    private void startScan(Context context) {

        cpuManager.scan(context, new IScanListener<AppClearInfo, Double>() {
            @Override
            public void onScanStart(Context context) {
            }

            @Override
            public void onScanProgress(Context context, int pos, int size, int progress, Double pd, Double totalSize, AppClearInfo appJunk) {
                // Each progress fades the description and number in; repeated calls restart the
                // same fade toward 1.
                descText.animate().alpha(1f).start();
                numberText.animate().alpha(1f).start();
            }

            @Override
            public void onScanItem(Context context, int pos, int size, int progress, Double pd, AppClearInfo appJunk) {

            }

            @Override
            public void onScanned(Context context, int count, Double totalSize, List<AppClearInfo> mList) {
                if (mList == null || mList.size() == 0) {
                    // 没数据，展示OK界面
                    showOptimalResult(2000);
                } else {
                    // Clearing starts at once with the scanned list, with no extra delay.
                    startClear(context, mList);
                }
            }
        }, null, null);
    }

    /**
     * Shared by the error, score-100 and empty-scan paths; after the delay it runs the same ending
     * as a finished clear, but with the optimal text and an empty number and description.
     */
    private void showOptimalResult(long delay) {
        handler.postDelayed(() -> {
            cpuBallView.startEndAnimation();
            snowView.fadeOut(800);
            resultText.setText(R.string.hiboard_cpu_optimal);
            numberText.setText("");
            descText.setText("");
            fadeOutNumber();
            showCloseButton();
        }, delay);
    }

    /**
     * Fades the number and description to transparent over 240 ms; they keep their place in the
     * layout.
     */
    private void fadeOutNumber() {
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f).setDuration(240);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            numberText.setAlpha(val);
            descText.setAlpha(val);
        });
        anim.start();
    }

    /**
     * Fades the button from 0 to 0.8 alpha over 1000 ms, and 1100 ms later runs fadeInTask, so the
     * result text appears after the button.
     */
    private void showCloseButton() {
        closeButton.setAlpha(0f);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.animate().alpha(0.8f).setDuration(1000).start();

        closeButton.setOnClickListener(v -> finish());

        handler.postDelayed(() -> fadeInTask.run(), 1100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fades resultText from 0 to 1 over 300 ms.
     */
    private Runnable fadeInTask = new Runnable() {
        @Override
        public void run() {
            // 结果显全
            ValueAnimator anim = ValueAnimator.ofFloat(0, 1).setDuration(300);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(animation -> {
                float val = (float) animation.getAnimatedValue();
                resultText.setAlpha(val);
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });
            anim.start();
        }
    };
}
