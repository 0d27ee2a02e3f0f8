/*
 * Shows the screen for a client who could not be reached, choosing its description text from the
 * pendency type and the client segment that the host PendencyVoicerActivity holds. onCreateView
 * binds the views, stores the host activity and then fills in the text, so updateDialogDescription
 * relies on both having happened. Back ends the call through the presenter's view and reopens
 * MainActivity. The action button is made visible only for an allowed segment, and it hands off to
 * the activity's openBAVada.
 */
package com.oi.codigital.voicer.clientNoContact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.vtal.codigital.R;

import java.util.Arrays;
import java.util.List;

public class VoicerClientNoContactFragment extends Fragment {

    /**
     * Host activity, set in onCreateView. While it is null, updateDialogDescription falls back to
     * the generic description.
     */
    PendencyVoicerActivity activity;

    @BindView(R.id.btnBackToInitialScreen)
    TextView btnBackToInitialScreen;

    @BindView(R.id.btnActionVoicer)
    TextView btnActionVoicer;

    @BindView(R.id.txtDialogInfoPhoneDesc)
    TextView txtDialogInfoPhoneDesc;

    View rootView;

    PendencyVoicerPresenter presenter;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Takes the presenter from the host activity on first use, unless one was injected through
     * setPresenter. The cast assumes the host is a PendencyVoicerActivity.
     */
    public PendencyVoicerPresenter getPresenter() {
        if (presenter == null) {
            presenter = ((PendencyVoicerActivity) getActivity()).getPresenter();
        }
        return presenter;
    }

    public void setPresenter(PendencyVoicerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Checks run in a fixed order: the "Final_Test_Vlx" type wins outright. Otherwise a pendency
     * with client products gets one of three client texts, and anything else gets the generic
     * text.
     */
    public void updateDialogDescription() {

        BADetails pendency = null;
        // The empty default keeps the equalsIgnoreCase calls valid when activity is null; no case
        // then matches and the generic text is shown.
        String homePhone = "";

        if(activity != null){
            homePhone = this.activity.getPendencyType();
            pendency = this.activity.getOrCreateWorkOrder();
        }

        if (homePhone.equalsIgnoreCase("Final_Test_Vlx")) {
            txtDialogInfoPhoneDesc.setText(getString(R.string.no_new_phone_desc_final_test));

        } else {

            if (pendency != null && pendency.hasClientProducts()) {

                if (homePhone.equalsIgnoreCase("ENCERRAMENTO_REP_VADA_CGS")) {
                    // Only these exact segment strings unlock the action. For example, "PREMIUM"
                    // hides Back and shows the action button, while any other segment keeps the
                    // buttons as they are and shows the closing-not-allowed text.
                    List<String> allowedStatus = Arrays.asList("PREMIUM","PERSONALIZADO","ESPECIALIZADO ARS");
                    if (allowedStatus.contains(pendency.getClientInfo().getSegment())) {

                        btnBackToInitialScreen.setVisibility(View.GONE);
                        btnActionVoicer.setVisibility(View.VISIBLE);

                        txtDialogInfoPhoneDesc.setText(getString(R.string.encerramento_can_proceed));
                    } else {
                        txtDialogInfoPhoneDesc.setText(getString(R.string.no_new_phone_encerramento_cl));
                    }

                } else {
                    txtDialogInfoPhoneDesc.setText(getString(R.string.no_new_phone_desc_cl));
                }

            } else {
                txtDialogInfoPhoneDesc.setText(getString(R.string.no_new_phone_desc));
            }
        }
    }

    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen() {
        // Ends the call and clears the selection through the presenter's view before leaving the
        // screen.
        getPresenter().getView().finishCall();
        getPresenter().getView().clearSelection();
        Intent it = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP returns to a MainActivity already in the task and drops the screens above it.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    @OnClick(R.id.btnActionVoicer)
    void goToClosingRatVada() {
        // activity is assigned in onCreateView, which runs before the button can be clicked.
        activity.openBAVada(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voicer_client_no_contact, container, false);
        ButterKnife.bind(this, rootView);

        // Stored before updateDialogDescription so that the description can read the pendency type
        // and the work order.
        activity = (PendencyVoicerActivity) getActivity();

        updateDialogDescription();

        return rootView;
    }
}
