package com.pririvo.mvp.ui.hiboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * A picture that turns while the view is attached until the end animation fades it into a mark:
 * the CPU and junk result views draw the picture at {@link #angle} and the fade at
 * {@link #endPercent}.
 */
abstract class SpinningMarkView extends View {

    private final ValueAnimator spinAnimator = ValueAnimator.ofFloat(0f, 360f);
    protected float angle;
    protected float endPercent;

    SpinningMarkView(Context context, @Nullable AttributeSet attrs, long turnMillis) {
        super(context, attrs);
        spinAnimator.setDuration(turnMillis);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        spinAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spinAnimator.cancel();
    }

    /**
     * Over the given time the picture fades out while the mark fades in; the turning stops at the
     * end.
     */
    protected void fadeToMark(long millis) {
        ValueAnimator endAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
        endAnim.addUpdateListener(animation -> {
            endPercent = (float) animation.getAnimatedValue();
            if (endPercent >= 1f) spinAnimator.cancel();
            invalidate();
        });
        endAnim.start();
    }
}
