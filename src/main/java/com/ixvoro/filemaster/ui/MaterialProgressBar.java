/*
 * An indeterminate progress bar whose spinner colour comes from the first MaterialProgressBar
 * styleable attribute, falling back to the accentColor resource. The constructor builds a
 * SpinnerDrawable, and setColor recolours and restarts it; in edit mode only a default spinner is
 * set.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.root.clean.boost.explorer.filemanager.R;

public class MaterialProgressBar extends ProgressBar {

    private SpinnerDrawable spinnerDrawable;

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stops the drawable, changes its colour, restarts it and reinstalls it as the indeterminate
     * drawable; relies on spinnerDrawable, which the constructor creates only outside edit mode.
     */
    public void setColor(int color) {
        spinnerDrawable.stop();
        spinnerDrawable.setColorSchemeColor(color);
        spinnerDrawable.start();
        setIndeterminateDrawable(spinnerDrawable);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor no attributes or resources are read, and a spinner with default
        // settings is shown instead.
        if (isInEditMode()) {
            setIndeterminateDrawable(new SpinnerDrawable(getContext(), this));
        } else {
            Resources res = context.getResources();

            TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.MaterialProgressBar, defStyle, 0
            );

            // Index 0 of the styleable is the spinner colour, defaulting to accentColor.
            int spinnerColor = a.getColor(
                    0,
                    res.getColor(R.color.accentColor)
            );

            a.getDimension(
                    4,
                    res.getDimension(R.dimen.default_stroke_width)
            );

            a.getFloat(
                    5,
                    Float.parseFloat(res.getString(R.string.default_sweep_speed))
            );

            a.getFloat(
                    3,
                    Float.parseFloat(res.getString(R.string.default_rotation_speed))
            );

            a.getInteger(
                    2,
                    res.getInteger(R.integer.default_min_sweep_angle)
            );

            a.getInteger(
                    1,
                    res.getInteger(R.integer.default_max_sweep_angle)
            );

            // Recycled once all reads are done; the TypedArray must not be used after this.
            a.recycle();

            spinnerDrawable = new SpinnerDrawable(getContext(), this);

            spinnerDrawable.setBackgroundColor(-328966);
            spinnerDrawable.setAlpha(255);
            spinnerDrawable.updateSize(1);

            // setColor also starts the spinner and installs it, so no separate start call is
            // needed.
            setColor(spinnerColor);
        }
    }
}
