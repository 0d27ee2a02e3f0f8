/*
 * Request body with two text values, the number of points and the wired smart TV answer, which
 * Gson writes under the Portuguese JSON keys shown.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FtthSmartTvBody {

    @Expose
    @SerializedName(value = "numeroPontos")
    private String pointsNumber;

    @Expose
    @SerializedName(value = "smartTVConectadaONTCabeado")
    private String smartTvWired;

    public FtthSmartTvBody(String pointsNumber, String smartTvWired) {
        this.pointsNumber = pointsNumber;
        this.smartTvWired = smartTvWired;
    }

    /**
     * The output is labelled FinalTstFTTHFormBody and uses the JSON keys rather than the field
     * names.
     */
    @Override
    public String toString() {
        return "FinalTstFTTHFormBody{" +
                "numeroPontos='" + pointsNumber + '\'' +
                ", smartTVConectadaONTCabeado='" + smartTvWired + '\'' +
                '}';
    }
}
