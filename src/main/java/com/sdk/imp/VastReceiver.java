/*
 * Keeps one process-wide broadcast receiver on the application context for screen off and on, user
 * present, volume change and system dialog close. Each broadcast is fanned out to listeners held
 * through weak references in a static list. A static userPresent flag collapses user-present and
 * unlocked screen-on broadcasts into a single onUserPresent until the next screen off. register
 * creates the receiver once; unregister removes it only when no listener entries remain.
 */
package com.sdk.imp;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VastReceiver extends BroadcastReceiver {
	/**
	 * Weak references let listeners be collected without removeListener. Cleared entries stay in
	 * the list, are skipped during dispatch and still count against unregister.
	 */
	private static final List<WeakReference<Listener>> listeners = new ArrayList<WeakReference<Listener>>();
	private static boolean userPresent = false;
	private static VastReceiver instance;
	public static interface Listener {
		void onScreenOff(Intent intent);
		void onUserPresent(Intent intent);
		void onVolumeChanged(Intent intent);
		void onCloseSystemDialogs(Intent intent);
	}
	
	public static void addListener(Listener listener) {
		if (listener != null) {
			listeners.add(new WeakReference<Listener>(listener));
		}
	}
	
	/**
	 * A null context, a missing keyguard service or an API level below 16 are all treated as
	 * locked.
	 */
	public static boolean isDeviceLocked(Context context) {
		if (context == null) {
			return true;
		}
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && Build.VERSION.SDK_INT >= 16) {
        	return keyguardManager.isKeyguardLocked();
        }
		return true;
	}
	
	public static void register(Context context) {
		if (context == null) {
			return;
		}
		// The receiver is created and registered only once until unregister clears it.
		if (instance == null) {
			instance = new VastReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_USER_PRESENT);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
			intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
			context.getApplicationContext().registerReceiver(instance, intentFilter);
		}
	}
	
	/**
	 * Removes only the first entry whose referent matches.
	 */
	public static void removeListener(Listener listener) {
		Iterator<WeakReference<Listener>> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			WeakReference<Listener> next = iterator.next();
			if (next.get() == listener) {
				iterator.remove();
				break;
			}
		}
	}
	
	public static void unregister(Context context) {
		if (context == null) {
			return;
		}
		if (instance != null && listeners.size() == 0) {
			context.getApplicationContext().unregisterReceiver(instance);
			instance = null;
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = null;
		// Read once before dispatch, so every listener in one broadcast sees the same decision
		// even after the first one flips the flag.
		final boolean wasUserPresent = userPresent;
		Iterator<WeakReference<Listener>> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			WeakReference<Listener> next = iterator.next();
			if (next != null) {
				Listener l = next.get();
				if (l != null) {
					action = intent.getAction();
					if (Intent.ACTION_SCREEN_OFF.equals(action)) {
						userPresent = false;
						l.onScreenOff(intent);
					} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
						if (!wasUserPresent) {
							userPresent = true;
							l.onUserPresent(intent);
						}
					} else if("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
						l.onVolumeChanged(intent);
					} else if("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
						l.onCloseSystemDialogs(intent);
					} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
						// Screen on counts as the user returning only if the keyguard is not
						// locked.
						if (!wasUserPresent && !isDeviceLocked(context)) {
							userPresent = true;
							l.onUserPresent(intent);
						}
					}
				}
			}
		}
	}
}
