/*
 * Holds a read-only key and value that Gson fills from the JSON keys key and value; there is no
 * constructor or setter.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValuePair {

    @Expose @SerializedName("key")   private String key;
    @Expose @SerializedName("value") private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
