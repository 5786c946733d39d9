/*
 * Payload-free event; GuideDialogActivity closes itself whenever it receives one from EventBus.
 */
package com.pririvo.locker;

public class DismissEvent {
    public DismissEvent() {
    }
}
