/*
 * Gets the clicked view, its flat layout position and its group index.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.view;

import android.view.View;

public interface ItemClickListener {
    boolean onItemClick(View view, int pos, int groupIndex);
}
