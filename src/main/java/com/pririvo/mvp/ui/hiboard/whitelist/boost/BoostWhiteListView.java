package com.pririvo.mvp.ui.hiboard.whitelist.boost;

import android.view.View;

import com.pririvo.mvp.model.scan.PackageItem;

import java.util.List;

/**
 * Callbacks for the presenter. getListView supplies a view to post results to the UI thread.
 */
public interface BoostWhiteListView {
    void showApps(List<PackageItem> items);

    View getListView();
}
