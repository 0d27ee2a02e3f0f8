/*
 * Wraps an ApiCanStartPendencyResult, storing the constructor argument and returning it unchanged
 * from getResult.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiCanStartPendencyResult;

public class CanStartResultHolder {

    private ApiCanStartPendencyResult result;

    public CanStartResultHolder(ApiCanStartPendencyResult result) {
        this.result = result;
    }

    public ApiCanStartPendencyResult getResult() {
        return result;
    }

}
