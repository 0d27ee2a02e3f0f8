/*
 * Holds one string value, set once and read through getValue.
 */
package com.oi.codigital.events;

public class StringValueHolder {

    private String value;

    public StringValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
