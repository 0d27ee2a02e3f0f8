/*
 * Read-only record of one attendance entry that Gson fills from JSON. Every field, including the
 * two dates, is kept as the raw String with no parsing or validation, and any key absent from the
 * JSON reads back as null.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceRecord {

    @Expose
    @SerializedName("reg")
    private String reg;

    @Expose
    @SerializedName("obs")
    private String obs;

    /**
     * The date stays in whatever text format the JSON carries, so callers must parse it
     * themselves.
     */
    @Expose
    @SerializedName("dataAtendimento")
    private String dataAtendimento;

    @Expose
    @SerializedName("dataFechamento")
    private String dataFechamento;

    @Expose
    @SerializedName("codigoAbertura")
    private String codigoAbertura;

    @Expose
    @SerializedName("exameLinha")
    private String exameLinha;

    @Expose
    @SerializedName("codigoFechamento")
    private String codigoFechamento;

    @Expose
    @SerializedName("regisExamin")
    private String regisExamin;

    @Expose
    @SerializedName("situacao")
    private String situacao;

    public String getReg() {
        return reg;
    }

    public String getObs() {
        return obs;
    }

    public String getDataAtendimento() {
        return dataAtendimento;
    }

    public String getDataFechamento() {
        return dataFechamento;
    }

    public String getCodigoAbertura() {
        return codigoAbertura;
    }

    public String getExameLinha() {
        return exameLinha;
    }

    public String getCodigoFechamento() {
        return codigoFechamento;
    }

    public String getRegisExamin() {
        return regisExamin;
    }

    public String getSituacao() {
        return situacao;
    }
}
