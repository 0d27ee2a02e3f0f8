package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Materials and equipment action info.
 */
public class MaterialsAndEquipmentActionInfo {

    /**
     * The count is kept as text. Nothing here ties it to how many of the four model and serial
     * pairs below are filled, so check each pair for null.
     */
    @SerializedName("qtd_equipamento")
    @Expose
    private String qtd_equipamento = null;

    /**
     * There are exactly four slots. Each modelo_N pairs with the num_serie_N of the same N, and
     * the JSON keys must match these names exactly.
     */
    @SerializedName("modelo_1")
    @Expose
    private String modelo_1 = null;

    @SerializedName("num_serie_1")
    @Expose
    private String num_serie_1 = null;

    @SerializedName("modelo_2")
    @Expose
    private String modelo_2 = null;

    @SerializedName("num_serie_2")
    @Expose
    private String num_serie_2 = null;

    @SerializedName("modelo_3")
    @Expose
    private String modelo_3 = null;

    @SerializedName("num_serie_3")
    @Expose
    private String num_serie_3 = null;

    @SerializedName("modelo_4")
    @Expose
    private String modelo_4 = null;

    @SerializedName("num_serie_4")
    @Expose
    private String num_serie_4 = null;

    @SerializedName("extraData")
    @Expose
    private String extraData = null;

    /**
     * An int cannot be null, so -1 is what remains when the JSON has no status key. There is no
     * setter, so this changes only through deserialization.
     */
    @SerializedName("status")
    @Expose
    private int status = -1;

    /**
     * There is a getter but no setter, so this field is filled only by deserialization.
     */
    @SerializedName("encOSAcessoTech")
    @Expose
    private String encOSAcessoTech = null;

    /**
     * Gets enc os acesso tech.
     *
     * @return the enc os acesso tech
     */
    public String getEncOSAcessoTech() {
        return encOSAcessoTech;
    }

    /**
     * Gets extra data.
     *
     * @return the extra data
     */
    public String getExtraData() {
        return extraData;
    }

    /**
     * Gets modelo 1.
     *
     * @return the modelo 1
     */
    public String getModelo_1() {
        return modelo_1;
    }

    /**
     * Gets modelo 2.
     *
     * @return the modelo 2
     */
    public String getModelo_2() {
        return modelo_2;
    }

    /**
     * Gets modelo 3.
     *
     * @return the modelo 3
     */
    public String getModelo_3() {
        return modelo_3;
    }

    /**
     * Gets modelo 4.
     *
     * @return the modelo 4
     */
    public String getModelo_4() {
        return modelo_4;
    }

    /**
     * Gets num serie 1.
     *
     * @return the num serie 1
     */
    public String getNum_serie_1() {
        return num_serie_1;
    }

    /**
     * Gets num serie 2.
     *
     * @return the num serie 2
     */
    public String getNum_serie_2() {
        return num_serie_2;
    }

    /**
     * Gets num serie 3.
     *
     * @return the num serie 3
     */
    public String getNum_serie_3() {
        return num_serie_3;
    }

    /**
     * Gets num serie 4.
     *
     * @return the num serie 4
     */
    public String getNum_serie_4() {
        return num_serie_4;
    }

    /**
     * Gets qtd equipamento.
     *
     * @return the qtd equipamento
     */
    public String getQtd_equipamento() {
        return qtd_equipamento;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Sets extra data.
     *
     * @param extraData the extra data
     */
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Sets modelo 1.
     *
     * @param modelo_1 the modelo 1
     */
    public void setModelo_1(String modelo_1) {
        this.modelo_1 = modelo_1;
    }

    /**
     * Sets modelo 2.
     *
     * @param modelo_2 the modelo 2
     */
    public void setModelo_2(String modelo_2) {
        this.modelo_2 = modelo_2;
    }

    /**
     * Sets modelo 3.
     *
     * @param modelo_3 the modelo 3
     */
    public void setModelo_3(String modelo_3) {
        this.modelo_3 = modelo_3;
    }

    /**
     * Sets modelo 4.
     *
     * @param modelo_4 the modelo 4
     */
    public void setModelo_4(String modelo_4) {
        this.modelo_4 = modelo_4;
    }

    /**
     * Sets num serie 1.
     *
     * @param num_serie_1 the num serie 1
     */
    public void setNum_serie_1(String num_serie_1) {
        this.num_serie_1 = num_serie_1;
    }

    /**
     * Sets num serie 2.
     *
     * @param num_serie_2 the num serie 2
     */
    public void setNum_serie_2(String num_serie_2) {
        this.num_serie_2 = num_serie_2;
    }

    /**
     * Sets num serie 3.
     *
     * @param num_serie_3 the num serie 3
     */
    public void setNum_serie_3(String num_serie_3) {
        this.num_serie_3 = num_serie_3;
    }

    /**
     * Sets num serie 4.
     *
     * @param num_serie_4 the num serie 4
     */
    public void setNum_serie_4(String num_serie_4) {
        this.num_serie_4 = num_serie_4;
    }

    /**
     * Sets qtd equipamento.
     *
     * @param qtd_equipamento the qtd equipamento
     */
    public void setQtd_equipamento(String qtd_equipamento) {
        this.qtd_equipamento = qtd_equipamento;
    }
}
