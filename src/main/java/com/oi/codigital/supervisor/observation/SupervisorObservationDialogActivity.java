/*
 * Shows a supervisor observation for a pendency and lets the technician either call the supervisor
 * or go back to the main screen. onCreate sets the description from the intent and then chooses a
 * header. A pending header message from PendencyService wins and is then cleared; otherwise the
 * current request's type picks a fixed text. Back is ignored.
 */
package com.oi.codigital.supervisor.observation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class SupervisorObservationDialogActivity extends BaseDialogActivity {

    @BindView(R.id.viewDescSupervisor) TextView viewDescSupervisor;
    @BindView(R.id.viewHeaderObservation) TextView viewHeaderObservation;

    /**
     * The number comes from the supervisor contact stored in SessionPrefs, and startCall runs the
     * call intent.
     */
    public void dialSupervisor() {
        BARepository barRepository = new BARepository(this);
        barRepository.getCurrentBA();
        // ACTION_CALL dials at once without the dialer. It needs the CALL_PHONE permission, or
        // startActivity throws SecurityException. Without it the dialer opens instead.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SessionPrefs.getSuperContact(this)));
        startCall(this, intent);
    }

    @OnClick(R.id.btnBackToInitial)
    void backToMainAcitivty() {
        // Starts MainActivity with no intent flags and closes this dialog.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.btnCallSupervisor)
    void callSupervisor() {
        dialSupervisor();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_supervisor_observation);
        ButterKnife.bind(this);

        // A missing extra gives null, which leaves the text view empty.
        viewDescSupervisor.setText(getIntent().getStringExtra("PENDENCY_DESCRIPTION"));

        PendencyService pendencyService = new PendencyService(this);
        pendencyService.getRequest();
        // getHeaderMessage must not return null here. Clearing it afterwards makes the message
        // show only once.
        if (!pendencyService.getHeaderMessage().equals("")) {
            viewHeaderObservation.setText(pendencyService.getHeaderMessage());
            pendencyService.setHeaderMessage("");
        } else if (PaRequestHolder.getPaRequest().getType().equals(ApiPARequest.PAType.FACTOR)) {
            viewHeaderObservation.setText(getString(R.string.result_pendency_external_fact));
        } else if (PaRequestHolder.getPaRequest().getType().equals(ApiPARequest.PAType.FINAL_TEST)) {
            viewHeaderObservation.setText(getString(R.string.final_test_vlx));
        } else {
            viewHeaderObservation.setText(getString(R.string.networkPendency));
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
    }
}
