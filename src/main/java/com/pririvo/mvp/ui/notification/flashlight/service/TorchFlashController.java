/*
 * Switches the flash with CameraManager.setTorchMode on API 23 and later, falling back to a
 * Camera2FlashController on the same camera when that call throws. A TorchCallback on the service
 * handler tracks whether the torch is available for this camera id, and turnOn and turnOff return
 * early while it is not. fallbackOn remembers that the fallback lit the torch, so the next off
 * command goes to the fallback instead of setTorchMode. release unregisters the callback, frees
 * the fallback and makes the controller idle again.
 */
package com.pririvo.mvp.ui.notification.flashlight.service;

import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.M)
public class TorchFlashController implements FlashController {
    private final CameraManager cameraManager;
    private final String cameraId;
    private final Handler handler;

    private boolean needsFallback;
    private boolean fallbackOn;
    private final Camera2FlashController camera2Fallback;


    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        private void setAvailable(boolean available) {
            synchronized (TorchFlashController.class) {
                torchAvailable = available;
            }
        }

        private void updateReady(boolean ready) {
            synchronized (TorchFlashController.class) {
                // torchReady only moves from false to true here; a disable event never clears it.
                if (!torchReady && ready) {
                    torchReady = true;
                }
            }
        }

        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            if (TextUtils.equals(cameraId, TorchFlashController.this.cameraId)) {
                setAvailable(true);
                updateReady(enabled);
            }
        }

        @Override
        public void onTorchModeUnavailable(String cameraId) {
            if (TextUtils.equals(cameraId, TorchFlashController.this.cameraId)) {
                setAvailable(false);
            }
        }
    };

    public TorchFlashController(CameraManager cameraManager, String cameraId, Handler handler) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.handler = handler;

        camera2Fallback = new Camera2FlashController(cameraManager, cameraId, handler);
    }

    private volatile boolean torchAvailable = true;
    private volatile boolean torchReady = true;

    /**
     * True until the first turnOn registers the callback and again after release; turnOff does
     * nothing while idle.
     */
    private boolean idle = true;

    /**
     * Compares with the service flag, which still holds the previous command while this runs: with
     * the torch off the flag is false, so setTorch(true) proceeds, and a second on command finds
     * it true and returns. The fallback runs outside the lock, and needsFallback is cleared
     * afterwards so the next call tries setTorchMode again.
     */
    private void setTorch(boolean enabled) throws Throwable {
        synchronized (TorchFlashController.class){
            if (enabled == FlashLightService.isTorchOn()) {
                return;
            }
            try {
                if (!enabled && fallbackOn) {
                    needsFallback = true;
                } else {
                    cameraManager.setTorchMode(cameraId, enabled);
                }
            } catch (Throwable e) {
                // fall back to the camera2 controller below
                needsFallback = true;
            }
        }

        if (needsFallback) {
            if (enabled) {
                camera2Fallback.turnOn();
            } else {
                camera2Fallback.turnOff();
            }
            fallbackOn = enabled;
            needsFallback = false;
        }
    }

    @Override
    public void turnOn() throws Throwable {
        if (idle) {
            registerCallback();
        }
        synchronized (TorchFlashController.class) {
            if (!torchAvailable || !torchReady) {
                return;
            }
        }
        setTorch(true);
    }

    @Override
    public void turnOff() throws Throwable {
        if (idle) {
            return;
        }
        synchronized (TorchFlashController.class) {
            // While the torch is unavailable an off command still goes through if the fallback lit
            // the torch, so the fallback can switch it off.
            if ((!torchAvailable || !torchReady) && !fallbackOn) {
                return;
            }
        }

        setTorch(false);

    }

    public void registerCallback() {
        idle = false;
        // unregister first so the callback is never registered twice
        cameraManager.unregisterTorchCallback(torchCallback);
        cameraManager.registerTorchCallback(torchCallback, handler);
        // Also clears any error state left in the fallback.
        camera2Fallback.enable();
    }

    @Override
    public void release() throws Throwable {
        idle = true;
        // Work still queued on the shared handler is dropped before the fallback closes its
        // camera.
        handler.removeCallbacksAndMessages(null);
        camera2Fallback.release();
        cameraManager.unregisterTorchCallback(torchCallback);
        needsFallback = false;
        fallbackOn = false;
        torchAvailable = true;
    }
}
