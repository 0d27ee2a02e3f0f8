/*
 * Lists what the host of ListOrderFragment must provide. The host owns the order list and runs
 * each paged load, reporting through the callback. It also handles adding and selecting orders,
 * showing messages, and hiding the loading indicator.
 */
package com.oi.codigital.fragments.sallesArea.listOrder;

import com.oi.codigital.model.decoder.callback.DecoderCallback;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.form.Order;
import com.oi.codigital.model.form.Section;

import java.util.ArrayList;

public interface ListOrderFragmentListener
{


    ArrayList<Order> getOrders();


    void onAddOrderClicked();

    void onOrderSelected(int orderId);

    /**
     * ListOrderFragment passes page 0 and count 0 for first loads and refreshes, and pageSize 20
     * every time.
     */
    void loadOrders(int page, int totalItemsCount, int pageSize, DecoderCallback<Section, ApiError> callback);

    void showMessage(String title, String message);

    void hideLoading();
}
