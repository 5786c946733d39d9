package com.pririvo.mvp.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pririvo.mvp.ui.notification.NotificationUiService;

import org.robolectric.Robolectric;

/** Runs what the app hands to NotificationUiService.deliverIntent the way the running tools service forwards it. */
final class ServiceHosts {
    private ServiceHosts() { }

    static Intent nextStarted(Application app, Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Sends the broadcast, runs the tools service with the delivered intent and returns the target it starts. */
    static Intent broadcastAndDeliver(Application app, Intent broadcast, Class<?> target) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent deliver = nextStarted(app, NotificationUiService.class);
        if (deliver == null) {
            return null;
        }
        Robolectric.buildService(NotificationUiService.class, deliver).create().startCommand(0, 1);
        return nextStarted(app, target);
    }
}
