/*
 * Immutable wrapper for one text string, read through getText.
 */
package com.oi.codigital.events;

public class TextHolder {

    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
