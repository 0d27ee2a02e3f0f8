package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of ba/check/permission: whether the technician may start a pendency on the BA.
 */
public class ApiCanStartPendencyResult {

	@Expose
    @SerializedName("allowed")
    private boolean allowed;

    public boolean getAllowed() {
        return allowed;
    }
}
