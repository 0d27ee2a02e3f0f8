/*
 * Modem entry from JSON: the model name and the modem name, read from the keys modelo and modem.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Modem {

    @Expose
    @SerializedName(value = "modelo")
    private String model;
    @Expose
    @SerializedName(value = "modem")
    private String modemName;

    public String getModel() {
        return model;
    }

    public String getModem() {
        return modemName;
    }

    /**
     * Prints the JSON key names, so modemName appears as modem.
     */
    @Override
    public String toString() {
        return "Modem{" +
                "modelo='" + model + '\'' +
                ", modem='" + modemName + '\'' +
                '}';
    }


}
