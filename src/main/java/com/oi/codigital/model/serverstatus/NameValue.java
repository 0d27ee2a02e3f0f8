/*
 * Plain name and value pair that Gson reads from each entry of a Server's servers list.
 */
package com.oi.codigital.model.serverstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameValue {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
