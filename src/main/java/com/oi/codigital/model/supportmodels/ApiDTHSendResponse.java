/*
 * Holds two strings, statusComunicacao and motivo, which Gson reads from keys of the same names.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiDTHSendResponse {

    /**
     * The fields are package-private, so classes in this package can reach them without the
     * accessors.
     */
    @Expose
    @SerializedName("statusComunicacao")
    String statusComunicacao;

    @Expose
    @SerializedName("motivo")
    String motivo;

    public String getMotivo() {
        return motivo;
    }

    public String getStatusComunicacao() {
        return statusComunicacao;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public void setStatusComunicacao(String statusComunicacao) {
        this.statusComunicacao = statusComunicacao;
    }
}
