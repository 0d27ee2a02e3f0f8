/*
 * Immutable wrapper around one message string, read through getMessage.
 */
package com.oi.codigital.events;

public class MessageHolder {

    private String message;

    public MessageHolder(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
