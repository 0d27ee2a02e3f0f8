/*
 * Response wrapper whose "updateFacility" JSON array is parsed into a list of FacilityComponent.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.FacilityComponent;

import java.util.List;

public class ApiUpdateFacilityResponse
{
    @SerializedName("updateFacility")
    @Expose
    private List<FacilityComponent> facilityComponents = null;

    public List<FacilityComponent> getFacilityComponents ()
    {
        return facilityComponents;
    }

    public void setFacilityComponents (List<FacilityComponent> facilityComponents)
    {
        this.facilityComponents = facilityComponents;
    }
}
