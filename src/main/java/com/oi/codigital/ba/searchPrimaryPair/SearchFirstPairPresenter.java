/*
 * Contract for the primary-pair presenter: the BADetails model, the host view, and onDismiss from
 * Dismissible.
 */
package com.oi.codigital.ba.searchPrimaryPair;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BADetails;

public interface SearchFirstPairPresenter extends Dismissible {
    void setModel(BADetails result);
    void setView(BaPresenter view);
    BADetails getModel();
}
