/*
 * Empty marker type: SuccessAddProductsFragment will not attach to a context that does not
 * implement it.
 */
package com.oi.codigital.fragments.onlinebilling.successaddproducts;

public interface FillClientDataListener {
}
