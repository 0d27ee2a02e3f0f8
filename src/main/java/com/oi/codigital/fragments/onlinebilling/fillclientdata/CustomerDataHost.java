/*
 * Callback the hosting activity implements to receive the entered customer data for review.
 */
package com.oi.codigital.fragments.onlinebilling.fillclientdata;

import com.oi.codigital.model.OnlineBillingCustomer;

public interface CustomerDataHost {
    void openReview(OnlineBillingCustomer onlineBillingCustomer);
}
