package com.renrafen.lib.statistical.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.firebase.extra.EventControllerAlways;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Firebase Analytics: an event is sent only when one of the registered controllers lets it
 * through, which keeps the number of event names down.
 */
public class FirebaseEvent {

    private static final FirebaseEvent INSTANCE = new FirebaseEvent();

    private final List<EventControllerAlways> controllers = new CopyOnWriteArrayList<>();

    public static FirebaseEvent getInstance() {
        return INSTANCE;
    }

    public void addEventController(EventControllerAlways controller) {
        controllers.add(controller);
    }

    public void logEvent(Context context, String eventName, Bundle params) {
        for (EventControllerAlways controller : controllers) {
            if (controller.isAllowed(context, eventName)) {
                FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
                return;
            }
        }
    }

    /**
     * Sets a user property, e.g. ("settings_boost", "true").
     */
    public void sendEvent(String name, String value) {
        FirebaseAnalytics.getInstance(GlobalConfig.getInstance().getGlobalContext()).setUserProperty(name, value);
    }
}
