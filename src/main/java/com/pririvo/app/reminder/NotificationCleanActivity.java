/*
 * Cancels a tapped notification, logs analytics events derived from the launching intent's extras,
 * and finishes inside onCreate without showing any views of its own. ReminderNotifier puts this
 * activity last in a PendingIntent activity stack, so it runs first, and finishing uncovers the
 * activity below it.
 */
package com.pririvo.app.reminder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.FcmTopicManager;

import java.util.HashMap;

public class NotificationCleanActivity extends Activity {

    private String cleanFrom = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial 0 stays when there is no intent, and a missing notifyID extra gives -1; both
        // fail the > 0 check below, so nothing is cancelled.
        int notificationId = 0;
        if (getIntent() != null) {
            notificationId = getIntent().getIntExtra("notifyID", -1);
            cleanFrom = getIntent().getStringExtra("notify_clean_from");
        }

        FcmTopicManager.subscribeNoticeTapTopic(this);

        if(notificationId > 0){
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            manager.cancel(notificationId);
        }

        // Only intents that carry notify_clean_from, which ReminderNotifier adds for
        // settings-button taps, log popup_setting_click.
        if(!TextUtils.isEmpty(cleanFrom)){
            StatsHelper.logEventWithParam(this,"popup_setting_click","from", cleanFrom);
        }

        if (getIntent() != null) {
            String key = getIntent().getStringExtra("key_event_click");

            if (!TextUtils.isEmpty(key)) {
                HashMap<String, String> conditions = new HashMap<>();
                conditions.put("from", key);
                // The first event records the raw key, for example from=charge.
                StatsHelper.logEventWithMap(this, "popup_click", conditions);

                // Keys without a mapping below are reported under their own name
                String eventName = key;
                String clearFrom = "";
                // The same map is reused for the per-feature event: from defaults to notice, then
                // the switch may clear it and the check below may put the key back.
                conditions.put("from", "notice");

                // Examples: cpu logs cooler_click{from=notice}, charge logs
                // saver_click{from=charge}, install logs install_click with an empty map, and
                // boost_1d has no case, so it logs boost_1d_click{from=notice}.
                switch (key) {
                    case "cpu":
                        eventName = "cooler";
                        break;
                    case "charge":
                        eventName = "saver";
                        clearFrom = "charge";
                        break;
                    case "uninstall":
                        eventName = "clean";
                        clearFrom = "uninstall";
                        break;
                    case "install":
                        eventName = "install";
                        conditions.clear();
                        break;
                }

                if ("charge".equals(clearFrom) || "uninstall".equals(clearFrom)) {
                    conditions.put("from", clearFrom);
                }

                StatsHelper.logEventWithMap(this, eventName + "_click", conditions);
            }
        }

        // This activity sets no layout, so finishing right away brings the next activity in the
        // launched stack to the front.
        finish();
    }
}
