/*
 * Wraps one ApiOnlineBillingData, stored by the constructor and returned unchanged by getBilling.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiOnlineBillingData;

public class OnlineBillingHolder {

    private ApiOnlineBillingData billing;

    public OnlineBillingHolder(ApiOnlineBillingData billing) {
        this.billing = billing;
    }

    public ApiOnlineBillingData getBilling() {
        return billing;
    }

}
