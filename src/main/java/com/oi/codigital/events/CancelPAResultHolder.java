/*
 * Carries one ApiCancelPAResult, set at construction and read back through getResult, with no
 * setter.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiCancelPAResult;

public class CancelPAResultHolder {

    private ApiCancelPAResult result;

    public CancelPAResultHolder(ApiCancelPAResult result) {
        this.result = result;
    }

    public ApiCancelPAResult getResult() {
        return result;
    }

}
