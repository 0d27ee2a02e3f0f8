package com.oi.codigital.presenter.fragment.loading;

/**
 * Callback contract with two requests: reset to defaults or exit.
 */
public interface LoadingView {
    void onDefaultResetRequested();

    void onExitRequested();

}
