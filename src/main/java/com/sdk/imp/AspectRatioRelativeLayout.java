/*
 * Fixes the view's height from its measured width whenever a positive width:height ratio is set.
 */
package com.sdk.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height follows its width at a set width:height ratio.
 */
public class AspectRatioRelativeLayout extends RelativeLayout {

    /**
     * Defaults to 0, which leaves measuring to RelativeLayout unchanged.
     */
    private float aspectRatio;

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Asks for a new layout so the ratio takes effect at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of 0 or less keeps the parent's height spec.
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 1080 at ratio 1.5 forces an exact height of 720, and the fraction is
            // truncated.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
