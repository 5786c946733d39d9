/*
 * A single broadcast receiver passes screen-off and screen-on broadcasts to a static list of
 * listeners. It turns battery-changed broadcasts into a percentage that it hands to
 * DeviceUtils.setConfigValue. addListener, removeListener and both dispatch loops hold
 * listenersLock, so a change made through those methods never lands in the middle of a dispatch.
 * register builds the action filter and registers the shared receiver instance with whatever
 * context it is given.
 */
package com.sdk.utils.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播接收器，用于接收开屏，锁屏，电量广播
 */
public class ReceiverUtils extends BroadcastReceiver {

    /**
     * Created lazily by register and reused on every call after that.
     */
    private static ReceiverUtils instance;

    /**
     * Duplicates are allowed: a listener added twice is notified twice, and removeListener takes
     * out only its first occurrence.
     */
    public static List<ScreenStateListener> screenListeners = new ArrayList<>();
    private static final Object listenersLock = new Object();

    /**
     * 向广播列表添加监听者
     */
    public static void addListener(ScreenStateListener listener) {

        synchronized (listenersLock) {
            if (listener != null) {
                screenListeners.add(listener);
            }
        }
    }

    /**
     * 向广播列表移除监听者
     */
    public static void removeListener(ScreenStateListener listener) {
        synchronized (listenersLock) {
            if (listener != null) {
                screenListeners.remove(listener);
            }
        }
    }

    public static void register(Context context) {
        if (context == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        // Each register call registers this same receiver object again with the context it is
        // given.
        if (instance == null) {
            instance = new ReceiverUtils();
        }
        context.registerReceiver(instance, filter);
    }

    /**
     * 收到广播时，调用相关监听函数
     *
     * @param context 广播出现的上下文
     * @param intent  收到的广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 锁屏
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            synchronized (listenersLock) {
                // Listeners run in the order they were added, on the thread that delivers the
                // broadcast, while the lock is held.
                for (int i = 0; i < screenListeners.size(); i++) {
                    ScreenStateListener l = screenListeners.get(i);
                    if (l != null) {
                        l.onScreenOff();

                    }
                }
            }
        }
        // 亮屏
        else if ("android.intent.action.SCREEN_ON".equals(action)) {
            synchronized (listenersLock) {
                for (int i = 0; i < screenListeners.size(); i++) {
                    ScreenStateListener l = screenListeners.get(i);
                    if (l != null) {
                        l.onScreenOn();
                    }
                }
            }
        }
        // 电池变化
        else if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
            // Integer percentage from the level and scale extras: level 45 with scale 50 gives
            // 45*100/50 = 90. The division truncates, and missing extras default to level 0 and
            // scale 100, which gives 0.
            DeviceUtils.setConfigValue(intent.getIntExtra("level", 0) * 100 /
                    intent.getIntExtra("scale", 100));
        }
    }

    /**
     * 广播接收器监听的广播类型
     */
    public interface ScreenStateListener {
        /**
         * 开屏广播
         */
        void onScreenOn();

        /**
         * 锁屏广播
         */
        void onScreenOff();
    }
}
