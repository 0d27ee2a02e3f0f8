/*
 * Forwards finishActivity, setResultCode and goBack directly to the DelegateView it was built
 * with. It also holds the Delegate that the activity sets, so that later steps can read it back
 * through getDelegateModel. The model is null until setDelegateModel is called, and onDismiss does
 * nothing.
 */
package com.oi.codigital.delegateassociates;

import com.oi.codigital.model.Delegate;

public class DelegatePresenterImpl implements DelegatePresenter{

    private DelegateView view;
    Delegate delegateModel;

    public DelegatePresenterImpl(DelegateView view) {
        this.view = view;
    }

    @Override
    public void finishActivity() {
        this.view.finishActivity();
    }

    @Override
    public void setResultCode(int result) {
        this.view.setResultCode(result);
    }

    @Override
    public void goBack() {
        this.view.goBack();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setDelegateModel(Delegate delegateModel) {
        this.delegateModel = delegateModel;
    }

    @Override
    public Delegate getDelegateModel() {
        return this.delegateModel;
    }
}
