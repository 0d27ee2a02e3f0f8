/*
 * Cuts a pending pair list to at most 20 items, available pairs first. The constructor keeps no
 * reference to the view and onDismiss does nothing. The working path is selectPendencies, which
 * uses containsPendency to skip pairs already taken.
 */
package com.oi.codigital.pendencynetwork.consultSecondaryPair;

import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class ConsultSecondPairPresenterImpl extends RequestExecutor<UserProfile> implements ConsultSecondPairPresenter {

    public ConsultSecondPairPresenterImpl(ConsultSecondPairView view) {
    }

    public boolean containsPendency(List<PairStatusItem> pendencies, PairStatusItem item) {
        for (PairStatusItem pendencyItem : pendencies
        ) {
            // The match is by getPair() equality alone, so two items with the same pair count as
            // one whatever their status.
            if (pendencyItem.getPair().equals(item.getPair()))
                return true;
        }
        return false;
    }

    // Prioriza até 20 pares disponíveis e completa com os demais até 20.
    @Override
    public List<PairStatusItem> selectPendencies(List<PairStatusItem> pendencies) {
        List<PairStatusItem> result = new ArrayList<>();
        int qtdAvailablePendencies = 0;

        for (PairStatusItem item : pendencies) {
            if (!item.getStatus().equals(PairStatusItem.PairStatus.AVAILABLE))
                continue;
            // The cap check comes after the status filter, so the scan stops at the first
            // available item beyond the twentieth.
            if (qtdAvailablePendencies == 20)
                break;
            result.add(item);
            qtdAvailablePendencies++;
        }

        if (result.size() < 20) {
            // Example: 30 items with 5 available leave 15 open slots, filled in list order from
            // the other items.
            int numberOfPendencies = 20 - result.size();
            for (PairStatusItem item : pendencies
            ) {
                if (numberOfPendencies == 0) break;
                // This skips available items already taken, and any later item whose pair repeats
                // one already in the result.
                if (!containsPendency(result, item)) {
                    result.add(item);
                    numberOfPendencies--;
                }
            }
        }

        PairStatusItem.sortByPair(result);
        return result;
    }

    @Override
    public void onDismiss() {
    }
}
