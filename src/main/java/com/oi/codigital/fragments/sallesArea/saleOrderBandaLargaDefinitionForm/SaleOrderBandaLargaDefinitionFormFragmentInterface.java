/*
 * Services the broadband definition fragment expects from its host activity: checklist and header
 * updates, the stored order and its editability, plan option names by plan type, alerts, and
 * saving InstallationData as partial or final.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderBandaLargaDefinitionForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.installation.InstallationData;

import java.util.ArrayList;

public interface SaleOrderBandaLargaDefinitionFormFragmentInterface {
    void setupInfoHeader();

    void showAlert(String message);

    void setCurrentForm(OrderFormCallback callback);

    Order getSaleOrder();

    boolean isEditable();

    void onChecklistStep(int step);

    void saveOrder(InstallationData installationData, boolean partial);

    ArrayList<String> getOptionNames(String tipoPlano);
}
