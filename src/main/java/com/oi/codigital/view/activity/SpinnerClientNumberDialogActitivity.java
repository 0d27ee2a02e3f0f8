/*
 * Lets the user pick one phone number of the current work order from a searchable list.
 * onExtrasReceived stores the address, and onCreate loads the phones, builds the list through
 * ListViewPresenter and wires row taps, the search field and the close view. A row tap ends in
 * onNumberSelected, which returns the row's key and finishes. The activity is its own ListViewHost
 * and hands the presenter its ListView and itself as Context.
 */
package com.oi.codigital.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oi.codigital.listing.ListViewPresenter;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FacilityItem;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.ListViewHost;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import c.a.a.a.i_2;

/**
 * Phone picker for the current BA. The phones come from PhoneCache under the BA number (the
 * caller caches them first); the chosen masked number goes back under LIST_STRING_SPINNER with
 * RESULT_OK, and the caller maps it back with PhoneCache.findCachedValue. ADDRESS_BA is shown
 * above the list. Closing sets no result.
 */
public class SpinnerClientNumberDialogActitivity extends BaseDialogActivity implements ListViewHost {

    private ListViewPresenter presenter;
    private ListView listItems;
    private List<FacilityItem> phones;
    private String address;

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        // Read in onCreate after super.onCreate, so it has to be set by then; a missing extra
        // leaves it null, and the layout's own address text is kept.
        address = extras.getString("ADDRESS_BA");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spinner_client_number);

        BADetails ba = getCurrentWorkOrder();
        // With no current BA, or no phones cached under its number, the list falls back to empty,
        // so the presenter and the filter never get null.
        phones = ba != null ? PhoneCache.getCachedPhones(ba.getGeneral().getNumber()) : null;
        if (phones == null) {
            phones = new ArrayList<>();
        }

        TextView addressText = findViewById(R.id.txtAddressBa);
        if (address != null) {
            addressText.setText(address);
        }

        listItems = findViewById(R.id.spinner_list);
        i_2.x(listItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is a FacilityItem, and its key is what
                // goes back to the caller.
                FacilityItem item = (FacilityItem) parent.getAdapter().getItem(position);
                onNumberSelected(item.getKey());
            }
        });
        presenter = new ListViewPresenter(this);
        presenter.showList(phones);

        final EditText searchEditText = findViewById(R.id.searchSpinnerListEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters the full phones list with the field's whole text on each change, so
                // deleting characters widens the result again.
                presenter.showFilteredList(phones, searchEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        i_2.v(findViewById(R.id.relativeLayout2), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void onNumberSelected(String number) {
        Intent returnData = new Intent();
        returnData.putExtra("LIST_STRING_SPINNER", number);
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onExtrasReceived reads.
        outState.putString("ADDRESS_BA", address);
    }

    @Override
    public ListView getListView() {
        // Null until onCreate has run findViewById.
        return listItems;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
