/*
 * Holds the boost white list in memory, read once in the constructor from a '|'-joined preference
 * string. The whole string is rewritten after each real add or remove. loadApps fetches the app
 * entries on the shared executor and sorts them by status when the list is non-empty. It then
 * posts them to the view's list view, so showApps runs on the main thread. The adapter reads
 * getWhiteList on every bind and calls setWhiteListed on every user toggle.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.boost;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pririvo.App;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.mvp.model.scan.PackageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the white list in the system cleaner's white-list preferences ('|'-joined), where the
 * memory boost scan reads it.
 */
public class BoostWhiteListPresenter {


    private Context context;
    private BoostWhiteListView view;
    /**
     * This one instance lives as long as the presenter, and getWhiteList hands it out directly, so
     * callers see later toggles.
     */
    private List<String> whiteList = new ArrayList<>();

    public BoostWhiteListPresenter(Context context, BoostWhiteListView view) {
        this.context = context;
        this.view = view;
        // Example: "a|b||c" splits to a, b, an empty piece and c, and the empty piece is skipped.
        // A missing value splits to one empty piece, giving an empty list.
        for (String packageName : getPreferences().getString("list_cache", "").split("\\|")) {
            if (!TextUtils.isEmpty(packageName)) {
                whiteList.add(packageName);
            }
        }
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("__lib_systemclear_whitelist", Context.MODE_PRIVATE);
    }

    private void saveWhiteList() {
        // Example: the list a, b is stored as "a|b", and an empty list is stored as an empty
        // string.
        getPreferences().edit().putString("list_cache", TextUtils.join("|", whiteList)).apply();
    }

    /**
     * Only the name's emptiness is checked. The whole current list is saved, not just this name.
     */
    private void onAdded(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        saveWhiteList();
    }

    private void onRemoved(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        saveWhiteList();
    }

    private void sortApps(List<PackageItem> items, List<String> whiteList) {
        if (items == null) {
            return;
        }
        // Ascending by getSelectCode, so lower statuses come first. The sort is stable, so equal
        // statuses keep the order getAppEntries gave.
        Collections.sort(items, (o1, o2) -> o1.getSelectCode(whiteList) - o2.getSelectCode(whiteList));
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getWhiteList() {
        return whiteList;
    }

    public void loadApps() {
        App.getInstance().getExecutor().execute(() -> {
            List<PackageItem> items = DeviceUtils.getAppEntries(context);
            // With nothing white-listed, the apps keep the order getAppEntries gave.
            if (whiteList != null && whiteList.size() > 0) {
                sortApps(items, whiteList);
            }
            // A null result posts nothing, so the view's progress indicator stays up.
            if (items != null) {
                // Posting through a View queues showApps on the main thread, away from this
                // executor thread.
                view.getListView().post(() -> view.showApps(items));
            }
        });

    }

    /**
     * Does nothing for an empty name, for enabling a name already listed, or for disabling one
     * that is absent. Preferences are written only on a real change.
     */
    public void setWhiteListed(String packageName, boolean enable) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (enable) {
            if (!whiteList.contains(packageName)) {
                whiteList.add(packageName);
                onAdded(packageName);
            }
        } else {
            if (whiteList.contains(packageName)) {
                whiteList.remove(packageName);
                onRemoved(packageName);
            }
        }
    }
}
