/*
 * One serverList entry: Gson reads its ddds strings and its servers list of NameValue pairs,
 * leaving either null when the key is missing.
 */
package com.oi.codigital.model.serverstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Server {

    @Expose
    @SerializedName("ddds")
    private List<String> ddds;

    @Expose
    @SerializedName("servers")
    private List<NameValue> servers;

    public List<String> getDdds() {
        return ddds;
    }

    public List<NameValue> getServers() {
        return servers;
    }
}
