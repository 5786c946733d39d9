/*
 * Carries one int fixed at construction, readable only through getValue.
 */
package com.pririvo.event;

public class ValueEvent {
    private int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
