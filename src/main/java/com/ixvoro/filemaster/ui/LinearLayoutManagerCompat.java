package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Adds no behaviour of its own. Both constructors hand their arguments straight to
 * LinearLayoutManager.
 */
public class LinearLayoutManagerCompat extends LinearLayoutManager {

    /**
     * Creates a LinearLayoutManager with the given orientation
     *
     * @param context        Current context, will be used to access resources.
     * @param orientation    Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout  When set to true, layouts from end to start.
     */
    public LinearLayoutManagerCompat(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Constructor used when layout manager is set in XML by RecyclerView attribute
     * "layoutManager".
     */
    public LinearLayoutManagerCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // RecyclerView creates layout managers named in XML by reflection through this exact
        // four-argument signature, so keep it.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
