/*
 * Shows the carrier network data of the current BA, read through BARepository, in seven text
 * views. Clicking the top menu closes the dialog through the back action.
 */
package com.oi.codigital.facility.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class CarrierFacilityDialogActivity extends BaseDialogActivity {

    @BindView(R.id.txtStationAddress)
    TextView txtStationAddress;
    @BindView(R.id.txtSystem)
    TextView txtSystem;
    @BindView(R.id.txtType)
    TextView txtType;
    @BindView(R.id.txtRack)
    TextView txtRack;
    @BindView(R.id.txtSubRack)
    TextView txtSubRack;
    @BindView(R.id.txtPosition)
    TextView txtPosition;
    @BindView(R.id.txtChannel)
    TextView txtChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then binding, then filling, because the text view fields are null until
        // ButterKnife.bind runs.
        setContentView(R.layout.dialog_faclity_carrier);
        ButterKnife.bind(this);
        showFacilityDetails();
    }

    public void showFacilityDetails() {
        // A new repository is built on each call, and every field below reads from getNetworkInfo
        // of this one BA.
        BADetails ba = new BARepository(this).getCurrentBA();
        txtStationAddress.setText(ba.getNetworkInfo().getStationAddress());
        txtSystem.setText(ba.getNetworkInfo().getSystemNumber());
        txtType.setText(ba.getNetworkInfo().getAtType());
        txtRack.setText(ba.getNetworkInfo().getAtBastidor());
        txtSubRack.setText(ba.getNetworkInfo().getSubBastidor());
        txtPosition.setText(ba.getNetworkInfo().getPosition());
        txtChannel.setText(ba.getNetworkInfo().getChannel());
    }

    @OnClick(R.id.topMenu)
    void onClickCloseDialog() {
        // Closing reuses the back action, so it behaves like the system back button.
        onBackPressed();
    }
}
