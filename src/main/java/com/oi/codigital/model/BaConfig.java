/*
 * Carries one int, clientPendencyLimit, that Gson maps from the JSON key of the same name.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaConfig {

    /**
     * Being a primitive, it reads as 0 when the key is absent, the same as an explicit 0.
     */
    @SerializedName("clientPendencyLimit")
    @Expose
    private int clientPendencyLimit;

    public int getClientPendencyLimit() {
        return clientPendencyLimit;
    }

    public void setClientPendencyLimit(int clientPendencyLimit) {
        this.clientPendencyLimit = clientPendencyLimit;
    }

}
