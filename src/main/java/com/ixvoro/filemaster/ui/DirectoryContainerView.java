/*
 * A DirectoryCommonView subclass exposing only the two-argument constructor that layout inflation
 * calls.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.util.AttributeSet;

public class DirectoryContainerView extends DirectoryCommonView {

    public DirectoryContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
