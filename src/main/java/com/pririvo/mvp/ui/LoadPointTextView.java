/*
 * TextView that cycles a trailing " .", " ..", " ..." while visible. The constructor builds an
 * infinitely repeating ValueAnimator whose updates set the frame text. show makes the view visible
 * and starts the animator if it is idle. hide cancels it and sets the view to GONE.
 */
package com.pririvo.mvp.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class LoadPointTextView extends TextView {

    private String[] loadingFrames = {" .", " ..", " ..."};

    private ValueAnimator animator;

    /**
     * Only the XML inflation constructors exist; this one passes defStyleAttr 0.
     */
    public LoadPointTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (animator != null) {
            // Skipping a running animator avoids restarting the cycle from frame 0 on repeated
            // show calls.
            if (!animator.isRunning()) {
                animator.start();
            }
        }
    }

    public void hide() {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    public LoadPointTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (animator == null) {
            // ofInt(0, 3) can yield 3 at the end of each 1500 ms cycle; the modulo below maps 3
            // back to frame 0.
            animator = ValueAnimator.ofInt(0, 3).setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    LoadPointTextView.this.setText(loadingFrames[value % loadingFrames.length]);
                }
            });
        }
    }
}
