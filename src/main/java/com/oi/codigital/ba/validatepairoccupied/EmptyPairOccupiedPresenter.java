/*
 * No-op presenter: the constructor ignores its view, and dismissing or setting a listener does
 * nothing.
 */
package com.oi.codigital.ba.validatepairoccupied;

import com.oi.codigital.ba.BaPresenter;

public class EmptyPairOccupiedPresenter implements ValidatePairOccupiedPresenter {

    public EmptyPairOccupiedPresenter(ValidatePairOccupiedView view) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setListener(BaPresenter listener) {

    }
}
