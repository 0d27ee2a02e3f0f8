/*
 * Innermost level of the emission tree: a code and its value strings, read by Gson from one entry
 * of a Reason's fields list.
 */
package com.oi.codigital.model.serverstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmissionCode {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("values")
    private List<String> values;

    public String getCode() {
        return code;
    }

    public List<String> getValues() {
        return values;
    }
}
