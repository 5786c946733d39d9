/*
 * Static helpers that convert dp to pixels with the system density, read the text direction of the
 * default locale, and check the API level for status bar features. They also darken a colour for
 * the status bar and find whether any of the app's widgets are placed.
 */
package com.ixvoro.filemaster.util;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Screen density, layout direction and what the running platform supports.
 */
public class DensityUtils {

    public static int dpToPx(int dp) {
        // Using the system resources needs no Context. For example, 10 dp at density 2.75 gives
        // 27.5, which rounds to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isRtl() {
        // The direction comes from the default locale, not from any view's resolved layout
        // direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean supportsTranslationZ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsStatusBarColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsStatusBarTint() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean supportsLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The status bar shade of a colour: its brightness lowered to 80%.
     */
    public static int toStatusBarColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only brightness is scaled, so a value of 1.0 becomes 0.8. Hue, saturation and alpha stay
        // as they were.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Whether any widget of this app is placed on the home screen.
     */
    public static boolean hasAppWidget(Context context, AppWidgetManager appWidgetManager) {
        for (AppWidgetProviderInfo info : appWidgetManager.getInstalledProviders()) {
            // Providers from other packages are skipped. A provider of this app counts only if at
            // least one widget id is bound to it.
            if (context.getPackageName().equals(info.provider.getPackageName())
                    && appWidgetManager.getAppWidgetIds(info.provider).length > 0) {
                return true;
            }
        }
        return false;
    }
}
