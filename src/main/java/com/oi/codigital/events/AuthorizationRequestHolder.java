/*
 * Carries a single ApiAuthorizationRequest: the constructor stores the reference, getRequest
 * returns that same reference, and there is no setter.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiAuthorizationRequest;

public class AuthorizationRequestHolder {

    private ApiAuthorizationRequest request;

    public AuthorizationRequestHolder(ApiAuthorizationRequest request) {
        this.request = request;
    }

    public ApiAuthorizationRequest getRequest() {
        return request;
    }

}
