/*
 * Holds a defect code and its description, read from the JSON keys code and description, and
 * prints them as one line.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefectCode {

    @Expose @SerializedName("code")        private Integer code;
    @Expose @SerializedName("description") private String description;

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Example: code 12 with description X gives "12 - X"; an unset field prints as null.
        return this.getCode() + " - " +  this.getDescription();
    }
}
