/*
 * Callback through which the phone-number list reports the tapped row.
 */
package com.oi.codigital.activity.voicer.spinner;

import com.oi.codigital.adapters.phone.PhoneNumberAdapter;

public interface ContactSelectionListener {

    void onNumberSelected(PhoneNumberAdapter.PhoneNumberHolder holder);

}
