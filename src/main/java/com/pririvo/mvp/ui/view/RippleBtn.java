/*
 * Text button that draws two white circles growing out from its center and fading as they grow,
 * repeating without end. onSizeChanged restarts a ValueAnimator whose end value depends on the
 * width. Each frame updates the shared radius, alphas and ring gap, and onDraw paints both circles
 * from those fields. Detaching from the window cancels the animation.
 */
package com.pririvo.mvp.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RippleBtn extends AppCompatTextView {
    Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator rippleAnimator;
    /**
     * Inner circle radius, driven by the animator from -50 up to width/2 + 50.
     */
    private float startRadius = -50;
    /**
     * Gap between the inner and outer circle, from about 33 to 100 over a cycle.
     */
    private float rippleRange = 50;
    /**
     * Wall-clock time of the last invalidate, used to throttle redraws.
     */
    long lastDrawTime = 0;

    public RippleBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBtn(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        innerPaint.setColor(Color.WHITE);
        innerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(Color.WHITE);
        outerPaint.setStyle(Paint.Style.FILL);
        setClickable(true);
        setFocusable(true);
    }

    private void startAnimation() {
        // Each cycle lasts 2 seconds. The end value uses the current width, so this needs the view
        // to have been laid out.
        rippleAnimator = ValueAnimator.ofFloat(-50, (this.getWidth() / 2 + 50)).setDuration(2000);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startRadius = (float) animation.getAnimatedValue();
                long duration = System.currentTimeMillis();
                // range falls linearly to 0 as the radius grows. For width 200 the end value is
                // 150: r = -50 gives 1.33 (inner alpha 120, outer 66), and r = 150 gives 0.
                float range = (1 - startRadius / ((RippleBtn.this.getWidth() / 2f + 50f)));
                innerPaint.setAlpha((int) (range * 90));
                outerPaint.setAlpha((int) (range * 50));
                // For the same width, the gap goes from about 33 at the start to 100 at the end.
                rippleRange = (1 - range) * 50 + 50;
                // status changed, so invalidate
                if ((duration - lastDrawTime) > 30) {
                    invalidate();
                    lastDrawTime = duration;
                }
            }
        });
        rippleAnimator.setRepeatMode(ValueAnimator.RESTART);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.start();
    }

    public void stopAnimation() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the circles cover the text.
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, startRadius, innerPaint);
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, (startRadius + rippleRange), outerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old animator is cancelled before a new one is built for the new width, so only one
        // runs at a time.
        stopAnimation();
        startAnimation();
    }
}
