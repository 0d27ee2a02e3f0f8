/*
 * Implements CheckHasPairView with two self-contained checks: a cabinet-text filter and a count of
 * available pairs. The constructor, onDismiss and bindParentView keep nothing.
 */
package com.oi.codigital.pendencynetwork.checkHasPair;

import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;

import java.util.List;

public class CheckHasPairPresenterImpl extends RequestExecutor<UserProfile> implements CheckHasPairView {
    public CheckHasPairPresenterImpl(CheckHasPairPresenter commonPresenter) { }

    @Override
    public void onDismiss() { }
    @Override
    public void bindParentView(PendencyNetworkView parentView) { }

    @Override
    public boolean isValidCabinet(String cabinetInfo) {
        // Returns false when the upper-cased text contains "SECUNDÁRIO" or the whole text equals
        // "CABO" in any case; for example, "Cabo" gives false. A null input throws on toUpperCase.
        return !cabinetInfo.toUpperCase().contains("SECUNDÁRIO") && !"CABO".equalsIgnoreCase(cabinetInfo);
    }

    @Override
    public int countAvailablePairs(List<PairStatusItem> pairButtons, boolean isSecond) {
        // For example, 25 AVAILABLE items give 20 for primary and 25 for secondary. Items with
        // other statuses are skipped, and a null list gives 0.
        int qtdPairs = 0;
        if(pairButtons == null) { return 0; }
        for(PairStatusItem button : pairButtons) {
            if (!button.getStatus().equals(PairStatusItem.PairStatus.AVAILABLE)) {
                continue;
            }
            // Only the primary count is capped at 20
            if (!isSecond && qtdPairs == 20) {
                break;
            }
            qtdPairs++;
        }
        return qtdPairs;
    }
}
