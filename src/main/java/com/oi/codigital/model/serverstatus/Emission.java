/*
 * One emission entry from the server status reply: a name and value plus a list of Reason objects,
 * each holding its own fields; Gson fills all three, leaving them null when missing.
 */
package com.oi.codigital.model.serverstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Emission {

    @Expose
    @SerializedName("reasons")
    private List<Reason> reasons;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public List<Reason> getReasons() {
        return reasons;
    }

    public String getValue() {
        return value;
    }
}
