/*
 * Checks the ongoing tools notification end to end. requestCommand only results in a
 * started-service intent, which the test takes and uses to build the service and run its first
 * start. It then replays the second start that onCreate issued so startForeground is reached.
 * Last, it inflates the notification's RemoteViews and clicks two buttons, each of which must
 * start NotifySplashActivity with its own integer type extra.
 */
package com.pririvo.mvp.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.pririvo.R;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationUiServiceTest {

    /** "update" starts the service, which goes foreground with the ongoing tools notification; its buttons open NotifySplashActivity. */
    @Test
    public void updatePostsForegroundToolsNotificationWithButtons() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationUiService.requestCommand(app, "update");
        // Robolectric records started services without creating them, so the intent is taken from
        // the shadow and the service is built by hand.
        Intent update = shadowOf(app).getNextStartedService();
        ServiceController<NotificationUiService> controller =
                Robolectric.buildService(NotificationUiService.class, update).create().startCommand(0, 1);
        // onCreate restarts the service as a foreground service; that start reaches startForeground.
        Intent foreground = shadowOf(app).getNextStartedService();
        // Start id 2 follows the first start's id 1.
        controller.withIntent(foreground).startCommand(0, 2);

        Notification n = shadowOf(controller.get()).getLastForegroundNotification();
        // The id is compared as a plain number and must equal the one the service posts with.
        assertEquals(9528, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals("notification_tools", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Applying the RemoteViews to a throwaway parent gives real views whose clicks fire the
        // notification's pending intents, which the shadow records as started activities.
        View views = n.contentView.apply(app, new FrameLayout(app));
        views.findViewById(R.id.ll_action_clean).performClick();
        Intent clean = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifySplashActivity.class.getName(), clean.getComponent().getClassName());
        // The clean button carries type 2; the flashlight button below carries 8.
        assertEquals(2, clean.getIntExtra("type", 0));
        views.findViewById(R.id.ll_action_flashlight).performClick();
        assertEquals(8, shadowOf(app).getNextStartedActivity().getIntExtra("type", 0));
    }
}
