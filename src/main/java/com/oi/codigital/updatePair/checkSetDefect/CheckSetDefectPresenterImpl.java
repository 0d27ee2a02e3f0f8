/*
 * Presenter created by CheckSetDefectFragment.onCreateView. It declares no fields, so neither the
 * view passed to its constructor nor the model passed to bindPairModel is kept, and onDismiss
 * changes no state.
 */
package com.oi.codigital.updatePair.checkSetDefect;

import com.oi.codigital.updatePair.UpdatePairModel;

public class CheckSetDefectPresenterImpl implements CheckSetDefectPresenter {

    public CheckSetDefectPresenterImpl(CheckSetDefectView view) {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void bindPairModel(UpdatePairModel updatePairModel) {

    }
}
