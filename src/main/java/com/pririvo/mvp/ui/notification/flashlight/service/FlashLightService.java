/*
 * Owns the flash hardware in a started service. Callers send a torch command through
 * sendTorchCommand, onStartCommand posts the intent to a single worker HandlerThread, and
 * handleCommand runs it on the FlashController chosen in onCreate from the API level and whether a
 * back camera has a flash. The static torchOn flag records the last handled command for the page
 * and the notification, and is cleared when onDestroy releases the controller.
 */
package com.pririvo.mvp.ui.notification.flashlight.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pririvo.R;
import com.pririvo.mvp.ui.hiboard.progress.ToastUtils;
import com.pririvo.mvp.ui.notification.NotificationActionReceiver;

public class FlashLightService extends Service {
    private volatile Looper looper;
    private volatile ServiceHandler handler;

    /**
     * Static so the activity can read it without binding to the service.
     */
    private static volatile boolean torchOn;
    private FlashController controller;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class ServiceHandler extends Handler {
        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleCommand((Intent) msg.obj);
        }
    }

    /**
     * Commands run one at a time on this thread, so controller calls never overlap; camera2
     * controllers get the same handler for their camera callbacks.
     */
    private void startWorkerThread() {
        HandlerThread thread = new HandlerThread("IntentService[FlashLight]");
        thread.start();
        looper = thread.getLooper();
        handler = new ServiceHandler(looper);
    }

    /**
     * Called before the worker thread starts, so handler stays null and onStartCommand ignores
     * later intents.
     */
    private void notSupported() {
        ToastUtils.showToastResId(R.string.not_support);
        stopSelf();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private String findFlashCameraId(@NonNull CameraManager cameraManager) throws Throwable {
        String[] ids = cameraManager.getCameraIdList();
        for (String id : ids) {
            CameraCharacteristics chara = cameraManager.getCameraCharacteristics(id);
            Boolean flashAvailable = chara.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            Integer lensFacing = chara.get(CameraCharacteristics.LENS_FACING);
            if (flashAvailable != null && flashAvailable && lensFacing != null &&
                    lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                return id;
            }
        }

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            notSupported();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                notSupported();
                return;
            }

            String flashCameraId = null;
            // A failed query leaves the id null, which selects the legacy Camera controller below.
            try {
                flashCameraId = findFlashCameraId(cameraManager);
            } catch (Throwable e) {
                // ignore
            }

            startWorkerThread();
            if (TextUtils.isEmpty(flashCameraId)) {
                controller = new CameraFlashController();
                return;
            }

            // CameraManager.setTorchMode exists only from API 23, so API 21 and 22 drive the flash
            // through a capture session.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                controller = new Camera2FlashController(cameraManager, flashCameraId, handler);
            } else {
                controller = new TorchFlashController(cameraManager, flashCameraId, handler);
            }
        } else {
            startWorkerThread();
            controller = new CameraFlashController();
        }
    }

    public static boolean isTorchOn() {
        return torchOn;
    }

    private void releaseController() {
        try {
            controller.release();
        } catch (Throwable e) {
            // ignore
        }
        // Cleared even when release throws.
        torchOn = false;
    }

    @Override
    public void onDestroy() {
        releaseController();
        // Quitting the looper discards any commands still queued.
        if (looper != null) {
            looper.quit();
        }
    }

    public static void stopTorchService(Context context) {
        Intent intent = new Intent(context, FlashLightService.class);
        context.stopService(intent);
    }

    /**
     * START_NOT_STICKY keeps a killed service from being restarted; handleCommand still guards
     * against a null intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.arg1 = startId;
            message.obj = intent;
            handler.sendMessage(message);
        }
        return START_NOT_STICKY;
    }


    private static final String KEY_COMMAND = "key_command";

    /**
     * A missing extra reads as COMMAND_NONE, which handleCommand ignores.
     */
    private static final int COMMAND_NONE = 0;
    private static final int COMMAND_TURN_ON_TORCH = 1;
    private static final int COMMAND_TURN_OFF_TORCH = 2;

    public static void sendTorchCommand(Context context, boolean on) {
        Intent intent = new Intent(context, FlashLightService.class);
        intent.putExtra(KEY_COMMAND, on ? COMMAND_TURN_ON_TORCH : COMMAND_TURN_OFF_TORCH);
        try {
            // startService can throw, for example when background starts are not allowed; the
            // command is then dropped.
            context.startService(intent);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * torchOn is set after the call whether or not the controller threw, so it records the last
     * command rather than the hardware state; the notification is then asked to redraw.
     */
    private void turnOffTorch() {
        try {
            controller.turnOff();
        } catch (Throwable e) {
            // ignore;
        }
        torchOn = false;
        NotificationActionReceiver.requestUpdate(this);
    }

    private void turnOnTorch() {
        try {
            controller.turnOn();
        } catch (Throwable e) {
            // ignore;
        }
        torchOn = true;
        NotificationActionReceiver.requestUpdate(this);
    }

    protected void handleCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        int command = intent.getIntExtra(KEY_COMMAND, COMMAND_NONE);
        if (command == COMMAND_TURN_ON_TORCH) {
            turnOnTorch();
        } else if (command == COMMAND_TURN_OFF_TORCH) {
            turnOffTorch();
        }
    }
}
