/*
 * Holds a text, a number and a label set through setters. With no constructor, the strings start
 * null and the number starts at 0.
 */
package com.oi.codigital.model;

public class ValueRecord {

    private String text;
    private int number;
    private String label;

    public String getText() {
        return text;
    }

    public int getNumber() {
        return number;
    }

    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        // intentionally empty: the value is not stored
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
