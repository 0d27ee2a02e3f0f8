/*
 * Holds the numeric code and text message of a JSON reply, which Gson reads and writes through the
 * "code" and "message" keys.
 */
package com.oi.codigital.model.error;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
