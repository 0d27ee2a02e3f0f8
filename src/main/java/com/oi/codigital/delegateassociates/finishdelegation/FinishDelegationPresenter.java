/*
 * Marks the finishing fragment as a DataView over FinishDelegationView.
 */
package com.oi.codigital.delegateassociates.finishdelegation;

import com.oi.codigital.base3.DataView;

public interface FinishDelegationPresenter extends DataView<FinishDelegationView> {
}
