/*
 * Screen contract bound to StatusAuthorizationModel; the store reads preferences through its
 * getContext.
 */
package com.oi.codigital.statusauthorization;

import android.content.Context;

import com.oi.codigital.base3.DataView;

public interface StatusAuthorizationView extends DataView<StatusAuthorizationModel> {
    @Override
    Context getContext();
}
