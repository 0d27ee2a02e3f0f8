/*
 * Dialog screen that lists speed-test servers, lets the user pick one, and returns the choice to
 * the caller as an activity result. The server list and an optional title arrive as extras under
 * "LIST_SPINNER" and "PAGE_TITLE" and are saved under the same keys when the activity is
 * recreated. They are passed to SpinnerHostPresenter, which binds a SpinnerHostAdapter to the list
 * view exposed through ListViewHost. Edits to the search text go to the presenter, and a row tap
 * comes back through returnSelection.
 */
package com.oi.codigital.speedTest.speedTestSpinner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.model.SpeedTestServer;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.ListViewHost;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerHostChangeSelectionActivity extends BaseDialogActivity  implements ListViewHost {
    @BindView(R.id.spinner_list)
    ListView listItems;
    @BindView(R.id.searchHostEditText)
    EditText searchHostEditText;
    @BindView(R.id.view_title_spinner)
    TextView viewTitleSpinner;
    private List<SpeedTestServer> hosts;
    private String pageTitle;
    /**
     * Created with this activity as its ListViewHost. The adapter later casts getContext() back to
     * this class.
     */
    SpinnerHostPresenter presenter = new SpinnerHostPresenter(this);

    private void populateList() {
        if (pageTitle != null) {
            viewTitleSpinner.setText(pageTitle);
        }
        // The presenter reads getListView(), so ButterKnife.bind must have run before this call.
        presenter.showItems(hosts);
    }

    public void returnSelection(SpeedTestServer speedTestServer) {
        Intent returnInent = new Intent();
        // The chosen server is returned under the same key that carried the input list.
        returnInent.putExtra("LIST_SPINNER", speedTestServer);
        setResult(Activity.RESULT_OK, returnInent);
        finish();
    }

    @Override
    protected void onExtrasReceived(Bundle bundle) {
        super.onExtrasReceived(bundle);
        // getParcelableArrayList returns an ArrayList, which onSaveInstanceState relies on when it
        // casts hosts.
        hosts = bundle.getParcelableArrayList("LIST_SPINNER");
        pageTitle = bundle.getString("PAGE_TITLE");
    }


    @OnClick(R.id.relativeLayout2)
    void onClickCloseDialog() {
        // Closes the dialog the same way as the back button, without setting RESULT_OK.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spinner_host_change_selection_options);
        ButterKnife.bind(this);
        // Runs after bind, so viewTitleSpinner and listItems are already set.
        populateList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("LIST_SPINNER", (ArrayList<? extends Parcelable>) hosts);
        outState.putString("PAGE_TITLE", pageTitle);
    }

    @OnTextChanged(R.id.searchHostEditText)
    void onTextSearchHostChange(CharSequence charSequence, int start, int before, int count) {
        // Reads the field's whole current text rather than using the change arguments.
        String textSearch = searchHostEditText.getText().toString();
        presenter.onSearchChanged(textSearch);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ListView getListView() {
        return listItems;
    }
}
