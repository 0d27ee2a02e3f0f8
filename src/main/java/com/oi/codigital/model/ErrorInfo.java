/*
 * Models an error entry from JSON with a name, a code, a description and a list of causes of the
 * same type, so causes can nest.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ErrorInfo {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("desc")
    private String description;

    @Expose
    @SerializedName("causeVada")
    private List<ErrorInfo> causes;



    /**
     * Requires causes to be non-null; keeps the order of the causes and copies null names as they
     * are.
     */
    public List<String> getCauseNames(){
        List<String> names = new ArrayList<>();
        for (ErrorInfo cause : causes) {
            names.add(cause.getName());
        }
        return names;
    }

    public String getCode(){ return code; }

    public String getDescription(){ return description; }

    public String getName(){ return name; }

    public ErrorInfo findCause(String sName) {
        for (ErrorInfo val : causes){
            // Compares upper-cased copies, so the match ignores case. The first match wins, and
            // both each cause name and sName must be non-null.
            if(val.getName().toUpperCase().equals(sName.toUpperCase())){
                return val;
            }
        }
        return null;
    }

}
