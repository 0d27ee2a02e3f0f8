/*
 * Dialog screen that shows the current work order's client address and a reference point. onCreate
 * sets the layout and binds the two text views and the back button before filling the fields from
 * the repository's current BA, so binding must come before filling. Tapping the back image
 * finishes the activity.
 */
package com.oi.codigital.ba.clientAddress;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class ClientAddressDialogActivity extends BaseDialogActivity {

    @BindView(R.id.txtStreet) TextView txtStreet;
    @BindView(R.id.txtReferencePoint) TextView txtReferencePoint;

    @OnClick(R.id.imageGoBack) void goBack() {
        finish();
    }

    private void fillAddressFields() {

        BARepository repository = new BARepository(getContext());
        BADetails currentBA = repository.getCurrentBA();

        // For TECNICO_VADA users (compared ignoring case), the reference text follows the
        // occurrence point: "a" or "A" shows point A's reference and "b" or "B" shows point B's.
        // An empty or other value leaves the field as the layout set it. Other profiles get the
        // general address reference instead.
        if (SessionPrefs.getUserProfile(getContext()).equalsIgnoreCase(UserRole.TECNICO_VADA.toString())) {
            txtStreet.setText(currentBA.getClientInfo().getAddress());
            String referencePoint = currentBA.getGeneral().getOccurrencePoint();
            if(!referencePoint.isEmpty()) {
                if(referencePoint.toUpperCase().equals("A")) txtReferencePoint.setText(currentBA.getClientInfo().getPointAReference());
                else if(referencePoint.toUpperCase().equals("B")) txtReferencePoint.setText(currentBA.getClientInfo().getPointBReference());
            }
        }
        else {
            txtStreet.setText(currentBA.getClientInfo().getAddress());
            txtReferencePoint.setText(currentBA.getClientInfo().getAddressReference());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_client_address);

        ButterKnife.bind(this);

        //fill add fields
        fillAddressFields();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
