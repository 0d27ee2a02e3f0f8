/*
 * Lists FacilityItem keys as rows with a radio button and can narrow the rows to a search text.
 * items holds the full list and shownItems the rows on screen. getCount, getItem and getView all
 * read shownItems, which setSearchText replaces before redrawing.
 */
package com.oi.codigital.view.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oi.codigital.model.FacilityItem;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of FacilityItem rows showing each key. With a search text, only the keys
 * containing it (ignoring case) are listed.
 */
public class ListItemAdapter extends BaseAdapter {

    List<FacilityItem> items;
    List<FacilityItem> shownItems;
    LayoutInflater inflater;

    public ListItemAdapter(Context context, List<FacilityItem> items) {
        this.items = items != null ? items : new ArrayList<FacilityItem>();
        // Both fields start as the same list, so every item is shown until a search is set.
        this.shownItems = this.items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null or empty text lists every item again.
     */
    public void setSearchText(String searchText) {
        if (searchText == null || searchText.isEmpty()) {
            shownItems = items;
        } else {
            List<FacilityItem> filtered = new ArrayList<>();
            for (FacilityItem item : items) {
                // The match ignores case, so "ab" finds "CAB-1". Items with a null key never match
                // a non-empty search.
                if (item.getKey() != null && item.getKey().toLowerCase().contains(searchText.toLowerCase())) {
                    filtered.add(item);
                }
            }
            shownItems = filtered;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public FacilityItem getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the shown rows, so after a search the same id can name a
        // different item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_spinner, parent, false);
        }
        TextView text = view.findViewById(R.id.spinner_text_center);
        RadioButton radioButton = view.findViewById(R.id.radioButton);
        text.setText(getItem(position).getKey());
        // The row handles the tap, so the radio button only shows the state.
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        // Every row is drawn unchecked, so a recycled row never keeps a checked state from an
        // earlier row.
        radioButton.setChecked(false);
        return view;
    }
}
