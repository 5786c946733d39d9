/*
 * The methods keep no state and talk to settings or the status bar service directly. The two
 * writers return silently when write access is missing.
 */
package com.pririvo.mvp.ui.hiboard.progress;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * System settings the notification bar buttons change: mobile data settings, the status bar and
 * the screen brightness (0 to 255). Writes need the "modify system settings" access.
 */
public class SystemSettingsHelper {

    public static void openDataSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // NEW_TASK lets a context that is not an activity, such as a service or receiver, start
        // the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void collapseStatusBar(Context context) {
        try {
            // StatusBarManager.collapsePanels is reached by reflection. Any failure, such as a
            // missing method or a refused call, is only printed.
            Object service = context.getSystemService("statusbar");
            Class.forName("android.app.StatusBarManager").getMethod("collapsePanels").invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAutoBrightnessEnabled(Context context) {
        // A missing mode value defaults to manual, so it reads as not automatic.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static void toggleAutoBrightness(Context context) {
        if (!Settings.System.canWrite(context)) {
            return;
        }
        // Flips the current mode: automatic becomes manual, and manual becomes automatic.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                isAutoBrightnessEnabled(context) ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static int getScreenBrightness(Context context) {
        // Returns 0 when the value is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * A fraction of the full 255 scale, e.g. 0.6 gives 153.
     */
    public static void setBrightnessFraction(Context context, float fraction) {
        if (!Settings.System.canWrite(context)) {
            return;
        }
        // Fractions outside 0 to 1 are not clamped, and the cast truncates, e.g. 0.5 gives 127.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) (fraction * 255));
    }
}
