package com.pririvo.mvp.ui.hiboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.pririvo.R;

/**
 * Junk scan ring: the progress ring turns while junk is scanned and cleaned; the finish animation
 * fades it into the "clear" mark.
 */
public class HiboardResultJunkView extends View {

    private final Drawable progressDrawable, clearDrawable;
    private final ValueAnimator spinAnimator = ValueAnimator.ofFloat(0f, 360f);
    private float ringAngle;
    private float finishPercent;

    public HiboardResultJunkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressDrawable = getResources().getDrawable(R.drawable.bg_hiboard_junk_progress);
        clearDrawable = getResources().getDrawable(R.drawable.bg_hiboard_junk_clear);

        spinAnimator.setDuration(1000);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(animation -> {
            ringAngle = (float) animation.getAnimatedValue();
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
     * Over 500 ms the ring fades out and the clear mark fades in; the ring stops at the end.
     */
    public void playFinishAnimation() {
        ValueAnimator finishAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        finishAnim.addUpdateListener(animation -> {
            finishPercent = (float) animation.getAnimatedValue();
            if (finishPercent >= 1f) spinAnimator.cancel();
            invalidate();
        });
        finishAnim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int size = Math.min(w, h);
        int l = (w - size) / 2, t = (h - size) / 2;
        if (finishPercent < 1f) {
            canvas.save();
            canvas.rotate(ringAngle, w / 2f, h / 2f);
            progressDrawable.setBounds(l, t, l + size, t + size);
            progressDrawable.setAlpha((int) (255 * (1 - finishPercent)));
            progressDrawable.draw(canvas);
            canvas.restore();
        }
        if (finishPercent > 0f) {
            clearDrawable.setBounds(l, t, l + size, t + size);
            clearDrawable.setAlpha((int) (255 * finishPercent));
            clearDrawable.draw(canvas);
        }
    }
}
