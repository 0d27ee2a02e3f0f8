/*
 * Maps a short JSON record to Java fields, three of them under different names: number becomes
 * numberBA, _id becomes spId and statusRequest becomes statusResponse. Getters and setters are
 * plain, and there is no toString, so printing an instance shows only the default Object form.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.supportmodels.ApiPARequest;

import java.util.List;

public class ShortPA {
    @SerializedName("clickCode")
    @Expose
    private String clickCode;
    /**
     * Gson builds each element of this list as a FieldRequestTech. A missing key leaves the list
     * null rather than empty.
     */
    @SerializedName("fields")
    @Expose
    private List<FieldRequestTech> fields;
    @SerializedName("number")
    @Expose
    private String numberBA;
    @SerializedName("_id")
    @Expose
    private String spId;
    @SerializedName("statusRequest")
    @Expose
    private String statusResponse;
    /**
     * Gson matches the JSON text to a constant of the nested PAType enum; text that matches no
     * constant leaves type null.
     */
    @SerializedName("type")
    @Expose
    private ApiPARequest.PAType type;

    public String getClickCode() {
        return clickCode;
    }

    public List<FieldRequestTech> getFields() {
        return fields;
    }

    public String getNumberBA() {
        return numberBA;
    }

    public String getSpId() {
        return spId;
    }

    public String getStatusResponse() {
        return statusResponse;
    }

    public ApiPARequest.PAType getType() {
        return type;
    }

    public void setClickCode(String clickCode) {
        this.clickCode = clickCode;
    }

    public void setFields(List<FieldRequestTech> fields) {
        this.fields = fields;
    }

    public void setNumberBA(String numberBA) {
        this.numberBA = numberBA;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setStatusResponse(String statusResponse) {
        this.statusResponse = statusResponse;
    }

    public void setType(ApiPARequest.PAType type) {
        this.type = type;
    }
}
