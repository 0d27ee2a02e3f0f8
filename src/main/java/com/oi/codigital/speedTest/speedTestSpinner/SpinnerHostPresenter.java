/*
 * Presenter between the server selection screen and its adapter. showItems creates a
 * SpinnerHostAdapter on the first call and attaches it to the host's ListView, and onSearchChanged
 * passes the search text to that adapter's filter.
 */
package com.oi.codigital.speedTest.speedTestSpinner;

import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.view.ListViewHost;

import java.util.List;

public class SpinnerHostPresenter extends RequestExecutor<UserProfile> {

    ListViewHost view;
    SpinnerHostAdapter adapter;

    public SpinnerHostPresenter(ListViewHost view) {
        this.view = view;
    }

    public void onSearchChanged(String valueToBeSearch) {
        // showItems must run first; until then adapter is null.
        adapter.filter(valueToBeSearch);
    }


    public void showItems(List<SpeedTestServer> items) {
        bindAdapter(items);
    }


    public void bindAdapter(List<SpeedTestServer> items) {
        // Later calls reuse the first adapter and ignore the new items.
        if (adapter == null) {
            adapter = new SpinnerHostAdapter(view.getContext(), items);
        }
        view.getListView().setAdapter(adapter);
    }

}
