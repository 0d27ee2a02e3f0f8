/*
 * Pairs a text with a RegisterActionHolder.RegisterNext action, so a plain string event can point
 * at the same next steps as a register event.
 */
package com.oi.codigital.events;

public class StringActionHolder {

    private String text;
    private RegisterActionHolder.RegisterNext action;

    public StringActionHolder(String text, RegisterActionHolder.RegisterNext action) {
        this.text = text;
        this.action = action;
    }

    public String getText() {
        return text;
    }

    public RegisterActionHolder.RegisterNext getAction() {
        return action;
    }

}
