/*
 * Shared helpers for sending ad value events. They convert currency for event names containing
 * "_ac30_", flatten every configured AdData, and look up a chain's eCPM. They also send events to
 * Facebook through FacebookEvent and to StatisticalManager. reportAdValue and reportEventWithCount
 * repeat their sends a possibly fractional number of times through repeatRun, and each logs under
 * the "UAC3Event==>" prefix.
 */
package com.lanbelor.ads.value.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.statistical.facebook.FacebookEvent;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.remote.RemoteConfigHelper;
import com.lanbelor.ads.utils.AdEventReporter;
import com.lanbelor.ads.utils.AdEventTracker;
import com.lanbelor.ads.utils.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/** 广告价值 */
public class AdValueReporter {

    /**
     * Minimal immutable pair used to return a value together with its currency.
     */
    public static class Pair<A, B> {

        public final A first;
        public final B second;

        public Pair(A first, B second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public String toString() {
            return "(" + first + ", " + second + ")";
        }

    }

    public static Pair<Double, String> convertCurrency(@NonNull String eventName, double value, String currency) {
        // UAC30事件
        if (eventName.contains("_ac30_")) {
            log(String.format("货币单位切换 - 初始 eventName = %s ; value = %s ; currency = %s ; ", eventName, value, currency));
            try {
                // 获取远程配置
                String jsonString = RemoteConfigHelper.getString("lib_ad_uac30_exchange_rate");
                log(String.format("货币单位切换 - 远程配置 %s:%s", "lib_ad_uac30_exchange_rate", jsonString));
                // The config must be a JSON object with currency and exchange_rate; both are read
                // before anything changes, so any failure keeps the original value and currency.
                JSONObject json = new JSONObject(jsonString);
                // 解析货币单位
                String newCurrency = json.getString("currency");
                // 解析汇率
                double exchangeRate = json.getDouble("exchange_rate");
                currency = newCurrency;
                // 转换价值
                value = value * exchangeRate;

                log(String.format("货币单位切换 - 转换结果 ; exchange_rate = %s ; exchange_value = %s ; currency = %s ; ", exchangeRate, value, currency));
            } catch (Exception e) {
                log("货币单位切换 - 远程配置:解析错误");
                e.printStackTrace();
            }
            log(String.format("货币单位切换 - 最终提交 eventName = %s ; value = %s ; currency = %s ; ", eventName, value, currency));
        }
        return new Pair<>(value, currency);
    }

    @NonNull
    public static List<AdData> getAllAds() {
        List<AdData> adDataList = new ArrayList<>();
        Map<String, ControllerData> map = AdConfigManager.getInstance()
                .getControllerDataMap();
        if (null != map) {
            // Iterates a copy of the config map, skipping null entries, null lists and null ads;
            // with no map the result is an empty list.
            for (Map.Entry<String, ControllerData> item : new HashMap<>(map)
                    .entrySet()) {
                if (null != item.getValue() && null != item.getValue()
                        .getAdList()) {
                    for (AdData adData : item.getValue()
                            .getAdList()) {
                        if (null != adData) {
                            adDataList.add(adData);
                        }
                    }
                }
            }
        }
        return adDataList;
    }

    public static void log(String message) {
        AdLog.logInfo("UAC3Event" + "==>" + message);
    }

    private static void sendFacebookEvent(@NonNull String eventName, double value, @Nullable Bundle bundle) {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        // Without a bundle nothing is sent to Facebook.
        if (bundle == null) {
            return;
        }
        log("sendEvent2Facebook" + "#" + "eventName" + ":" + eventName + "," + "bundle" + ":" + bundle);
        FacebookEvent.getInstance().logEvent(context, false, eventName, value, bundle);
    }

    public static void reportAdValue(@NonNull String eventName, double value, @Nullable Bundle bundle, double count) {
        // Each repetition sends the same event to all three destinations with the same bundle and
        // value.
        repeatRun(count, () -> {
            // 统计打点
            AdEventReporter.logEvent(eventName);
            // 记录数据打点
            AdEventTracker.dispatchEvent(eventName, bundle);
            // 数据打点
            sendFacebookEvent(eventName, value, bundle);

        });
    }

    public static void reportEvent(@NonNull String eventName) {
        sendFirebaseEvent(eventName, null);
    }

    public static void sendFirebaseEvent(@NonNull String eventName, @Nullable Bundle bundle) {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        if (bundle == null) {
            // The event goes to both StatisticalManager channels 4 and 16, with the bundle when
            // one is given.
            StatisticalManager.getInstance().sendEvent(context, 4, eventName);
            StatisticalManager.getInstance().sendEvent(context, 16, eventName);
        } else {
            StatisticalManager.getInstance().sendEvent(context, 4, eventName, bundle);
            StatisticalManager.getInstance().sendEvent(context, 16, eventName, bundle);
        }
        log("sendEvent2Firebase" + "#" + "eventName" + ":" + eventName + "," + "bundle" + ":" + bundle);

    }

    public static void reportEventWithCount(@NonNull String eventName, @Nullable Bundle bundle, double count) {
        // Repeats only the StatisticalManager send, as many times as repeatRun decides.
        repeatRun(count, () -> sendFirebaseEvent(eventName, bundle));
    }

    /** Runs the task the integer part of |count| times, plus once more with the fractional part as probability. */
    private static void repeatRun(double count, @NonNull Runnable runnable) {
        // The sign of count is dropped, so -1.5 repeats like 1.5, and 0 runs nothing.
        count = Math.abs(count);
        int times = (int) count;
        double fraction = count - times;
        fraction = fraction * 100;
        Random random = new Random(System.currentTimeMillis());
        int percent = (int) fraction;
        int roll = random.nextInt(100);
        // Example: 1.5 gives one sure run and percent 50, plus an extra run when the roll in 0..99
        // is below 50, so one or two runs in all; only the first two decimals of the fraction
        // count.
        boolean extra = roll < percent;
        if (extra) {
            times += 1;
        }
        // The pre-decrement makes the loop run exactly times times.
        while (--times >= 0) {
            runnable.run();
        }
    }

    public static void applyAdData(@NonNull AbstractAdChain baseAdChain) {
        List<AdData> adDataList = getAllAds();
        for (AdData adData : adDataList) {
            // An ad matches only when the platform agrees, the chain's placement id equals the
            // ad's app id, and the chain's ad id equals the ad's placement id. The first match
            // sets the eCPM; with none, the chain's eCPM is left as it was.
            if (baseAdChain.getPlatformId() != adData.getPlatform()) {
                continue;
            }
            if (!TextUtils.equals(baseAdChain.getPlacementId(), adData.getAppId())) {
                continue;
            }
            if (!TextUtils.equals(baseAdChain.getAdId(), adData.getPlacementId())) {
                continue;
            }
            baseAdChain.setEcpm(adData.getEcpm());
            break;
        }
    }

}
