/*
 * Dialog screen listing a client's phone numbers for the technician to pick one. newIntent packs
 * the list under "NUMBERS", and onExtrasReceived reads it back into numbers. onCreate then binds
 * the views, builds the list adapter with this activity as its ContactSelectionListener, and
 * writes the WhatsApp hint. The first tapped number is returned to the caller as the activity
 * result, and the dialog closes.
 */
package com.oi.codigital.activity.voicer.spinner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.finaltst.ftth.FinalTstFTTHCertidaoInfoActivity;
import com.oi.codigital.adapters.phone.PhoneNumberAdapter;
import com.oi.codigital.model.supportmodels.ApiPhoneRequest;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerFullClienteContactActivity extends BaseDialogActivity implements ContactSelectionListener {

    @BindView(R.id.spinner_list)
    RecyclerView recyclerView;
    @BindView(R.id.msg)
    TextView msgTextBox;
    @BindView(R.id.headerLabelContainer)
    RelativeLayout headerLabelContainer;

    /**
     * Filled from the "NUMBERS" extra; setupRecyclerView hands whatever it holds at that point to
     * the adapter.
     */
    private List<ApiPhoneRequest> numbers;
    /**
     * Stays null until the first selection; once set, later taps are ignored.
     */
    private ApiPhoneRequest selectedNumber;

    private PhoneNumberAdapter adapter;

    public static Intent newIntent(Context context, List<ApiPhoneRequest> numbers) {
        Intent intent = new Intent(context, SpinnerFullClienteContactActivity.class);
        Bundle params = new Bundle();
        // The cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        params.putParcelableArrayList("NUMBERS", (ArrayList<? extends Parcelable>) numbers);
        intent.putExtras(params);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spinner_full_client_contact);

        ButterKnife.bind(this);

        setupRecyclerView();
        setupMessage();
    }

    @Override
    protected void onExtrasReceived(Bundle args) {
        this.numbers = args.getParcelableArrayList("NUMBERS");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same key newIntent uses, so the list has one key in both places.
        outState.putParcelableArrayList("NUMBERS", (ArrayList<? extends Parcelable>) this.numbers);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);

        getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        List<ApiPhoneRequest> items = this.numbers;

        // The activity is passed as the listener, so row taps arrive in onNumberSelected.
        adapter = new PhoneNumberAdapter(items, recyclerView, this);
        recyclerView.setAdapter(adapter);
    }

    private void setupMessage() {
        // The WhatsApp word is wrapped in a bold tag, so the text must be parsed as HTML rather
        // than set as plain text.
        String fullMessage = getString(R.string.prefer_whatsapp1) + " <b>" + getString(R.string.whatsapp) + "</b> " + getString(R.string.prefer_whatsapp2);

        // The flags overload of fromHtml exists from API 24; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            msgTextBox.setText(Html.fromHtml(fullMessage, Html.FROM_HTML_MODE_LEGACY));
        } else {
            msgTextBox.setText(Html.fromHtml(fullMessage));
        }
    }

    @Override
    public void onNumberSelected(PhoneNumberAdapter.PhoneNumberHolder holder) {
        // Guards against a second tap delivering another result after finish has been requested.
        if (selectedNumber == null) {
            selectedNumber = holder.getPhoneRequest();
            holder.radioButton.toggle();

            Intent intent = new Intent();
            // The row's displayed text is returned, not the ApiPhoneRequest object itself.
            intent.putExtra("LIST_STRING_SPINNER", holder.centerText.getText());

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.relativeLayout2)
    void clickedBackSpace() {
        onBackPressed();
    }

    @OnClick(R.id.infoCertidao)
    void infoCertidao() {
        openCertificateInfo();
    }

    @OnClick(R.id.infoCertidaoContainer)
    void infoCertidaoContainer() {
        openCertificateInfo();
    }

    /**
     * Both info views route here, so they open the same certificate-info screen.
     */
    public void openCertificateInfo() {
        getContext();
        Intent intent = new Intent(this, FinalTstFTTHCertidaoInfoActivity.class);
        startActivity(intent);
    }

}
