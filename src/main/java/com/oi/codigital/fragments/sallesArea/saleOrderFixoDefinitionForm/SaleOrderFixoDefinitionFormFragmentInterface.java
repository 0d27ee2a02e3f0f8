package com.oi.codigital.fragments.sallesArea.saleOrderFixoDefinitionForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.installation.LineRequest;

import java.util.ArrayList;

/**
 * Operations the fixed-line form calls on its host, which supplies the Order being edited.
 */
public interface SaleOrderFixoDefinitionFormFragmentInterface {
    void setupInfoHeader();

    void showAlert(String message);

    void setCurrentForm(OrderFormCallback callback);

    Order getSaleOrder();

    boolean isEditable();

    void onChecklistStep(int step);

    /**
     * onlyStep is true for saves triggered by onFormChanged and false for the final save from
     * salvar.
     */
    void onFixoDefinitionSaved(LineRequest fixedLine, boolean onlyStep);

    ArrayList<String> getOptionNames(String tipoPlano);
}
