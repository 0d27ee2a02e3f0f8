/*
 * Pairs a text value with a BooleanActionHolder.UpdateTarget, sharing that enum so text events and
 * boolean events address the same receivers.
 */
package com.oi.codigital.events;

public class ControllerActionHolder {

    private String text;
    private BooleanActionHolder.UpdateTarget target;

    public ControllerActionHolder(String text, BooleanActionHolder.UpdateTarget target) {
        this.text = text;
        this.target = target;
    }

    public String getText() {
        return text;
    }

    public BooleanActionHolder.UpdateTarget getTarget() {
        return target;
    }

}
