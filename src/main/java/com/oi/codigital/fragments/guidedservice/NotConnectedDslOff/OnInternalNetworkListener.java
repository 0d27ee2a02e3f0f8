/*
 * Receives the label of whichever option button the user tapped.
 */
package com.oi.codigital.fragments.guidedservice.NotConnectedDslOff;

public interface OnInternalNetworkListener {

    void onOptionSelected(String text);

}
