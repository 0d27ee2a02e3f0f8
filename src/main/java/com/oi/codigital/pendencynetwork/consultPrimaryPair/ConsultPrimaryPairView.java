/*
 * Dismissible contract that also accepts the parent PendencyNetworkView for the primary pair step.
 */
package com.oi.codigital.pendencynetwork.consultPrimaryPair;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;

public interface ConsultPrimaryPairView extends Dismissible {
    void setPendencyView(PendencyNetworkView parentView);
}
