/*
 * Shows a guide dialog for all-files access that cannot be cancelled and that loops a small
 * animation: a hand image slides sideways and fades out while a switch flips off and then on. The
 * constructor inflates the view and builds the AnimatorSet. Once the window is attached, a
 * single-thread scheduler posts animatorSet.start() to the UI thread every 2.5 s, and detaching
 * shuts the scheduler down. The body text comes from the "KEY_RATIONALE_RES_ID" integer that
 * StoragePermissionUtils puts in the bundle. Both buttons report to the optional listener and then
 * dismiss.
 */
package com.pririvo.permission;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * all files access guide dialog 获取文件访问权限的引导弹窗
 */
public class BlurayGuideDialog extends Dialog implements DialogInterface.OnClickListener {

    private final Bundle arguments;
    private DialogInterface.OnClickListener clickListener;
    /**
     * This is read once, when the class loads, from the system display metrics, so later changes
     * in screen width are not seen.
     */
    private static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private ScheduledExecutorService scheduler;
    private SwitchButton switchButton;
    /**
     * Each run flips the switch and posts itself again 2000 ms later on the switch's queue.
     * onDetachedFromWindow removes it.
     */
    private Runnable switchToggleTask = new Runnable() {
        @Override
        public void run() {
            if (switchButton != null){
                switchButton.setChecked(!switchButton.isChecked());
            }
            switchButton.postDelayed(this, 2000);
        }
    };
    private ImageView handImage;
    private AnimatorSet animatorSet;

    public BlurayGuideDialog(@NonNull Context context, Bundle bundle) {
        super(context, R.style.BaseDialog);
        // Back presses and outside touches cannot close the dialog; only the two buttons can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        arguments = bundle;
        setupViews();
    }

    private void setupViews() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.bluray_guide_dialog_view, null);
        switchButton = view.findViewById(R.id.bluray_switchcompat);
        // 避免开关获取焦点展示 背景
        switchButton.setFocusable(false);
        TextView textView = (TextView)view.findViewById(R.id.tv_guide_content);
        TextView appName = (TextView) view.findViewById(R.id.app_name);
        handImage = (ImageView) view.findViewById(R.id.id_hand_image);

        // 判断是否是rtl布局
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // In RTL layouts the hand gets a 15dp start margin; in LTR it keeps the layout's own
        // margin.
        if (direction == ViewCompat.LAYOUT_DIRECTION_RTL) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) handImage.getLayoutParams();
            params.setMarginStart(ToolUtils.dpToPx(getContext(), 15f));
            handImage.setLayoutParams(params);
        }
        int startTranslationX = ToolUtils.dpToPx(getContext(), 17f);
        int translationX = startTranslationX;
        animatorSet = new AnimatorSet();
        // Both animators have explicit start values, so each restart puts the hand back at
        // translation 0 and alpha 1 after the last fade.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(handImage, "translationX",0, translationX);
        translationXAnimator.setDuration(550);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(handImage, "alpha", 1, 0);
        alphaAnimator.setDuration(500);
        // The slide runs 550 ms and then the fade runs 500 ms. That is about 1050 ms per cycle,
        // well inside the 2500 ms spacing of the scheduler.
        animatorSet.play(translationXAnimator).before(alphaAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each cycle forces the switch off, then turns it on 300 ms later, while the 550
                // ms slide is still running.
                switchButton.setChecked(false);
                switchButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchButton.setChecked(true);
                    }
                }, 300);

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
        appName.setText(getContext().getString(R.string.all_file_access));
        // 0 means no resource was given. Any value above 0 is used as a text resource; otherwise
        // the default storage tip is shown.
        int textRes = 0;
        if (arguments != null) {
            arguments.getString("key_rationale");
            textRes = arguments.getInt("KEY_RATIONALE_RES_ID");
        }
        textView.setText(textRes > 0 ? getContext().getText(textRes)
                : getContext().getText(R.string.storage_permission_tip_des));
        // Both buttons go through onClick with this dialog, so the listener gets the standard
        // BUTTON_NEGATIVE and BUTTON_POSITIVE values.
        view.findViewById(R.id.negativeButton).setOnClickListener(v -> onClick(this, BUTTON_NEGATIVE));
        view.findViewById(R.id.positiveButton).setOnClickListener(v -> onClick(this, BUTTON_POSITIVE));
        this.setContentView(view);
    }

    public BlurayGuideDialog setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new scheduler is made on each attach, and onDetachedFromWindow shuts it down.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // The task runs on the scheduler's own thread, so the animation start is posted to
                // the view's thread, where animators must start. The delay of 0 starts the first
                // cycle right after attach.
                switchButton.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handImage != null) {
                            animatorSet.start();
                        }
                    }
                });
            }
        }, 0, 2500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        if (clickListener != null) {
            clickListener.onClick(di, i);
        }
        // The dialog is dismissed after the listener runs, whichever button was pressed.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // This leaves 32dp in all for the side margins. For example, where 32dp is 96px, a 1080px
        // screen gives a window 984px wide.
        layoutParams.width = screenWidth - ToolUtils.dpToPx(getContext(), 32f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (switchButton != null) {
            switchButton.removeCallbacks(switchToggleTask);
        }
        // 停止循环播放的引导动画
        if (scheduler != null) {
            // Cancels the repeating task, so no new animation starts are posted once the window is
            // gone.
            scheduler.shutdownNow();
        }
    }
}
