/*
 * Process-wide singleton that lets a broadcast turn ad caching off during testing. register
 * installs a receiver for the test action on the global context, at most once. Each matching
 * broadcast that carries the disable_ads_cache extra overwrites the flag. isDisableAdsCacheMode is
 * true only when the SDK is in test-ad mode and the last value received was true, so the switch
 * has no effect outside test mode.
 */
package com.lanbelor.ads.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.utils.AdLog;

public class AdCacheTestSwitch {
    private static final String TAG = "a";
    private boolean disableAdsCache;
    private static final AdCacheTestSwitch INSTANCE = new AdCacheTestSwitch();
    private volatile boolean registered;
    private AdCacheTestSwitch() {
    }

    public static AdCacheTestSwitch getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized together with the registered flag makes repeat calls no-ops. The flag is set
     * before registerReceiver runs, so a failed registration is not retried by later calls.
     */
    public synchronized void register() {
        //try to register
        if (!registered) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter("com.lanbelor.ads.test.global_configuration");
            Context context = GlobalConfig.getInstance().getGlobalContext();
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && "com.lanbelor.ads.test.global_configuration".equals(intent.getAction())) {
                        final String tag = "disable_ads_cache";
                        // A broadcast without the extra leaves the current value as it is rather
                        // than resetting it to false.
                        if (intent.hasExtra(tag)) {
                            disableAdsCache = intent.getBooleanExtra(tag, false);
                            AdLog.logInfo(TAG + "=>isDisableAdsCacheMode:" + disableAdsCache);
                        }
                    }
                }
            };

            // From API 33 a receiver registered at runtime must declare whether it is exported;
            // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(broadcastReceiver, intentFilter);
            }
        }
    }

    /**
     * AdsSdk 在debug模式下，实测可强制关闭广告缓存
     */
    public boolean isDisableAdsCacheMode() {
        return AmberAdSdk.getInstance().isTestAd() && disableAdsCache;
    }
}
