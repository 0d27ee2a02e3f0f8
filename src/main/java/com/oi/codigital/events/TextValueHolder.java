/*
 * Holds one text string, fixed at construction and returned by getText.
 */
package com.oi.codigital.events;

public class TextValueHolder {

    private String text;

    public TextValueHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
