/*
 * Contract for the pair check: dismissible, bound to the parent PendencyNetworkView, validates
 * cabinet text and counts available pairs, primary or secondary.
 */
package com.oi.codigital.pendencynetwork.checkHasPair;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;

import java.util.List;

public interface CheckHasPairView extends Dismissible {
    void bindParentView(PendencyNetworkView parentView);
    boolean isValidCabinet(String cabinetInfo);
    int countAvailablePairs(List<PairStatusItem> pairButtons, boolean isSecond);
}
