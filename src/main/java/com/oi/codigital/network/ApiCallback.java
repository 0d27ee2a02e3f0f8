/*
 * Receives the outcome of an asynchronous API request: the payload on success, or an ApiError.
 */
package com.oi.codigital.network;

import com.oi.codigital.model.error.ApiError;

public interface ApiCallback<T> {

    void onSuccess(T data);

    void onError(ApiError error);

}
