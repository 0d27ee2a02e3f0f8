/*
 * Gson data class for an availability reply: its three exposed fields are filled from the JSON
 * keys given in SerializedName and read back through getters, with no setters.
 */
package com.oi.codigital.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailabilityResponse {

    /**
     * Stays null when the JSON has no such key or its value is null.
     */
    @Expose
    @SerializedName("eqnDisponiveis")
    private List<String> availableLines;
    @Expose
    @SerializedName("mensagem")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * @return the available lines
     */
    public List<String> getAvailableLines() {
        return availableLines;
    }

    /**
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }



}
