/*
 * A portfolio read from JSON through Gson, with its name, its plans, its à la carte channel names
 * and a count of additional points. Only getters exist, so values come solely from parsing; a list
 * absent from the JSON stays null and the count stays 0.
 */
package com.oi.codigital.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Portfolio {

    @SerializedName("planos")
    @Expose
    private ArrayList<Plan> plans;

    @SerializedName("canaisAlaCarte")
    @Expose
    private ArrayList<String> channelsAlaCarte;

    @SerializedName("nome")
    @Expose
    private String name;

    @SerializedName("pontosAdicionais")
    @Expose
    private int additionalPoints;

    public ArrayList<Plan> getPlans() {
        return plans;
    }

    public ArrayList<String> getChannelsAlaCarte() {
        return channelsAlaCarte;
    }

    public String getName() {
        return name;
    }

    public int getAdditionalPoints() {
        return additionalPoints;
    }
}
