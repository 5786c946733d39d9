/*
 * Routes analytics events to Firebase and Facebook by a bit mask, after an optional once-only
 * gate. Every sending overload ends in the five-argument sendEvent, which asks isDue first and
 * then calls each channel whose bit is set. Map params become a Bundle of strings. With once set,
 * isDue records the event name in shared preferences the first time, so later calls in this run or
 * any later one skip every channel.
 */
package com.renrafen.lib.statistical;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.renrafen.lib.statistical.facebook.FacebookEvent;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;

import java.util.Map;

/**
 * Sends events to the analytics channels named by the bits of channels: 4 Firebase, 16 Facebook.
 */
public class StatisticalManager {

    public static final int CHANNEL_FIREBASE = 4;
    public static final int CHANNEL_FACEBOOK = 16;
    /**
     * 20: both bits, used by sendAllEvent.
     */
    private static final int CHANNEL_ALL = CHANNEL_FIREBASE | CHANNEL_FACEBOOK;

    private static final StatisticalManager INSTANCE = new StatisticalManager();

    public static StatisticalManager getInstance() {
        return INSTANCE;
    }

    public void sendEvent(Context context, int channels, String eventName) {
        sendEvent(context, channels, false, eventName, null);
    }

    public void sendEvent(Context context, int channels, String eventName, Bundle params) {
        sendEvent(context, channels, false, eventName, params);
    }

    public void sendEvent(Context context, int channels, String eventName, Map<String, String> params) {
        sendEvent(context, channels, false, eventName, toBundle(params));
    }

    /**
     * With once set, an event name is sent only the first time it comes.
     */
    public void sendEvent(Context context, int channels, boolean once, String eventName, Bundle params) {
        // The once record is written before any channel is checked, so even a mask with neither
        // bit marks the name as sent.
        if (!isDue(context, once, eventName)) {
            return;
        }
        // Bit test: channels 20 sends to both channels, 4 to Firebase only; other bits are
        // ignored.
        if ((channels & CHANNEL_FIREBASE) != 0) {
            FirebaseEvent.getInstance().logEvent(context, eventName, params);
        }
        if ((channels & CHANNEL_FACEBOOK) != 0) {
            FacebookEvent.getInstance().logEvent(context, eventName, params);
        }
    }

    public void sendAllEvent(Context context, String eventName, Map<String, String> params) {
        sendAllEvent(context, false, eventName, params);
    }

    public void sendAllEvent(Context context, boolean once, String eventName) {
        sendEvent(context, CHANNEL_ALL, once, eventName, null);
    }

    public void sendAllEvent(Context context, boolean once, String eventName, Map<String, String> params) {
        sendEvent(context, CHANNEL_ALL, once, eventName, toBundle(params));
    }

    /**
     * Whether an event is to be sent: always without once, else only the first time its name
     * comes (kept across runs).
     */
    public static boolean isDue(Context context, boolean once, String eventName) {
        if (!once) {
            return true;
        }
        // The key is the event name alone, not the channels, so a once event sent to Firebase is
        // later skipped for Facebook too.
        SharedPreferences prefs = context.getSharedPreferences("lib_statistical_once", Context.MODE_PRIVATE);
        // The class lock makes check and write one step, so two threads asking for the same name
        // can't both get true. apply() updates the in-memory values at once, so the next check
        // sees the write.
        synchronized (StatisticalManager.class) {
            if (prefs.getBoolean(eventName, false)) {
                return false;
            }
            prefs.edit().putBoolean(eventName, true).apply();
            return true;
        }
    }

    /**
     * A null map stays null; a null value is stored as a null string.
     */
    private static Bundle toBundle(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
