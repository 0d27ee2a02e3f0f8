/*
 * Lists what a pending-network view offers beyond Dismissible: registering a PendencyNetworkView
 * listener and filtering a flow's field entries.
 */
package com.oi.codigital.pendencynetwork.pendingnetwork;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;

import java.util.ArrayList;

public interface PendingNetworkView extends Dismissible {

    void setDetailsListener(PendencyNetworkView pendencyNetworkView);
    ArrayList<FieldTechEntry> filterPendingItems(FlowItem flow);
}
