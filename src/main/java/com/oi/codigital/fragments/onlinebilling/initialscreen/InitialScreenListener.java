/*
 * Callback the host implements to react to the initial screen's button.
 */
package com.oi.codigital.fragments.onlinebilling.initialscreen;

public interface InitialScreenListener {
    void onAvailableProductsClicked();
}
