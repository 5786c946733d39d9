/*
 * Text view that sets its left and right compound drawables from start, end, left and right
 * resource attributes. readAttributes pulls the four ids out of the layout and hands them to
 * setDrawables. setDrawables maps start and end to physical sides using the app-wide direction
 * check in isRtl.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixvoro.filemaster.R;
import com.ixvoro.filemaster.util.DensityUtils;

public class CompatTextView extends AppCompatTextView{


    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CompatTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CompatTextView);
            // A resource id of 0 means the attribute is absent and leaves that side to the
            // fallback.
            int left = a.getResourceId(4, 0);
            int right = a.getResourceId(5, 0);
            int start = a.getResourceId(3, 0);
            int end = a.getResourceId(2, 0);

            setDrawables(left, right, start, end);
            a.recycle();
        }
    }

    public boolean isRtl() {
        return DensityUtils.isRtl();
    }

    public void setDrawables(int left, int right, int start, int end) {
        Context context = getContext();
        // Holds the existing drawables in left, top, right, bottom order. Top and bottom are
        // passed back unchanged.
        Drawable[] drawables = getCompoundDrawables();

        Drawable leftDrawable = left != 0 ? ContextCompat.getDrawable(context, left) : drawables[0];
        Drawable startDrawable = start != 0 ? ContextCompat.getDrawable(context, start) : null;
        Drawable rightDrawable = right != 0 ? ContextCompat.getDrawable(context, right) : drawables[2];
        Drawable endDrawable = end != 0 ? ContextCompat.getDrawable(context, end) : null;

        // Start goes to the left side and end to the right, swapped in RTL layouts; where start or
        // end is not set, that side keeps its left or right drawable. Top and bottom are kept.
        Drawable leftSide = isRtl() ? endDrawable : startDrawable;
        // In RTL with start set to A and left set to B, the left side gets B because end is unset,
        // and the right side gets A.
        Drawable rightSide = isRtl() ? startDrawable : endDrawable;
        setCompoundDrawablesWithIntrinsicBounds(leftSide != null ? leftSide : leftDrawable, drawables[1],
                rightSide != null ? rightSide : rightDrawable, drawables[3]);
    }
}
