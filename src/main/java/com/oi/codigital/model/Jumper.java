/*
 * Holds three strings that Gson maps from the JSON keys nomeFac, numeroFac and terminacao.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Jumper {

    /**
     * The Java names differ from the keys: facName reads nomeFac and facNumber reads numeroFac, so
     * JSON sent under the key facName is not picked up.
     */
    @SerializedName("nomeFac")
    @Expose
    private String facName;
    @SerializedName("numeroFac")
    @Expose
    private String facNumber;
    @SerializedName("terminacao")
    @Expose
    private String terminacao;

    public String getFacName() {
        return facName;
    }

    public String getFacNumber() {
        return facNumber;
    }

    public String getTerminacao() {
        return terminacao;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public void setFacNumber(String facNumber) {
        this.facNumber = facNumber;
    }

    public void setTerminacao(String terminacao) {
        this.terminacao = terminacao;
    }

}
