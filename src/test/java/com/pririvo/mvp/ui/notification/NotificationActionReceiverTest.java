/*
 * Exercises the notification's action broadcast under Robolectric: each test sends a broadcast
 * with an integer COMMAND extra to the app's own package and drains the main looper so the
 * receiver runs. It then reads back the brightness settings, the started activity or the vibrator.
 * setUp grants the write-settings and all-files app ops and puts brightness in manual mode, so the
 * brightness command can write directly instead of going to a permission screen first.
 */
package com.pririvo.mvp.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Brightness writes need "modify system settings"; the button first asks for all-files access.
        ShadowEnvironment.addExternalDir("sdcard");
        allow(AppOpsManager.OPSTR_WRITE_SETTINGS);
        allow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * Marks the op as allowed for this app's uid and package in the shadow AppOpsManager, so
     * permission checks against that op pass.
     */
    private void allow(String op) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The action is built from the package name and the intent is limited to this package, so only
     * the app's own receiver gets it; idling the main looper delivers it before the caller
     * asserts.
     */
    private void send(int command) {
        app.sendBroadcast(new Intent("com.renrafen.action." + app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("COMMAND", command));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns -1 when the setting was never written, which keeps an unset value apart from a real
     * 0.
     */
    private int brightness() {
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /** COMMAND 3 steps the brightness up one band: 100/255 becomes 0.6 (153). */
    @Test
    public void brightnessButtonStepsUp() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        // 100 of 255 is about 0.39, so the next band up is 0.6, and 0.6 × 255 = 153.
        send(3);
        assertEquals(153, brightness());
    }

    /** COMMAND 1 vibrates and opens the mobile data settings. */
    @Test
    public void dataButtonOpensDataSettings() {
        send(1);
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // The shadow records the duration of the last vibrate call, so this checks a 50 ms
        // vibration happened.
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /** The top band sets full brightness; the next press turns auto brightness on, the one after turns it off at 0. */
    @Test
    public void brightnessTopBandCyclesThroughAutoAndZero() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        // 200 already lies in the top band, so one press goes straight to 255.
        send(3);
        assertEquals(255, brightness());
        // At 255 this press changes the mode, not the value.
        send(3);
        assertTrue(com.pririvo.mvp.ui.hiboard.progress.SystemSettingsHelper.isAutoBrightnessEnabled(app));
        // This press must set both the value to 0 and the mode back to manual; both are asserted
        // below.
        send(3);
        assertEquals(0, brightness());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }
}
