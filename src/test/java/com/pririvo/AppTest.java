/*
 * Robolectric checks of the application's start-up work. They cover the shared config and context
 * getters, the activity tracking read through ActivityStack and the started-activity count, and
 * the power-connected receiver that posts the charging notification. Each test relies on the
 * application having run its startup once Robolectric has built it, and drives screens and
 * broadcasts through Robolectric controllers and the main looper.
 */
package com.pririvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.pririvo.activitystack.ActivityStack;
import com.pririvo.prefs.AppPreferences;
import com.renrafen.lib.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** At start the app context and hosts reach the renrafen lib, and open screens are tracked. */
    @Test
    public void startWiresContextAndActivityStack() {
        // assertSame checks identity, so both getters must hand back the very Application instance
        // Robolectric created, not a wrapper or a base context.
        assertSame(RuntimeEnvironment.getApplication(), GlobalConfig.getInstance().getGlobalContext());
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        // No setup in this test touches the domain config, so slot 1 has to hold this host by the
        // time the application has started.
        assertEquals("https://log-mediation.host.example",
                GlobalConfig.getInstance().getDomainConfig().getDomain(1));

        // setup() runs create, start and resume, so the activity's lifecycle callbacks have fired
        // and it should already be tracked as alive.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityStack.isAlive(Activity.class));
        // The full lifecycle through destroy runs before the check, and that is the point at which
        // the stack is expected to drop the activity.
        controller.pause().stop().destroy();
        assertFalse(ActivityStack.isAlive(Activity.class));
    }

    /** Interstitials and result screens wait while no activity of the app is started. */
    @Test
    public void startedActivityCountFollowsTheScreens() {
        // Two instances of the same class are counted separately, so the count follows start and
        // stop callbacks, not distinct classes: 2 after both setups, 0 after both stop, 1 after
        // one restart.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(2, App.getInstance().getStartedActivityCount());
        first.pause().stop();
        second.pause().stop();
        assertEquals(0, App.getInstance().getStartedActivityCount());
        // Restarting only the second controller moves the count from 0 to 1, so onStart and onStop
        // move one shared counter up and down.
        second.start();
        assertEquals(1, App.getInstance().getStartedActivityCount());
    }

    /** A plugged charger posts the charging reminder while its switch is on, nothing while off. */
    @Test
    public void pluggedChargerPostsTheChargingReminderWhileItsSwitchIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The switch is read when the broadcast arrives, so turning it off first must leave the
        // notification manager empty.
        AppPreferences.setChargingImproverSwitch(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // sendBroadcast is delivered through the main looper, and idling it makes the receiver run
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
        AppPreferences.setChargingImproverSwitch(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // Id 101 is where the charging reminder is expected, and its custom content view must come
        // from the simple charging layout.
        assertEquals(R.layout.notification_charing_window_simple, shadowOf(notifications).getNotification(101).contentView.getLayoutId());
    }
}
