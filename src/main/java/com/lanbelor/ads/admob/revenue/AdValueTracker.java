/*
 * Turns each AdMob paid event into revenue analytics. Non-USD values are dropped, and every USD
 * value is logged on its own and then added to two persisted totals. One total counts only revenue
 * within a day of first open and fires each of six threshold events at most once. The other fires
 * an event each time it reaches 50000 micros and then restarts from zero. onAdValue is
 * synchronized, so one caller at a time updates the totals and their saved copies.
 */
package com.lanbelor.ads.admob.revenue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdValue;
import com.lanbelor.ads.AmberAdSdk;

import java.util.concurrent.TimeUnit;

/**
 * 单次收入 -》 累计至今 -》 达成 sdk统计
 */
public class AdValueTracker {
    private static final AdValueTracker instance = new AdValueTracker();

    /**
     * Both totals resume from the stored values, so they carry over across restarts.
     */
    private long totalMicros = AdValuePrefs.getInstance().getAdValueMicros25();
    private long pendingMicros = AdValuePrefs.getInstance().getAdValueMicros30();

    private AdValueTracker() {
    }

    public static AdValueTracker getInstance() {
        return instance;
    }

    private void reportMilestones(@NonNull AdValue adValue) {
        long value = System.currentTimeMillis() - AmberAdSdk.getInstance().getFirstOpenTime();
        if (value > TimeUnit.DAYS.toMillis(1)) {
            //非安装时效内的广告，酌情舍弃，不进行上报
            return;
        }
        // Several thresholds can fire in one call: a total of 8000 plus a 15000-micro value gives
        // 23000, which passes both 10000 and 20000.
        totalMicros += adValue.getValueMicros();
        AdValuePrefs.getInstance().setAdValueMicros25(totalMicros);

        // The flag is marked before logging and is keyed by the same event name, so the event is
        // logged only once even across restarts.
        if (totalMicros >= 10000 && !AdValuePrefs.getInstance().isRewardClaimed("user_ad_value_ac25_01")) {
            AdValuePrefs.getInstance().markRewardClaimed("user_ad_value_ac25_01");
            AdValueEvents.logEvent("user_ad_value_ac25_01");
        }

        if (totalMicros >= 20000 && !AdValuePrefs.getInstance().isRewardClaimed("user_ad_value_ac25_02")) {
            AdValuePrefs.getInstance().markRewardClaimed("user_ad_value_ac25_02");
            AdValueEvents.logEvent("user_ad_value_ac25_02");
        }

        if (totalMicros >= 50000 && !AdValuePrefs.getInstance().isRewardClaimed("user_ad_value_ac25_05")) {
            AdValuePrefs.getInstance().markRewardClaimed("user_ad_value_ac25_05");
            AdValueEvents.logEvent("user_ad_value_ac25_05");
        }

        if (totalMicros >= 100000 && !AdValuePrefs.getInstance().isRewardClaimed("user_ad_value_ac25_1")) {
            AdValuePrefs.getInstance().markRewardClaimed("user_ad_value_ac25_1");
            AdValueEvents.logEvent("user_ad_value_ac25_1");
        }

        if (totalMicros >= 150000 && !AdValuePrefs.getInstance().isRewardClaimed("user_ad_value_ac25_15")) {
            AdValuePrefs.getInstance().markRewardClaimed("user_ad_value_ac25_15");
            AdValueEvents.logEvent("user_ad_value_ac25_15");
        }

        if (totalMicros >= 200000 && !AdValuePrefs.getInstance().isRewardClaimed("user_ad_value_ac25_2")) {
            AdValuePrefs.getInstance().markRewardClaimed("user_ad_value_ac25_2");
            AdValueEvents.logEvent("user_ad_value_ac25_2");
        }
    }

    private void accumulateAndReport(@NonNull AdValue value) {
        pendingMicros += value.getValueMicros();
        // The excess above the threshold is not carried over: 45000 plus 12000 gives 57000, which
        // logs 0.057 and leaves 0.
        if (pendingMicros >= 50000) {
            AdValueEvents.logAdValue("user_ad_value_ac30_05_new", pendingMicros / 1E06, value.getCurrencyCode());
            pendingMicros = 0L;
        }
        AdValuePrefs.getInstance().setAdValueMicros30(pendingMicros);
    }

    synchronized public void onAdValue(@Nullable AdValue adValue) {
        if (adValue == null) return;

        // Micros are millionths of the currency unit, so values are divided by 1E06 before
        // logging; for example, 25000 micros is logged as 0.025.
        if (!"USD".equalsIgnoreCase(adValue.getCurrencyCode())) {
            return;
        }
        //上报每一笔广告收益
        AdValueEvents.logAdValue("user_ad_value_new", adValue.getValueMicros() / 1E06, adValue.getCurrencyCode());
        //安装首日内累计收益达到各阈值时各上报一次
        reportMilestones(adValue);
        //报送累计阈值时，清除，实现每累计一个单位实现一个上报的效果
        accumulateAndReport(adValue);

    }
}
