/*
 * Declares the save callback onSaveRequested on top of DataView of FacilitiesBAView.
 */
package com.oi.codigital.ba.facilitiesBA;

import com.oi.codigital.base3.DataView;

public interface FacilitiesBAPresenter extends DataView<FacilitiesBAView> {

    void onSaveRequested();

}
