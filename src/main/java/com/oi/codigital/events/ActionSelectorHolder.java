/*
 * Holds no fields, so an instance carries meaning only through its type.
 */
package com.oi.codigital.events;

public class ActionSelectorHolder {

    public ActionSelectorHolder(String s, PaStatusHolder.PaTarget voiceController) {
    }

}
