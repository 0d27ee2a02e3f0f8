package com.oi.codigital.baVada.baVadaEquipmentFragment;

import android.content.Context;

/**
 * The adapter gets resources, the package name and the inflater through getContext(), so it must
 * return a usable Context while views are built.
 */
public interface ContextProvider {
    // Implemented by the fragment base class's context accessor.
    Context getContext();
}
