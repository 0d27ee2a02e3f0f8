/*
 * A plan read from JSON through Gson: its name under "nome" and a list of extra item strings under
 * "adicional", exposed read-only.
 */
package com.oi.codigital.model.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Plan {
    @SerializedName("nome")
    @Expose
    private String name;

    @SerializedName("adicional")
    @Expose
    private ArrayList<String> additions;

    public ArrayList<String> getAdditions() {
        return additions;
    }

    public String getName() {
        return name;
    }
}
