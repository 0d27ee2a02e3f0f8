/*
 * Stores a position into the list from RaHelper.getPaList and resolves it to a BaRequest only when
 * loadItem runs, which onDismiss triggers; loadRequest alone fetches nothing, so
 * getSelectedRequest returns null until loadItem or onDismiss has run.
 */
package com.oi.codigital.supervisor.requestdetail;

import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.util.RaHelper;

public class RequestDetailPresenter2 implements RequestDetailPresenter {

    private int position;
    private BaRequest selectedItem;

    public RequestDetailPresenter2(RequestDetailView delegation) {

    }

    @Override
    public void loadRequest(int pos) {
        this.position = pos;
    }

    @Override
    public void onDismiss() {
        this.loadItem();
    }

    public void loadItem() {
        this.selectedItem = RaHelper.getPaList().get(position);
    }

    @Override
    public BaRequest getSelectedRequest() {
        return this.selectedItem;
    }

    @Override
    public boolean isPendency(BaRequest request) {
        // True only for a non-null request whose type is PAType.NETWORK; a null request or null
        // type gives false instead of throwing.
        return request != null && request.getType() != null && request.getType().equals(ApiPARequest.PAType.NETWORK);
    }
}
