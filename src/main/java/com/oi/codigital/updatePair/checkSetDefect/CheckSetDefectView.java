/*
 * Type for the defect confirmation screen that adds nothing to DataView parameterized with its
 * presenter.
 */
package com.oi.codigital.updatePair.checkSetDefect;

import com.oi.codigital.base3.DataView;

public interface CheckSetDefectView extends DataView <CheckSetDefectPresenter> {

}
