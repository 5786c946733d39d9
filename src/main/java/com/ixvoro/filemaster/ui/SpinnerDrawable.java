package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The Material circular spinner (androidx CircularProgressDrawable) in one colour; updateSize takes
 * CircularProgressDrawable.LARGE or DEFAULT.
 */
public class SpinnerDrawable extends CircularProgressDrawable {

    public SpinnerDrawable(Context context, View parent) {
        super(context);
    }

    public void setColorSchemeColor(int color) {
        setColorSchemeColors(color);
    }

    public void updateSize(int size) {
        setStyle(size);
    }
}
