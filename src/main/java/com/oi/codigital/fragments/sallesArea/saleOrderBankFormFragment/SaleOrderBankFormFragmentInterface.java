package com.oi.codigital.fragments.sallesArea.saleOrderBankFormFragment;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.BankAccount;
import com.oi.codigital.model.form.Order;

/**
 * Contract the hosting context must implement for the bank step. Attaching to a context without it
 * throws.
 */
public interface SaleOrderBankFormFragmentInterface {
    Order getOrderData();

    boolean isEditable();

    void saveBankOrder(BankAccount payment, boolean validate);

    void showMessage(String message);

    void setStep(int position);

    void registerListener(OrderFormCallback listener);
}
