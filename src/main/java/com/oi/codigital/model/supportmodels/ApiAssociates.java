/*
 * Wraps the list of FieldWorker entries that Gson reads from the "hierarchy" key; the Java name
 * associates differs from that key.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.FieldWorker;

import java.util.List;

public class ApiAssociates {

	@Expose
    @SerializedName("hierarchy")
    private List<FieldWorker> associates;

	public List<FieldWorker> getAssociates() {
        return associates;
    }

	public void setAssociates(List<FieldWorker> associates) {
        this.associates = associates;
    }
}
