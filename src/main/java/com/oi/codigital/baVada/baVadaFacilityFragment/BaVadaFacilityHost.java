/*
 * Gives the adapter a Context and a way to launch activities for a result.
 */
package com.oi.codigital.baVada.baVadaFacilityFragment;

import android.content.Context;
import android.content.Intent;

public interface BaVadaFacilityHost {
    Context getContext();
    void startActivityForResult(Intent intent, int opt);
}
