/*
 * Contract for the secondary-pair presenter: the BADetails model, the host view, onDismiss from
 * Dismissible, and filterPairs, which the fragment applies to lists longer than 20.
 */
package com.oi.codigital.ba.searchSecondaryPair;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.PairStatusItem;

import java.util.List;

public interface SearchSecondPairPresenter extends Dismissible {
    void setModel(BADetails result);
    void setView(BaPresenter view);
    List<PairStatusItem> filterPairs(List<PairStatusItem> pairs);
    BADetails getModel();
}
