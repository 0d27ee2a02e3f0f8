/*
 * Wraps one AdjustmentProfile, set once in the constructor and returned unchanged by getAccount.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.AdjustmentProfile;

public class AccountHolder {

    private AdjustmentProfile account;

    public AccountHolder(AdjustmentProfile account) {
        this.account = account;
    }

    public AdjustmentProfile getAccount() {
        return account;
    }

}
