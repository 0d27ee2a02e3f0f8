/*
 * Host callbacks that tryAgain and goToInitialScreen invoke depending on the shown status.
 */
package com.oi.codigital.fragments.onlinebilling.response;

public interface ResponseListener {
    void onAskNewCode();
    void onSendCode(String code);
    void onAvailableProductsClicked();
}
