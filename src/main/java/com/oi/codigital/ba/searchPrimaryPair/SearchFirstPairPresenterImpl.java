/*
 * Holds the BADetails model for the primary-pair fragment. The constructor, setView and onDismiss
 * keep nothing, so getModel returns only what setModel last stored, and null before the first
 * call.
 */
package com.oi.codigital.ba.searchPrimaryPair;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;

public class SearchFirstPairPresenterImpl extends RequestExecutor<UserProfile> implements SearchFirstPairPresenter {
    BADetails model;

    public SearchFirstPairPresenterImpl(SearchFirstPairView view) {

    }

    @Override
    public void setView(BaPresenter view) {

    }

    @Override
    public void setModel(BADetails result) {
        this.model = result;
    }

    @Override
    public BADetails getModel() {
        return model;
    }

    @Override
    public void onDismiss() {

    }
}
