/*
 * Decides whether ad platforms are blocked because impressions or clicks came too often, using a
 * JSON policy stored through AdPreferences. updatePolicy parses that policy into an impression
 * strategy and a click strategy. getImpressionTimes and getClickTimes then test the stored times
 * against those strategies and, when a limit trips, build LimitPlatform rows. Inserts and expiry
 * deletes run on one shared background thread, while a LiveData observer set up in init copies the
 * table into cachedRecords, which isLimited reads. init must run first for the cache to fill.
 */
package com.lanbelor.ads.config.limit;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.renrafen.lib.statistical.StatisticalManager;
import com.google.gson.Gson;
import com.lanbelor.ads.analytics.AnalyticsParams;
import com.lanbelor.ads.event.EventReporter;
import com.lanbelor.ads.config.db.AdsDatabase;
import com.lanbelor.ads.config.db.entity.LimitPlatform;
import com.lanbelor.ads.config.db.dao.LimitPlatformDao;
import com.lanbelor.ads.loader2.AdPreferences;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdLimitManager {

    /**
     * One background looper for all work; it is started in the static block so the handler field
     * can take its looper when the singleton is built. Every database write posted from this class
     * runs here in posting order, so a delete-all queued before an insert runs before it.
     */
    private static final HandlerThread limitThread = new HandlerThread("_lib_ads_limit");

    static {
        limitThread.start();
    }

    /**
     * Kept as a field so the forever-observed LiveData stays referenced; set only by init.
     */
    private LiveData<List<LimitPlatform>> limitRecords;
    /**
     * Snapshot of the table read by isLimited and by the expiry scan; the observer replaces it as
     * a whole rather than changing it, so readers iterate a stable copy. Empty until the first
     * LiveData emission.
     */
    private volatile CopyOnWriteArrayList<LimitPlatform> cachedRecords;

    @NonNull
    private Context context;
    private static volatile AdLimitManager sInstance;
    private LimitPlatformDao recordDao;

    /**
     * Set once by init so repeated calls do not register a second observer or reload the policy
     * again.
     */
    private volatile boolean started;
    private final boolean disabled;

    /**
     * Null means that action is not checked; updatePolicy sets these only to strategies that pass
     * needCheck.
     */
    private volatile AdLimitRequestData.LimitStrategy impressionStrategy;
    private volatile AdLimitRequestData.LimitStrategy clickStrategy;

    /**
     * Must be reentrant because updatePolicy holds it while calling savePolicyJson, which locks it
     * again.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Handler handler = new Handler(limitThread.getLooper());

    /**
     * Double-checked locking on a volatile field; the application context is stored so the
     * singleton does not keep a shorter-lived context.
     */
    public static AdLimitManager getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (AdLimitManager.class) {
                if (sInstance == null) {
                    sInstance = new AdLimitManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private AdLimitManager(@NonNull Context context) {
        cachedRecords = new CopyOnWriteArrayList<>();
        this.context = context;
        this.recordDao = AdsDatabase.getInstance(context).limitPlatformDao();
        this.disabled = !isSupported(5.0F);
    }

    private boolean isSupported(float schemeControl) {
        // Always supported
        return true;
    }

    /**
     * Gets the impression time list from AdPreferences under the lock, runs the limit check on it,
     * and returns that same list. The database write is only queued, so isLimited can miss a new
     * limit until the insert and the LiveData update have both happened.
     */
    public LinkedList<Long> getImpressionTimes() {
        lock.lock();
        final LinkedList<Long> impressionTimes = AdPreferences.addAdImpressionTime(context);
        // 4096: impression limit
        addLimitRecords(impressionStrategy, impressionTimes, 4096);
        lock.unlock();
        return impressionTimes;
    }

    public LinkedList<Long> getClickTimes() {
        lock.lock();
        final LinkedList<Long> clickTimes = AdPreferences.addAdClickTime(context);
        // 4097: click limit
        addLimitRecords(clickStrategy, clickTimes, 4097);
        lock.unlock();
        return clickTimes;
    }

    /**
     * A strategy trips when at least limitCount times exist and the limitCount-th entry from the
     * end is no older than operatorLimitTime. For example, with 5 times, limitCount 3 and
     * operatorLimitTime 60000, index 2 is read; if that entry is 40000 ms old, the limit trips. A
     * null strategy or too few times builds no rows, but persistRecords still runs, so expired
     * rows are pruned.
     */
    private void addLimitRecords(@Nullable AdLimitRequestData.LimitStrategy strategy, @NonNull List<Long> times, int reason) {
        final List<LimitPlatform> limitRecords = new ArrayList<>();

        boolean isLimited = false;
        if (strategy != null) {
            if (times.size() < strategy.getLimitCount()) {
                isLimited = false;
            } else {
                long scale = times.get(times.size() - strategy.getLimitCount());
                isLimited = (System.currentTimeMillis() - scale) <= strategy.getOperatorLimitTime();
            }
        }


        if (isLimited) {
            final ArrayList<String> platforms = strategy.getLimitPlatforms();
            reportLimitEvent(reason, platforms);
            // An empty or missing platform list blocks everything with a single ID_ALL row, which
            // isLimited matches for any platform name.
            if (platforms == null || platforms.size() == 0) {
                final LimitPlatform record = new LimitPlatform();
                record.setPlatformId("ID_ALL");
                record.setLimitStartTimestamp(System.currentTimeMillis());
                record.setLimitDuration(strategy.getLimitDuration());
                limitRecords.add(record);
            } else {
                // All rows from one trip share a start time; blank platform names are skipped.
                final long limitTimestamp = System.currentTimeMillis();
                for (String platform : platforms) {
                    if (!TextUtils.isEmpty(platform)) {
                        final LimitPlatform record = new LimitPlatform();
                        record.setPlatformId(platform);
                        record.setLimitStartTimestamp(limitTimestamp);
                        record.setLimitDuration(strategy.getLimitDuration());
                        limitRecords.add(record);
                    }
                }
            }
        }

        persistRecords(limitRecords);
    }

    /**
     * Queues a delete of every row on the limit thread and returns before that delete runs.
     */
    @WorkerThread
    private void clearRecords() {
        if (disabled) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                recordDao.deleteAll();
            }
        });
    }

    /**
     * Expiry is judged from cachedRecords, not the table, so rows inserted since the last LiveData
     * update are not pruned on this pass. A row starting at 1000 with duration 500 counts as
     * expired from time 1500 on.
     */
    @WorkerThread
    private void persistRecords(@NonNull List<LimitPlatform> limitRecords) {
        if (disabled) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final List<LimitPlatform> expiredRecords = new ArrayList<>();
                for (LimitPlatform record : cachedRecords) {
                    if (record == null) continue;
                    long currentTime = System.currentTimeMillis();
                    if (record.getLimitStartTimestamp() + record.getLimitDuration() <= currentTime) {
                        expiredRecords.add(record);
                    }
                }

                if (expiredRecords.size() > 0) {
                    recordDao.delete(expiredRecords);
                }

                if (limitRecords.size() > 0) {
                    recordDao.insert(limitRecords);
                }
            }
        });
    }

    /**
     * Reads only the cache and takes no lock; an empty or null name is never limited. Expiry is
     * not checked here, so a row counts until persistRecords deletes it and the observer refreshes
     * the cache.
     */
    public boolean isLimited(String platform) {
        if (TextUtils.isEmpty(platform)) return false;

        boolean isLimited = false;
        for (LimitPlatform record : cachedRecords) {
            if (record == null) continue;
            if (TextUtils.equals("ID_ALL", record.getPlatformId()) || TextUtils.equals(platform, record.getPlatformId())) {
                isLimited = true;
                break;
            }
        }

        return isLimited;
    }

    public void savePolicyJson(String policy) {
        lock.lock();
        AdPreferences.setLimitStrategyJson(context, policy);
        lock.unlock();
    }

    public String getPolicyJson() {
        lock.lock();
        final String jsonStrategy = AdPreferences.getLimitStrategyJson(context);
        lock.unlock();
        return jsonStrategy;
    }

    /**
     * Both strategies are cleared first, so an empty, unparsable or non-OK policy leaves no checks
     * active. Parse errors are caught and printed. When needOverwrite is true, a delete of
     * existing rows is queued before the new strategies take effect.
     */
    public void updatePolicy(String policy, boolean needSave) {
        lock.lock();

        if (needSave) {
            savePolicyJson(policy);
        }

        impressionStrategy = null;
        clickStrategy = null;

        if (!TextUtils.isEmpty(policy)) {
            Gson gson = new Gson();
            try {
                AdLimitRequestData requestData = gson.fromJson(policy, AdLimitRequestData.class);
                if (requestData != null && requestData.isSuccess()) {

                    if (requestData.needOverwrite()) {
                        clearRecords();
                    }

                    AdLimitRequestData.LimitStrategy impressionLimitStrategy = requestData.getImpressionLimitStrategy();
                    if (impressionLimitStrategy != null && impressionLimitStrategy.needCheck()) {
                        impressionStrategy = impressionLimitStrategy;
                    }

                    AdLimitRequestData.LimitStrategy clickLimitStrategy = requestData.getClickLimitStrategy();
                    if (clickLimitStrategy != null && clickLimitStrategy.needCheck()) {
                        clickStrategy = clickLimitStrategy;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        lock.unlock();
    }

    /**
     * The platform value is the lowercased ID_ALL when no list is given; otherwise the names are
     * joined with underscores, so [a, b] gives a_b. Any reason other than the two codes adds no
     * reason key.
     */
    private void reportLimitEvent(int reason, List<String> platforms) {
        Map<String, String> eventParams = AnalyticsParams.buildCommonParams(context);

        if (reason == 4096) {
            eventParams.put("reason", "impression");
        } else if (reason == 4097) {
            eventParams.put("reason", "click");
        }

        if (platforms == null || platforms.size() == 0) {
            eventParams.put("platform", "ID_ALL".toLowerCase());
        } else {
            String joinedPlatforms = TextUtils.join("_", platforms);
            eventParams.put("platform", joinedPlatforms);
        }

        StatisticalManager.getInstance().sendEvent(context, 16, "_ad_limit", eventParams);
        EventReporter.getInstance().sendEvent(context, 32, "_ad_limit", eventParams);
    }

    /**
     * The table is observed forever, so the cache follows every change; LiveData requires
     * observeForever to be called on the main thread. The saved policy is then reapplied without
     * being saved again.
     */
    public void init() {

        if (started) return;

        started = true;

        if (disabled) return;

        limitRecords = recordDao.getAll();
        limitRecords.observeForever(new Observer<List<LimitPlatform>>() {
            @Override
            public void onChanged(@Nullable List<LimitPlatform> limitPlatformRecords) {

                if (limitPlatformRecords == null) {
                    limitPlatformRecords = new ArrayList<>();
                }

                cachedRecords = new CopyOnWriteArrayList<>(limitPlatformRecords);
            }
        });

        String policy = getPolicyJson();
        if (!TextUtils.isEmpty(policy)) {
            updatePolicy(policy, false);
        }
    }

}
