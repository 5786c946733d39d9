/*
 * Handler that polls permission state every 200 ms. Message 1002 waits for the accessibility
 * service to be enabled, and message 1001 waits for overlay permission. Once granted, it posts a
 * DismissEvent, drops queued copies of that message and, 200 ms later, starts
 * CleanAccessbilityService with action "4" or "5" respectively.
 */
package com.pririvo.cleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.locker.DismissEvent;

import org.greenrobot.eventbus.EventBus;

public class CleanHandler extends Handler {
    private Context context;

    public CleanHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        if (i == 1002) {
            if (PermissionChecker.isAccessibilityServiceEnabled(this.context)) {
                EventBus.getDefault().post(new DismissEvent());

                // Dropping queued copies keeps a second polling loop for the same code from
                // starting the service again.
                removeMessages(1002);
                final Intent intent = new Intent(this.context, CleanAccessbilityService.class);
                intent.setAction("4");
                postDelayed(new Runnable() {
                    public void run() {
                        CleanHandler.this.context.startService(intent);
                    }
                }, 200);
            } else {
                // Not granted yet, so poll again. The loop ends only when permission appears or
                // something calls removeMessages for this code.
                sendEmptyMessageDelayed(1002, 200);
            }
        } else if (i == 1001) {
            if (PermissionChecker.hasOverlayPermission(this.context)) {
                EventBus.getDefault().post(new DismissEvent());

                removeMessages(1001);
                final Intent intent2 = new Intent(this.context, CleanAccessbilityService.class);
                intent2.setAction("5");
                postDelayed(new Runnable() {
                    public void run() {
                        CleanHandler.this.context.startService(intent2);
                    }
                }, 200);
            } else {
                sendEmptyMessageDelayed(1001, 200);
            }
        }
    }
}
