/*
 * Confirmation screen shown after a location-approval request is registered. On creation it marks
 * the current request key with FOLLOW_REQUEST, and back presses are swallowed. One button dials
 * the supervisor number kept in SessionPrefs; the other opens StatusAuthorizationActivity and
 * closes this dialog.
 */
package com.oi.codigital.pendencyClient.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.statusauthorization.StatusAuthorizationActivity;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class LocationApprovalRequestDialogActivity extends BaseDialogActivity {


    @OnClick(R.id.btnCallSupervisor)
    void onClickCallSupervisor(){
        BARepository baRepository = new BARepository(this);
        baRepository.getCurrentBA();

        // ACTION_CALL places the call directly instead of opening the dialer, which Android
        // permits only when the CALL_PHONE permission is granted.
        Uri uri =
                Uri.parse("tel:"
                        + SessionPrefs.getSuperContact(getContext()));

        Intent it = new Intent(Intent.ACTION_CALL, uri);

        startCall(this, it);

    }

    @OnClick(R.id.btnFollowSolicitation)
    void onClickCloseDescription(){
        Intent intent = new Intent(this, StatusAuthorizationActivity.class);
        // CLEAR_TOP closes any screens stacked above an existing StatusAuthorizationActivity, and
        // finish removes this dialog as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_local_approval_request);
        sendFollowRequest();
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this dialog.
    }

    private void sendFollowRequest() {
        // The key read here is the one LocationFailDescDialogActivity sets from the register id
        // just before it starts this dialog.
        RaHelper.putPrefString(getContext(), RaHelper.getCurrentKey(), "FOLLOW_REQUEST");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
