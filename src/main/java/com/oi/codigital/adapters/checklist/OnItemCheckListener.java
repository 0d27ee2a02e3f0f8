/*
 * Callback that receives a row's label and its new checked state.
 */
package com.oi.codigital.adapters.checklist;

public interface OnItemCheckListener {
    void onItemChecked(String item, boolean checked);
}
