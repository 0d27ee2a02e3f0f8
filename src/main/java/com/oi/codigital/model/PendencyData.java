/*
 * Holds a pendency's emission type, reason and server name. Values come from the constructor, the
 * setters, or Gson reading keys of the same names. It is Serializable because it is a field of
 * TechnicalPendency.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendencyData implements Serializable {

    /**
     * All three values stay raw strings; nothing here parses or checks them.
     */
    @Expose @SerializedName("emissionType") private String emissionType;
    @Expose @SerializedName("reason")       private String reason;
    @Expose @SerializedName("serverName")   private String serverName;

    public String getEmissionType() {
        return emissionType;
    }
    public String getReason() {
        return reason;
    }
    public String getServerName() {
        return serverName;
    }

    public void setEmissionType(String emissionType) {
        this.emissionType = emissionType;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public PendencyData(String emissionType, String reason, String serverName) {
        this.emissionType = emissionType;
        this.reason = reason;
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        // Quotes each field, so a null reason prints as reason='null'.
        return "PendencyData{" +
                "emissionType='" + emissionType + '\'' +
                ", reason='" + reason + '\'' +
                ", serverName='" + serverName + '\'' +
                '}';
    }
}
