/*
 * Starts initialization of every platform creator registered with the SDK and reports progress and
 * a combined result to an optional listener. init runs initAll on the main thread, posting it
 * there when called from another thread. initAll sizes an InitTracker to the creator count,
 * signals the start, then calls loadAd on each creator with a callback. That callback logs elapsed
 * time and forwards the outcome to the tracker. The tracker gathers succeeded and failed ids and
 * errors, and fires onResult once every platform has reported, or at once when there are none.
 */
package com.lanbelor.ads.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.init.InitError;
import com.lanbelor.ads.init.InitResultListener;
import com.lanbelor.ads.init.SdkCallback;
import com.lanbelor.ads.names.AdPlatformNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MessageDispatcher {

    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MessageDispatcher() {}

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    private String getPlatformName(int pid) {
        return AdPlatformNames.getPlatformName(pid);
    }

    private void initAll(final int initType, @Nullable InitResultListener callback) {
        final Map<Integer, AdPlatformCreator> creators = AmberAdSdk.getInstance().getAdPlatformCreators();
        final InitTracker tracker = new InitTracker(initType, creators.size(), callback);
        // The start is signalled before the loop. With no creators, the tracker also completes
        // here, since no callback would ever report.
        tracker.onSuccess();

        for (Map.Entry<Integer, AdPlatformCreator> entry : creators.entrySet()) {
            final int pid = entry.getKey();
            AdPlatformCreator creator = entry.getValue();

            final String platformName = this.getPlatformName(pid);
            creator.loadAd(GlobalConfig.getInstance().getGlobalContext(), pid,
                    null, new SdkCallback() {
                        // Set when the platform calls onSuccess; the later outcome's log measures
                        // elapsed time from it.
                        long startTime;
                        @Override
                        public void onSuccess() {
                            startTime = System.currentTimeMillis();
                        }

                        @Override
                        public void onFailed(int pid, @NonNull InitError error) {
                            logInit(initType, String.format("%d %s onInitFailure cost %d ms ==> %s.",
                                    pid, platformName, System.currentTimeMillis() - startTime,
                                    error.toString()));
                            tracker.onFailed(pid, error);
                        }

                        @Override
                        public void onStateChanged(int pid) {
                            // onStateChanged is the success path: it is logged as an init success
                            // and recorded in successIds.
                            logInit(initType, String.format("%d %s onInitSuccess cost %d ms.",
                                    pid, platformName, System.currentTimeMillis() - startTime));
                            tracker.onStateChanged(pid);
                        }
                    });
        }
    }

    private void logInit(final int initType, String msg) {
        // Logging happens only for initType 4096 and only in the main process.
        if (initType == 4096 &&
                ProcessUtils.isMainProcess(GlobalConfig.getInstance().getGlobalContext())) {
            AdLog.logInfo("SdkInnerInit::" + msg);
        }
    }

    public void init(final int initType, @Nullable InitResultListener callback) {
        // On the main thread, initialization runs synchronously before init returns. Otherwise it
        // runs later and init returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.initAll(initType, callback);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    initAll(initType, callback);
                }
            });
        }
    }

    /**
     * One tracker per initAll call, so separate runs keep separate counts and lists.
     */
    private class InitTracker implements InitResultListener {

        private final int initType;
        private final int total;
        @Nullable
        private final InitResultListener callback;

        /**
         * Counts both failures and successes; onResult fires when it equals total.
         */
        private int successCount = 0;
        @NonNull
        private List<Integer> successIds = new ArrayList<>();
        @NonNull
        private List<Integer> failedIds = new ArrayList<>();
        @NonNull
        private List<InitError> failures = new ArrayList<>();

        public InitTracker(int initType, int total, InitResultListener callback) {
            this.initType = initType;
            this.total = total;
            this.callback = callback;
        }

        /**
         * Passes the tracker's own lists straight to the caller's onResult.
         */
        @Override
        public void onResult(@NonNull List<Integer> successIds,
                             @NonNull List<Integer> errorIds,
                             @NonNull List<InitError> errors) {
            logInit(initType, "onInitComplete");

            if (callback != null) {
                callback.onResult(successIds, errorIds, errors);
            }
        }

        /**
         * Reports the start; completes right away when there is no platform.
         */
        @Override
        public void onSuccess() {
            logInit(initType, "onInitStart.");

            if (callback != null) {
                callback.onSuccess();
            }

            if (this.total == 0) {
                onResult(successIds, failedIds, failures);
            }
        }

        @Override
        public void onFailed(int pid, @NonNull InitError error) {
            this.failedIds.add(pid);
            this.failures.add(error);

            if (callback != null) {
                callback.onFailed(pid, error);
            }

            // With total 3, two successes and then one failure bring the count to 3 on the
            // failure, which fires onResult.
            if (++successCount == this.total) {
                onResult(successIds, failedIds, failures);
            }
        }

        @Override
        public void onStateChanged(int pid) {
            this.successIds.add(pid);

            if (callback != null) {
                callback.onStateChanged(pid);
            }

            // Same completion check as onFailed, so whichever outcome arrives last triggers
            // onResult.
            if (++successCount == this.total) {
                onResult(successIds, failedIds, failures);
            }
        }

    }

}
