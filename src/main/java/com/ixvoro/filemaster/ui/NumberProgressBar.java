/*
 * Draws a horizontal progress bar with the percentage text sitting at the end of the filled part,
 * and the grey unfilled track continuing after the text. setProgress clamps the value into 0..max,
 * and setMax ignores values that are not positive, so max stays above zero and onDraw can divide
 * by it. Each setter invalidates the view so it redraws. The measured height is the text's line
 * height plus the vertical padding.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar filled to progress / max in its colour, with the percentage drawn at the
 * end of the filled part.
 */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        unreachedPaint.setColor(Color.LTGRAY);
        // The text is 10 scaled pixels, so it follows the user's font scale as well as the screen
        // density.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        // setColor sets both the filled bar and the text, so the two share one colour.
        setColor(Color.DKGRAY);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // With max 100, an input of 150 becomes 100 and an input of -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setColor(int color) {
        reachedPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The percentage is integer and rounded down: progress 1 of max 3 shows 33%.
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The text width is subtracted so that the text, which moves with the end of the fill,
        // reaches exactly the right padding at full progress.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float centerY = getHeight() / 2f;
        float barHeight = getResources().getDisplayMetrics().density * 2;
        // For example, a width of 200 px with progress 25 of 100 ends the fill 50 px right of the
        // left padding.
        float reachedEnd = left + width * progress / max;
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // The unfilled track starts right after the text and ends at the right padding edge.
        canvas.drawRect(reachedEnd + textWidth, centerY - barHeight / 2, left + width + textWidth,
                centerY + barHeight / 2, unreachedPaint);
    }
}
