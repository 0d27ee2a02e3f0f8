/*
 * Runs a pick-one-string dialog: the caller gets an intent from createIntent, the list is either
 * taken from the extras or loaded remotely by SpinnerPresenter, and the chosen string is sent back
 * as the activity result. onExtrasReceived fills the fields, onCreate binds the views, builds the
 * presenter and calls updateViews, and every list shown passes through sortAndShowItems. Each call
 * there builds a new adapter. Typing in the search box narrows the rows through the presenter.
 * Tapping a row ends the dialog with RESULT_OK, while the close area leaves through onBackPressed
 * without setting a result.
 */
package com.oi.codigital.spinnerSelecionDialogRecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.spinnerSelecionDialogRecycle.model.SpinnerType;
import com.oi.codigital.spinnerSelecionDialogRecycle.view.SpinnerCallback;
import com.oi.codigital.spinnerSelecionDialogRecycle.presenter.SpinnerPresenter;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class SpinnerSelecionDialogRecycleActivity extends BaseDialogActivity implements SpinnerCallback {
    /**
     * The same keys serve the launch extras, the saved state and the result; in the result
     * LIST_STRING_SPINNER holds the single chosen string rather than a list.
     */
    private static final String LIST_STRING_SPINNER = "LIST_STRING_SPINNER";
    /**
     * The identifier is passed back unchanged with the selection, so a caller that opens several
     * drop-downs can tell which one answered.
     */
    private static final String DROP_LIST_IDENTIFIER = "DROP_LIST_IDENTIFIER";
    private static final String LIST_SPINNER_NO_ORDER = "LIST_SPINNER_NO_ORDER";
    private static final String TITLE_HEADER_VOICER = "TITLE_HEADER_VOICER";
    private static final String SHOW_FILTER = "SHOW_FILTER";
    private static final String LIST_SPINNER_TYPE = "LIST_SPINNER_TYPE";
    private static final String LIST_SPINNER_PARAMS_SEARCH = "LIST_SPINNER_PARAMS_SEARCH";

    @BindView(R.id.spinner_list)
    RecyclerView listItems;
    @BindView(R.id.view_title_spinner)
    TextView viewTitleSpinner;
    @BindView(R.id.searchSpinnerListLayout)
    RelativeLayout searchSpinnerListLayout;
    @BindView(R.id.searchSpinnerListEditText)
    EditText searchSpinnerListEditText;

    /**
     * Stays null until onCreate, because the presenter needs the RecyclerView that ButterKnife
     * binds there.
     */
    SpinnerPresenter presenter;

    private ArrayList<String> items;
    private String title;
    private String dropListIdentifier;
    private boolean noOrder;
    private boolean showFilter;
    private SpinnerType type;
    private HashMap<String,String> searchParams;

    /**
     * items and searchParams may be null; when type is not null the list is loaded remotely and
     * searchParams must then hold a "role" entry, which loadItems reads.
     */
    public static Intent createIntent(Context context, String dropListIdentifier, ArrayList<String> items,
                                      String title, boolean noOrder, boolean showFilter, SpinnerType type, HashMap<String,String> searchParams) {

        Intent intent = new Intent(context, SpinnerSelecionDialogRecycleActivity.class);
        intent.putStringArrayListExtra(LIST_STRING_SPINNER, items);
        intent.putExtra(DROP_LIST_IDENTIFIER, dropListIdentifier);
        intent.putExtra(LIST_SPINNER_NO_ORDER, noOrder);
        intent.putExtra(TITLE_HEADER_VOICER, title);
        intent.putExtra(SHOW_FILTER, showFilter);
        intent.putExtra(LIST_SPINNER_TYPE, type);
        intent.putExtra(LIST_SPINNER_PARAMS_SEARCH, searchParams);
        return intent;
    }

    /**
     * Sorts the items field in place, so the stored list keeps the sorted order; noOrder keeps the
     * order as received.
     */
    private void sortAndShowItems() {
        if (!noOrder) {
            // A Portuguese collator places accented words by their letters: "Água" sorts before
            // "Zeta", whereas plain String order puts 'Á' after every unaccented capital.
            Collator pt_BRCollator = Collator.getInstance(new Locale("pt"));
            Collections.sort(items, pt_BRCollator);
            presenter.setItems(items);
        } else {
            presenter.setItems(items);
        }
    }

    /**
     * Relies on the fields filled by onExtrasReceived, and on presenter, which onCreate creates
     * before calling this.
     */
    private void updateViews() {
        if (title != null) {
            viewTitleSpinner.setText(title);
        }

        if (showFilter) {
            searchSpinnerListLayout.setVisibility(View.VISIBLE);
        }else{
            searchSpinnerListLayout.setVisibility(View.GONE);
        }

        // A remote type ignores any items passed in; the loaded list comes back through
        // onItemsLoaded and is sorted there.
        if (type != null)
            presenter.loadItems(type, searchParams);
        else
            sortAndShowItems();
    }

    @Override
    public void onItemSelected(String item) {
        // Reads the identifier from the intent, not from the field of the same name that this
        // local hides.
        String dropListIdentifier = getIntentExtra(DROP_LIST_IDENTIFIER, String.class, null);

        Intent returnData = new Intent();
        returnData.putExtra(LIST_STRING_SPINNER, item);
        returnData.putExtra(DROP_LIST_IDENTIFIER, dropListIdentifier);

        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    public void onItemsLoaded(ArrayList<String> items) {
        this.items = items;
        sortAndShowItems();
    }
    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
        items = extras.getStringArrayList(LIST_STRING_SPINNER);
        // Missing booleans read as false, which means sorted and with the filter box hidden.
        noOrder = extras.getBoolean(LIST_SPINNER_NO_ORDER);
        title = extras.getString(TITLE_HEADER_VOICER);
        dropListIdentifier = extras.getString(DROP_LIST_IDENTIFIER);
        showFilter = extras.getBoolean(SHOW_FILTER);
        // Null when no type was passed, which selects the local list in updateViews.
        type = (SpinnerType) extras.get(LIST_SPINNER_TYPE);
        searchParams = (HashMap<String,String>) extras.getSerializable(LIST_SPINNER_PARAMS_SEARCH);
    }

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spinner_selection_recycler_options);
        ButterKnife.bind(this);
        this.presenter = new SpinnerPresenter(this, listItems);
        updateViews();
    }
    @Override
    public Context getContext() {
        return this;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those of createIntent, so the saved bundle has the same layout as the
        // launch extras.
        outState.putStringArrayList(LIST_STRING_SPINNER, items);
        outState.putString(TITLE_HEADER_VOICER,title);
        outState.putString(DROP_LIST_IDENTIFIER, dropListIdentifier);
        outState.putBoolean(LIST_SPINNER_NO_ORDER, noOrder);
        outState.putBoolean(SHOW_FILTER  , showFilter);
        outState.putSerializable(LIST_SPINNER_TYPE, type);
        outState.putSerializable(LIST_SPINNER_PARAMS_SEARCH, searchParams);
    }
    @OnTextChanged(R.id.searchSpinnerListEditText)
    void onTextSearchHostChange(CharSequence s, int start, int before,
                                int count) {

        // Reads the whole current text instead of using s; each change rebuilds the filtered rows
        // from the full list.
        String textToFilter = searchSpinnerListEditText.getText().toString();
        presenter.filter(textToFilter);
    }
    @OnClick({R.id.relativeLayout2})
    void onClickCloseDialog() {
        // Leaving this way sets no RESULT_OK, so the caller receives no selection.
        onBackPressed();
    }

}
