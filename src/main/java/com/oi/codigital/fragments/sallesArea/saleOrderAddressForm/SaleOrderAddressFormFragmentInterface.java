package com.oi.codigital.fragments.sallesArea.saleOrderAddressForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Address;
import com.oi.codigital.model.form.Order;

/**
 * Operations the address form calls on its host, which supplies the Order being edited.
 */
public interface SaleOrderAddressFormFragmentInterface {
  void showMessage(String message);

  void setSellerOrderListener(OrderFormCallback callback);

  Order getSaleOrderContainer();

  boolean isEditable();

  void updateAddress(Address address, boolean partial);

  void goToStep(int step);
}
