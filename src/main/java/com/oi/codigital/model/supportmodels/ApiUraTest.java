/*
 * Holds a single register id, read from or written to the JSON key "register_id".
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiUraTest
{
    @Expose
    @SerializedName ("register_id")
    private String register_id;

    public String getRegister_id() {
        return register_id;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }
}
