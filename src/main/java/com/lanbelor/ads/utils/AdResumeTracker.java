/*
 * Detects the user coming back after clicking an ad and reports it through
 * AdEventTracker.onReturnClick. setPendingAd records the clicked ad and arms the pending flag; a
 * process-wide activity-lifecycle callback, installed once by register, inspects each resumed
 * activity and either reports and clears the ad, drops it when its platform or ad type is not
 * tracked, or keeps waiting while an ad SDK activity is in front.
 */
package com.lanbelor.ads.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lanbelor.ads.analytics.AdEventTracker;

public class AdResumeTracker {

    private final static AdResumeTracker instance = new AdResumeTracker();
    private AdResumeTracker() {}

    public static AdResumeTracker getInstance() {
        return instance;
    }

    private AdEventTracker pendingAd;
    private volatile boolean registered;
    /**
     * Cleared right before onReturnClick runs and pendingAd is nulled afterwards, so one
     * setPendingAd leads to one report.
     */
    private volatile boolean pending;

    public void register(Context context) {
        if(registered) {
            return;
        }
        registered = true;
        ((Application)(context.getApplicationContext())).registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                // 不存在点击
                if (pendingAd == null) {
                    pending = false;
                    return;
                }
                // 非目标平台
                int platform = pendingAd.getPlatform();
                if(platform != 50002
                        && platform != 50001
                        && platform != 50003
                        && platform != 50018) {
                    pendingAd = null;
                    pending = false;
                    return;
                }
                // 非目标广告类型
                int adType = pendingAd.getAdTypeCode();
                if(adType != 1
                        && adType != 2
                        && adType != 3
                        && adType != 4) {
                    pendingAd = null;
                    pending = false;
                    return;
                }
                // 非目标Activity
                if(adType == 3 || adType == 4) {
                    // For ad types 3 and 4, resuming one of the SDKs' own ad activities counts as
                    // the return and is reported at once.
                    if(AdActivityChecker.isKnownAdActivity(activity)) {
                        // 这里需要上报点击
                        if(pending) {
                            pending = false;
                            pendingAd.onReturnClick();
                        }
                        pendingAd = null;
                        return;
                    }
                }

                // sdk activity
                if(AdActivityChecker.isSdkActivity(activity)) {
                    return;
                }

                if(pending) {
                    pending = false;
                    pendingAd.onReturnClick();
                }
                pendingAd = null;
            }
        });
    }

    public void setPendingAd(@NonNull AdEventTracker ad) {
        this.pendingAd = ad;
        this.pending = true;
    }
}
