/*
 * Keeps two running ad-value sums fed by ECPM event beans and persists each sum it changes in
 * EcpmValueStore. The total counts only events from the first day after first open and fires each
 * threshold event once, using stored flags. The other sum counts every event and is sent with its
 * amount each time it reaches 0.05, then restarts at zero. onEcpmEvent is synchronized, so both
 * sums change under the instance lock.
 */
package com.lanbelor.ads.value;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.utils.EcpmEventTracker;

import java.util.concurrent.TimeUnit;

/**
 * 用户价值累计
 */
public class EcpmAccumulator {
    private static final EcpmAccumulator INSTANCE = new EcpmAccumulator();

    /**
     * Both sums start from the stored values when the singleton is created, so they carry over
     * between runs.
     */
    private double totalEcpm = EcpmValueStore.getInstance().getValueAc25();
    private double dailyEcpm = EcpmValueStore.getInstance().getValueAc30();

    private EcpmAccumulator() { }

    public static EcpmAccumulator getInstance() {
        return INSTANCE;
    }

    public synchronized void onEcpmEvent(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        accumulateTotal(bean);
        accumulateDaily(bean);
    }

    /**
     * Measures from the SDK's first open time, not from now. It returns true when the event came
     * more than 86,400,000 ms after first open; for example, an event 25 hours after first open
     * gives true.
     */
    public static boolean isOlderThanOneDay(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        return bean.getAd_event_time() - AmberAdSdk.getInstance().getFirstOpenTime() > TimeUnit.DAYS.toMillis(1);
    }

    private void accumulateTotal(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        if (isOlderThanOneDay(bean)) {
            return;
        }

        // bean.getEcpm() is the stored ecpm divided by 1000, so a stored 20 adds 0.02.
        totalEcpm += bean.getEcpm();
        EcpmValueStore.getInstance().setValueAc25(totalEcpm); // 保存当前累计ecpm

        // Thresholds are checked in ascending order on every call, so one large event can fire
        // several at once. For example, 0.015 plus 0.04 gives 0.055, which fires the 0.02, 0.03
        // and 0.05 events in one pass. Each flag is marked before tracking, and a flagged
        // threshold does not fire again.
        if (totalEcpm >= 0.02 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_02")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_02");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_02");
        }

        if (totalEcpm >= 0.03 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_03")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_03");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_03");
        }

        if (totalEcpm >= 0.05 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_05")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_05");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_05");
        }

        if (totalEcpm >= 0.08 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_08")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_08");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_08");
        }

        if (totalEcpm >= 0.1 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_1")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_1");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_1");
        }

        if (totalEcpm >= 0.15 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_15")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_15");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_15");
        }

        if (totalEcpm >= 0.2 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_2")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_2");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_2");
        }

        if (totalEcpm >= 0.25 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_25")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_25");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_25");
        }

        if (totalEcpm >= 0.3 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_3")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_3");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_3");
        }

        if (totalEcpm >= 0.35 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_35")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_35");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_35");
        }

        if (totalEcpm >= 0.4 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_4")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_4");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_4");
        }

        if (totalEcpm >= 0.45 && !EcpmValueStore.getInstance().hasFlag("ecpm_user_ad_value_ac25_45")) {
            EcpmValueStore.getInstance().markFlag("ecpm_user_ad_value_ac25_45");
            EcpmEventTracker.trackEvent("ecpm_user_ad_value_ac25_45");
        }
    }

    private void accumulateDaily(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        dailyEcpm += bean.getEcpm();
        // Example: 0.03 then 0.025 gives 0.055, which is sent as it is and resets the sum. The
        // amount sent is not capped at 0.05.
        if (dailyEcpm >= 0.05) {
            EcpmEventTracker.sendEcpmEvent("ecpm_user_ad_value_ac30_05_new", dailyEcpm, "USD");
            dailyEcpm = 0.0;
        }
        // Stored after either branch, so a reset to zero is persisted too.
        EcpmValueStore.getInstance().setValueAc30(dailyEcpm);
    }
}
