/*
 * Holds a list of PortEndpoints sections and a separate text count for Gson mapping. The count is
 * stored exactly as given, and nothing here keeps it equal to the list size.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Route {
    @SerializedName("sections")
    @Expose
    private List<PortEndpoints> sections = null;
    @SerializedName("sectionsQty")
    @Expose
    private String sectionsQty;

    /**
     * Replaces the nulls with an empty string and a new empty list, so toString then shows
     * sectionsQty='' and sections=[] instead of null.
     */
    public void createDefaultElement(){
        this.sectionsQty = "";
        this.sections = new ArrayList<>();
    }

    public List<PortEndpoints> getSections() {
        return sections;
    }

    public String getSectionsQty() {
        return sectionsQty;
    }

    public void setSections(List<PortEndpoints> sections) {
        this.sections = sections;
    }

    public void setSectionsQty(String sectionsQty) {
        this.sectionsQty = sectionsQty;
    }

    @Override
    public String toString() {
        return "Route{" +
                "sectionsQty='" + sectionsQty + '\'' +
                ", sections=" + sections +
                '}';
    }
}
