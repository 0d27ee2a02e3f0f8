/*
 * Two-outcome callback: onSuccess receives a T and onError receives a K.
 */
package com.oi.codigital.model.decoder.callback;

public interface DecoderCallback<T, K> {
    public void onSuccess(T data);
    public void onError(K data);
}
