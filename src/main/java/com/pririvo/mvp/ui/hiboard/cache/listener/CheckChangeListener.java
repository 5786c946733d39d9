/*
 * Callback reporting that a child view's checked state changed, with three position indices.
 */
package com.pririvo.mvp.ui.hiboard.cache.listener;

import android.view.View;

public interface CheckChangeListener {
    void onCheckChanged(View child, boolean checked, int groupPos, int childPos, int position);
}
