/*
 * Maps a flat set of seventeen string values from JSON keys that match the field names exactly,
 * underscores included, such as local_estacao and par_primario. Several keys come in pairs whose
 * second member carries a _2 suffix: a_b and a_b_2, a_t and a_t_2, b_t and b_t_2, ruido and
 * ruido_2, resist and resist_2. The class keeps each member of a pair as an independent field with
 * no link between them. Getters and setters read and write the fields directly.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacilityActionInfo {

    @SerializedName("local_estacao")
    @Expose
    private String local_estacao = null;
    @SerializedName("cabo")
    @Expose
    private String cabo = null;
    @SerializedName("ss_armario")
    @Expose
    private String ss_armario = null;
    @SerializedName("par_primario")
    @Expose
    private String par_primario = null;
    @SerializedName("caixa")
    @Expose
    private String caixa = null;
    @SerializedName("par_secundario")
    @Expose
    private String par_secundario = null;
    /**
     * All these values are strings. A JSON number such as 12.5 is stored as the text "12.5", and a
     * missing key leaves null, so callers must parse and null-check before comparing.
     */
    @SerializedName("a_b")
    @Expose
    private String a_b = null;
    @SerializedName("a_b_2")
    @Expose
    private String a_b_2 = null;
    @SerializedName("a_t")
    @Expose
    private String a_t = null;
    @SerializedName("a_t_2")
    @Expose
    private String a_t_2 = null;
    @SerializedName("b_t")
    @Expose
    private String b_t = null;
    @SerializedName("b_t_2")
    @Expose
    private String b_t_2 = null;
    @SerializedName("ruido")
    @Expose
    private String ruido = null;
    @SerializedName("ruido_2")
    @Expose
    private String ruido_2 = null;
    /**
     * resist and resist_2 are filled independently, so a JSON that sends only resist leaves
     * resist_2 null.
     */
    @SerializedName("resist")
    @Expose
    private String resist = null;
    @SerializedName("resist_2")
    @Expose
    private String resist_2 = null;
    /**
     * This extraData is a separate field from the one in Facilities, and Gson fills each class
     * only from its own JSON object.
     */
    @SerializedName("extraData")
    @Expose
    private String extraData = null;

    public String getA_b() {
        return a_b;
    }

    public String getA_b_2() {
        return a_b_2;
    }

    public String getA_t() {
        return a_t;
    }

    public String getA_t_2() {
        return a_t_2;
    }

    public String getB_t() {
        return b_t;
    }

    public String getB_t_2() {
        return b_t_2;
    }

    public String getCabo() {
        return cabo;
    }

    public String getCaixa() {
        return caixa;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getLocal_estacao() {
        return local_estacao;
    }

    public String getPar_primario() {
        return par_primario;
    }

    public String getPar_secundario() {
        return par_secundario;
    }

    public String getResist() {
        return resist;
    }

    public String getResist_2() {
        return resist_2;
    }

    public String getRuido() {
        return ruido;
    }

    public String getRuido_2() {
        return ruido_2;
    }

    public String getSs_armario() {
        return ss_armario;
    }

    public void setA_b(String a_b) {
        this.a_b = a_b;
    }

    public void setA_b_2(String a_b_2) {
        this.a_b_2 = a_b_2;
    }

    public void setA_t(String a_t) {
        this.a_t = a_t;
    }

    public void setA_t_2(String a_t_2) {
        this.a_t_2 = a_t_2;
    }

    public void setB_t(String b_t) {
        this.b_t = b_t;
    }

    public void setB_t_2(String b_t_2) {
        this.b_t_2 = b_t_2;
    }

    public void setCabo(String cabo) {
        this.cabo = cabo;
    }

    public void setCaixa(String caixa) {
        this.caixa = caixa;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setLocal_estacao(String local_estacao) {
        this.local_estacao = local_estacao;
    }

    public void setPar_primario(String par_primario) {
        this.par_primario = par_primario;
    }

    public void setPar_secundario(String par_secundario) {
        this.par_secundario = par_secundario;
    }

    public void setResist(String resist) {
        this.resist = resist;
    }

    public void setResist_2(String resist_2) {
        this.resist_2 = resist_2;
    }

    public void setRuido(String ruido) {
        this.ruido = ruido;
    }

    public void setRuido_2(String ruido_2) {
        this.ruido_2 = ruido_2;
    }

    public void setSs_armario(String ss_armario) {
        this.ss_armario = ss_armario;
    }
}
