/*
 * Wraps the list of CampaignInfo items that Gson maps from the "campaignCodes" key; the list stays
 * null when the key is absent.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.CampaignInfo;

import java.util.List;

public class ApiCampaignCodes {

    @Expose
    @SerializedName("campaignCodes")
    private List<CampaignInfo> campaignCodes;

    public List<CampaignInfo> getCampaignCodes() {
        return campaignCodes;
    }

    public void setCampaignCodes(List<CampaignInfo> campaignCodes) {
        this.campaignCodes = campaignCodes;
    }

}
