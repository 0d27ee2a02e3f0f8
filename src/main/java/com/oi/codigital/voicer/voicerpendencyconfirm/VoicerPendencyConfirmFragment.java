/*
 * Shows the confirmation step of the voicer pendency flow and handles its two buttons. Texts are
 * set from the hosting PendencyVoicerActivity's pendency type in onCreateView and again in every
 * onResume. The proceed button reports APPROVED to a step listener when one was given through
 * newInstance; otherwise it routes to the activity by pendency type. The back button needs a
 * presenter set through setVoicerController. Every getActivity cast assumes the host is a
 * PendencyVoicerActivity.
 */
package com.oi.codigital.voicer.voicerpendencyconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.oi.codigital.voicer.VoicerStatus;
import com.vtal.codigital.R;

public class VoicerPendencyConfirmFragment extends Fragment {

    @BindView(R.id.textViewInfoTitle)
    TextView textViewInfoTitle;

    @BindView(R.id.textViewInfoDescription)
    TextView textViewInfoDescription;

    @BindView(R.id.btnPendencyVoicer)
    Button btnPendencyVoicer;

    @BindView(R.id.btnBackToInitialScreen)
    Button btnBackToInitialScreen;

    PendencyVoicerPresenter voicerController;
    View rootView;
    /**
     * Current BA, loaded in onCreateView and reloaded by getPendencyStatus only while null.
     */
    BADetails pendencyStatus;
    private BARepository pendencyRepository;
    /**
     * Optional step listener. When set, it takes over the proceed button from the type-based
     * routing.
     */
    private PendencyVoicerActivity.VoicerStepListener callback;

    /**
     * Caches the first BA read from the repository. It relies on onCreateView having created
     * pendencyRepository.
     */
    private BADetails getPendencyStatus() {
        if (pendencyStatus == null) {
            pendencyStatus = pendencyRepository.getCurrentBA();
        }

        return pendencyStatus;
    }

    /**
     * Factory that stores the listener before the fragment is attached.
     */
    public static VoicerPendencyConfirmFragment newInstance(PendencyVoicerActivity.VoicerStepListener callback) {
        VoicerPendencyConfirmFragment fragment = new VoicerPendencyConfirmFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * Type checks run in order: Final_Test_Vlx ignoring case, then ENCERRAMENTO_REP_VADA_CGS
     * exactly. Any other type goes to the group-two texts.
     */
    private void configureTexts() {
        if (((PendencyVoicerActivity) getActivity()).getPendencyType().equalsIgnoreCase("Final_Test_Vlx")) {
            showFinalTestConfirmation();
        } else if (((PendencyVoicerActivity) getActivity()).getPendencyType().equals("ENCERRAMENTO_REP_VADA_CGS")) {
            showClosureSuccess();
        } else {
            showGroupTwoConfirmation();
        }
    }

    private void showClosureSuccess() {
        textViewInfoTitle.setText(getString(R.string.encerramento_client_confirmation_success_title));
        textViewInfoDescription.setText(getString(R.string.encerramento_client_confirmation_success_body));
        btnPendencyVoicer.setText(getString(R.string.encerramento_proceed));
        // In the closure variant only the proceed button remains visible.
        btnBackToInitialScreen.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        configureTexts();
    }

    public void setCallback(PendencyVoicerActivity.VoicerStepListener callback) {
        this.callback = callback;
    }

    public void setVoicerController(PendencyVoicerPresenter presenter) {
        voicerController = presenter;
    }

    /**
     * Changes the title and description only for group-two voicers; otherwise the texts are left
     * as they are.
     */
    public void showGroupTwoConfirmation() {
        if (((PendencyVoicerActivity) getActivity()).isVoicerGroup2()) {
            textViewInfoTitle.setText(getString(R.string.text_view_title_group2_text_conf));
            textViewInfoDescription.setText(getString(R.string.text_view_description_group2_text_conf));
        }
    }

    /**
     * For group-two voicers only, sets the final-test title and description and relabels the
     * proceed button; otherwise nothing changes.
     */
    public void showFinalTestConfirmation() {
        if (((PendencyVoicerActivity) getActivity()).isVoicerGroup2()) {
            textViewInfoTitle.setText(getString(R.string.text_view_title_group2_text_conf_final_test));
            textViewInfoDescription.setText(getString(R.string.msg_follow_pendency_final_test));
            btnPendencyVoicer.setText(getString(R.string.follow_pendency_final_test));
        }
    }

    /**
     * Ends the call and clears the selection through the presenter. It counts a contact for the
     * current BA's number when a BA exists, then opens MainActivity without finishing this
     * activity.
     */
    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen() {
        voicerController.getView().finishCall();
        voicerController.getView().clearSelection();

        if (getPendencyStatus() != null) {
            voicerController.countContact(getPendencyStatus().getGeneral().getNumber());
        }

        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnPendencyVoicer)
    void pendencyVoicer() {
        String pendencyType = ((PendencyVoicerActivity) getActivity()).getPendencyType();

        // A listener given through newInstance takes precedence; the type routing below runs only
        // without one.
        if (this.callback != null) {
            this.callback.onStatus(AuthorizationStatus.APPROVED);
        } else {
            // Técnica and Rede are compared ignoring case, and the closure type exactly. Any other
            // type sets the activity status to PENDENCY_REQUEST.
            if (((PendencyVoicerActivity) getActivity()).getPendencyType().equalsIgnoreCase("Técnica")) {
                ((PendencyVoicerActivity) getActivity()).continuePendency(AuthorizationStatus.APPROVED);
            } else if (((PendencyVoicerActivity) getActivity()).getPendencyType().equalsIgnoreCase("Rede")) {
                ((PendencyVoicerActivity) getActivity()).requestClosePendency();
            } else if (((PendencyVoicerActivity) getActivity()).getPendencyType().equals("ENCERRAMENTO_REP_VADA_CGS")) {
                ((PendencyVoicerActivity) getActivity()).openBAVada(getContext());
            } else {
                ((PendencyVoicerActivity) getActivity()).setStatus(VoicerStatus.PENDENCY_REQUEST);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_voicer_pendency_confirm, container, false);
        ButterKnife.bind(this, rootView);

        // The repository and the BA must exist before configureTexts and the button handlers use
        // them.
        pendencyRepository = new BARepository(getContext());
        pendencyStatus = pendencyRepository.getCurrentBA();

        configureTexts();

        return rootView;
    }

}
