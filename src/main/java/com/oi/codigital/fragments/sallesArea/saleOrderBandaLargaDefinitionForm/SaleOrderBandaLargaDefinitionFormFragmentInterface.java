package com.oi.codigital.fragments.sallesArea.saleOrderBandaLargaDefinitionForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.installation.InstallationData;

import java.util.ArrayList;

public interface SaleOrderBandaLargaDefinitionFormFragmentInterface {
    void loadData();

    void showMessage(String message);

    void setSellerOrderListener(OrderFormCallback callback);

    Order getSaleOrderContainer();

    boolean isEditable();

    void goToStep(int step);

    /**
     * partial is true for saves triggered by onFormChanged and false for the final save from
     * salvar.
     */
    void saveOrder(InstallationData installationData, boolean partial);

    /**
     * The form passes "banda larga". A single returned option fills in the plan field and attaches
     * no picker.
     */
    ArrayList<String> getPlanoOptions(String tipoPlano);
}
