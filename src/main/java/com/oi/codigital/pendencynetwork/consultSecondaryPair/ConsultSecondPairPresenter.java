/*
 * Presenter contract for the secondary pair screen: cut a pending pair list down for display, plus
 * Dismissible's dismissal hook.
 */
package com.oi.codigital.pendencynetwork.consultSecondaryPair;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.PairStatusItem;

import java.util.List;

public interface ConsultSecondPairPresenter extends Dismissible {
    List<PairStatusItem> selectPendencies(List<PairStatusItem> pendencies);

}
