/*
 * Implemented by the host activity to receive the value string of the tapped large button.
 */
package com.oi.codigital.fragments.generic.listLargeButton;

public interface ListLargeButtonListener {
    void onButtonSelected(String button);
}
