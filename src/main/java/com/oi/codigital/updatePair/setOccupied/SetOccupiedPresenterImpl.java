/*
 * Presenter whose constructor, onDismiss and setUpdatePairPresenter are all empty, so the
 * fragment's calls to it change nothing.
 */
package com.oi.codigital.updatePair.setOccupied;

import com.oi.codigital.updatePair.UpdatePairModel;

public class SetOccupiedPresenterImpl implements SetOccupiedPresenter {

    public SetOccupiedPresenterImpl(SetOccupiedView view) {

    }

    @Override
    public void onDismiss() { }

    @Override
    public void setUpdatePairPresenter(UpdatePairModel updatePairModel) {

    }
}
