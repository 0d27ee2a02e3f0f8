/*
 * Wraps one ApiCRMPhoneRequest, fixed at construction and returned by getRequest, with no setter.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiCRMPhoneRequest;

public class CrmPhoneRequestHolder {

    private ApiCRMPhoneRequest request;

    public CrmPhoneRequestHolder(ApiCRMPhoneRequest request) {
        this.request = request;
    }

    public ApiCRMPhoneRequest getRequest() {
        return request;
    }

}
