package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status of a BA as the supervisor endpoint reports it ("Active" while it is open).
 */
public class ApiBAStatus {

	@Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
