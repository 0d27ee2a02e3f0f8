/*
 * Screen contract for ending a delegation: dismissible, and holding the delegation presenter
 * passed in by attachView.
 */
package com.oi.codigital.delegateassociates.finishdelegation;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.delegateassociates.DelegatePresenter;

public interface FinishDelegationView extends Dismissible {

    DelegatePresenter getDelegateFlow();

    void setDelegateFlow(DelegatePresenter delegateFlow);
}
