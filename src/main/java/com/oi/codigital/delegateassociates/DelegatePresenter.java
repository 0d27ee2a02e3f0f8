/*
 * The contract that each delegation step fragment receives: navigation and result calls that go to
 * the hosting screen, plus the Delegate chosen during the flow.
 */
package com.oi.codigital.delegateassociates;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.Delegate;

public interface DelegatePresenter extends Dismissible{
    void finishActivity();

    void setResultCode(int result);

    void goBack();

    void setDelegateModel(Delegate delegateModel);

    Delegate getDelegateModel();

}
