/*
 * Drives the string list in the host's ListView: setItems and showItems install a fresh
 * SpinnerSelectionAdapter built from the host's context, and filterItems passes a query to
 * whatever adapter the list holds at that moment.
 */
package com.oi.codigital.listing;

import android.widget.ListAdapter;

import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.view.ListViewHost;
import com.oi.codigital.view.activity.adapter.SpinnerSelectionAdapter;

import java.util.List;

public class ListAdapterPresenter extends RequestExecutor<UserProfile> {

    ListViewHost view;

    public ListAdapterPresenter(ListViewHost view) {
        this.view = view;
    }

    public void filterItems(String query) {
        ListAdapter adapter = view.getListView().getAdapter();
        // A null adapter or any other adapter type fails this check, so the query is dropped.
        if(adapter instanceof SpinnerSelectionAdapter) {
            ((SpinnerSelectionAdapter) adapter).filter(query);
        }
    }

    public void showItems(List<String> items) {
        setItems(items);
    }

    public void setItems(List<String> items) {
        // A new adapter is made on each call and replaces the old one, so any earlier filter no
        // longer applies.
        SpinnerSelectionAdapter adapter = new SpinnerSelectionAdapter(view.getContext(), items);
        view.getListView().setAdapter(adapter);
    }

}
