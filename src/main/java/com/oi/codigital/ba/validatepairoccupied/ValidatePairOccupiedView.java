/*
 * View contract for this screen, typed to ValidatePairOccupiedPresenter through DataView.
 */
package com.oi.codigital.ba.validatepairoccupied;

import com.oi.codigital.base3.DataView;

public interface ValidatePairOccupiedView extends DataView<ValidatePairOccupiedPresenter> {


}
