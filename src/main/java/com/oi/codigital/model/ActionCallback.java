package com.oi.codigital.model;

/**
 * Both callbacks are empty, so a subclass overrides only the ones it needs and the rest do
 * nothing.
 */
public class ActionCallback {

    public void onSuccess(String result) {
    }

    public void onError(String error) {
    }

}
