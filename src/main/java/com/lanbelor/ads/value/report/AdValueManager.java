/*
 * Keeps a list of ad impression records (ad id, per-impression value, timestamp) mirrored in the
 * AdImpressionDao database, and drives the value-based event checks when an impression arrives.
 * All database work runs on one HandlerThread: message 1 loads saved records, message 2 fills in
 * missing values from the current ad config, and message 3 stores a new impression. The thread
 * handles messages in order, so the load posted by start runs before its first refresh. After each
 * stored impression with a positive eCPM, the common, user value, threshold and accumulated checks
 * run in turn on that thread.
 */
package com.lanbelor.ads.value.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.config.db.AdsDatabase;
import com.lanbelor.ads.config.db.dao.AdImpressionDao;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.bidding.BiddingController;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.remote.RemoteConfigHelper;
import com.lanbelor.ads.value.ecpm.EcpmValueReporter;
import com.lanbelor.ads.value.event.CommonEventManager;
import com.lanbelor.ads.value.ecpmevent.EcpmThresholdTracker;
import com.lanbelor.ads.value.userevent.UserValueEventReporter;
import com.lanbelor.ads.value.uservalue.ValueEventSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** 广告价值 */
public class AdValueManager {

    private static final AdValueManager instance = new AdValueManager();
    private final Context context;
    private final AdImpressionDao database;
    /**
     * Guards start, so the load and the first refresh are posted at most once.
     */
    private volatile boolean started = false;
    /**
     * setup replaces this list with the loaded one and insertRecord appends to it; getRecords
     * hands out this same list.
     */
    private List<AdImpressionInfo> records = new ArrayList<>();

    private AdValueManager() {
        context = GlobalConfig.getInstance().getGlobalContext();
        database = AdsDatabase.getInstance(context)
                .adImpressionDao();
        HandlerThread thread = new HandlerThread("UAC3EventManager");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        setup();
                        break;
                    case 2:
                        applyRecords();
                        break;
                    case 3:
                        insertRecord(message);
                        break;
                }
            }

            private void setup() {
                List<AdImpressionInfo> list = database.getAll();
                if (list != null) {
                    // A null result from the DAO keeps the current list.
                    records = list;
                }
            }

            private void applyRecords() {
                List<AdData> adDataList = AdValueReporter.getAllAds();
                Set<AdImpressionInfo> set = new HashSet<>();
                for (AdImpressionInfo item : records) {
                    // Only records still without a value are filled. A config entry matches when
                    // its placement id equals the record's unit id and its eCPM is positive, and a
                    // later match overwrites an earlier one.
                    if (item.getValue() <= 0) {
                        // 只寻找ecpm为0的广告
                        // 寻找缓存中的广告信息
                        for (AdData adData : adDataList) {
                            if (adData.getEcpm() > 0 && TextUtils.equals(item.getUnitId(),
                                    adData.getPlacementId())) {
                                // eCPM is per thousand impressions, so an eCPM of 2.5 stores
                                // 0.0025 for one impression.
                                item.setValue(adData.getEcpm() / 1000);
                                set.add(item);
                            }
                        }
                    }
                }
                if (set.size() > 0) {
                    // Only the changed records are written back, in one update.
                    int rows = database.update(set);
                    if (rows > 0) {
                        AdValueReporter.log(String.format("广告价值更新成功%d条", rows));
                    }
                }
            }

            private void insertRecord(Message msg) {
                AbstractAdChain baseAdChain = (AbstractAdChain) msg.obj;
                // A chain without a positive eCPM first tries the config lookup in
                // AdValueReporter.applyAdData.
                if (baseAdChain.getEcpm() <= 0) {
                    AdValueReporter.applyAdData(baseAdChain);
                }
                double ecpm = baseAdChain.getEcpm();
                AdImpressionInfo info = new AdImpressionInfo();
                info.setUnitId(baseAdChain.getAdId());
                // A missing eCPM stores 0, which applyRecords may fill in later.
                info.setValue(ecpm > 0 ? ecpm / 1000 : 0);
                info.setTimestamp(System.currentTimeMillis());
                // Written to both the database and the list, so setup reloads it after a restart.
                database.insert(info);
                records.add(info);
                // 存在ecpm的记录才进行事件发送操作
                if (ecpm > 0) {
                    // 检查事件结果
                    CommonEventManager.getInstance().processConfigs();
                    UserValueEventReporter.getInstance().checkEvents();
                    ValueEventSender.getInstance().start();
                    EcpmThresholdTracker.getInstance().fetchThresholds();

                    checkAccumulated("ecpm_user_ad_total_value_enough");
                    checkAccumulated("ecpm_user_ad_total_value_high");
                    EcpmValueReporter.getInstance().checkValueEvents();
                }
                // Impressions without a positive eCPM still reach recordImpression.
                EcpmValueReporter.getInstance().recordImpression(baseAdChain);
            }
        };
    }

    /**
     * Sends the event once, when the ad value accumulated within the first
     * accumulated_days after first open reaches value_threshold.
     */
    private synchronized void checkAccumulated(@NonNull String key) {
        // A key whose flag is set has already been reported once and is not checked again.
        if (AdValuePrefs.getInstance().hasFlag(key)) {
            return;
        }

        String config = RemoteConfigHelper.getString(key);
        AdValueReporter.log(String.format("远程配置 %s:%s", key, config));
        try {
            // A missing or malformed config, or a threshold or day count of zero or less, ends the
            // check without setting the flag.
            JSONObject object = new JSONObject(config);
            double value = object.getDouble("value_threshold");
            if (value <= 0) {
                return;
            }
            double days = object.getDouble("accumulated_days");
            if (days <= 0) {
                return;
            }

            double left = 0;
            // The cutoff is first open plus the days in milliseconds: accumulated_days 1.5 gives
            // firstOpen + 129,600,000.
            long now = (long) (AmberAdSdk.getInstance().getFirstOpenTime() + 24
                    * 60 * 60 * 1000 * days);
            List<AdImpressionInfo> list = new ArrayList<>(records);
            for (AdImpressionInfo item : list) {
                long time = item.getTimestamp();
                // Scanning stops at the first record later than the cutoff, so only the records
                // before it are summed.
                if (time > now) {
                    break;
                }

                left += item.getValue();
            }
            AdValueReporter.log(String.format("%s 累计值为%f", key, left));
            // The event is sent without a bundle, and the flag is set only when the sum reaches
            // the threshold, so a missed threshold is checked again on the next impression.
            if (left >= value) {
                AdValueReporter.reportEvent(key);
                AdValuePrefs.getInstance().setFlag(key);
            }
        } catch (JSONException ignored) {
        }
    }

    private final Handler handler;

    @NonNull
    public Bundle getBundle(@NonNull String eventName, double value) {
        return buildBundle(eventName, value, 1);
    }

    @NonNull
    public Bundle buildBundle(@NonNull String eventName, double value, double valueMultiplier) {
        final Bundle bundle = new Bundle();
        AdValueReporter.Pair<Double, String> resolved = AdValueReporter
                .convertCurrency(eventName, value, "USD");
        double usedValue = resolved.first;
        // A negative multiplier only flips the sign of the converted value; its size is not
        // applied here.
        if (valueMultiplier < 0) {
            usedValue = -usedValue;
        }
        // The same resolved currency is written under both currency keys.
        bundle.putDouble("value", usedValue);
        bundle.putString("currency", resolved.second);
        bundle.putString("fb_currency", resolved.second);
        return bundle;
    }

    public synchronized List<AdImpressionInfo> getRecords() {
        // Returns the live list, not a copy.
        return records;
    }

    public static AdValueManager getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            handler.sendEmptyMessage(1);
            refresh();
        }
    }

    /**
     * A positive bidding price is written to the chain even for ad types that are then skipped.
     * Only types 1, 2 and 3 are recorded; the config's ecpm is taken only for a chain without a price.
     */
    public synchronized void addAd(@NonNull AbstractAdChain baseAdChain) {
        // 竞价 ecpm
        double priceEcpm = 0;
        if (baseAdChain.getController() instanceof BiddingController) {
            double price = ((BiddingController) baseAdChain.getController()).getPrice();
            priceEcpm = price;
        }
        if (priceEcpm > 0) {
            baseAdChain.setEcpm(priceEcpm);
        }

        // 适配类型
        List<Integer> adTypeList = Arrays.asList(1, 2, 3);
        if (!adTypeList.contains(baseAdChain.getAdTypeId())) {
            return;
        }
        AdValueReporter.log(
                "**********************************************************************************************************");
        // The chain is handed to the handler thread, so storage and event checks run after addAd
        // returns.
        Message msg = handler.obtainMessage();
        msg.what = 3;
        msg.obj = baseAdChain;
        handler.sendMessage(msg);
    }

    public synchronized void refresh() {
        // Dropping any pending refresh first collapses repeated calls into a single scan.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

}
