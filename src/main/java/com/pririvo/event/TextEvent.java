/*
 * Carries one string fixed at construction, readable only through getText.
 */
package com.pririvo.event;

public class TextEvent {
    private String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
