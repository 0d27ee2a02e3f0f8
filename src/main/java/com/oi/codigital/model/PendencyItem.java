/*
 * Holds a pendency code and an inclusion date, read from the JSON keys codigo and
 * dataInclusaoPendecia; the date stays an unparsed string.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendencyItem {

    @Expose
    @SerializedName("codigo")
    private String code;

    @Expose
    @SerializedName("dataInclusaoPendecia")
    private String inclusionDate;


    public String getCode() {
        return code;
    }

    public String getInclusionDate() {
        return inclusionDate;
    }
}
