/*
 * Drives the flash through a camera2 capture session, either directly or as the fallback of the
 * torch API controller. turnOn works as a re-entrant state machine: the first call opens the
 * camera and returns, onOpened calls turnOn again to create a session, and onConfigured calls it a
 * third time to send a FLASH_MODE_TORCH capture. Device, session and availability are shared
 * between the caller's thread and the handler's thread under a lock on the class object.
 * lastRequest lets a repeated command for the current mode return early, and release closes
 * everything and marks the controller for setup again.
 */
package com.pririvo.mvp.ui.notification.flashlight.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2FlashController implements FlashController {
    private final CameraManager cameraManager;
    private final String cameraId;
    private final Handler handler;

    /**
     * Cleared by onError for the current device; turnOn and turnOff then do nothing until enable
     * sets it again.
     */
    private volatile boolean available = true;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private CameraDevice device;
    /**
     * Last capture sent; its FLASH_MODE lets turnOn and turnOff skip repeating the same mode.
     */
    private CaptureRequest lastRequest = null;

    private CameraCaptureSession session;

    /**
     * True until the first command after construction or release; that command calls enable,
     * clearing any earlier error.
     */
    private boolean needsSetup = true;

    /**
     * Third step: with the session stored, the re-entered turnOn builds and sends the torch
     * request. Exceptions are swallowed because no caller waits on the handler thread.
     */
    private final CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            synchronized (Camera2FlashController.class) {
                Camera2FlashController.this.session = session;
            }
            try {
                turnOn();
            } catch (Throwable e) {
                // ignore
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {

        }
    };

    /**
     * Second step: with the device stored, the re-entered turnOn moves on to createSession.
     */
    private final CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            synchronized (Camera2FlashController.class) {
                Camera2FlashController.this.device = camera;
            }
            try {
                turnOn();
            } catch (Throwable e) {
                // ignore
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // After release device is null, so callbacks for a closed or replaced camera fail this
            // check and are ignored.
            if (Camera2FlashController.this.device != camera) {
                return;
            }

            try {
                release();
            } catch (Throwable e) {
                // ignore
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            if (Camera2FlashController.this.device != camera) {
                return;
            }

            synchronized (Camera2FlashController.class) {
                available = false;
            }
        }
    };

    public Camera2FlashController(CameraManager cameraManager, String cameraId, Handler handler) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.handler = handler;
    }

    /**
     * Picks the smallest SurfaceTexture output size: a size replaces the pick only when it is no
     * larger in both width and height. For 1920x1080, 640x480, 320x240 the pick ends at 320x240;
     * for 640x480 then 480x640 neither dominates, so 640x480 stays. Throws IllegalStateException
     * when the camera lists no sizes.
     */
    private Size chooseOutputSize(String cameraId) throws CameraAccessException {
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        if (sizes == null || sizes.length == 0) {
            throw new IllegalStateException("Camera " + cameraId + "doesn't support any outputSize.");
        }
        Size chosen = sizes[0];
        for (Size size : sizes) {
            if (chosen.getWidth() >= size.getWidth() && chosen.getHeight() >= size.getHeight()) {
                chosen = size;
            }
        }
        return chosen;
    }

    /**
     * Asynchronous; the result arrives in deviceCallback on the handler's thread. The permission
     * lint check is suppressed because the activity requests CAMERA before sending commands.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() throws CameraAccessException {
        cameraManager.openCamera(cameraId, deviceCallback, handler);
    }

    /**
     * Releases any previous surface and texture, sizes a new texture to the smallest output size,
     * and asks for a session with that single surface, which also serves as the target of every
     * capture request; nothing is displayed. The session arrives in sessionCallback.
     */
    private void createSession() throws CameraAccessException {
        if (surface != null) {
            surface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(0, false);
        Size outputSize = chooseOutputSize(device.getId());
        surfaceTexture.setDefaultBufferSize(outputSize.getWidth(), outputSize.getHeight());
        surface = new Surface(surfaceTexture);
        List<Surface> surfaceList = new ArrayList<>(1);
        surfaceList.add(surface);
        device.createCaptureSession(surfaceList, sessionCallback, handler);
    }

    @Override
    public void turnOn() throws Throwable {
        // Any command after construction or release re-enables the controller first.
        if (needsSetup) {
            enable();
        }

        synchronized (Camera2FlashController.class) {
            if (!available) {
                return;
            }
            // Each early return leaves the torch unlit for now; the device and session callbacks
            // call turnOn again to carry on.
            if (device == null) {
                openCamera();
                return;
            }

            if (session == null) {
                createSession();
                return;
            }
        }

        if (lastRequest != null) {
            Integer flashMode = lastRequest.get(CaptureRequest.FLASH_MODE);
            if (flashMode != null && CaptureRequest.FLASH_MODE_TORCH == flashMode) {
                // already turned on
                return;
            }
        }
        CaptureRequest.Builder requestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        requestBuilder.addTarget(surface);

        CaptureRequest request = requestBuilder.build();
        // A single capture, not a repeating request, carries the torch mode. lastRequest is
        // updated only after the capture is sent, so a throwing capture leaves the previous mode
        // recorded.
        session.capture(request, null, null);
        lastRequest = request;

    }

    /**
     * Clears needsSetup and any error state from onError; TorchFlashController also calls this
     * when it registers its callback.
     */
    public void enable() {
        needsSetup = false;
        available = true;
    }

    @Override
    public void turnOff() throws Throwable {
        if (needsSetup) {
            enable();
        }

        synchronized (Camera2FlashController.class) {
            if (!available) {
                return;
            }
        }

        if (lastRequest != null) {
            Integer flashMode = lastRequest.get(CaptureRequest.FLASH_MODE);

            if (flashMode != null && CaptureRequest.FLASH_MODE_OFF == flashMode) {
                // already turned off
                return;
            }
        }

        // Until both device and session exist this controller has not lit the torch, so the
        // command is dropped rather than queued.
        if (device == null || session == null) {
            return;
        }

        CaptureRequest.Builder requestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        requestBuilder.addTarget(surface);

        CaptureRequest request = requestBuilder.build();

        session.capture(request, null, null);
        lastRequest = request;
    }

    @Override
    public void release() throws Throwable {
        // Drops pending work on the handler before closing, so no queued camera callback runs
        // afterwards. Clearing device makes later callbacks fail the identity check in
        // deviceCallback.
        handler.removeCallbacksAndMessages(null);
        needsSetup = true;
        if (device != null) {
            device.close();
        }

        device = null;
        session = null;
        lastRequest = null;
        if (surface != null) {
            surface.release();
            surfaceTexture.release();
        }
        surface = null;
        surfaceTexture = null;
    }
}
