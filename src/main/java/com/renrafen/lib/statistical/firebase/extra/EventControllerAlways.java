package com.renrafen.lib.statistical.firebase.extra;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Always lets the events of its list through to Firebase.
 */
public class EventControllerAlways {

    private final List<String> events;

    public EventControllerAlways(List<String> events) {
        this.events = new ArrayList<>(events);
    }

    /**
     * Whether eventName may be sent to Firebase.
     */
    public boolean isAllowed(Context context, String eventName) {
        return events.contains(eventName);
    }
}
