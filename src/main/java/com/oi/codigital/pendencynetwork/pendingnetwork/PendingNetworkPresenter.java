/*
 * Declares no members of its own; it only fixes DataView's type parameter to PendingNetworkView.
 */
package com.oi.codigital.pendencynetwork.pendingnetwork;

import com.oi.codigital.base3.DataView;

public interface PendingNetworkPresenter extends DataView<PendingNetworkView> {
    
}
