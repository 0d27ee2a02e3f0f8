/*
 * Packs three strings, wifiOrientation, noOrientationReason and responsableName, into an object
 * that Gson writes out under those JSON keys. The constructor sets all three values, and there are
 * no getters or setters, so an instance cannot change after it is built. toString prints the
 * values for logging.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wi-Fi orientation data of the FTTH final test.
 */
public class WifiOrientationBody {

    @SerializedName("wifiOrientation")
    @Expose
    private String wifiOrientation;
    @SerializedName("noOrientationReason")
    @Expose
    private String noOrientationReason;
    @SerializedName("responsableName")
    @Expose
    private String responsableName;

    public WifiOrientationBody(String wifiOrientation, String noOrientationReason, String responsableName) {
        this.wifiOrientation = wifiOrientation;
        this.noOrientationReason = noOrientationReason;
        this.responsableName = responsableName;
    }

    @Override
    public String toString() {
        return "FinalTstFTTHWifiOrientationBody{" +
                "wifiOrientation='" + wifiOrientation + '\'' +
                ", noOrientationReason='" + noOrientationReason + '\'' +
                ", responsableName='" + responsableName + '\'' +
                '}';
    }
}
