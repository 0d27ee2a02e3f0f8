package com.oi.codigital.util2.validation;

/**
 * One failed form check: the field's enum name (read back with valueOf) and the message to show
 * on it.
 */
public class ValidationError {

    private final String field;
    private final String message;

    public ValidationError(String field, String message) {
        this.field = field;
        this.message = message;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }
}
