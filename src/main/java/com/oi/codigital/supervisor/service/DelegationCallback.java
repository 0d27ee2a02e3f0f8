/*
 * Receives the merged delegate list from a DelegationState, on top of the DataView contract for
 * that state.
 */
package com.oi.codigital.supervisor.service;

import com.oi.codigital.base3.DataView;
import com.oi.codigital.model.Delegate;

import java.util.List;

public interface DelegationCallback extends DataView<DelegationState> {

    void onDelegationsChanged(List<Delegate> delegates);

}
