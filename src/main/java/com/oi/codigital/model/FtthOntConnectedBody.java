/*
 * Single-field request body; Gson serializes the wired-computer answer as text under the JSON key
 * computadorConectadoONTCabeado.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FtthOntConnectedBody {

    @Expose
    @SerializedName(value = "computadorConectadoONTCabeado")
    private String computerConnectedWired;

    public FtthOntConnectedBody(String computerConnectedWired) {
        this.computerConnectedWired = computerConnectedWired;
    }

    /**
     * The label and the key printed here differ from the class and field names.
     */
    @Override
    public String toString() {
        return "FinalTstFTTHONTConectadoBody{" +
                "computadorConectadoONTCabeado='" + computerConnectedWired + '\'' +
                '}';
    }
}
