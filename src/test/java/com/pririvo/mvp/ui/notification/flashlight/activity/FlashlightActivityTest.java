/*
 * Drives the flashlight page and FlashLightService together. The page, opened with COMMAND 2,
 * sends torch commands as started-service intents, and the test feeds each one into a service it
 * builds by hand. It then drains the service's own worker looper so the camera call happens. A
 * shadow CameraManager with one back camera that has a flash records the torch mode per camera id,
 * while FlashLightService.isTorchOn reports the service's own state. The page must have sent a
 * command before nextTorchCommand looks for it, and a command takes effect only when run is called
 * with it.
 */
package com.pririvo.mvp.ui.notification.flashlight.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pririvo.mvp.ui.notification.flashlight.service.FlashLightService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlashlightActivityTest {

    /**
     * The service handles commands on its own looper, read by reflection from the field named
     * looper; idling only the main looper would leave the command unhandled.
     */
    private static void run(ServiceController<FlashLightService> service, Intent command) {
        service.withIntent(command).startCommand(0, 1);
        Looper worker = ReflectionHelpers.getField(service.get(), "looper");
        shadowOf(worker).idle();
    }

    private static Intent nextTorchCommand(Application app) {
        Intent intent;
        // Started services of other classes are consumed and skipped, so they are gone from the
        // queue afterwards.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(FlashLightService.class.getName()));
        return intent;
    }

    /** Grants CAMERA and gives the phone a back camera with a flash. */
    private static CameraManager backCameraWithFlash(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Camera id "0" is the id whose torch mode the assertions read.
        shadowOf(cameras).addCamera("0", back);
        return cameras;
    }

    /** Runs the torch command the opened page sent, so the torch is lit. */
    private static ServiceController<FlashLightService> lightTorch(Application app, CameraManager cameras) {
        Intent on = nextTorchCommand(app);
        // The service is created with the intent it then handles, so it exists before its first
        // start command.
        ServiceController<FlashLightService> service = Robolectric.buildService(FlashLightService.class, on).create();
        run(service, on);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        return service;
    }

    /** With CAMERA granted the notification's flashlight tap lights the torch; back turns it off. */
    @Test
    public void tapLightsTorchAndBackTurnsItOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameras = backCameraWithFlash(app);
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class,
                new Intent(app, FlashlightActivity.class).putExtra("COMMAND", 2)).setup().get();
        // Idling lets the page send its torch-on command on opening, before lightTorch looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceController<FlashLightService> service = lightTorch(app, cameras);
        assertTrue(FlashLightService.isTorchOn());

        activity.onBackPressed();
        // With the torch lit, back does not finish the page; it sends an off command, which the
        // next step runs.
        assertFalse(activity.isFinishing());
        run(service, nextTorchCommand(app));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(FlashLightService.isTorchOn());
    }

    /** Two quick taps on a lit torch, before the service has run either command, leave it lit. */
    @Test
    public void twoQuickTapsLeaveTheTorchAsItWas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameras = backCameraWithFlash(app);
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class,
                new Intent(app, FlashlightActivity.class).putExtra("COMMAND", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceController<FlashLightService> service = lightTorch(app, cameras);

        activity.findViewById(com.pririvo.R.id.img_flash_switch).performClick();
        activity.findViewById(com.pririvo.R.id.img_flash_switch).performClick();
        // Both commands were queued before either ran and are run in the order sent; the torch
        // must end in the state it had before the two taps.
        run(service, nextTorchCommand(app));
        run(service, nextTorchCommand(app));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The torch is still lit at the end here, unlike the first test, and the service is
        // destroyed explicitly.
        service.destroy();
    }
}
