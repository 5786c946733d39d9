package com.renrafen.lib.statistical.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.renrafen.lib.statistical.StatisticalManager;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Facebook App Events.
 */
public class FacebookEvent {

    private static final FacebookEvent INSTANCE = new FacebookEvent();

    public static FacebookEvent getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Bundle params) {
        AppEventsLogger.newLogger(context).logEvent(eventName, params);
    }

    /**
     * An event with a value to sum; with once set, only its first call is sent.
     */
    public void logEvent(Context context, boolean once, String eventName, double valueToSum, Bundle params) {
        if (StatisticalManager.isDue(context, once, eventName)) {
            AppEventsLogger.newLogger(context).logEvent(eventName, valueToSum, params);
        }
    }

    /**
     * A purchase of amount in currency.
     */
    public void logPurchase(Context context, BigDecimal amount, Currency currency) {
        AppEventsLogger.newLogger(context).logPurchase(amount, currency);
    }
}
