/*
 * Callbacks the clean presenter uses: showItems delivers the rows, and getListView gives the view
 * used to post that delivery to the main thread.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.clean;

import android.view.View;

import java.util.List;

public interface CleanWhiteListView {
    void showItems(List<CleanWhiteListItem> list);

    View getListView();
}
