/*
 * Holds one name string and one value string, read from the JSON keys Name and Value and exposed
 * only through getters.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameValuePair {

    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Value")
    @Expose
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
