/*
 * Carries one public label string that callers can reassign.
 */
package com.pririvo.event;

public class LabelEvent {
    public String label;

    public LabelEvent(String label) {
        this.label = label;
    }
}
