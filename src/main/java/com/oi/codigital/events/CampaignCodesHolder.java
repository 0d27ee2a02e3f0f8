/*
 * Wraps one ApiCampaignCodes value set by the constructor and returned by getCodes.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiCampaignCodes;

public class CampaignCodesHolder {

    private ApiCampaignCodes codes;

    public CampaignCodesHolder(ApiCampaignCodes codes) {
        this.codes = codes;
    }

    public ApiCampaignCodes getCodes() {
        return codes;
    }

}
