/*
 * Receives a product name and whether its row is now checked.
 */
package com.oi.codigital.sales.product;

public interface ProductSelectionListener {
    void onProductChecked(String product, boolean selected);
}
