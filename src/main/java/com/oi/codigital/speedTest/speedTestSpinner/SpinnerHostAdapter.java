/*
 * List adapter for choosing a speed-test server: each SpeedTestServer appears as a row with
 * sponsor, name and distance, and a search string narrows the visible rows. items holds the full
 * list and filteredItems holds the rows currently shown; getCount, getItem and getView all read
 * filteredItems, so filter is the only path that changes what is displayed. A tap on a row or on
 * its radio button passes the server to SpinnerHostChangeSelectionActivity.returnSelection, so the
 * Context given to the adapter must be that activity.
 */
package com.oi.codigital.speedTest.speedTestSpinner;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import c.a.a.a.i_2;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.SpeedTestServer;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerHostAdapter extends BaseAdapter {

    List<SpeedTestServer> items;
    Context context;
    RadioButton selectedRadio = null;
    LayoutInflater inflater;
    List<SpeedTestServer> filteredItems;

    public SpinnerHostAdapter(Context context, List<SpeedTestServer> items) {
        this.items = items;
        // Starts as the same list object as items, so an unfiltered adapter shows the caller's
        // list directly.
        this.filteredItems = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void filter(String textSearch) {

        // Matching is a case-insensitive substring test on getName, which is the text in the
        // location line, not the bold sponsor title. For example, "rio" keeps a server named "Rio
        // de Janeiro". A null or empty search restores the full list.
        if (textSearch != null && !textSearch.equals("")) {
            List<SpeedTestServer> newFilteredItems = new ArrayList<SpeedTestServer>();
            for (SpeedTestServer item : items) {
                if (item.getName().toLowerCase().contains(textSearch.toLowerCase())) {
                    newFilteredItems.add(item);
                }

            }
            filteredItems = newFilteredItems;

        } else {
            filteredItems = items;
        }

        // Makes the ListView query getCount and getView again against the new filteredItems.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        if (filteredItems == null) {
            return 0;
        }
        return filteredItems.size();
    }

    @Override
    public SpeedTestServer getItem(int position) {
        if (filteredItems != null) {
            try {
                return filteredItems.get(position);
            } catch (IndexOutOfBoundsException e) {
                RemoteLogger.logError(context, "SpinerItemAdapter", "Erroao retornar item: " + e.getMessage(), null, e);
            }

        }
        return null;
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0.
        return 0;
    }


    @Override
    public View getView(int position, View oldView, ViewGroup parent) {


        final SpeedTestServer  selectedSpeedTestServer = filteredItems.get(position);

        // A recycled row is reused as it is; all four views are filled again below, so no old text
        // or tag remains.
        if (oldView == null) {
            oldView = inflater.inflate(R.layout.list_item_spinner_host_change, null);
        }

        TextView tvItemName = (TextView) oldView.findViewById(R.id.spinner_item_name);
        TextView tvItemLocation = (TextView) oldView.findViewById(R.id.spinner_item_localtion);
        TextView tvItemDistance = (TextView) oldView.findViewById(R.id.spinner_item_distance);
        final RadioButton radioButton = (RadioButton) oldView.findViewById(R.id.radioButton);

        // The tag links the radio button to the server shown in this row, even after the row is
        // recycled.
        radioButton.setTag(selectedSpeedTestServer);

        tvItemName.setText(selectedSpeedTestServer.getSponsor().toLowerCase());
        tvItemName.setTypeface(null, Typeface.BOLD);
        tvItemLocation.setText(selectedSpeedTestServer.getName().toLowerCase());
        // String.format uses the device's default locale, so 12.345 becomes "12.35 km" or "12,35
        // km" depending on the locale.
        tvItemDistance.setText(String.format("%.2f km", selectedSpeedTestServer.getDistance()).toLowerCase());


        i_2.v(oldView, new OnClickListener() {
            @Override
            public void onClick(View view) {

                ((SpinnerHostChangeSelectionActivity) context).returnSelection(selectedSpeedTestServer);

                radioButton.setChecked(true);
                SpinnerHostAdapter.this.selectedRadio  = radioButton;


            }
        });

        // The radio button runs the same steps as the row, so tapping either one returns the same
        // server.
        i_2.v(radioButton, new OnClickListener() {
            @Override
            public void onClick(View view) {

                ((SpinnerHostChangeSelectionActivity) context).returnSelection(selectedSpeedTestServer);
                radioButton.setChecked(true);
                SpinnerHostAdapter.this.selectedRadio  = radioButton;


            }
        });

        return oldView;
    }


}
