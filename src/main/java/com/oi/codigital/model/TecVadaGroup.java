/*
 * Gson model of a named group of ErrorInfo entries read from the JSON key tecVada, with lookup by
 * name and a list of the names.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TecVadaGroup {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("tecVada")
    @Expose
    private List<ErrorInfo> tecVadas = null;

    public String getName() {
        return name;
    }

    public List<ErrorInfo> getTecVadas() {
        return tecVadas;
    }

    /**
     * Linear scan that compares upper-cased names, so "abc" matches "ABC"; the first match in list
     * order wins, and null means no match.
     */
    public ErrorInfo findTecVada(String tecVadaName) {
        for (ErrorInfo tecVada : tecVadas) {
            if (tecVada.getName().toUpperCase().equals(tecVadaName.toUpperCase())) {
                return tecVada;
            }
        }
        return null;
    }

    public List<String> getTecVadaNames() {
        List<String> list = new ArrayList<>();
        for (ErrorInfo sub : tecVadas) {
            list.add(sub.getName());
        }
        return list;
    }

    @Override
    public String toString() {
        // The output is labelled SubVada, not TecVadaGroup.
        return "SubVada{" +
                "tecVada=" + tecVadas +
                ", name='" + name + '\'' +
                '}';
    }
}
