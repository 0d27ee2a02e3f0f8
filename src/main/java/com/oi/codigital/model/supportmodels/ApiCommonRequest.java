package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the guided-service audit/update calls: the BA number and origin the server recorded.
 */
public class ApiCommonRequest {

	@Expose
    @SerializedName("baNumber")
    private String baNumber;

	@Expose
    @SerializedName("origin")
    private String origin;
}
