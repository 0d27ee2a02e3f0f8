/*
 * Keeps the campaign list for MainTesterActivity: onReturnARs stores each reply here and
 * showRequests reads it back. The constructor keeps no reference to its presenter.
 */
package com.oi.codigital.tester;

import java.util.List;

import com.oi.codigital.model.BaRequest;

public class MainTesterViewImpl implements MainTesterView {

    /**
     * Null until the first reply sets it.
     */
    List<BaRequest> campaigns;

    public MainTesterViewImpl(MainTesterPresenter presenter){
    }

    @Override
    public void setCampaigns(List<BaRequest> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public List<BaRequest> getCampaigns() {
        return this.campaigns;
    }

    @Override
    public void onDismiss() {

    }
}
