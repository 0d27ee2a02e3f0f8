/*
 * Contract the address-form fragment relies on from its host: reading the current order and
 * editability, showing alerts, registering itself as the active form, reporting checklist
 * progress, and saving address changes with a partial flag.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderAddressForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Address;
import com.oi.codigital.model.form.Order;

public interface SaleOrderAddressFormFragmentInterface {
  void showAlert(String message);

  void setCurrentForm(OrderFormCallback callback);

  Order getSaleOrder();

  boolean isEditable();

  void updateAddress(Address address, boolean partial);

  void onChecklistStep(int step);
}
