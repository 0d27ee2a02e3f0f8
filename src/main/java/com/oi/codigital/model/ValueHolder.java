/*
 * Holds one string value, set only through the two-argument constructor; the no-argument
 * constructor leaves it null.
 */
package com.oi.codigital.model;

import java.io.Serializable;

public class ValueHolder implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public ValueHolder(int russa, String value){
        this.value = value;
    }


    public ValueHolder() {

    }
}
