/*
 * Holds a list of BaRequest items under the JSON key "RA"; getData and setData read and replace
 * that one list.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.BaRequest;

import java.util.List;

public class ApiAuthorizationRequest {
	@Expose
    @SerializedName("RA")
    private List<BaRequest> ra = null;

    public List<BaRequest> getData() {
        return ra;
    }

    public void setData(List<BaRequest> ra) {
        this.ra = ra;
    }
}
