/*
 * Wraps the defects array of a JSON reply; getDefects returns null when the key was absent.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DefectList {

    @Expose @SerializedName("defects") private List<DefectCode> defects = null;

    public List<DefectCode> getDefects() {
        return defects;
    }

}
