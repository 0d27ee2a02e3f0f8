package com.oi.codigital.presenter.fragment.refresh;

/**
 * Single-callback contract for requesting a reset back to the defaults.
 */
public interface RefreshView {
    void onDefaultResetRequested();

}
