/*
 * Carries five status strings from a JSON reply; Gson fills them by their serialized key names,
 * several of which differ from the field names.
 */
package com.oi.codigital.model.nava;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nava {

    /**
     * Keys such as "PingNeighbor" and "Login" must stay exactly as written, and any key missing
     * from the reply leaves its field null.
     */
    @Expose
    @SerializedName("PingNeighbor")
    private String pingStatus = null;

    @Expose
    @SerializedName("Login")
    private String acessoPeStatus = null;

    @Expose
    @SerializedName("Interface")
    private String interfaceStatus = null;

    @Expose
    @SerializedName("resultNavaTriagemKey")
    private String resultNavaTriagemKey = null;

    @Expose
    @SerializedName("resultNavaTriagemStatus")
    private String resultNavaTriagemStatus = null;

    public String getAcessoPeStatus() {
        return acessoPeStatus;
    }

    public String getInterfaceStatus() {
        return interfaceStatus;
    }

    public String getPingStatus() {
        return pingStatus;
    }

    public String getResultNavaTriagemKey() {
        return resultNavaTriagemKey;
    }

    public String getResultNavaTriagemStatus() {
        return resultNavaTriagemStatus;
    }
}
