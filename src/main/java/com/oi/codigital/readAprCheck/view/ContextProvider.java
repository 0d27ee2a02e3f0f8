/*
 * Minimal source of a Context, used by AprDetailsAdapter to inflate and style rows.
 */
package com.oi.codigital.readAprCheck.view;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
