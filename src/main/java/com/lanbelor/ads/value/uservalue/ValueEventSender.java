/*
 * Periodically checks remotely configured user-value events and reports each one once, after its
 * time window since first app open has passed, with the summed ad impression value up to that
 * window's end. One dedicated HandlerThread runs every check: start or requestUpdate posts message
 * 0, the handler runs loadConfig, then queues the next pass five minutes later, so checks keep
 * repeating. loadConfig parses the JSON array and calls trySendEvent per entry, and SentEventStore
 * keeps a flag per event name in AdValuePrefs so a reported event is skipped on later passes.
 */
package com.lanbelor.ads.value.uservalue;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.remote.RemoteConfigHelper;
import com.lanbelor.ads.value.report.AdValueManager;
import com.lanbelor.ads.value.report.AdValuePrefs;
import com.lanbelor.ads.value.report.AdValueReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ValueEventSender {

    private static final String TAG = "a";

    private static final ValueEventSender INSTANCE = new ValueEventSender();

    private static final HandlerThread sendThread;
    private static final Handler handler;

    private ValueEventSender() {
    }

    public static ValueEventSender getInstance() {
        return INSTANCE;
    }

    /**
     * Only called from the handler thread. An entry lacking event_name or time_limit throws, and
     * the outer catch then ends this pass for the remaining entries; the three optional fields
     * fall back to value rate 1, threshold 0 and multi-shot rate 1.
     */
    private synchronized void loadConfig() {
        String json = RemoteConfigHelper.getString("user_value_event_config_4_vo");
        log(String.format("远程配置 %s:%s", "user_value_event_config_4_vo", json));
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String eventName = object.getString("event_name");
                double timeLimit = object.getDouble("time_limit");
                double valueRate = 1;
                double valueThreshold = 0;
                double multiShotsRate = 1;
                try {
                    valueThreshold = object.getDouble("value_threshold");
                } catch (Exception ignore) {
                }
                try {
                    multiShotsRate = object.getDouble("multi_shots_rate");
                } catch (Exception ignore) {
                }
                try {
                    valueRate = object.getDouble("value_rate");
                } catch (Exception ignore) {
                }
                trySendEvent(eventName, timeLimit, valueThreshold, valueRate, multiShotsRate);
            }
        } catch (Exception ignore) {
        }
    }

    private void log(@Nullable String msg) {
        AdValueReporter.log(TAG + "=>" + msg);
    }

    /**
     * Removing any queued message 0 first keeps at most one pending pass, so repeated
     * requestUpdate calls collapse into one check instead of stacking timers.
     */
    private void scheduleDelayed(long delayed) {
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessageDelayed(message, delayed);
    }

    private void trySendEvent(String eventName, double timeLimit, double valueThreshold,
            double valueRate, double multiShotsRate
    ) {
        log(String.format("trySendSingleUserAdValueEvent eventName:%s,timeLimit:%.1f,valueThreshold:%.1f,valueRate:%.1f,multiShotsRate:%.1f",
                eventName, timeLimit, valueThreshold, valueRate, multiShotsRate
        ));
        if (SentEventStore.isSent(eventName)) {
            log("hasEventSent");
            return;
        }
        // time_limit is in hours: a limit of 24 gives firstOpenTime plus 86,400,000 ms.
        long deadline = (long) (
                AmberAdSdk.getInstance().getFirstOpenTime() + timeLimit * 3600 * 1000
        );
        // A non-positive limit disables the event; otherwise nothing is sent until the current
        // time passes the deadline.
        if (timeLimit <= 0 || System.currentTimeMillis() < deadline) {
            log("not reach deadline");
            return;
        }
        // The records are copied before iterating; the loop stops at the first record stamped
        // after the deadline, so only value earlier in list order counts.
        List<AdImpressionInfo> records = new ArrayList<>(
                AdValueManager.getInstance().getRecords());
        double sum = 0;
        for (int i = 0; i < records.size(); i++) {
            AdImpressionInfo record = records.get(i);
            if (record.getTimestamp() > deadline) {
                break;
            }
            sum += record.getValue();
        }
        log("sum:" + sum);
        // A zero sum never sends, even with threshold 0. Example: sum 0.8, threshold 0.5 and rate
        // 1.5 report 1.2, then the flag is set so later passes stop at isSent.
        if (sum > 0 && sum >= valueThreshold) {
            sum *= valueRate;
            Bundle bundle = AdValueManager.getInstance().buildBundle(
                    eventName, sum, multiShotsRate
            );
            AdValueReporter.reportAdValue(eventName, sum, bundle, multiShotsRate);
            SentEventStore.markSent(eventName);
        }
    }

    public void requestUpdate() {
        scheduleDelayed(0);
    }

    public void start() {
        requestUpdate();
    }

    static {
        //noinspection SpellCheckingInspection
        sendThread = new HandlerThread("UAC3VOEvent");
        sendThread.start();
        handler = new Handler(sendThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only message 0 is handled; each pass queues the next one five minutes out.
                if (msg.what == 0) {
                    ValueEventSender.getInstance().loadConfig();
                    ValueEventSender.getInstance().scheduleDelayed(TimeUnit.MINUTES.toMillis(5));
                }
            }
        };
    }

    /**
     * Flags are keyed by a fixed prefix plus the event name, so two config entries with the same
     * name share one flag.
     */
    private static class SentEventStore {

        public static boolean isSent(@NonNull String eventName) {
            return AdValuePrefs.getInstance().hasFlag("facebook_vo_" + eventName);
        }

        public static void markSent(@NonNull String eventName) {
            AdValuePrefs.getInstance().setFlag("facebook_vo_" + eventName);
        }

    }
}
