/*
 * Callback contract a cache list view uses to report a child view's layout and the selection of a
 * node in a tree.
 */
package com.pririvo.mvp.ui.hiboard.cache.listener;

import android.view.View;

import com.pririvo.mvp.ui.hiboard.cache.model.CacheNode;
import com.pririvo.mvp.ui.hiboard.cache.model.CacheTree;

public interface CacheViewListener {

    void onChildLayout(View viewHolder, int i, int j, int k);

    void onItemSelected(CacheTree tree, CacheNode node);
}
