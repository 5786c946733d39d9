// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): records the events and
// user properties it is given in memory and in the log; sends nothing. App instance id: one
// random id per process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** Names of the events logged, in order. */
    public final List<String> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(name);
        }
        Log.i(TAG, "logEvent " + name + " " + params);
    }

    public String userId;
    private final String appInstanceId = java.util.UUID.randomUUID().toString().replace("-", "");

    public void setUserId(String id) {
        userId = id;
    }

    public com.google.android.gms.tasks.Task<String> getAppInstanceId() {
        return new com.google.android.gms.tasks.Task<>(appInstanceId, true);
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }
}
