/*
 * FrameLayout that forces its size to a width-to-height ratio, 16:9 by default, deriving one side
 * from the other before its children are measured. When exactly one side is EXACTLY that side
 * drives the calculation; otherwise the configured standard picks the driving side.
 */
package com.lanbelor.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RatioLayout extends FrameLayout {

    private float ratio = 16F / 9;
    private int standard = STANDARD_BASED_ON_WIDTH;

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int std;
        // Equal modes on both sides, or neither exact, fall back to the configured standard; e.g.
        // width EXACTLY 320 with height AT_MOST makes width drive.
        if (widthMode == heightMode) std = standard;
        else if (widthMode == MeasureSpec.EXACTLY) std = STANDARD_BASED_ON_WIDTH;
        else if (heightMode == MeasureSpec.EXACTLY) std = STANDARD_BASED_ON_HEIGHT;
        else std = standard;

        switch (std) {
            case STANDARD_BASED_ON_WIDTH: {
                // With the default ratio, width 320 gives height 180; the cast truncates any
                // fraction.
                heightSize = (int) (widthSize / ratio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            }
            break;
            case STANDARD_BASED_ON_HEIGHT: {
                widthSize = (int) (heightSize * ratio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            }
            break;
            default:
                // setStandard stores any int, and a value other than the two constants reaches
                // here and throws whenever the standard decides the side.
                throw new UnsupportedOperationException();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stored without a check; the measure pass divides by it, so callers pass a positive value.
     */
    public final void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public final void setStandard(int standard) {
        this.standard = standard;
        requestLayout();
    }

    private static final int STANDARD_BASED_ON_WIDTH = 0;
    private static final int STANDARD_BASED_ON_HEIGHT = 1;
}
