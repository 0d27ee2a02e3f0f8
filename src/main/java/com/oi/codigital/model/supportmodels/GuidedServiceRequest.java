/*
 * Request body pairing a BA number with an origin tag.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuidedServiceRequest
{
    @Expose
    @SerializedName ("baNumber")
    private String baNumber;

    @Expose
    @SerializedName ("origin")
    private String origin;

    /**
     * Origin has no setter, so each instance made here carries the GUIDED_SERVICE source's string
     * form, and only baNumber varies between requests.
     */
    public GuidedServiceRequest () {
        this.origin = ApiPARequest.Source.GUIDED_SERVICE.toString();
    }

    public String getBaNumber ()
    {
        return baNumber;
    }

    public void setBaNumber (String baNumber)
    {
        this.baNumber = baNumber;
    }
}
