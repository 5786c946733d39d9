/*
 * Marker type holding no state; its constructor's string is not stored.
 */
package com.pririvo.event;

public class MessageEvent {

    public MessageEvent(String type) {
    }
}
