/*
 * Reacts to taps and events from the tools notification and keeps it current. The receiver
 * forwards commands to the listener methods, while MemoryManager usage reports, a
 * screen-brightness observer and onRefresh all end in notifyServiceUpdate, which sends the
 * "update" command to NotificationUiService. onCleanClick steps the screen brightness through
 * fixed levels. The static overheatPending and the instance flag coolingActive carry an
 * auto-brightness detour across consecutive taps. onChargingPlugged may show a charging tip, as a
 * reminder notification or as an activity.
 */
package com.pririvo.mvp.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.renrafen.lib.systemcleaner.module.memory.MemoryManager;
import com.pririvo.R;
import com.pririvo.app.reminder.ReminderNotifier;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.mvp.ui.activity.ChargingImproverActivity;
import com.pririvo.mvp.ui.hiboard.progress.SystemSettingsHelper;
import com.pririvo.permission.StoragePermissionUtils;
import com.pririvo.App;
import com.pririvo.prefs.AppPreferences;
import arch.talent.permissions.PermissionCallback;

import java.util.List;

public class NotificationActionHandler implements NotificationActionListener, MemoryManager.OptListener {
	/**
	 * Shared by all instances; set when a tap lands in the 70–90% band, so the next tap can switch
	 * to auto-brightness instead of stepping.
	 */
	public static boolean overheatPending = false;
	private Context context;

	public NotificationActionHandler() {
		// Registering here routes MemoryManager usage reports to onMemoryUsage, which refreshes
		// the notification.
		MemoryManager.getInstance(null).optListeners.add(this);
		context = App.getContext();
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// The Handler binds to the looper of the constructing thread, so onChange runs there; any
		// brightness change, including ones made by onCleanClick, triggers a refresh.
		context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				notifyServiceUpdate();
			}
		});
	}

	private Vibrator vibrator;
	/**
	 * True after a tap switched to auto-brightness; the next tap then toggles it back and sets the
	 * lowest level.
	 */
	private boolean coolingActive = false;

	/**
	 * Each guard returns silently, so the tip appears only when the version check is false, in
	 * portrait, with no ad or splash showing and the user switch on.
	 */
	private void showChargingTip(Context context) {

		if (DeviceUtils.isVersionEligible(context)) {
			return;
		}

		Configuration configuration = context.getResources()
			.getConfiguration();
		if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
			return;
		}
		if (App.isAdShowing || App.isSplashShowing) {
			return;
		}
		if (!AppPreferences.isChargingImproverSwitch(context)) {
			return;
		}

		// above API 28 a reminder notification is shown instead of starting the activity
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			ReminderNotifier.getInstance()
				.showChargingNotification(context);
		} else {
			Intent intent = new Intent(context, ChargingImproverActivity.class);
			// NEW_TASK is needed because the passed context may not be an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			StatsHelper.logDiscardedEvent(context, "batteryoptimize_use");

		}

		// Recorded after either branch, so both paths count toward the last push time and the show
		// count.
		AppPreferences.setLongPref(context, "last_charging_push_time", System.currentTimeMillis());
		DeviceUtils.incrementNotifyShowCount(context);
	}


	private void notifyServiceUpdate() {
		if (context == null) {
			return;
		}

		NotificationUiService.requestCommand(context, "update");
	}

	private void vibrate(int milli) {
		if (vibrator != null) {
			vibrator.vibrate(milli);
		}
	}

	@Override
	public void onBoostClick() {
		if (context == null) {
			return;
		}
		vibrate(50);
		SystemSettingsHelper.openDataSettings(context);
	}

	@Override
	public void onRefresh() {
		notifyServiceUpdate();
	}

	@Override
	public void onChargingPlugged(Context context) {
		showChargingTip(context);
	}

	// clean click event handler is `brightness leveler`
	@Override
	public void onCleanClick() {

		if (context == null) {
			return;
		}

		// Without storage permission the tap only asks for it, logs the popup result through the
		// callbacks and collapses the status bar; brightness is left alone until a later tap.
		boolean isStoragePermissionGranted = StoragePermissionUtils.isStoragePermissionGranted(context);

		if (!isStoragePermissionGranted) {
			StoragePermissionUtils.showPermissionRequest(context, R.string.storage_permission_tip_des, null, new PermissionCallback() {
				@Override
				public void onPermissionsChecked(int requestCode, @NonNull List<String> granted, boolean grantedAll) {
					StatsHelper.logEventWithParam(context, "fileaccess_popup", "access", String.valueOf(true));
				}

				@Override
				public void onPermissionsResult(int requestCode, @NonNull List<String> granted, @NonNull List<String> denied) {
					StatsHelper.logEventWithParam(context, "fileaccess_popup", "access", String.valueOf(false));
				}
			});

			SystemSettingsHelper.collapseStatusBar(context);
			return;
		}

		// The tap after the 70–90% band: if auto-brightness is off, the helper toggle runs and the
		// tap ends; if it is already on, the code falls through to the normal stepping below.
		if (overheatPending) {
			overheatPending = false;
			if (!SystemSettingsHelper.isAutoBrightnessEnabled(context)) {
				SystemSettingsHelper.toggleAutoBrightness(context);
				notifyServiceUpdate();
				vibrate(50);
				coolingActive = true;
				return;
			}
		}
		final int phoneBrightness = SystemSettingsHelper.getScreenBrightness(context);
		int toChange = 0;
		overheatPending = false;

		// A tap after that detour toggles auto-brightness back and sets the level to 0.
		if (coolingActive && SystemSettingsHelper.isAutoBrightnessEnabled(context)) {
			SystemSettingsHelper.toggleAutoBrightness(context);
			SystemSettingsHelper.setBrightnessFraction(context, 0);
			vibrate(50);
			coolingActive = false;
			return;
		}
		coolingActive = false;
		// Thresholds on the 0–255 scale are 25.5, 76.5, 127.5, 178.5 and 229.5, and each band
		// jumps up to the next fraction. Example: brightness 100 is below 127.5, so toChange is 6
		// and the screen goes to 0.6; at 230 or above toChange stays 0 and brightness drops to the
		// minimum.
		if (phoneBrightness < 255 * 0.1) {
			toChange = 2;
			vibrate(50);
		} else if (phoneBrightness < 255 * 0.3) {
			toChange = 4;
			vibrate(50);
		} else if (phoneBrightness < 255 * 0.5) {
			toChange = 6;
			vibrate(50);
		} else if (phoneBrightness < 255 * 0.7) {
			toChange = 8;
			vibrate(50);
		} else if (phoneBrightness < 255 * 0.9) { //  255 * 0.9 = 229.5
			toChange = 10;
			vibrate(500);
			overheatPending = true;
		} else {
			vibrate(50);
		}

		// Auto-brightness is switched off first, so the manual fraction set next is not overridden
		// by auto mode.
		if (SystemSettingsHelper.isAutoBrightnessEnabled(context)) {
			SystemSettingsHelper.toggleAutoBrightness(context);
		}
		SystemSettingsHelper.setBrightnessFraction(context, (float) toChange / 10);
		notifyServiceUpdate();
	}

	@Override
	public void onMemoryUsage(int i) {
		notifyServiceUpdate();
	}
}
