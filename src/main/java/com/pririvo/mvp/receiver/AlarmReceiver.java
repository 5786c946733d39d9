/*
 * Broadcast receiver that, on each delivery, only stores the delivering Context in a field,
 * replacing the previous one; nothing else is done with the intent.
 */
package com.pririvo.mvp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class AlarmReceiver extends BroadcastReceiver {
    private Context context;


    public AlarmReceiver() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

    }


}
