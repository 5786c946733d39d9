/*
 * Holds ECPM event beans per request ad id until a price is known, then hands them to
 * EcpmReporter. Public methods only post messages to one background HandlerThread, so
 * pendingEvents is read and written on that thread alone, in message order. Each pending set is
 * also kept as JSON in a private SharedPreferences file under the same id, so it outlives the
 * process. start reloads the file, and addEvent appends. A set is reported either by reportEcpm,
 * with the chain's own ecpm, or by flushEcpm, which matches pending ids against placement ids in
 * the current controller config.
 */
package com.lanbelor.ads.value;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanbelor.ads.core.chain.AbstractAdChain;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.remote.AdConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ecpm 上报
 */
public class EcpmUploadTask {
    private static final EcpmUploadTask INSTANCE = new EcpmUploadTask();

    private static final int MSG_LOAD_EVENTS = 1;
    private static final int MSG_UPLOAD_EVENTS = 2;
    private static final int MSG_ADD_EVENT = 3;
    private static final int MSG_UPDATE_EVENT = 4;

    private static final String SP_KEY_ECPM_TEMPORARY = "_lib_ad_sp_ecpm_temporary";

    /**
     * Touched only on the handler thread. Keys are request ad ids, and values are sets of beans
     * waiting for a price.
     */
    private Map<String, Set<EcpmEventBean>> pendingEvents = new HashMap<>();

    private Context context;
    private Handler handler;
    /**
     * Set once by start, after which later start calls do nothing.
     */
    private volatile boolean started;

    private EcpmUploadTask() {
        context = GlobalConfig.getInstance().getGlobalContext();

        // The thread is started here and never quit, so it lives as long as the singleton.
        HandlerThread thread = new HandlerThread("Ad_Ecpm_Temporary_WorkThreadExecutor");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_EVENTS: {
                        // Values are read as Strings, matching the putString writes. Events that
                        // fail the one-day check are dropped from memory only, and their stored
                        // JSON stays until the key is rewritten or reported.
                        Map<String, ?> map = getTempPrefs().getAll();
                        if (map != null) {
                            for (Map.Entry<String, ?> entry : map.entrySet()) {
                                Set<EcpmEventBean> list = EcpmEventBean.json2Set((String) entry.getValue());
                                // Iterating a copy lets items be removed from list without a
                                // ConcurrentModificationException.
                                Set<EcpmEventBean> copyList = new HashSet<>(list);
                                for (EcpmEventBean item : copyList) {
                                    if (EcpmAccumulator.isOlderThanOneDay(item)) {
                                        list.remove(item);
                                    }
                                }
                                pendingEvents.put(entry.getKey(), list);
                            }
                        }
                        break;
                    }

                    case MSG_ADD_EVENT: {
                        PendingEcpmEvent event = (PendingEcpmEvent) msg.obj;
                        String adId = event.key;
                        Set<EcpmEventBean> list = pendingEvents.get(adId);
                        // If the id has no set in memory yet, the stored JSON is used, so a new
                        // event joins the events persisted earlier instead of replacing them.
                        if (list == null) {
                            list = EcpmEventBean.json2Set(getTempPrefs().getString(adId, null));
                        }
                        // Beans do not override equals or hashCode, so the set keeps every added
                        // bean, even ones with equal fields. The bean's event time is taken now,
                        // on the worker thread, not when addEvent was called.
                        list.add(EcpmEventBean.from(event.event));
                        pendingEvents.put(adId, list);

                        String listJson = EcpmEventBean.set2Json(list);

                        // The whole set is rewritten under the id on every add, and apply writes
                        // it to disk asynchronously.
                        editTempPrefs().putString(adId, listJson).apply();
                        break;
                    }

                    case MSG_UPLOAD_EVENTS: {
                        List<AdData> adDataList = new ArrayList<>();
                        Map<String, ControllerData> map = AdConfigManager.getInstance().getControllerDataMap();
                        if (map != null) {
                            // Iterating a copy keeps the loop independent of later changes to the
                            // manager's map.
                            for (Map.Entry<String, ControllerData> entry : new HashMap<>(map).entrySet()) {
                                if (entry.getValue() == null) {
                                    continue;
                                }
                                List<AdData> list = entry.getValue().getAdList();
                                if (list != null) {
                                    for (AdData adData : list) {
                                        if (adData == null) {
                                            continue;
                                        }
                                        adDataList.add(adData);
                                    }
                                }
                            }
                        }
                        // The entry set is copied because reportPending removes entries from
                        // pendingEvents inside the loop.
                        Set<Map.Entry<String, Set<EcpmEventBean>>> entrySet = new HashSet<>(pendingEvents.entrySet());
                        for (Map.Entry<String, Set<EcpmEventBean>> entry : entrySet) {
                            for (AdData adData : adDataList) {
                                String hasReqAdId = entry.getKey();
                                double ecpm = adData.getEcpm();
                                // Only positive ecpm values count. When several ad entries share
                                // the placement id, the first one reports and clears the set, and
                                // later matches find nothing left to report.
                                if (ecpm > 0 && TextUtils.equals(hasReqAdId, adData.getPlacementId())) {
                                    reportPending(hasReqAdId, ecpm);
                                }
                            }
                        }
                        break;
                    }

                    case MSG_UPDATE_EVENT:
                        PendingEcpmEvent event = (PendingEcpmEvent) msg.obj;
                        // Uses the ecpm the chain carries, with no config lookup.
                        reportPending(event.key, event.event.getEcpm());
                        break;
                }
            }

            private void reportPending(String key, double ecpm) {
                // The stored entry and the in-memory set are both removed before reporting, so the
                // events are not kept after they go to EcpmReporter.
                editTempPrefs().remove(key).apply();
                Set<EcpmEventBean> list = pendingEvents.remove(key);
                if (list != null) {
                    Iterator<EcpmEventBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        EcpmEventBean event = iterator.next();
                        // The same ecpm is written to every bean of the key. getEcpm later returns
                        // it divided by 1000; for example, 12 becomes 0.012.
                        event.setEcpm(ecpm);
                        EcpmReporter.reportEcpmEvent(event);
                    }
                }
            }
        };
    }

    public static EcpmUploadTask getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getTempPrefs() {
        return context.getSharedPreferences(SP_KEY_ECPM_TEMPORARY, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editTempPrefs() {
        return context.getSharedPreferences(SP_KEY_ECPM_TEMPORARY, Context.MODE_PRIVATE).edit();
    }

    public void addEvent(@NonNull String reqAdId, @NonNull AbstractAdChain event) {
        Message message = handler.obtainMessage();
        message.what = MSG_ADD_EVENT;
        message.obj = new PendingEcpmEvent(reqAdId, event);
        handler.sendMessage(message);
    }

    public void flushEcpm() {
        // Dropping any queued upload first means repeated flushes before the worker runs collapse
        // into one upload.
        handler.removeMessages(MSG_UPLOAD_EVENTS);
        handler.sendEmptyMessage(MSG_UPLOAD_EVENTS);
    }

    /**
     * Unlike flushEcpm, this prices only the given id, using the ecpm the chain carries.
     */
    public void reportEcpm(@NonNull String reqAdId, @NonNull AbstractAdChain event) {
        Message message = handler.obtainMessage();
        message.what = MSG_UPDATE_EVENT;
        message.obj = new PendingEcpmEvent(reqAdId, event);
        handler.sendMessage(message);
    }

    /**
     * Runs only once. The load message is queued before the upload and the looper handles them in
     * that order, so stored events are in memory before the first flush matches them.
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            handler.sendEmptyMessage(MSG_LOAD_EVENTS);
            flushEcpm();
        }
    }

    /**
     * Message payload that pairs a request ad id with the chain it came from.
     */
    private static class PendingEcpmEvent {
        public final String key;
        @NonNull
        public final AbstractAdChain event;

        public PendingEcpmEvent(String reqAdId, @NonNull AbstractAdChain event) {
            key = reqAdId;
            this.event = event;
        }
    }

    @Keep
    public static class EcpmEventBean {
        private String ad_style;
        private String ad_platform;
        private String ad_amber_app_id;
        private String ad_unit_id;
        private String ad_placement_id;
        private long ad_event_time;
        private String ad_step;
        private String ad_load_method;
        private double ecpm;

        @NonNull
        public static final EcpmEventBean from(@NonNull AbstractAdChain event) {
            return new EcpmEventBean(event);
        }

        @NonNull
        public static final Set<EcpmEventBean> json2Set(@Nullable String jsonString) {
            Set<EcpmEventBean> set = new HashSet<>();
            if (TextUtils.isEmpty(jsonString)) {
                return set;
            }
            Gson gson = new Gson();
            try {
                JsonParser parser = new JsonParser();
                JsonArray jsonArray = parser.parse(jsonString).getAsJsonArray();
                if (jsonArray != null) {
                    for (JsonElement item : jsonArray) {
                        EcpmEventBean bean = gson.fromJson(item, EcpmEventBean.class);
                        set.add(bean);
                    }
                }
            } catch (Exception e) {
            }
            return set;
        }

        @NonNull
        public static final String set2Json(@Nullable Set<EcpmEventBean> list) {
            Gson gson = new Gson();
            try {
                String listJson = gson.toJson(list);
                if (!TextUtils.isEmpty(listJson)) {
                    return listJson;
                }
            } catch (Exception e) {
            }
            return "[]";
        }

        /**
         * Captures the chain's values at construction. ad_step and ad_load_method are stored as
         * strings, and ecpm is stored as the chain returns it.
         */
        private EcpmEventBean(@NonNull AbstractAdChain event) {
            ad_style = event.getAdTypeName();
            ad_platform = String.valueOf(event.getPlatformId());
            ad_amber_app_id = event.getAdTag();
            ad_unit_id = event.getAdDescription();
            ad_placement_id = event.getAdId();
            ad_event_time = System.currentTimeMillis();
            ad_step = String.valueOf(event.getAdStep());
            ad_load_method = String.valueOf(event.getAdRequest().loadMethod);
            ecpm = event.getEcpm();
        }

        public String getAd_style() {
            return ad_style;
        }

        public void setAd_style(String style) {
            this.ad_style = style;
        }

        public String getAd_platform() {
            return ad_platform;
        }

        public void setAd_platform(String platform) {
            this.ad_platform = platform;
        }

        public String getAd_amber_app_id() {
            return ad_amber_app_id;
        }

        public void setAd_amber_app_id(String adAmberAppId) {
            this.ad_amber_app_id = adAmberAppId;
        }

        public String getAd_unit_id() {
            return ad_unit_id;
        }

        public void setAd_unit_id(String adUnitId) {
            this.ad_unit_id = adUnitId;
        }

        public String getAd_placement_id() {
            return ad_placement_id;
        }

        public void setAd_placement_id(String adPlacementId) {
            this.ad_placement_id = adPlacementId;
        }

        public long getAd_event_time() {
            return ad_event_time;
        }

        public void setAd_event_time(long time) {
            this.ad_event_time = time;
        }

        public String getAd_step() {
            return ad_step;
        }

        public void setAd_step(String adStep) {
            this.ad_step = adStep;
        }

        public String getAd_load_method() {
            return ad_load_method;
        }

        public void setAd_load_method(String adLoadMethod) {
            this.ad_load_method = adLoadMethod;
        }

        /**
         * Returns a thousandth of the stored value, while setEcpm and toString use the raw value.
         * Example: a stored 20 gives 0.02.
         */
        public double getEcpm() {
            return ecpm / 1000;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "ad_style='" + ad_style + '\'' +
                    ", ad_platform='" + ad_platform + '\'' +
                    ", ad_amber_app_id='" + ad_amber_app_id + '\'' +
                    ", ad_unit_id='" + ad_unit_id + '\'' +
                    ", ad_placement_id='" + ad_placement_id + '\'' +
                    ", ad_event_time=" + ad_event_time +
                    ", ad_step='" + ad_step + '\'' +
                    ", ad_load_method='" + ad_load_method + '\'' +
                    ", ecpm=" + ecpm +
                    '}';
        }
    }
}
