/*
 * Mutable holder for a status result: an int code, reason, message, detail, label and an
 * AuthorizationStep. It has no Gson annotations and no constructor arguments, so callers fill it
 * through setters. Until set, statusCode reads 0 and the other fields read null.
 */
package com.oi.codigital.model;

import com.oi.codigital.statusauthorization.AuthorizationStep;

public class ServiceStatus {
    private int statusCode;
    private String reason;
    private String message;
    private String detail;
    private String label;
    /**
     * Held by reference; setAuthorization stores the given object itself.
     */
    private AuthorizationStep authorization;

    public String getLabel() {
        return label;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public AuthorizationStep getAuthorization() {
        return authorization;
    }

    public String getReason() {
        return reason;
    }

    public String getDetail() {
        return detail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAuthorization(AuthorizationStep authorization) {
        this.authorization = authorization;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
