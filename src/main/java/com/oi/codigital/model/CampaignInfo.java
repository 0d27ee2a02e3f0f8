/*
 * Read-only Gson model pairing a campaign code with a field name, which is filled from the JSON
 * key field.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignInfo {
    @SerializedName("campaignCode")
    @Expose
    private String campaignCode;

    @SerializedName("field")
    @Expose
    private String fieldName;

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getFieldName() {
        return fieldName;
    }
}
