// Stand-in for Facebook App Events (com.facebook.android:facebook-core): records the events and
// purchases it is given in memory and in the log; sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    /** Names of the events logged by every logger, in order; a purchase is "fb_mobile_purchase". */
    public static final List<String> EVENTS = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        record(eventName, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record(eventName + " valueToSum=" + valueToSum, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        record("fb_mobile_purchase " + purchaseAmount + " " + currency.getCurrencyCode(), null);
    }

    private static void record(String event, Bundle parameters) {
        synchronized (EVENTS) {
            EVENTS.add(event.split(" ")[0]);
        }
        Log.i(TAG, event + " " + parameters);
    }
}
