/*
 * Activity-side calls that DelegatePresenterImpl forwards to, added to the DataView contract typed
 * to DelegatePresenter.
 */
package com.oi.codigital.delegateassociates;

import com.oi.codigital.base3.DataView;

public interface DelegateView extends DataView<DelegatePresenter> {
    void finishActivity();

    void setResultCode(int result);

    void goBack();

}
