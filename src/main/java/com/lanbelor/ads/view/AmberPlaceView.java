/*
 * Placeholder view that never paints and sizes itself from one exact dimension, deriving the other
 * side through ratio and extraSize.
 */
package com.lanbelor.ads.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 占位视图
 */
public class AmberPlaceView extends View {

    private float ratio = 1F;
    private float extraSize = 0F;

    public AmberPlaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmberPlaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts invisible rather than gone so it still takes part in layout; a gone or invisible
        // state from XML is kept.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 不显示占位
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // At least one side must be EXACTLY; wrap_content on both sides throws during measure.
        if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalArgumentException("Either width or height must have a exactly value");
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            // Width 300 with ratio 1.5 and extraSize 20 gives height 220; in the else branch
            // height 200 gives width 320. extraSize is added after the ratio, not scaled by it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio + extraSize), MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * ratio + extraSize), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Both setters request layout so the new size applies on the next measure pass.
     */
    public void setExtraSize(float extraSize) {
        this.extraSize = extraSize;
        requestLayout();
    }

    public void setRatio(float ratio) {
        // Non-positive ratios are rejected because a width is divided by the ratio.
        if (ratio <= 0) {
            throw new IllegalArgumentException("ratio must > 0");
        }
        this.ratio = ratio;
        requestLayout();
    }
}
