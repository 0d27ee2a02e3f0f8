/*
 * Contract the hosting activity implements for the product form: it supplies the sale order, the
 * product catalog and its names, edit mode, alerts and checklist tracking, and receives the edited
 * Order.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderProductForm;

import com.oi.codigital.activity.sallesArea.sellerOrderForm.OrderFormCallback;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.ProductSelection;

import java.util.ArrayList;

public interface ProductFormListener {
    Order getSaleOrder();
    ProductSelection getCatalog();
    ArrayList<String> getCatalogNames();

    void showAlert(String message);
    boolean isEditable();
    void onChecklistStep(int index);
    void setCurrentForm(OrderFormCallback callback);

    void saveProduct(Order order, boolean layoutErrors);
}
