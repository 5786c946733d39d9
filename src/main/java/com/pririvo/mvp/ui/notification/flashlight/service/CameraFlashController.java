/*
 * Switches the flash with the legacy Camera API by setting the flash mode in the camera parameters
 * while a preview runs. The first command after construction or release opens the camera and
 * starts the preview; release turns the flash off, stops the preview and frees the camera, so the
 * next command reopens it.
 */
package com.pririvo.mvp.ui.notification.flashlight.service;

import android.hardware.Camera;

public class CameraFlashController implements FlashController {
    private boolean previewStopped = true;
    private Camera camera;
    private Camera.Parameters parameters;


    @Override
    public void turnOn() {
        if (previewStopped) {
            openAndPreview();
        }

        // Camera.open returns null when the device has no back-facing camera, so each step checks
        // before use.
        if(camera == null) {
            camera = Camera.open();
        }

        if (camera == null) {
            return;
        }

        parameters = camera.getParameters();
        if(parameters == null) {
            return;
        }

        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    @Override
    public void turnOff() {
        if (previewStopped) {
            openAndPreview();
        }

        // If opening failed there is nothing to switch off, so the call ends here.
        if (parameters == null || camera == null) {
            return;
        }
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void openAndPreview() {
        previewStopped = false;
        if(camera == null) {
            camera = Camera.open();
        }
        if (camera == null) {
            return;
        }

        parameters = camera.getParameters();
        if(parameters == null) {
            return;
        }

        camera.startPreview();
    }

    @Override
    public void release() {
        // Set first, so even when no camera was opened the next command tries to open one.
        previewStopped = true;
        if (parameters == null || camera == null) {
            return;
        }
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        camera.stopPreview();
        camera.release();
        camera = null;
        parameters = null;
    }

}
