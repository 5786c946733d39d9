/*
 * Places the frame horizontally at a fraction of its own width, and raises it with an elevation
 * while that fraction is nonzero.
 */
package com.ixvoro.filemaster.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvoro.filemaster.util.DensityUtils;
import com.root.clean.boost.explorer.filemanager.R;

public class DirectoryView extends FrameLayout {
    private int width;
    private float position = 0;

    public DirectoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getPosition() {
        return position;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // Reapplies the stored fraction, because a call made before the width was known placed the
        // view at x 0.
        setPosition(position);
    }

    @TargetApi(21)
    public void setPosition(float position) {
        this.position = position;
        // The offset is the fraction times the width, so 0.5 on a 1080 px view gives x 540.
        setX(width > 0 ? position * width : 0);
        if (DensityUtils.supportsTranslationZ()) {
            if (this.position != 0) {
                setTranslationZ(getResources().getDimensionPixelSize(R.dimen.dir_elevation));
            } else {
                setTranslationZ(0);
            }
        }
    }
}
