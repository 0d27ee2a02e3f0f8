/*
 * Middle level of the emission tree: a named reason from an Emission with its list of EmissionCode
 * fields, all filled by Gson.
 */
package com.oi.codigital.model.serverstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reason {

    @Expose
    @SerializedName("fields")
    private List<EmissionCode> fields;
    @Expose
    @SerializedName("name")
    private String name;

    public List<EmissionCode> getFields() {
        return fields;
    }

    public String getName() {
        return name;
    }

}
