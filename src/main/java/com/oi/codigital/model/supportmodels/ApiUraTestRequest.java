/*
 * Request body carrying one campaign code under the JSON key "campaignCode"; getCampaignCOde reads
 * it back.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiUraTestRequest
{

    @Expose
    @SerializedName ("campaignCode")
    private String campaignCode;

    public String getCampaignCOde() {
        return campaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }
}
