/*
 * Runs a memory boost screen. It asks MemoryManager for a memory score and shows the optimal
 * result after a delay when the score is 100 or the request fails; otherwise it scans and, after a
 * short pause, clears the scanned apps. Scan and clean callbacks drive one shared ValueAnimator
 * whose 0–100 value blends the root background between two colors, while the number text shows the
 * reported size in Mb. The scanning flag, set at scan start and cleared on the first clean
 * progress, picks which way the colors run. The ball view reports its animation stages back
 * through BoostStateListener, whose callbacks fade the texts, the close button and the result text
 * in and out.
 */
package com.pririvo.mvp.ui.hiboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.renrafen.lib.systemcleaner.interf.IDataResult;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.module.memory.MemoryManager;
import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.pririvo.R;

import java.util.HashMap;
import java.util.List;

public class HiboardBoostResultActivity extends HiboardResultBaseActivity implements HiboardResultBoostView.BoostStateListener {

    private HiboardResultBoostView boostBallView;
    private TextView boostingText;
    private TextView numberText;
    private TextView resultText;
    private ImageView closeButton;
    private View rootView;

    private ArgbEvaluator argbEvaluator;
    /**
     * One controller instance is handed to both the scan and the clean calls, so both phases share
     * its timing settings.
     */
    private TimeController timeController = new TimeController.MoreTimeController(15, 170L, 1500L);
    /**
     * Created with the activity on the main thread, so every delayed post below runs its UI work
     * on that thread.
     */
    private Handler handler = new Handler();
    /**
     * True from scan start until the first clean progress callback; the background listener reads
     * it on every frame to choose the color direction.
     */
    private Boolean scanning;
    /**
     * Shared by the scan and clean phases; each callback cancels it and restarts from the value
     * currently shown, so the color does not jump.
     */
    private ValueAnimator countAnimator;

    private MemoryManager memoryManager;
    private Guideline guideLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hiborad_boost_result);

        // Built before the views are found; this works because its update listener only reads
        // rootView once the animator runs, which happens in later callbacks.
        initCountAnimator();

        findViews();
        getFromSource();
        bindListeners();
        // Called last so the views and the ball listener are ready before any score callback
        // arrives.
        startBoost();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void startBoost() {
        memoryManager = MemoryManager.getInstance(this);
        // On error the optimal text appears after 500 ms, and on a score of exactly 100 after 2000
        // ms; any other score starts the scan.
        memoryManager.requestScore(this, new IDataResult<Integer>() {
            @Override
            public void onError(Context context, int errorCode, String errorMsg) {
                handler.postDelayed(() -> {
                    String opt = getString(R.string.hiboard_boost_optimal);
                    boostBallView.startEndAnimation();
                    resultText.setText(opt);
                }, 500);
            }

            @Override
            public void onSuccess(Context context, Integer memoryPercent) {
                if (memoryPercent == 100) {
                    // 内存正常
                    handler.postDelayed(() -> {
                        String opt = getString(R.string.hiboard_boost_optimal);
                        boostBallView.startEndAnimation();
                        resultText.setText(opt);
                    }, 2000);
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
        boostBallView.setOnBoostStateChangeListener(this);
        closeButton.setOnClickListener(v -> onBackPressed());
    }

    private void initCountAnimator() {
        countAnimator = new ValueAnimator();
        countAnimator.setDuration(1000);
        countAnimator.setInterpolator(new LinearInterpolator());
        // Starts with the range 0..0; every scan and clean callback replaces it with a range from
        // the shown value to the new progress.
        countAnimator.setIntValues(0, 0);
        countAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Progress is on a 0–100 scale, e.g. 40 gives 0.4, so the color is 40% of the way from
            // start to end.
            float fraction = value / 100f;

            String start = "#00499F";
            String end = "#e1501b";
            // After scanning ends the colors swap, so the clean phase restarting at 0 begins on
            // the same orange the scan finished on at 100.
            if (!scanning) {
                start = "#e1501b";
                end = "#00499F";
            }

            updateBackgroundColor(rootView, fraction, start, end);
        });
    }

    /**
     *  找到控件
     */
    private void findViews() {
        boostBallView = findViewById(R.id.hiboard_result_boost_ball_view);
        boostingText = findViewById(R.id.text_hiboard_result_boost_boosting);
        numberText = findViewById(R.id.text_hiboard_result_boost_number);
        resultText = findViewById(R.id.text_hiboard_result_boost_result);
        closeButton = findViewById(R.id.img_hiboard_result_boost_close);
        rootView = findViewById(R.id.cons_hiboard_boast_root_view);
        guideLine = findViewById(R.id.guide_line);
    }

    /**
     * Lazily creates one ArgbEvaluator and blends the two parsed hex colors channel by channel at
     * the given fraction.
     */
    private void updateBackgroundColor(View view, float fraction, String start, String end) {
        if (argbEvaluator == null) {
            argbEvaluator = new ArgbEvaluator();
        }
        int background = (int) argbEvaluator.evaluate(fraction, Color.parseColor(start), Color.parseColor(end));
        view.setBackgroundColor(background);
    }

    /**
     *  开始清理
     */
    private void startClear(Context context, List<AppClearInfo> list) {
        // Reached 600 ms after a non-empty scan, with its list; the same time controller is
        // reused.
        memoryManager.execute(context, list, new IExecListener<AppClearInfo, Long>() {
            @Override
            public void onFinish(Context context) {
                // The end of the clean phase hands over to the ball view's end animation.
                boostBallView.startEndAnimation();
            }

            @Override
            public void onProgress(Context context, int pos, int size, int progress, Long pd, Long totalSize, Long pd2, AppClearInfo appJunk) {
                // 更新UI
                String firstText = totalSize / 1024+"Mb";
                // totalSize is a Long divided by 1024 with integer division, e.g. 5120 shows as
                // 5Mb.
                numberText.setText(firstText);

                // The first clean progress flips scanning off and restarts from 0 with swapped
                // colors; later ones continue from the shown value to the new progress.
                countAnimator.cancel();
                if (scanning) {
                    scanning = false;
                    countAnimator.setIntValues(0, progress);
                    countAnimator.setDuration(1000);
                }else {
                    countAnimator.setIntValues((Integer) countAnimator.getAnimatedValue(), progress);
                }
                countAnimator.start();

            }

            @Override
            public void onCleared(Context context, Long totalCacheSize, Long pd) {
                // pd is shown as whole Mb, e.g. 3072 gives 3Mb.
                String firstText = pd / 1024+"Mb";
                String third = getString(R.string.hiboard_boost_freed);
                boostingText.setText(R.string.hiboard_boost_boosting);
                firstText = firstText + " \n" + third;
                SpannableString spannableString = new SpannableString(firstText);
                // Only the freed label, found by indexOf after the line break, is drawn at 5/8 of
                // the result text size; getTextSize is cast to int before scaling, so 48.0 px
                // gives 48*5/8 = 30 px.
                spannableString.setSpan(new AbsoluteSizeSpan((int) resultText.getTextSize() * 5 / 8), firstText.indexOf(third), firstText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                resultText.setText(spannableString);

                // numberText gets the freed amount, replacing the running total set during
                // progress.
                firstText = pd / 1024 + "Mb";
                numberText.setText(firstText);

                // Both texts shrink to zero and grow back over 500 ms, a pulse marking the new
                // values.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(numberText, "scaleX", 1f, 0, 1f),
                        ObjectAnimator.ofFloat(numberText, "scaleY", 1f, 0, 1f));
                animatorSet.setDuration(500);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.start();

                AnimatorSet separator = new AnimatorSet();
                separator.playTogether(
                        ObjectAnimator.ofFloat(boostingText, "scaleX", 1f, 0, 1f),
                        ObjectAnimator.ofFloat(boostingText, "scaleY", 1f, 0, 1f));
                separator.setDuration(500);
                separator.setInterpolator(new LinearInterpolator());
                separator.start();
            }

            @Override
            public void onCleaned(Context context, Long totalCacheSize, Long totalSize, Long pd2) {
                // 结束
                countAnimator.cancel();
                // Finishes the color sweep to 100 in 500 ms, from wherever the last progress left
                // it.
                countAnimator.setDuration(500);
                countAnimator.setIntValues((Integer) countAnimator.getAnimatedValue(), 100);
                countAnimator.start();
            }
        }, timeController);
    }


    /**
     *  开始扫描
     */
    private void startScan(Context context) {
        memoryManager.scan(context, new IScanListener<AppClearInfo, Long>() {
            @Override
            public void onScanStart(Context context) {
                String third = getString(R.string.hiboard_boost_scanning);
                boostingText.setText(third);

                // Marks the scan phase so the background runs from blue toward orange.
                countAnimator.setDuration(1000);
                scanning = true;
            }

            @Override
            public void onScanProgress(Context context, int pos, int size, int progress, Long pd, Long totalSize, AppClearInfo appJunk) {
                // 设置数字
                String firstText = totalSize / 1024 + "Mb";
                numberText.setText(firstText);

                countAnimator.cancel();
                // Each scan progress animates from the value shown now to the reported progress,
                // over the duration set at scan start.
                countAnimator.setIntValues((Integer) countAnimator.getAnimatedValue(), progress);
                countAnimator.start();
            }

            @Override
            public void onScanItem(Context context, int pos, int size, int progress, Long pd, AppClearInfo appJunk) {

            }

            @Override
            public void onScanned(Context context, int size, Long totalSize, List<AppClearInfo> mList) {
                // 结束
                // 真有数据吗
                if (mList == null || mList.size() == 0) {
                    // 没数据，展示结束界面
                    handler.postDelayed(() -> {
                        String opt = getString(R.string.hiboard_boost_optimal);
                        boostBallView.startEndAnimation();
                        resultText.setText(opt);
                    }, 500);
                } else {
                    // Sweeps to 100 over 1000 ms; the clear starts after 600 ms, and its first
                    // progress cancels this sweep and restarts from 0.
                    countAnimator.cancel();
                    countAnimator.setDuration(1000);
                    countAnimator.setIntValues((Integer) countAnimator.getAnimatedValue(), 100);
                    countAnimator.start();
                    handler.postDelayed(() -> startClear(context, mList), 600);
                }
            }
        }, null, timeController);
    }

    /**
     *  获取上一个界面传入数据
     */
    private String getFromSource() {
        // Returns the FROM extra, or null when there is no intent or the extra is empty; onCreate
        // ignores the returned value.
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        } else {
            String from = intent.getStringExtra("FROM");
            if (TextUtils.isEmpty(from)) {
                return null;
            } else {
                HashMap eventMap = new HashMap();
                eventMap.put("from", from);
                return from;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBoostStarted() {
        // Fades the number and status texts out in 240 ms and hides the status text at the end;
        // 1300 ms later fadeInTask shows the result text.
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f).setDuration(240);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            numberText.setAlpha(val);
            boostingText.setAlpha(val);
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                boostingText.setVisibility(View.INVISIBLE);
            }
        });
        anim.start();
        handler.postDelayed(() -> fadeInTask.run(), 1300);
    }

    @Override
    public void onShrinkStarted() {
        // Alpha is zeroed before making the button visible, so it fades in to 0.8 rather than
        // appearing at full opacity.
        closeButton.setAlpha(0f);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.animate().alpha(0.8f).setDuration(1000).start();
    }

    @Override
    public void onBoostReset() {

    }

    @Override
    public void onShrinkFinished() {
        boostBallView.playOkAnimation();
    }

    @Override
    public void onBoostCompleted() {
        // Restores both texts to full opacity after the fade-out in onBoostStarted; their
        // visibility is left as is.
        boostingText.animate().alpha(1f).start();
        numberText.animate().alpha(1f).start();
    }

    /**
     * Fades resultText from 0 to 1 in 300 ms; posted from onBoostStarted.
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
