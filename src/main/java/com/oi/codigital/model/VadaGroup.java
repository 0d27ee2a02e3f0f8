/*
 * Holds a named group, parsed from JSON, with RadiusConfig sub-entries and TecVadaGroup
 * sub-groups, and looks up sub-groups by name.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VadaGroup {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sub")
    @Expose
    private List<RadiusConfig> subs = null;
    @SerializedName("subVada")
    @Expose
    private List<TecVadaGroup> subVadas = null;

    public String getName() {
        return name;
    }

    public List<RadiusConfig> getSubs() {
        return subs;
    }

    /**
     * Compares upper-cased names, so "abc" finds "ABC". Returns the first match, or null if none
     * matches. subVadas, subVadaName and each sub-group name must be non-null.
     */
    public TecVadaGroup findSubVada(String subVadaName) {
        for(TecVadaGroup tecVada: subVadas) {
            if(tecVada.getName().toUpperCase().equals(subVadaName.toUpperCase()))
                return tecVada;
        }
        return null;
    }

    /**
     * Builds a new list on every call, in the same order as subVadas.
     */
    public List<String> getSubVadaNames() {
        List<String> names = new ArrayList<>();
        for(TecVadaGroup tecVada: subVadas) {
            names.add(tecVada.getName());
        }
        return names;
    }
}
