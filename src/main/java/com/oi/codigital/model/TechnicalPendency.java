/*
 * Holds a technical pendency as read from JSON: redisKey, a status code, a timer, baNumber,
 * terminal, techCode and nested PendencyData and EquipmentData. It is Serializable, which needs
 * both nested types to be Serializable as well, and they are. Fields come from Gson, from the full
 * constructor, or from setters. redisKey, status and timerEta have no setters, so after creation
 * only deserialization changes them.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*   Pendencia tecnica
*--------------------------------------------------------------------- */
public class TechnicalPendency implements Serializable {


    @Expose @SerializedName("redisKey")   private String redisKey;        //  chave da estrutura no Redis
    @Expose @SerializedName("status")     private int    status;          //  código de status da pendência técnica
    @Expose @SerializedName("timerETA")   private int    timerEta;

    @Expose @SerializedName("baNumber") private String baNumber;
    @Expose @SerializedName("terminal") private String terminal;
    @Expose @SerializedName("techCode") private String techCode;

    /**
     * Null when the JSON omits pendencyData, so callers of getPendencyData must check for null.
     */
    @Expose @SerializedName("pendencyData")  private PendencyData pendencyData;
    @Expose @SerializedName("equipmentData") private EquipmentData equipmentData;    // informação referente ao equipamento

    public String getBaNumber() {
        return baNumber;
    }

    public EquipmentData getEquipmentData() {
        return equipmentData;
    }

    public PendencyData getPendencyData() {

        return pendencyData;
    }

    public String getRedisKey() {
        return redisKey;
    }

    public int getStatus() {
        return status;
    }

    public String getTechCode() {
        return techCode;
    }

    public String getTerminal() {
        return terminal;
    }

    public int getTimerEta() {
        return timerEta;
    }

    public void setBaNumber(String baNumber) {
        this.baNumber = baNumber;
    }

    public void setEquipmentData(EquipmentData equipmentData) {
        this.equipmentData = equipmentData;
    }

    public void setPendencyData(PendencyData pendencyData) {
        this.pendencyData = pendencyData;
    }

    public void setTechCode(String techCode) {
        this.techCode = techCode;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    @Override
    public String toString() {
        // Nests the toString of PendencyData and EquipmentData; a missing nested object prints as
        // null.
        return "TechnicalPendencyTup{" +
                "redisKey='" + redisKey + '\'' +
                ", status=" + status +
                ", timerETA=" + timerEta +
                ", baNumber='" + baNumber + '\'' +
                ", terminal='" + terminal + '\'' +
                ", techCode='" + techCode + '\'' +
                ", pendencyData=" + pendencyData +
                ", equipmentData=" + equipmentData +
                '}';
    }

    /**
     * Sets every field at once; the arguments follow the field order, with the two nested objects
     * last.
     */
    public TechnicalPendency(String redisKey, int status, int timerEta, String baNumber, String terminal, String techCode, PendencyData pendencyData, EquipmentData equipmentData) {
        this.redisKey = redisKey;
        this.status = status;
        this.timerEta = timerEta;
        this.baNumber = baNumber;
        this.terminal = terminal;
        this.techCode = techCode;
        this.pendencyData = pendencyData;
        this.equipmentData = equipmentData;
    }

    /**
     * Leaves every field null or 0, for callers that fill it through setters.
     */
    public TechnicalPendency() { };
}
