package com.oi.codigital.fragments.sallesArea.saleOrderClientForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.PersonalData;

/**
 * Operations the client (personal data) form calls on its host, which supplies the Order being
 * edited.
 */
public interface SaleOrderClientFormFragmentInterface {
  void showAlert(String message);

  void setCurrentForm(OrderFormCallback callback);

  Order getSaleOrder();

  boolean isEditable();

  void submitData(PersonalData client, boolean onlyStep);

  void onChecklistStep(int step);
}
