/*
 * Holds one stored entry, made of an ID, a name and its JSON text, and gives read-only access to
 * them after construction.
 */
package com.oi.codigital.model.supportmodels;

/**
 * A named JSON blob, one row of ParametrizedInfoDatabase.
 */
public class ParametrizedDBInfo {

    private int ID;
    private String name;
    private String json;

    /**
     * Leaves ID at 0; the three-argument constructor sets it explicitly.
     */
    public ParametrizedDBInfo(String name, String json) {
        this.name = name;
        this.json = json;
    }

    public ParametrizedDBInfo(int ID, String name, String json) {
        this.ID = ID;
        this.name = name;
        this.json = json;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getJson() {
        return json;
    }
}
