/*
 * A settings screen and static store for the file manager's preferences, all kept in the default
 * SharedPreferences under the KEY_ constants. loadSettings caches the primary and accent colours
 * in static fields, so getPrimaryColor and getAccentColor return 0 until it has run. The other
 * getters read the preferences on every call, and the setters write with apply. The helpers
 * without a context parameter use App.getContext().
 */
package com.ixvoro.filemaster.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.ixvoro.filemaster.util.DensityUtils;
import com.pririvo.App;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.root.clean.boost.explorer.filemanager.R;

/**
 * Hosts SettingFragment (layout settings_activity) and keeps the file manager's settings in the
 * default shared preferences.
 */
public class SettingsActivity extends Activity {
    public static final String KEY_PRIMARY_COLOR = "primaryColor";
    public static final String KEY_ACCENT_COLOR = "accentColor";
    public static final String KEY_PRIMARY_PALETTE = "primaryPalette";
    public static final String KEY_SHOW_HIDDEN_FILES = "showHiddenFiles";
    public static final String KEY_SHOW_RECENT_MEDIA = "showRecentMedia";
    public static final String KEY_SHOW_RECENT_GUIDE = "showRecentGuide";

    /**
     * A static cache shared by every caller in the process and refreshed only by loadSettings; a
     * colour saved later isn't seen until loadSettings runs again.
     */
    private static int primaryColor;
    private static int accentColor;

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences prefs() {
        return prefs(App.getContext());
    }

    /**
     * Reads the primary and accent colours that getPrimaryColor and getAccentColor return.
     */
    public static void loadSettings() {
        Context context = App.getContext();
        primaryColor = getThemeColor(context);
        // The accent colour falls back to the accentColor resource when none is saved.
        accentColor = prefs(context).getInt(KEY_ACCENT_COLOR, ContextCompat.getColor(context, R.color.accentColor));
    }

    public static int getThemeColor(Context context) {
        // Reads the preference directly instead of the cache, so it reflects the latest saved
        // primary colour.
        return prefs(context).getInt(KEY_PRIMARY_COLOR, ContextCompat.getColor(context, R.color.primaryColor));
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static int getAccentColor() {
        return accentColor;
    }

    public static void setPrimaryPalette(int palette) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs().edit().putInt(KEY_PRIMARY_PALETTE, palette).apply();
    }

    public static boolean isShowHiddenFiles(Context context) {
        return prefs(context).getBoolean(KEY_SHOW_HIDDEN_FILES, false);
    }

    public static void setShowHiddenFiles(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_HIDDEN_FILES, show).apply();
    }

    public static boolean isShowRecentMedia() {
        return prefs().getBoolean(KEY_SHOW_RECENT_MEDIA, true);
    }

    public static void setShowRecentMedia(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_RECENT_MEDIA, show).apply();
    }

    public static boolean isShowRecentGuide() {
        return prefs().getBoolean(KEY_SHOW_RECENT_GUIDE, true);
    }

    public static void setShowRecentGuide(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_RECENT_GUIDE, show).apply();
    }

    public static void logClick(String name) {
        FirebaseEvent.getInstance().sendEvent("settings_click", name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading first makes primaryColor current before previewPrimaryColor uses it below.
        loadSettings();
        setContentView(R.layout.settings_activity);
        previewPrimaryColor(primaryColor);
    }

    /**
     * Shows a primary colour on the action bar and status bar without saving it.
     */
    public void previewPrimaryColor(int color) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        // The status bar is coloured only where DensityUtils reports support, and the colour
        // passes through toStatusBarColor first.
        if (DensityUtils.supportsStatusBarColor()) {
            getWindow().setStatusBarColor(DensityUtils.toStatusBarColor(color));
        }
    }
}
