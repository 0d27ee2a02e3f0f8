/*
 * Gson model of a billing product: an id, customer account id, billing account id,
 * customerBillPresentationMediaId, a name and a description. It is Serializable, like
 * OnlineBillingCustomer.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlineBillingProduct implements Serializable {
    /**
     * The four id fields have no getters; they are reachable only through JSON, Java serialization
     * and toString.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("customerAccountId")
    @Expose
    private String customerAccountId;

    @SerializedName("billingAccountId")
    @Expose
    private String billingAccountId;

    @SerializedName("customerBillPresentationMediaId")
    @Expose
    private String customerBillPresentationMediaId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order.
        return "OnlineBillingProduct{" +
                "id='" + id + '\'' +
                ", customerAccountId='" + customerAccountId + '\'' +
                ", billingAccountId='" + billingAccountId + '\'' +
                ", customerBillPresentationMediaId='" + customerBillPresentationMediaId + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
