package com.pririvo.mvp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.pririvo.App;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.hiboard.progress.NetworkUtils;
import com.pririvo.mvp.ui.notification.NotificationUiService;

public class TimeTickerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no action are dropped before any preference is read.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long firstInstallTimeSec = DeviceUtils.getFirstInstallTime(context);

        // The push check runs on the minute tick only. It also needs portrait, no open activity,
        // the app ready, and more than ten minutes (600000 ms) since the last check.
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    && App.getInstance().getActivityCount() == 0
                    && now - AppPreferences.getLastCheckPushTime(context) > 10 * 60 * 1000
                    && App.getInstance().isReady()) {
                // Without a network the whole receiver returns here. The milestone events and the
                // service launch below are then skipped for this broadcast.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                } else if (App.shouldUpdate() &&
                        now - App.getLastUpdateTime() > 3000) {
                    // The check time is stored only on this path. A tick that fails the 3-second
                    // update gap retries on the next minute.
                    DeviceUtils.updateStorageWidgets(context);
                    DeviceUtils.updateBoostWidgets(context);
                    DeviceUtils.updateTemperatureWidgets(context);
                    Intent temIntent = new Intent(context, TimeTickerService.class);
                    temIntent.putExtra("IS_UNINSTALL_ACTION", false);
                    NotificationUiService.deliverIntent(context, temIntent);
                    AppPreferences.setLastCheckPushTime(context);
                }
            }
            if (App.shouldUpdate()) {
                DeviceUtils.updatePhoneStatusWidgets(context);
            }
        }

        // This is an else-if chain, so at most one milestone fires per broadcast, earliest first.
        // Each flag is cleared so its event fires once. Example: 20 * 60 * 1000 = 1200000 ms.
        if (AppPreferences.isInstall20m(context) && now - firstInstallTimeSec > 20 * TimeTickerService.secondsPerMinute * 1000) {
            AppPreferences.setInstall20m(context, false);
            StatsHelper.logDiscardedEvent(context, "user_activiy_20min");
        } else if (AppPreferences.isInstall24h(context) && now - firstInstallTimeSec > TimeTickerService.secondsPerDay * 1000) {
            AppPreferences.setInstall24h(context, false);
            StatsHelper.logDiscardedEvent(context, "user_activiy_24h");
        } else if (AppPreferences.isInstall3d(context) && now - firstInstallTimeSec > 3 * TimeTickerService.secondsPerDay * 1000) {
            AppPreferences.setInstall3d(context, false);
            StatsHelper.logDiscardedEvent(context, "user_activiy_3day");
        } else if (AppPreferences.isInstall7d(context) && now - firstInstallTimeSec > 7 * TimeTickerService.secondsPerDay * 1000) {
            AppPreferences.setInstall7d(context, false);
            StatsHelper.logDiscardedEvent(context, "user_activiy_7day");
        }

        // Runs for every broadcast that has an action, unless the no-network return above was
        // taken.
        ServiceLauncher.launch(context);
    }
}
