/*
 * Pairs a name with a count; the one-argument constructor leaves count at its default of 0.
 */
package com.oi.codigital.events;

public class NameCountHolder {

    private String name;
    private int count;

    public NameCountHolder(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public NameCountHolder(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
