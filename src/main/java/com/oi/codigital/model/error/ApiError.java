package com.oi.codigital.model.error;

import com.google.gson.annotations.SerializedName;

/**
 * Error reply of the api (non-2xx body), or a local error code (-9, -10, -20, -32) set by RequestExecutor.
 */
public class ApiError extends BaseResponse {

    @SerializedName("name")
    private String name;

    public ApiError(int code) {
        setCode(code);
    }

    public ApiError(int code, String message) {
        setCode(code);
        setMessage(message);
    }

    /**
     * The error text to show: the reply's name, or its message when the name is absent.
     */
    public String getName() {
        return name != null ? name : getMessage();
    }
}
