/*
 * Carries one ApiUpdateFacilityResponse; the constructor stores the reference and getResponse
 * returns that same reference.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiUpdateFacilityResponse;

public class UpdateFacilityHolder {

    private ApiUpdateFacilityResponse response;

    public UpdateFacilityHolder(ApiUpdateFacilityResponse response) {
        this.response = response;
    }

    public ApiUpdateFacilityResponse getResponse() {
        return response;
    }

}
