/*
 * Callbacks for notification button taps, refreshes and charger plug-in events.
 */
package com.pririvo.mvp.ui.notification;

import android.content.Context;

public interface NotificationActionListener {
	void onBoostClick();

	void onCleanClick();

	void onRefresh();

	void onChargingPlugged(Context context);
}
