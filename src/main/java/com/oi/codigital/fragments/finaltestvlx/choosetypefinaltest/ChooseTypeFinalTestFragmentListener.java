/*
 * Callback the host implements to take over when both test types are selected.
 */
package com.oi.codigital.fragments.finaltestvlx.choosetypefinaltest;

public interface ChooseTypeFinalTestFragmentListener {
    void onBothTypesSelected();
}
