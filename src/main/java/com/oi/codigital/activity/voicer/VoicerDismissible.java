/*
 * Lets the voicer activity close a shown step fragment on errors.
 */
package com.oi.codigital.activity.voicer;

public interface VoicerDismissible {
    public void dismiss();
}
