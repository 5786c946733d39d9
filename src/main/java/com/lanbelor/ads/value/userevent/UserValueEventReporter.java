/*
 * Reports user value events described by a remote JSON array. For each entry, it sums ad record
 * values, optionally only within some hours after first open, and reports the sum scaled by
 * value_rate once it reaches the entry's threshold. A single event sums from the first record and
 * is marked sent, so it fires once. A repeating event sums from its stored index and then saves
 * the position after the record that crossed the threshold. Progress lives in UserValueEventStore.
 */
package com.lanbelor.ads.value.userevent;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.remote.RemoteConfigHelper;
import com.lanbelor.ads.value.report.AdValueManager;
import com.lanbelor.ads.value.report.AdValueReporter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** ECPM阈值事件触发器 */
public class UserValueEventReporter {

    private static final UserValueEventReporter instance = new UserValueEventReporter();

    private UserValueEventReporter() {
    }

    @NonNull
    private Bundle createBundle(
        @NonNull final String eventName,
        final double totalValue,
        final double multiShots
    ) {
        return AdValueManager.getInstance().buildBundle(eventName, totalValue, multiShots);
    }

    private List<AdImpressionInfo> getAdValues() {
        return AdValueManager.getInstance().getRecords();
    }

    // ------------------------------ PUBLIC ------------------------------

    public static UserValueEventReporter getInstance() {
        return instance;
    }

    private void reportEvent(final boolean isSingle,
                             final double valueThreshold, final double multiShotsRate,
                             final String eventName,
                             final double time_limit,
                             final double value_rate) {

        if (isSingle) {
            boolean hasSent = UserValueEventStore.getInstance().hasSent(eventName);
            if (hasSent) {
                return;
            }
        }

        // A threshold of zero or less disables the entry.
        if (valueThreshold > 0) {
            int startIndex = UserValueEventStore.getInstance().getIndex(eventName);
            if (isSingle) {
                startIndex = 0;
            }
            double totalValue = 0.0D;
            int i = startIndex;
            while (i < getAdValues().size()) {

                if (time_limit > 0) {
                    // time_limit is in hours: 24 allows records stamped up to 24 × 3600 × 1000 =
                    // 86,400,000 ms after first open, and the first later record stops the loop.
                    if (getAdValues().get(i).getTimestamp()  <= AmberAdSdk.getInstance().getFirstOpenTime() + 3600 * time_limit * 1000) {
                        totalValue += getAdValues().get(i).getValue();
                    }else {
                        break;//时间区间的优先级最高，最先判断
                    }

                }else {
                    totalValue += getAdValues().get(i).getValue();
                }
                i++;
                // The loop stops at the record that reaches the threshold: for threshold 1.0 and
                // values 0.4, 0.3 and 0.5 from index 0, the sum is 1.2 and i ends at 3.
                if (totalValue >= valueThreshold) {
                    break;
                }
            }

            AdValueReporter.log(String.format("%s-累积价值 %s", eventName, totalValue));
            if (totalValue >= valueThreshold) {
                AdValueReporter.log(String.format("%s-累积价值达标 sum=%s;valueThreshold=%s;multiShotsRate=%s;valueRate=%s", eventName, totalValue, valueThreshold, multiShotsRate, value_rate));
                AdValueReporter.log(String.format("%s-累积价值达标-timeLimit符合条件 %s", eventName, time_limit));
                // The scaled value goes into both the report and its bundle; for example, 1.2 ×
                // value_rate 0.5 = 0.6.
                AdValueReporter.reportAdValue(
                        eventName,
                        totalValue * value_rate,
                        createBundle(eventName, totalValue * value_rate, multiShotsRate),
                        multiShotsRate
                );
                if (isSingle) {
                    UserValueEventStore.getInstance().markSent(eventName);
                }else {
                    // 记住最后一笔进行累计的记录
                    UserValueEventStore.getInstance().setIndex(eventName, i);
                }
            }
        }
    }

    public synchronized void checkEvents() {
        final String config = RemoteConfigHelper.getString("user_value_event_config");
        AdValueReporter.log(String.format("远程配置 %s:%s", "user_value_event_config", config));
        try {
            final JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++){
                JSONObject object = array.getJSONObject(i);
                double valueThreshold = object.getDouble("value_threshold");
                double multiShotsRate = object.getDouble("multi_shots_rate");
                String eventName = object.getString("event_name");
                double time_limit = object.getDouble("time_limit");
                // single_event is compared as text, so only a case-insensitive true makes the
                // event one-time.
                boolean single = "true".equalsIgnoreCase(object.getString("single_event"));
                double value_rate = 1;
                // value_rate is optional and defaults to 1, while every other key is required.
                // Because the try wraps the whole loop, an exception at one entry skips all later
                // entries.
                if (object.has("value_rate")) {
                    value_rate = object.getDouble("value_rate");
                }
                reportEvent(single, valueThreshold, multiShotsRate, eventName, time_limit, value_rate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
