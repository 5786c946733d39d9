/*
 * Image view always measured as a square whose side is the width offered by its parent; the height
 * spec does not affect the result.
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class SameSizeImageView extends AppCompatImageView {

    public SameSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a default of 0 gives 0 under an UNSPECIFIED spec and the spec size
        // otherwise.
        int width = ImageView.getDefaultSize(0, widthMeasureSpec);
        int height = ImageView.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        // The height spec is replaced by the exact width spec, so width EXACTLY 120 with any
        // height yields a 120 × 120 view.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
