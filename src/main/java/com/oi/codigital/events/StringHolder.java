/*
 * Immutable wrapper for one string, read through getValue.
 */
package com.oi.codigital.events;

public class StringHolder {

    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
