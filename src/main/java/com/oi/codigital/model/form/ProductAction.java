/*
 * One product entry read from JSON: the product name, the portfolios offered for it, and an
 * "isResumo" flag reported by isSummary. Only getters exist, so values come solely from parsing.
 */
package com.oi.codigital.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductAction {
    @SerializedName("portifolios")
    @Expose
    private ArrayList<Portfolio> portfolios;

    @SerializedName("produto")
    @Expose
    private String product;

    @SerializedName("isResumo")
    @Expose
    private boolean isSummary;

    public ArrayList<Portfolio> getPortfolios() {
        return portfolios;
    }

    public String getProduct() {
        return product;
    }

    public boolean isSummary() {
        return isSummary;
    }
}
