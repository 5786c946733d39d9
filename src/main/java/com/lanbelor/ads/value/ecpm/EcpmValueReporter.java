/*
 * Fires two remote-configured ad value events from the records that AdValueManager keeps.
 * checkValueEvents sums record values since a stored start index and reports once the sum reaches
 * a value threshold. recordImpression bumps a persisted interstitial or other counter, then
 * reports the value since a second index once a weighted count reaches its threshold. Both pick
 * the tier by flag, high before enough before normal, and both wait a configured number of minutes
 * after first open; EcpmCounterStore keeps the counters and indexes across restarts.
 */
package com.lanbelor.ads.value.ecpm;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.remote.RemoteConfigHelper;
import com.lanbelor.ads.value.report.AdValueManager;
import com.lanbelor.ads.value.report.AdValueReporter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** ECPM阈值事件触发器 */
public class EcpmValueReporter {

    private static final EcpmValueReporter instance = new EcpmValueReporter();

    private EcpmValueReporter() {
    }

    @NonNull
    private Bundle createBundle(
        final String eventName,
        final String highEnoughNormal,
        final double totalValue,
        final double multiShots
    ) {
        final Bundle bundle = AdValueManager.getInstance().buildBundle(eventName, totalValue, multiShots);
        bundle.putString("type", highEnoughNormal);
        return bundle;
    }

    public static EcpmValueReporter getInstance() {
        return instance;
    }

    private void reportValueThreshold(
        final String eventName,
        final String configString,
        final String highEnoughNormal
    ) throws JSONException {
        // The config is one JSON object keyed by tier, and the chosen tier's entry is parsed again
        // as its own object. A missing key or bad JSON throws JSONException to the caller's catch.
        final JSONObject highObject = new JSONObject(configString);
        final JSONObject object = new JSONObject(highObject.getString(highEnoughNormal));
        final double threshold = object.getDouble("value_threshold");
        // A threshold of zero or less turns this tier's value event off before any other key is
        // read.
        if (threshold <= 0) {
            return;
        }
        final double intervalTime = object.getDouble("interval_time");
        final double multiShots = object.getDouble("multi_shots_rate");
        int startIndex = EcpmCounterStore.getInstance().getValueStartIndex();
        double totalValue = 0.0D;
        // Sums every record from the stored start index to the end; for example, start 5 with 8
        // records adds records 5, 6 and 7.
        for (int i = startIndex; i <getAdValues().size(); i++) {
            totalValue += getAdValues().get(i).getValue();
        }

        if (totalValue >= threshold) {
            // interval_time is in minutes, so 30 gives 30 × 60 × 1000 = 1,800,000 ms after first
            // open. When it is too early nothing is stored, and the same records are summed again
            // on the next call.
            if (System.currentTimeMillis() - AmberAdSdk.getInstance().getFirstOpenTime() >= intervalTime * 60.0D * 1000.0D) {
                AdValueReporter.reportAdValue(
                    eventName,
                    totalValue,
                    createBundle(eventName, highEnoughNormal, totalValue, multiShots),
                    multiShots
                );
                EcpmCounterStore.getInstance().setValueStartIndex(getAdValues().size());
            }
        }
    }

    private void reportImpThreshold(
        final String eventName,
        final String configString,
        final String highEnoughNormal,
        final int interstitialCount,
        final int notInterstitialCount
    ) throws JSONException {
        final JSONObject highObject = new JSONObject(configString);
        final JSONObject object = new JSONObject(highObject.getString(highEnoughNormal));
        final int threshold = object.getInt("imp_threshold");
        // Weights the two counters: 10 non-interstitial × coefficient 1 plus 4 interstitial ×
        // coefficient 2 gives 18, which meets a threshold of 15.
        final int factor = notInterstitialCount * object.getInt("native_coefficient") +
                interstitialCount * object.getInt("interstitial_coefficient");
        if (factor >= threshold) {
            int startIndex = EcpmCounterStore.getInstance().getImpStartIndex();
            // The start index moves to the record count as soon as the weighted count is met,
            // before the value and time checks below, so a later impression event sums only newer
            // records.
            EcpmCounterStore.getInstance().setImpStartIndex(getAdValues().size());

            double totalValue = 0.0D;
            for (int i = startIndex; i <getAdValues().size(); i++) {
                totalValue += getAdValues().get(i).getValue();
            }

            // When the window holds no value, the counters are reset so counting starts over, and
            // no event is sent.
            if (totalValue <= 0) {
                EcpmCounterStore.getInstance().setInterstitialCount(0);
                EcpmCounterStore.getInstance().setNotInterstitialCount(0);
                return;
            }

            final double intervalTime = object.getDouble("interval_time");
            if (System.currentTimeMillis() - AmberAdSdk.getInstance().getFirstOpenTime() >= intervalTime * 60.0D * 1000.0D) {
                final double multiShots = object.getDouble("multi_shots_rate");
                AdValueReporter.reportAdValue(
                    eventName,
                    totalValue,
                    createBundle(eventName, highEnoughNormal, totalValue, multiShots),
                    multiShots
                );
                // Counters reset only after a report; when first open is too recent, they keep
                // growing and the weighted check passes again on the next impression.
                EcpmCounterStore.getInstance().setInterstitialCount(0);
                EcpmCounterStore.getInstance().setNotInterstitialCount(0);
            }
        }
    }

    public List<AdImpressionInfo> getAdValues() {
        return AdValueManager.getInstance().getRecords();
    }

    /**
     * Shares the singleton's lock with recordImpression. Any exception from parsing or reporting
     * is printed and swallowed, so a bad config only skips the event.
     */
    public synchronized void checkValueEvents() {
        final String config = RemoteConfigHelper.getString("ecpm_user_ad_value_ac30_new");
        AdValueReporter.log(String.format("远程配置 %s:%s", "ecpm_user_ad_value_ac30_new", config));
        try {
            if (EcpmCounterStore.getInstance().hasFlag("ecpm_user_ad_total_value_high")) {
                reportValueThreshold("ecpm_user_ad_value_ac30_new", config, "high");
            } else if (EcpmCounterStore.getInstance().hasFlag("ecpm_user_ad_total_value_enough")) {
                reportValueThreshold("ecpm_user_ad_value_ac30_new", config, "enough");
            } else {
                reportValueThreshold("ecpm_user_ad_value_ac30_new", config, "normal");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void recordImpression(@NonNull final AbstractAdChain adChain) {
        // The read-increment-write of the counters relies on this method's lock. The new count is
        // stored before the config is read, so impressions keep counting even when the config
        // fails to parse.
        int notInterstitialCount = EcpmCounterStore.getInstance().getNotInterstitialCount();
        int interstitialCount = EcpmCounterStore.getInstance().getInterstitialCount();
        // 3: 插屏广告
        if (adChain.getAdTypeId() == 3) {
            interstitialCount++;
            EcpmCounterStore.getInstance().setInterstitialCount(interstitialCount);
        } else {
            notInterstitialCount++;
            EcpmCounterStore.getInstance().setNotInterstitialCount(notInterstitialCount);
        }

        final String config = RemoteConfigHelper.getString("ecpm_user_ad_imp_ac30_new");
        AdValueReporter.log(String.format("远程配置 %s:%s", "ecpm_user_ad_imp_ac30_new", config));
        AdValueReporter.log(String.format("%s 累计值为 插屏:%d、非插屏:%d", "ecpm_user_ad_imp_ac30_new", interstitialCount, notInterstitialCount));
        try {
            if (EcpmCounterStore.getInstance().hasFlag("ecpm_user_ad_total_value_high")) {
                reportImpThreshold("ecpm_user_ad_imp_ac30_new", config, "high", interstitialCount, notInterstitialCount);
            } else if (EcpmCounterStore.getInstance().hasFlag("ecpm_user_ad_total_value_enough")) {
                reportImpThreshold("ecpm_user_ad_imp_ac30_new", config, "enough", interstitialCount, notInterstitialCount);
            } else {
                reportImpThreshold("ecpm_user_ad_imp_ac30_new", config, "normal", interstitialCount, notInterstitialCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
