/*
 * Turns broadcasts into calls on the app's NotificationActionListener: a matching action with
 * COMMAND 1 or 3 runs boost or clean, and everything else refreshes.
 */
package com.pririvo.mvp.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pririvo.App;

public class NotificationActionReceiver extends BroadcastReceiver {

	public static void requestUpdate(final Context context) {
		NotificationUiService.requestCommand(context, "update");
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent == null) {
			return;
		}

		// When the app has no listener, the broadcast is dropped.
		final NotificationActionListener listener = App.getActionListener();
		if (listener == null) {
			return;
		}


		final String action = intent.getAction();

		// Only an action of "com.renrafen.action." plus this package name carries a COMMAND. Any
		// other action just refreshes.
		final boolean isCleanerAction = TextUtils.equals("com.renrafen.action." + context.getPackageName(), action);

		if (isCleanerAction) {
			// A missing COMMAND yields -1, which falls to the default refresh, as does any number
			// other than 1 or 3.
			final int command = intent.getIntExtra("COMMAND", -1);
			switch (command) {
				case 1: {
					listener.onBoostClick();
					break;
				}
				case 3: {
					listener.onCleanClick();
					break;
				}
				default: {
					listener.onRefresh();
					break;
				}
			}
		} else {
			listener.onRefresh();
		}

	}
}
