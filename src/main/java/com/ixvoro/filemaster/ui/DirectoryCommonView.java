/*
 * A FrameLayout whose two-argument constructor delegates to the three-argument one with a default
 * style of 0. It adds nothing else.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DirectoryCommonView extends FrameLayout {
    public DirectoryCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DirectoryCommonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
