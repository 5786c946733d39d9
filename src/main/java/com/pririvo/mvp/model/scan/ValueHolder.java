/*
 * Immutable wrapper around one String set in the constructor; there is no setter.
 */
package com.pririvo.mvp.model.scan;

public class ValueHolder {

    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
