/*
 * Holds an equipment's serial number, brand and model. Values come from Gson, the constructor or
 * the setters. It is Serializable because it is a field of the Serializable TechnicalPendency.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EquipmentData implements Serializable {

    @Expose @SerializedName("serialNumber") private String serialNumber;
    @Expose @SerializedName("brand")        private String brand;
    @Expose @SerializedName("model")        private String model;

    public String getBrand() {
        return brand;
    }
    public String getModel() {
        return model;
    }
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    public EquipmentData(String serialNumber, String brand, String model) {
        this.serialNumber = serialNumber;
        this.brand = brand;
        this.model = model;
    }

    @Override
    public String toString() {
        // Quotes each string field, so a null value prints as 'null' and an empty one as ''.
        return "EquipmentData{" +
                "serialNumber='" + serialNumber + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
