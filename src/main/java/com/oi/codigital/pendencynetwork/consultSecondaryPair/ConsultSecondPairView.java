/*
 * View contract for the secondary pair screen, typed to ConsultSecondPairPresenter through
 * DataView.
 */
package com.oi.codigital.pendencynetwork.consultSecondaryPair;

import com.oi.codigital.base3.DataView;

public interface ConsultSecondPairView extends DataView<ConsultSecondPairPresenter> {
}
