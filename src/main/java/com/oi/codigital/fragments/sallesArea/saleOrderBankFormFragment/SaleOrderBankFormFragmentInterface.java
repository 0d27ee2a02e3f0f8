/*
 * Contract the bank form's host must implement: it supplies the order and its editability,
 * receives the BankAccount with a flag, shows alerts, and tracks the checklist step and current
 * form.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderBankFormFragment;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.BankAccount;
import com.oi.codigital.model.form.Order;

public interface SaleOrderBankFormFragmentInterface {
    Order getSaleOrder();

    boolean isEditable();

    void saveBankOrder(BankAccount payment, boolean validate);

    void showAlert(String message);

    void onChecklistStep(int position);

    void setCurrentForm(OrderFormCallback listener);
}
