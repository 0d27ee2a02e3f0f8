/*
 * Contract for the product-selection host: it supplies the product list and checked-item state,
 * and it is told whether any products were chosen.
 */
package com.oi.codigital.fragments.onlinebilling.selectproducts;

import android.util.SparseBooleanArray;

import com.oi.codigital.model.OnlineBillingProduct;

import java.util.ArrayList;
import java.util.List;

public interface SelectProductsListener {
    void onProductsSelected(List<OnlineBillingProduct> products);
    void onNoProductsSelected();
    ArrayList<OnlineBillingProduct> getProducts();
    SparseBooleanArray getCheckedItems();
}
