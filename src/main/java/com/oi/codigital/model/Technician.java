/*
 * Holds a technician's name, phone and registration as three text fields mapped by Gson to keys of
 * the same names. toString lists them in reverse order of declaration, registration first.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Technician {
    @SerializedName("techName")
    @Expose
    private String techName;
    @SerializedName("techPhone")
    @Expose
    private String techPhone;
    @SerializedName("techReg")
    @Expose
    private String techReg;

    public String getTechName() {
        return techName;
    }

    public String getTechPhone() {
        return techPhone;
    }

    public String getTechReg() {
        return techReg;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    /**
     * The phone is stored as text, so formatting characters are kept as given and no digits are
     * validated.
     */
    public void setTechPhone(String techPhone) {
        this.techPhone = techPhone;
    }

    public void setTechReg(String techReg) {
        this.techReg = techReg;
    }

    @Override
    public String toString() {
        return "Technician{" +
                "techReg='" + techReg + '\'' +
                ", techPhone='" + techPhone + '\'' +
                ", techName='" + techName + '\'' +
                '}';
    }
}
