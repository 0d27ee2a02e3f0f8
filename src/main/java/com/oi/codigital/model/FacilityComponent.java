/*
 * Describes one component check as a Gson-mapped message, a ComponentType name and a
 * ComponentStatus. Both enums are read from JSON strings that match their constant names.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacilityComponent {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("name")
    @Expose
    private ComponentType name;
    @SerializedName("status")
    @Expose
    private ComponentStatus status;

    public String getMessage() {
        return message;
    }

    public ComponentType getName() {
        return name;
    }

    public ComponentStatus getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(ComponentType name) {
        this.name = name;
    }

    public void setStatus(ComponentStatus status) {
        this.status = status;
    }

    /**
     * A status string other than OK or NOK, including one that differs only in case, matches no
     * constant, and Gson leaves the field null.
     */
    public static enum ComponentStatus {
        OK, NOK
    }

    public static enum ComponentType {
        AR, CB, CX, PP, PS, SS, NA
    }
}
