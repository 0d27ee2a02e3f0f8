package com.oi.codigital.model;

/**
 * One row of a picker list: the text shown (key), its origin tag ("old"/"new") and the value it
 * stands for (e.g. a masked phone and the real number).
 */
public class FacilityItem {

    private String key;
    private String type;
    private String value;

    public FacilityItem(String key, String type, String value) {
        this.key = key;
        this.type = type;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
