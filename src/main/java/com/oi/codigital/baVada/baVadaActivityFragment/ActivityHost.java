package com.oi.codigital.baVada.baVadaActivityFragment;

import android.content.Context;
import android.content.Intent;

/**
 * Lets the adapter get a context and start activities without depending on the owner's type.
 */
public interface ActivityHost {
    /**
     * Returns the context
     *
     * @return The context
     */
    Context getContext();

    /**
     * Starts an activity for a result
     *
     * @param intent      The intent
     * @param requestCode The request code
     */
    void startActivityForResult(Intent intent, int requestCode);
}
