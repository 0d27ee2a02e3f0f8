/*
 * Host contract for the TV step: looks up offers, plan names and per-plan package values by
 * service type, and receives the ExtraServices through savePlan, with autoSave true from change
 * events and false from the save button. It can end the flow with finishToMain when no offer
 * exists.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderTvDefinitionForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.Portfolio;
import com.oi.codigital.model.installation.ExtraServices;

import java.util.ArrayList;

public interface SaleOrderTvDefinitionFormFragmentInterface {
    ArrayList<String> getOptionValues(String serviceType, String plan);

    Portfolio findOffer(String serviceType);

    void savePlan(ExtraServices telefonia, boolean autoSave);

    void showAlert(String errorCode);

    void setCurrentForm(OrderFormCallback listener);

    Order getSaleOrder();

    void onChecklistStep(int step);

    boolean isEditable();

    void finishToMain();

    ArrayList<String> getOptionNames(String serviceType);

    void setupCloseHeader();
}
