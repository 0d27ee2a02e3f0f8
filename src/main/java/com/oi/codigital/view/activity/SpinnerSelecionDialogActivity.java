/*
 * Shows a list of strings to pick from and hands the choice back to the caller. The caller builds
 * the Intent with newIntent or createIntentWithFlag. onExtrasReceived copies the extras into
 * fields; onCreate sorts and shows the items through ListAdapterPresenter and wires the optional
 * search field and the close view; onOptionSelected ends the activity with the result.
 * onSaveInstanceState writes the same fields under the same keys the extras use.
 */
package com.oi.codigital.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oi.codigital.listing.ListAdapterPresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.ListViewHost;
import com.vtal.codigital.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import c.a.a.a.i_2;

/**
 * List picker. Shows the strings of LIST_STRING_SPINNER and returns the chosen one under the same
 * key, with the caller's DROP_LIST_IDENTIFIER, as RESULT_OK. Closing sets no result.
 */
public class SpinnerSelecionDialogActivity extends BaseDialogActivity implements ListViewHost {
    /**
     * Key for the input list in the launching Intent and also for the chosen string in the result
     * Intent.
     */
    private static final String LIST_STRING_SPINNER = "LIST_STRING_SPINNER";
    /**
     * Sent in and echoed back unchanged, so a caller with several lists can tell which one
     * answered.
     */
    private static final String DROP_LIST_IDENTIFIER = "DROP_LIST_IDENTIFIER";
    private static final String LIST_SPINNER_NO_ORDER = "LIST_SPINNER_NO_ORDER";
    private static final String TITLE_HEADER_VOICER = "TITLE_HEADER_VOICER";
    private static final String SHOW_FILTER = "SHOW_FILTER";

    private ArrayList<String> items;
    private String title;
    private String dropListIdentifier;
    private boolean noOrder;
    private boolean showFilter;
    private ListAdapterPresenter presenter;
    private ListView listItems;

    public static Intent newIntent(Context context, String dropListIdentifier, List<String> items,
                                   String title, boolean noOrder) {
        // Same as createIntentWithFlag with the search field hidden.
        return createIntentWithFlag(context, dropListIdentifier, items, title, noOrder, false);
    }

    /**
     * Like newIntent, with the search field shown when showFilter is true.
     */
    public static Intent createIntentWithFlag(Context context, String dropListIdentifier, List<String> items,
                                              String title, boolean noOrder, boolean showFilter) {
        Intent intent = new Intent(context, SpinnerSelecionDialogActivity.class);
        // The list is copied, so later changes to the caller's list do not reach the Intent; a
        // null list is sent as null and becomes an empty list in onCreate.
        intent.putStringArrayListExtra(LIST_STRING_SPINNER, items != null ? new ArrayList<>(items) : null);
        intent.putExtra(DROP_LIST_IDENTIFIER, dropListIdentifier);
        intent.putExtra(LIST_SPINNER_NO_ORDER, noOrder);
        intent.putExtra(TITLE_HEADER_VOICER, title);
        intent.putExtra(SHOW_FILTER, showFilter);
        return intent;
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        items = extras.getStringArrayList(LIST_STRING_SPINNER);
        // Missing boolean extras read as false, so the list is sorted and the search field hidden
        // unless the caller says otherwise.
        noOrder = extras.getBoolean(LIST_SPINNER_NO_ORDER);
        title = extras.getString(TITLE_HEADER_VOICER);
        dropListIdentifier = extras.getString(DROP_LIST_IDENTIFIER);
        showFilter = extras.getBoolean(SHOW_FILTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_selecion_dialog);

        if (items == null) {
            items = new ArrayList<>();
        }
        // Sorted in Portuguese order unless the caller asked to keep its own.
        if (!noOrder) {
            // Sorts in place with a collator, so accented words sit with their base letter. With
            // plain String order "Água" would come after "Zinco"; here it comes before "Banco".
            Collections.sort(items, Collator.getInstance(new Locale("pt")));
        }

        TextView viewTitleSpinner = findViewById(R.id.view_title_spinner);
        // A null or empty title keeps whatever text the layout gives the header.
        if (title != null && !title.isEmpty()) {
            viewTitleSpinner.setText(title);
        }

        listItems = findViewById(R.id.spinner_list);
        presenter = new ListAdapterPresenter(this);
        presenter.showItems(items);

        final EditText searchEditText = findViewById(R.id.searchSpinnerListEditText);
        // Only the visibility depends on showFilter; the text watcher below is attached either
        // way.
        findViewById(R.id.searchSpinnerListLayout).setVisibility(showFilter ? View.VISIBLE : View.GONE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the field's whole current text, not just the changed span s.
                presenter.filterItems(searchEditText.getText().toString());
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

    @Override
    public ListView getListView() {
        return listItems;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called by SpinnerSelectionAdapter with the tapped option's text.
     */
    public void onOptionSelected(String option) {
        // The result carries both the chosen text and the caller's identifier, and RESULT_OK is
        // set only here.
        Intent returnData = new Intent();
        returnData.putExtra(LIST_STRING_SPINNER, option);
        returnData.putExtra(DROP_LIST_IDENTIFIER, dropListIdentifier);
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves items after the sort in onCreate, so a restored list is already ordered.
        outState.putStringArrayList(LIST_STRING_SPINNER, items);
        outState.putString(TITLE_HEADER_VOICER, title);
        outState.putString(DROP_LIST_IDENTIFIER, dropListIdentifier);
        outState.putBoolean(LIST_SPINNER_NO_ORDER, noOrder);
        outState.putBoolean(SHOW_FILTER, showFilter);
    }
}
