/*
 * Draws progress out of maxNum as a ring. onDraw strokes a full background circle, then an arc
 * from 12 o'clock whose sweep is progress's share of 360 degrees. setProgress either sets progress
 * at once or runs a ValueAnimator. Each animator update writes progress, refreshes the optional
 * text view and redraws. The color and maximum setters redraw too, and both paints get one stroke
 * width of 4 dp in the constructor.
 */
package com.pririvo.mvp.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Ring showing a value out of a maximum: a background circle and a progress arc from the top,
 * clockwise. A text view, when given, follows an animated change with the value in percent.
 */
public class CircleProgressbar extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxNum = 100f;
    private float progress;
    private TextView textView;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels. onDraw insets the arc by half of the background stroke only, so the
        // progress arc sits on the ring only while both widths stay equal.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLUE);
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    /** Sets the value at once (duration 0) or animates to it over duration ms. */
    public void setProgress(int value, int duration) {
        if (duration <= 0) {
            progress = value;
            invalidate();
            return;
        }
        // Starts from the current progress, so a change made mid-animation begins where the ring
        // is drawn now.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            if (textView != null) {
                // Percent truncated toward zero: progress 33.7 of maxNum 50 gives 67%. Only the
                // animated path updates the text; a duration of 0 or less leaves it as it was.
                textView.setText((int) (progress * 100 / maxNum) + "%");
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 48 dp square. resolveSize caps it at an AT_MOST limit and takes an EXACTLY
        // size as given.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = bgPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the stroke's outer edge meets the view bounds instead of
        // being clipped.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // Clamped to maxNum so the arc never passes a full turn, and 0 when maxNum isn't positive
        // so there is no division by zero. For example, progress 25 of 100 sweeps 90 degrees.
        float sweep = maxNum > 0 ? 360 * Math.min(progress, maxNum) / maxNum : 0;
        // -90 degrees is the top of the oval; a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
    }
}
