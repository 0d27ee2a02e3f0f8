/*
 * Wraps a CountRange; isBillingActive reports its bypass flag and throws NullPointerException when
 * built with a null range.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.CountRange;

public class BillingHolder {

    private CountRange billing;

    public BillingHolder(CountRange billing) {
        this.billing = billing;
    }

    public boolean isBillingActive() {
        return billing.isBypass();
    }

    public CountRange getBilling() {
        return billing;
    }

}
