/*
 * Wraps one FinalTestConsultVlx, stored by the constructor and returned by getInfo.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.FinalTestConsultVlx;

public class ContactInfoHolder {

    private FinalTestConsultVlx info;

    public ContactInfoHolder(FinalTestConsultVlx info) {
        this.info = info;
    }

    public FinalTestConsultVlx getInfo() {
        return info;
    }

}
