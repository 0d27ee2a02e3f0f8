/*
 * Dismissible presenter that also accepts a BaPresenter listener from its view.
 */
package com.oi.codigital.ba.validatepairoccupied;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.base3.Dismissible;

public interface ValidatePairOccupiedPresenter extends Dismissible {

    void setListener(BaPresenter listener);
}
