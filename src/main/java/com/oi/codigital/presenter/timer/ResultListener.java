package com.oi.codigital.presenter.timer;

/**
 * Callback that receives a class name together with a boolean result flag.
 */
public interface ResultListener {

    void onResult(String className, boolean b);
}
