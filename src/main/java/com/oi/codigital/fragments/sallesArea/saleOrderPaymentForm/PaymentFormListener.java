/*
 * Contract the hosting activity implements for the payment form: it supplies the sale order and
 * edit mode, shows alerts, tracks checklist steps and receives the built payment.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderPaymentForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.PaymentMethod;

public interface PaymentFormListener {
    Order getSaleOrder();

    void showAlert(String message);
    boolean isEditable();
    void onChecklistStep(int index);
    void setCurrentForm(OrderFormCallback callback);

    void savePayment(PaymentMethod paymentMethod, boolean layoutErrors);
}
