/*
 * Dialog activity that reads the RESPONSE_ERROR_FACILITIES extra in onCreate, shows a title and
 * message for a wrong box number or a wrong count, and closes when its button is pressed.
 */
package com.oi.codigital.ba.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class ErrorFacilitiesActivity extends BaseDialogActivity {

    @BindView(R.id.txtDialog)
    TextView txtDialog;
    @BindView(R.id.txtMsgDialog)
    TextView txtMsgDialog;
    @BindView(R.id.btnCloseDialog)
    Button btnCloseDialog;

    /**
     * Maps the two known codes to their strings, and any other code leaves the layout's default
     * texts. The argument must be non-null because equals is called on it, so the extra has to be
     * present.
     */
    public void showErrorFor(String errorFacilitiesResponse) {

        if (errorFacilitiesResponse.equals("RESPONSE_ERROR_FACILITIES_BOX")) {
            txtDialog.setText(getString(R.string.wrong_box_number));
            txtMsgDialog.setText(getString(R.string.wrong_box_number_desc));
        } else {
            if (errorFacilitiesResponse.equals("RESPONSE_ERROR_FACILITIES_COUNT")) {
                txtDialog.setText(getString(R.string.wrong_count));
                txtMsgDialog.setText(getString(R.string.wrong_count_desc));
            }
        }
    }

    public void closeDialog() {
        finish();
    }

    @OnClick(R.id.btnCloseDialog)
    void onClickBack() {
        closeDialog();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_facilities);
        // The views must be bound before showErrorFor writes to them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        showErrorFor(intent.getStringExtra("RESPONSE_ERROR_FACILITIES"));
    }

    /**
     * Returns the activity itself as its context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
