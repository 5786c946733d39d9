/*
 * Picks which reminder notification to push next, or -1 for none. It refuses while inside the push
 * interval or when offline, then checks the boost, protection-check, clean, security and battery
 * timestamps against TimingConfig intervals in that order. Protection check and security are
 * considered only when the analysis switch is off, and the push time is recorded only when a type
 * is chosen.
 */
package com.pririvo.app.utils;

import android.content.Context;

import com.pririvo.analytics.TimingConfig;
import com.pririvo.prefs.AppPreferences;
import com.sdk.utils.NetworkUtils;

public class PushTypeChooser {
  /**
   * 获取待推送的通知的类型
   *
   * @return 若不可推送，返回-1
   */
  public static int getPendingPushType(Context context) {
    if (AppPreferences.isWithinPushInterval(context, System.currentTimeMillis())
        || !NetworkUtils.isNetworkConnected(context)) {
      return -1;
    }
    boolean isInstall = AppPreferences.isAnalysisSwitchOn(context);

    int pushType;

    // Boost, protection-check, security and battery times are compared as seconds. The clean time
    // is divided by 1000 first, so it is stored in milliseconds.
    if ((System.currentTimeMillis() / 1000 - AppPreferences.getBoostTime(context)) >= TimingConfig.shortInterval) {
      pushType = 1;
    } else if (!isInstall
        && (System.currentTimeMillis() / 1000 - AppPreferences.getLastProtectionCheckTime(context)) >= TimingConfig.shortInterval) {
      pushType = 4;
    } else if ((System.currentTimeMillis() / 1000 - AppPreferences.getLastCleanTime(context) / 1000) >= TimingConfig.longInterval) {
      pushType = 5;
    } else if (!isInstall
        && (System.currentTimeMillis() / 1000 - AppPreferences.getSecurityTime(context)) >= TimingConfig.shortInterval) {
      pushType = 3;
    } else if ((System.currentTimeMillis() / 1000 - AppPreferences.getBatteryTime(context)) >= TimingConfig.shortInterval) {
      pushType = 2;
    } else {
      pushType = -1;
    }
    if (pushType > -1) {
      AppPreferences.setLastPushTime(context, System.currentTimeMillis());
    }
    return pushType;
  }
}
