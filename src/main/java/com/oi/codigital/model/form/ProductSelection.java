/*
 * Top of the product selection JSON: a list of portfolio names and a list of ProductAction
 * entries, each read through Gson with getters only.
 */
package com.oi.codigital.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductSelection {
    @SerializedName("portifoliosName")
    @Expose
    private ArrayList<String> portfolioNames;

    @SerializedName("actions")
    @Expose
    private ArrayList<ProductAction> actions;

    public ArrayList<ProductAction> getActions() {
        return actions;
    }

    public ArrayList<String> getPortfolioNames() {
        return portfolioNames;
    }
}
