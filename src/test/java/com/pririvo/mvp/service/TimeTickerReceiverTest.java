package com.pririvo.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

import com.pririvo.App;
import com.pririvo.mvp.ui.activity.RemindActivity;
import com.pririvo.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TimeTickerReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        App.setAppStarted(true);
        // Screens stopped by earlier tests of this process count as "just used" for 3 s.
        ReflectionHelpers.setStaticField(App.class, "lastUpdateTime", 0L);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** Runs one reminder check and returns the reminder type the posted notification opens, or -1. */
    private int runReminders(Intent start) {
        TimeTickerService service = Robolectric.buildService(TimeTickerService.class, start).create().get();
        service.onHandleIntent(start);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        if (n == null) {
            return -1;
        }
        Intent[] opens = shadowOf(n.fullScreenIntent).getSavedIntents();
        Intent remind = opens[opens.length - 1];
        assertEquals(RemindActivity.class.getName(), remind.getComponent().getClassName());
        return remind.getIntExtra("reminder_type", -1);
    }

    /** A minute tick, with the app idle and the cooldowns over, ends in the CPU reminder (the thermal reading is out of the comfortable range). */
    @Test
    public void tickPostsCpuReminder() {
        Intent start = ServiceHosts.broadcastAndDeliver(app, new Intent(Intent.ACTION_TIME_TICK), TimeTickerService.class);
        assertNotNull(start);
        assertEquals(0, runReminders(start));
    }

    /** Reminders are tried in order, each held back by its own cooldown or switch. */
    @Test
    public void remindersFollowOrderCooldownsAndSwitches() {
        Intent start = new Intent(app, TimeTickerService.class);
        AppPreferences.setCpuCdTime(app);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(2, runReminders(start));

        AppPreferences.setBoostCdTime(app);
        assertEquals(1, runReminders(start));

        AppPreferences.setBoostSwitch(app, false);
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20);
        assertEquals(4, runReminders(start));

        AppPreferences.setBatterySwitch(app, false);
        assertEquals(6, runReminders(start));
    }

    /** The tick starts no reminder check while a screen of the app is open, before the app is past its start screen, or within ten minutes of the last check. */
    @Test
    public void tickWaitsForIdleReadyAppAndTenMinutes() {
        org.robolectric.android.controller.ActivityController<android.app.Activity> screen =
                Robolectric.buildActivity(android.app.Activity.class).setup();
        assertNull(ServiceHosts.broadcastAndDeliver(app, new Intent(Intent.ACTION_TIME_TICK), TimeTickerService.class));
        screen.pause().stop();
        ReflectionHelpers.setStaticField(App.class, "lastUpdateTime", 0L);

        App.setAppStarted(false);
        assertNull(ServiceHosts.broadcastAndDeliver(app, new Intent(Intent.ACTION_TIME_TICK), TimeTickerService.class));
        App.setAppStarted(true);

        AppPreferences.setLastCheckPushTime(app);
        assertNull(ServiceHosts.broadcastAndDeliver(app, new Intent(Intent.ACTION_TIME_TICK), TimeTickerService.class));
    }
}
