/*
 * Host contract for the schedule step: supplies the order and its editable flag and receives the
 * Schedule through saveForm, with autoSave true from onFormChanged and false from the save button.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderScheduleForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.Schedule;

public interface SaleOrderScheduleFormFragmentInterface {
    void saveForm(Schedule portabilidade, boolean autoSave);

    void showAlert(String errorCode);

    void setCurrentForm(OrderFormCallback listener);

    Order getSaleOrder();

    void onChecklistStep(int step);

    boolean isEditable();
}
