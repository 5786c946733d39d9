/*
 * Event filter that allows only names explicitly added to an allow list and rejects everything
 * else, including empty names.
 */
package com.lanbelor.ads.utils.event;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.statistical.firebase.extra.EventControllerAlways;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AllowListController extends EventControllerAlways {

    @NonNull
    private final List<String> allowedEvents;

    public AllowListController() {
        // The parent receives an empty list; isAllowed here checks only allowedEvents.
        super(new ArrayList<String>());
        // Copy-on-write, so isAllowed() can read while events are being added from another thread.
        this.allowedEvents = new CopyOnWriteArrayList<>();
    }

    @Override
    public boolean isAllowed(Context context, String eventName) {
        return !TextUtils.isEmpty(eventName) && this.allowedEvents.contains(eventName);
    }

    public void addAllowedEvent(@NonNull String event) {
        // Empty names and names already present are skipped.
        if (!TextUtils.isEmpty(event) && !this.allowedEvents.contains(event)) {
            this.allowedEvents.add(event);
        }
    }

}
