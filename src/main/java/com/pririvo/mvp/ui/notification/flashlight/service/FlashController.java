/*
 * Common contract the service uses to light, darken and release the flash; each call may throw.
 */
package com.pririvo.mvp.ui.notification.flashlight.service;

public interface FlashController {
    void turnOn() throws Throwable;
    void turnOff() throws Throwable;
    void release() throws Throwable;
}
