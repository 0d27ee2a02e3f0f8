package com.oi.codigital.fragments.onlinebilling.reviewcustomerdata;

/**
 * Callbacks a host receives from the review screen: confirm registration, go back, or pick a
 * contact.
 */
public interface ReviewCustomerDataListener {
    void onConfirmRegistration(String registrationCode);
    void onBackToInitialScreen();
    void onSelectContact();

}
