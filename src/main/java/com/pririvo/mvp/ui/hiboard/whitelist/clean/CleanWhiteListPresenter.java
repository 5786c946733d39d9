/*
 * Stores the clean white list as a string set under "packages" in the "clean_whitelist"
 * preferences. No copy is kept in memory, so every call re-reads that set. loadItems resolves each
 * stored name's label and icon on the shared executor and posts the rows to the view. removeApp
 * and clearAll write the whole set back. getWhiteList is static, so it can be read without a
 * presenter.
 */
package com.pririvo.mvp.ui.hiboard.whitelist.clean;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pririvo.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps the packages the junk scan skips (CleanPresenter's white list) in preferences.
 */
public class CleanWhiteListPresenter {


    private Context context;
    private CleanWhiteListView view;

    public CleanWhiteListPresenter(Context context, CleanWhiteListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadItems() {
        App.getInstance().getExecutor().execute(() -> {
            List<CleanWhiteListItem> items = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            // Packages that are no longer installed throw NameNotFoundException and are left out
            // of the rows, though they stay in storage.
            for (String packageName : getWhiteList(context)) {
                try {
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    items.add(new CleanWhiteListItem(packageName, String.valueOf(info.loadLabel(pm)), info.loadIcon(pm)));
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            // Posted even when empty, so the view can hide its progress indicator and show the
            // empty layout.
            view.getListView().post(() -> view.showItems(items));
        });
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("clean_whitelist", Context.MODE_PRIVATE);
    }

    public static List<String> getWhiteList(Context context) {
        // Copies the stored set into a new list rather than editing the set preferences returned.
        // Hash-set order means rows do not follow the order names were added.
        return new ArrayList<>(getPreferences(context).getStringSet("packages", new HashSet<>()));
    }

    private void saveWhiteList(List<String> whiteList) {
        getPreferences(context).edit().putStringSet("packages", new HashSet<>(whiteList)).apply();
    }

    public void clearAll() {
        saveWhiteList(new ArrayList<>());
    }

    public void removeApp(CleanWhiteListItem cleanWhiteListItem) {
        List<String> whiteList = getWhiteList(context);
        // Removing a name that is not stored leaves the list as it was, but it is still saved.
        whiteList.remove(cleanWhiteListItem.getPackageName());
        saveWhiteList(whiteList);
    }
}
