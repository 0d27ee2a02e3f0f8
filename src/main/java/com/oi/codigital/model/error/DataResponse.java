/*
 * Adds a typed "data" payload to BaseResponse; Gson needs the full parameterized type to fill it.
 */
package com.oi.codigital.model.error;

import com.google.gson.annotations.SerializedName;

public class DataResponse<T> extends com.oi.codigital.model.error.BaseResponse {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
