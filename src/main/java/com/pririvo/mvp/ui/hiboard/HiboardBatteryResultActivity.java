/*
 * Activity that shows a battery-optimization screen along one of two routes, chosen in onCreate
 * from the "FROM" intent extra. For "install_tip" or "uninstall_tip" it only plays a 1 to 100
 * percent counter animation and then shows a fixed result. Otherwise it asks BatteryManager for a
 * score, scans when the score is below 100, and optimizes any apps the scan returns, updating the
 * counter and icons per item and showing saved minutes from onCleaned. The result routines play
 * the battery view's completion animation and call showCloseButton, which fades in the close
 * button and then the result text. Delayed steps all go through one Handler.
 */
package com.pririvo.mvp.ui.hiboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.renrafen.lib.systemcleaner.interf.IDataResult;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.module.battery.BatteryManager;
import com.renrafen.lib.systemcleaner.module.memory.bean.AppClearInfo;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.pririvo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiboardBatteryResultActivity extends HiboardResultBaseActivity {
    private HiboardResultBatteryView batteryView;
    private TextView descText;
    private TextView numberText;
    private TextView resultText;
    private ImageView closeButton;
    private Guideline guideline;
    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity, the main
     * thread.
     */
    private Handler handler = new Handler();

    BatteryManager batteryManager;

    private TimeController timeController = new TimeController.MoreTimeController(7, 50, 1500);

    /**
     * Fades the result text from 0 to 1 over 300 ms; it runs inside a task posted by
     * showCloseButton rather than being posted itself, and its end listener adds nothing.
     */
    private Runnable fadeInTask = new Runnable() {
        @Override
        public void run() {
            ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            fadeIn.setInterpolator(new LinearInterpolator());
            fadeIn.addUpdateListener(animation -> {
                resultText.setAlpha((float) animation.getAnimatedValue());
            });
            fadeIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });
            fadeIn.start();
        }
    };

    /**
     * Both branches reset the two texts to full opacity, then count 1 to 100 with a decelerating
     * curve, over 3500 ms for installs and 4500 ms for uninstalls. Ending and cancelling both lead
     * to showResult, so the result appears even if the counter stops early. A type other than the
     * two tips does nothing, though onCreate only calls this after isTipType passes.
     */
    private void animateTip(String tipType) {
        numberText.setAlpha(1.0f);
        descText.setAlpha(1.0f);
        if ("install_tip".equals(tipType)) {
            descText.setText(R.string.install_app_scanning);
            ValueAnimator animator = ValueAnimator.ofInt(1, 100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(3500);
            animator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                numberText.setText(value + " %");
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    showResult(getString(R.string.finish), getString(R.string.install_app_scan_complete));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showResult(getString(R.string.finish), getString(R.string.install_app_scan_complete));
                }
            });
            animator.start();
        } else if ("uninstall_tip".equals(tipType)) {
            // The app name is read from the "key_extra" extra and put before the cleaned text in
            // the result.
            String appName = getIntent().getStringExtra("key_extra");

            descText.setText(R.string.uninstalled_dialog_cleaning);
            ValueAnimator animator = ValueAnimator.ofInt(1, 100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                numberText.setText(value + " %");
            });
            animator.setDuration(4500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    showResult(getString(R.string.hiboard_boost_optimal), appName + " " + getString(R.string.cleaned));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showResult(getString(R.string.hiboard_boost_optimal), appName + " " + getString(R.string.cleaned));
                }
            });
            animator.start();
        }
    }

    /**
     * Fades the counter and the description together from 1 to 0 over 240 ms.
     */
    private void fadeOutTexts() {
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f).setDuration(240);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            numberText.setAlpha(v);
            descText.setAlpha(v);
        });
        fadeOut.start();
    }


    private static boolean isTipType(String type) {
        return TextUtils.equals(type, "install_tip") || TextUtils.equals(type, "uninstall_tip");
    }

    /**
     * Used only by the tip route; the counter is cleared and the description is replaced by the
     * result text.
     */
    private void showResult(String title, String desc) {
        resultText.setText(title);
        batteryView.playCompletionAnimation();
        numberText.setText("");
        descText.setText(desc);
        showCloseButton();
    }

    /**
     * Delays the "optimal" result so it doesn't appear at once. The delay is 500 ms after a score
     * or scan error, and 2000 ms when the score is 100 or the scan finds nothing.
     */
    private void showOptimalDelayed(long delay) {
        handler.postDelayed(() -> {
            String battery_optimal = getString(R.string.hiboard_battery_optimal);
            resultText.setText(battery_optimal);
            batteryView.playCompletionAnimation();
            // Unlike showResult, it also empties the description and fades both texts out.
            numberText.setText("");
            descText.setText("");
            fadeOutTexts();
            showCloseButton();
        }, delay);
    }

    /**
     * Returns the "FROM" extra, or null when there is no intent or the extra is empty; onCreate
     * treats the value as the tip type.
     */
    private String readFromExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        String from = intent.getStringExtra("FROM");
        if (TextUtils.isEmpty(from)) {
            return null;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from", from);
        return from;
    }

    /**
     * The button starts at alpha 0 and rises to 0.8 over 1000 ms; 1100 ms later, just after that
     * ends, the result text fades in. Each call posts its own fade-in.
     */
    private void showCloseButton() {
        closeButton.setAlpha(0);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.animate().alpha(0.8f).setDuration(1000).start();
        handler.postDelayed(() -> {
            fadeInTask.run();
        }, 1100);
    }

    /**
     * The close button goes through onBackPressed, so it leaves the screen just as the back key
     * does.
     */
    private void setupCloseButton() {
        closeButton.setOnClickListener(view ->
                onBackPressed()
        );
    }

    private void bindViews() {
        batteryView = findViewById(R.id.hiboard_result_battery_view);
        descText = findViewById(R.id.text_hiboard_result_battery_desc);
        numberText = findViewById(R.id.text_hiboard_result_battery_number);
        resultText = findViewById(R.id.text_hiboard_result_battery_result);
        closeButton = findViewById(R.id.img_hiboard_result_battery_close);
        guideline = findViewById(R.id.guide_line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hiboard_battery_result);
        bindViews();
        String tipType = readFromExtra();

        setupCloseButton();
        // A null or unknown type, including a missing extra, takes the scan route.
        if (isTipType(tipType)) {
            animateTip(tipType);
        } else {
            startBatteryScan();
        }
    }

    /**
     * A score of 100 shows the optimal result after 2000 ms and an error shows it after 500 ms;
     * any other score starts a scan. onFinish adds nothing.
     */
    private void startBatteryScan() {
        batteryManager = BatteryManager.getInstance(mContext);
        batteryManager.requestScore(mContext, new IDataResult<Integer>() {
            @Override
            public void onError(Context context, int i, String s) {
                showOptimalDelayed(500);
            }

            @Override
            public void onSuccess(Context context, Integer integer) {
                int score = integer;
                if (score == 100) {
                    showOptimalDelayed(2000);
                } else {
                    startScan(context);
                }
            }

            @Override
            public void onFinish(Context context) {

            }
        });
    }

    private void startScan(Context context) {
        batteryManager.scan(context, new IScanListener<AppClearInfo, Long>() {
            @Override
            public void onScanStart(Context context) {

            }

            @Override
            public void onScanItem(Context context, int position, int size, int count, Long itemSize, AppClearInfo itemInfo) {
            }

            @Override
            public void onScanned(Context context, int count, Long totalSize, List<AppClearInfo> result) {
                // A null or empty list means there is nothing to optimize, so the optimal result
                // follows after 2000 ms.
                if (null != result && result.size() != 0) {
                    startCleaning(context, result);
                } else {
                    showOptimalDelayed(2000);
                }
            }

            @Override
            public void onScanProgress(Context context, int progress, int count, int position, Long itemSize, Long totalSize, AppClearInfo itemInfo) {
                // Each progress report fades the counter and the description back in, so they
                // become visible once scanning reports progress.
                descText.animate().alpha(1).start();
                numberText.animate().alpha(1).start();
            }
        }, new IDataResult<List<AppClearInfo>>() {
            @Override
            public void onError(Context context, int i, String s) {
                // A scan error ends like a score error, with the optimal result after 500 ms;
                // success adds nothing because onScanned already drives the next step.
                showOptimalDelayed(500);
            }

            @Override
            public void onSuccess(Context context, List<AppClearInfo> appClearInfos) {

            }

            @Override
            public void onFinish(Context context) {

            }
        }, null);
    }

    private void startCleaning(Context context, List<AppClearInfo> scanList) {
        batteryManager.optimize(context, scanList, new IExecListener<AppClearInfo, Long>() {
            @Override
            public void onFinish(Context context) {
                // This route sets the result text only in onCleaned, not here.
                batteryView.playCompletionAnimation();
                fadeOutTexts();
                showCloseButton();
            }

            @Override
            public void onProgress(Context context, int position, int size, int count, Long itemSize, Long totalSize, Long cleaned, AppClearInfo itemInfo) {
                batteryView.loadInstalledIcons(itemInfo.getPackageName());
                // The count is shown as the percentage as it stands; for example, 42 becomes
                // "42%".
                String format = count + "%";
                numberText.setText(format);
            }

            @Override
            public void onCleaned(Context context, Long aLong, Long aLong2, Long aLong3) {
                String whitePart;
                // The second value is shown as minutes, plural from 2 up: 1 gives "1 min" and 3
                // gives "3 mins", each followed by a line break and the result string.
                if (aLong2 >= 2) {
                    whitePart = aLong2 + " mins\n";
                } else {
                    whitePart = aLong2 + " min\n";
                }
                String redPart = getString(R.string.hiboard_battery_result);
                String result = whitePart + redPart;
                SpannableString ss2 = new SpannableString(result);
                // The result string, from its start to the end, is drawn at 5/8 of the result
                // text's size. The size is cut to an int before the integer multiply and divide,
                // so 48.9 px becomes 48 * 5 / 8 = 30 px.
                ss2.setSpan(new AbsoluteSizeSpan((int) resultText.getTextSize() * 5 / 8), result.indexOf(redPart), result.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                resultText.setText(ss2);
            }

            @Override
            public void onCleared(Context context, Long aLong, Long aLong2) {

            }
        }, timeController);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
