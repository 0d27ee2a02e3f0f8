/*
 * Data view contract over ConsultPrimaryPairView, implemented by ConsultFirstPairFragment, adding
 * no methods.
 */
package com.oi.codigital.pendencynetwork.consultPrimaryPair;

import com.oi.codigital.base3.DataView;

public interface ConsultPrimaryPairPresenter extends DataView<ConsultPrimaryPairView> { }
