package com.oi.codigital.ba.searchSecondaryPair;

import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.PairStatusItem;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is kept only to supply a context for logging failures in filterPairs.
 */
public class SearchSecondPairPresenterImpl extends RequestExecutor<UserProfile> implements SearchSecondPairPresenter {
    SearchSecondPairView view;

    BADetails model;

    public SearchSecondPairPresenterImpl(SearchSecondPairView view) {
        this.view = view;
    }

    /**
     * Verifica se uma lista de pares contém um par.
     * Tal verificação é efetuada pela propriedade pair.
     * @param pairs Lista de pares
     * @param pairToBeFound Par a ser procurado
     * @return {@code true} se encontrou um par, {@code false}, caso contrário.
     */
    public boolean containsPair(List<PairStatusItem> pairs, PairStatusItem pairToBeFound) {
        // Matches by the value of getPair(), not by object identity. A null pair value in the list
        // throws.
        for (PairStatusItem pair : pairs) {
            if (pair.getPair().equals(pairToBeFound.getPair())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(BADetails result) {
        this.model = result;
    }

    /**
     * Reduz a lista a no máximo 20 pares, priorizando os disponíveis
     * e completando com os demais pares da lista.
     * @param pairs Lista de pares
     * @return Lista de pares filtrada
     */
    @Override
    public List<PairStatusItem> filterPairs(List<PairStatusItem> pairs) {
        // Example: 30 pairs with 5 available gives those 5 plus the first 15 others in list order.
        // With 25 available, only the first 20 available pairs are kept.
        List<PairStatusItem> ret;
        ret = new ArrayList<>();
        int count = 0;

        try {
            for (PairStatusItem pair : pairs) {
                // A null status throws and ends the filter early. The pairs collected so far are
                // returned unsorted.
                if (!pair.getStatus().equals(PairStatusItem.PairStatus.AVAILABLE)) {
                    continue;
                }
                // The check comes before the add, so at most 20 available pairs are taken.
                if (count == 20) {
                    break;
                }
                ret.add(pair);
                count++;
            }

            // Filling keeps list order and skips pair values already in ret, so duplicate pair
            // values appear only once.
            if (ret.size() < 20) {
                int rest = 20 - ret.size();
                for (PairStatusItem pair : pairs) {
                    if (rest == 0) {
                        break;
                    }
                    if (!containsPair(ret, pair)) {
                        ret.add(pair);
                        rest--;
                    }
                }
            }
            // Sorting is reached only when both passes finish without an exception.
            PairStatusItem.sortByPair(ret);
        } catch (Exception e) {
            RemoteLogger.logError(view.getContext(), "ConsultaParSecundario",
                    "Não foi possível consultar os pares secundários\n" + e.getMessage(), getModel(), e);
        }
        return ret;
    }

    @Override
    public BADetails getModel() {
        return model;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setView(BaPresenter view) {

    }
}
