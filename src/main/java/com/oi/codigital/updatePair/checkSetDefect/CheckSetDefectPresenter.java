/*
 * Presenter contract for the defect confirmation screen: Dismissible's dismiss handling plus a
 * hook that receives the shared UpdatePairModel.
 */
package com.oi.codigital.updatePair.checkSetDefect;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.updatePair.UpdatePairModel;

public interface CheckSetDefectPresenter extends Dismissible {
    void bindPairModel(UpdatePairModel updatePairModel);
}
