/*
 * Request body with two text values, the number of points and the wired equipment answer. The
 * points count is kept as a String rather than a number.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FtthTestPointsBody {

    @Expose
    @SerializedName(value = "numeroPontos")
    private String pointsNumber;

    @Expose
    @SerializedName(value = "equipConectadoONTCabeado")
    private String connectedOntWired;

    public FtthTestPointsBody(String pointsNumber, String connectedOntWired) {
        this.pointsNumber = pointsNumber;
        this.connectedOntWired = connectedOntWired;
    }

    /**
     * Uses the same FinalTstFTTHFormBody label as FtthSmartTvBody's toString, so the second key
     * tells the two apart in logs.
     */
    @Override
    public String toString() {
        return "FinalTstFTTHFormBody{" +
                "numeroPontos='" + pointsNumber + '\'' +
                ", equipConectadoONTCabeado='" + connectedOntWired + '\'' +
                '}';
    }
}
