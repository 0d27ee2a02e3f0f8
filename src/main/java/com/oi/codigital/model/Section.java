/*
 * Groups a list of FaqItem entries under a section id and name read from JSON; questions stays
 * null when the reply has no questions key.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("questions")
    @Expose
    private List<FaqItem> questions = null;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FaqItem> getQuestions() {
        return questions;
    }
}
