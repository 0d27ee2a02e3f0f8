/*
 * Keeps the DelegatePresenter handed over by FinishDelegationFragment.attachView and returns it to
 * updateMessage and confirm; the constructor stores nothing and onDismiss does nothing.
 */
package com.oi.codigital.delegateassociates.finishdelegation;

import com.oi.codigital.delegateassociates.DelegatePresenter;

public class FinishDelegationViewImpl implements FinishDelegationView {

    DelegatePresenter delegateFlow;

    public FinishDelegationViewImpl(FinishDelegationPresenter presenter){
    }

    @Override
    public DelegatePresenter getDelegateFlow() {
        return delegateFlow;
    }

    @Override
    public void setDelegateFlow(DelegatePresenter delegateFlow) {
        this.delegateFlow = delegateFlow;
    }

    @Override
    public void onDismiss() {

    }
}
