/*
 * Holds a CountRange whose isBypass value is returned as isBillingActive; a null range makes that
 * call throw NullPointerException.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.CountRange;

public class BillingStatusHolder {

    private CountRange billing;

    public BillingStatusHolder(CountRange billing) {
        this.billing = billing;
    }

    public boolean isBillingActive() {
        return billing.isBypass();
    }

    public CountRange getBilling() {
        return billing;
    }

}
