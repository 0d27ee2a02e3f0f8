/*
 * Pairs two result strings read from the JSON keys "R1" and "R2".
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultPair {

    @SerializedName("R1")
    @Expose
    private String firstResult;

    @SerializedName("R2")
    @Expose
    private String secondResult;

    /**
     * Turns both results into empty strings, so the getters return "" rather than null after a
     * reset.
     */
    public void reset(){
        this.firstResult = "";
        this.secondResult = "";
    }

    public String getFirstResult() {
        return firstResult;
    }

    public String getSecondResult() {
        return secondResult;
    }
}
