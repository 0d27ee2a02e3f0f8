/*
 * Contract the sale order summary fragment needs from its host: it supplies the stored order and
 * option lists, says whether editing is allowed, and takes saves, alerts and the current-form
 * registration.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderAbstractForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.installation.AdditionalPackage;

import java.util.ArrayList;

public interface SaleOrderAbstractFormFragmentInterface {
   void setupInfoHeader();

   Order getSaleOrder();

   boolean isEditable();

   void saveOrder(AdditionalPackage order, boolean atualizarTotais);

   void showAlert(String message);

   void setCurrentForm(OrderFormCallback orderFormCallback);

   ArrayList<String> getOptionValues(String summaryKey, String plano);

   ArrayList<String> getOptionNames(String summaryKey);
}
