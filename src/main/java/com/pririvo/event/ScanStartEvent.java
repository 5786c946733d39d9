/*
 * Marker type with no state; only its class tells events apart.
 */
package com.pririvo.event;

public class ScanStartEvent {
    public ScanStartEvent() {
    }
}
