/*
 * Root of the server status reply: the emissions list leads down to Reason and EmissionCode, while
 * serverList holds Server entries with their ddds and name-value pairs.
 */
package com.oi.codigital.model.serverstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmissionList {

    @Expose
    @SerializedName("emissions")
    private List<Emission> emissions;

    @Expose
    @SerializedName("serverList")
    private List<Server> serverList;

    public List<Emission> getEmissions() {
        return emissions;
    }

    public List<Server> getServerList() {
        return serverList;
    }
}
