/*
 * Event filter that allows an event only when its whole name matches the regular expression given
 * at construction.
 */
package com.lanbelor.ads.utils.event;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.statistical.firebase.extra.EventControllerAlways;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class PatternEventController extends EventControllerAlways {

    @NonNull
    private String pattern;

    public PatternEventController(@NonNull String pattern) {
        super(new ArrayList<String>());
        this.pattern = pattern;
    }

    @Override
    public boolean isAllowed(Context context, String eventName) {
        // Pattern.matches compiles the pattern on every call and needs a full match, so "ad_.*"
        // allows "ad_click" but not "my_ad_click". Empty names are rejected first.
        return !TextUtils.isEmpty(eventName) && Pattern.matches(pattern, eventName);
    }

}
