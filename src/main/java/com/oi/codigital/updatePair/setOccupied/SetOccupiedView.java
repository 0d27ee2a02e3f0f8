/*
 * View contract for the occupied screen: a DataView typed to SetOccupiedPresenter.
 */
package com.oi.codigital.updatePair.setOccupied;

import com.oi.codigital.base3.DataView;

public interface SetOccupiedView extends DataView<SetOccupiedPresenter> {
}
