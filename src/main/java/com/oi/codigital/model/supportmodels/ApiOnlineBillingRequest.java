/*
 * Bundles what an online-billing call needs: an access code, the chosen phone number, the customer
 * and the products picked. It can be built empty and filled through setters, or filled in one step
 * through the four-argument constructor.
 */
package com.oi.codigital.model.supportmodels;

import com.oi.codigital.model.OnlineBillingCustomer;
import com.oi.codigital.model.OnlineBillingProduct;

import java.util.List;

/**
 * No Gson annotations appear here, so default Gson naming would use the field names as JSON keys.
 */
public class ApiOnlineBillingRequest {

    private String accessCode;

    private String selectedPhoneNumber;

    private OnlineBillingCustomer customer;

    private List<OnlineBillingProduct> selectedProducts;

    /**
     * Leaves all four fields null until the setters run.
     */
    public ApiOnlineBillingRequest() {
    }

    public String getAccessCode() {
        return accessCode;
    }

    public OnlineBillingCustomer getCustomer() {
        return customer;
    }

    public String getSelectedPhoneNumber() {
        return selectedPhoneNumber;
    }

    public List<OnlineBillingProduct> getSelectedProducts() {
        return selectedProducts;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setCustomer(OnlineBillingCustomer customer) {
        this.customer = customer;
    }

    public void setSelectedPhoneNumber(String selectedPhoneNumber) {
        this.selectedPhoneNumber = selectedPhoneNumber;
    }

    public void setSelectedProducts(List<OnlineBillingProduct> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

    @Override
    public String toString() {
        return "ApiOnlineBillingRequest{" +
                "accessCode='" + accessCode + '\'' +
                ", selectedPhoneNumber='" + selectedPhoneNumber + '\'' +
                ", customer=" + customer +
                ", selectedProducts=" + selectedProducts +
                '}';
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show up in
     * this request as well.
     */
    public ApiOnlineBillingRequest(String accessCode, String selectedPhoneNumber, OnlineBillingCustomer customer, List<OnlineBillingProduct> selectedProducts) {
        this.accessCode = accessCode;
        this.selectedPhoneNumber = selectedPhoneNumber;
        this.customer = customer;
        this.selectedProducts = selectedProducts;
    }
}
