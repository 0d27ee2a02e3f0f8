/*
 * Holds one online-billing response: a numeric status, the customer, the products on offer and the
 * products already chosen. Gson fills each field from its matching JSON key. The class is
 * Serializable, so it can be passed as a whole to any code that takes Java-serializable objects.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.oi.codigital.model.OnlineBillingCustomer;
import com.oi.codigital.model.OnlineBillingProduct;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance succeeds only if the customer and product types are
 * serializable too, since they are held as plain fields.
 */
public class ApiOnlineBillingData implements Serializable {

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("customer")
    private OnlineBillingCustomer customer;

    @Expose
    @SerializedName("availableProducts")
    private ArrayList<OnlineBillingProduct> availableProducts;

    @Expose
    @SerializedName("selectedProducts")
    private ArrayList<OnlineBillingProduct> selectedProducts;

    public ArrayList<OnlineBillingProduct> getAvailableProducts() {
        return availableProducts;
    }

    public OnlineBillingCustomer getCustomer() {
        return customer;
    }

    public ArrayList<OnlineBillingProduct> getSelectedProducts() {
        return selectedProducts;
    }

    public int getStatus() {
        return status;
    }

    public void setAvailableProducts(ArrayList<OnlineBillingProduct> availableProducts) {
        this.availableProducts = availableProducts;
    }

    public void setCustomer(OnlineBillingCustomer customer) {
        this.customer = customer;
    }

    public void setSelectedProducts(ArrayList<OnlineBillingProduct> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Uses the nested objects' own toString output, so how readable the result is depends on
        // those classes.
        return "ApiOnlineBillingData{" +
                "status=" + status +
                ", customer=" + customer +
                ", availableProducts=" + availableProducts +
                ", selectedProducts=" + selectedProducts +
                '}';
    }
}
