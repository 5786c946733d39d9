/*
 * Runs a callback when the whole app process pauses while the screen is on and unlocked, unless a
 * home or recent-apps key press came first. A system-dialogs broadcast receiver sets a flag on
 * those keys. Process ON_START and any activity resume clear the flag. The process ON_PAUSE
 * handler checks the flag, the screen and the keyguard before calling back. The constructor
 * registers all three listeners on the global context, and they stay registered until release() is
 * called.
 */
package com.lanbelor.ads.admob.utils;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanbelor.ads.utils.ActivityLifecycleAdapter;
import com.renrafen.lib.config.GlobalConfig;

import java.util.Arrays;

public class AdMobClickMonitor {
    private final Context context = GlobalConfig.getInstance().getGlobalContext();

    /**
     * Shared by the receiver and both lifecycle listeners, which Android invokes on the main
     * thread by default.
     */
    private boolean dismissedByHome = false;

    private HomeKeyReceiver receiver = new HomeKeyReceiver();

    private Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityResumed(Activity activity) {
            // Returning before the delayed process pause yields no ON_START, so clear it here too.
            dismissedByHome = false;
        }
    };

    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void onStart() {
            dismissedByHome = false;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        private void onPause() {
            // For a home or recents exit to be ignored, the flag must already be set when this
            // pause arrives.
            if (dismissedByHome) return;
            if (!isScreenInteractive()) return;
            if (isLocked()) return;
            callback.run();
        }
    };

    private Runnable callback;

    /**
     * Listening starts as soon as the object is built. Pair each instance with release(), or the
     * receiver and callbacks stay registered on the application.
     */
    public AdMobClickMonitor(@NonNull Runnable callback) {
        this.callback = callback;
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityCallbacks);
    }

    private boolean isLocked() {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    private boolean isScreenInteractive() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Reports whether the screen is on, so a pause caused by turning the screen off does not
        // call back.
        return pm.isScreenOn();
    }

    /**
     * A second call does nothing, since all these fields are nulled.
     */
    public void release() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (activityCallbacks != null) {
            ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(activityCallbacks);
            activityCallbacks = null;
        }
    }

    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) return;
            String reason = intent.getStringExtra("reason");
            // The reason extra may be null or some other value, and in that case the flag is left
            // unchanged.
            if (Arrays.asList("homekey", "recentapps").contains(reason)) {
                dismissedByHome = true;
            }
        }
    }
}
