/*
 * Shows FacilityItem lists in the host's ListView, building a new ListItemAdapter on each call and
 * handing it the stored search text.
 */
package com.oi.codigital.listing;

import android.widget.ListView;

import com.oi.codigital.model.FacilityItem;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.view.ListViewHost;
import com.oi.codigital.view.activity.adapter.ListItemAdapter;

import java.util.List;

public class ListViewPresenter extends RequestExecutor<UserProfile> {

    ListViewHost view;
    /**
     * Null until showFilteredList runs and kept afterwards, so a later showList still passes the
     * last search text.
     */
    String searchText;

    public ListViewPresenter(ListViewHost view) {
        this.view = view;
    }

    public void showFilteredList(List<FacilityItem> items, String itemText) {
        searchText = itemText;
        setItems(items);
    }

    public void showList(List<FacilityItem> items) {
        setItems(items);
    }

    /**
     * Reads the list view and context from the host on each call rather than caching them.
     */
    public void setItems(List<FacilityItem> items) {
        ListView listView = view.getListView();
        ListItemAdapter adapter = new ListItemAdapter(view.getContext(), items);
        adapter.setSearchText(searchText);
        listView.setAdapter(adapter);
    }

}
