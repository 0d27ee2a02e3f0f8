/*
 * Implements PendingNetworkView on top of a RequestExecutor of UserProfile. Its one working method
 * keeps the user-entered field entries of a flow. onDismiss and setDetailsListener have no effect.
 */
package com.oi.codigital.pendencynetwork.pendingnetwork;

import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;
import com.oi.codigital.network.RequestExecutor;

import java.util.ArrayList;

public class PendingNetworkPresenterImpl extends RequestExecutor<UserProfile> implements PendingNetworkView {


    public PendingNetworkPresenterImpl(PendingNetworkPresenter target) {
    }

    /**
     * Copies into a new list, in order, the entries whose getUserEntry is true; a flow with no
     * such entries gives an empty list.
     */
    @Override
    public ArrayList<FieldTechEntry> filterPendingItems(FlowItem flow) {
        ArrayList<FieldTechEntry> entriesToShow = new ArrayList<>();

        for(FieldTechEntry entrie : flow.getFieldEntries()) {

            if(entrie.getUserEntry()) {
                entriesToShow.add(entrie);
            }
        }

        return entriesToShow;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setDetailsListener(PendencyNetworkView pendencyNetworkView) {

    }
}
