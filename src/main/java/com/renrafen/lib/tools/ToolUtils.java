/*
 * Converts dp to pixels and reads the screen size and status bar height from the context's
 * resources.
 */
package com.renrafen.lib.tools;

import android.content.Context;
import android.util.TypedValue;

public class ToolUtils {

    public static int dpToPx(Context context, float dp) {
        // dp is scaled by the display density and then truncated: 10 dp at density 2.75 gives
        // 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name, and gets 0 when it does
        // not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
