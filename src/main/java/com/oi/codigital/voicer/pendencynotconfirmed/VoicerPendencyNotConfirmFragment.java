/*
 * Shows the screen for a pending job whose client has not confirmed the service, and decides
 * whether another call to the client is still allowed. onCreateView loads the current BA from
 * BARepository, runs checkNotConfirmedLimit to set canCallClient from the recall count kept in
 * preferences, and then lets updateViewState choose the title, description and button texts. A tap
 * on the main button does one of four things: it opens a recall-options dialog or the client form,
 * hands off to the final voice test, or moves the host activity to contact choice. When no recalls
 * are left, the tap instead shows a limit message and registers a notice, at most once per BA.
 * onActivityResult counts each confirmed recall, sends it to PendencyService and re-enables the
 * button.
 */
package com.oi.codigital.voicer.pendencynotconfirmed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.finaltst.voz.FinalTstVozActivity;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiRecallRequest;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.oi.codigital.voicer.PendencyVoicerPresenterImpl;
import com.oi.codigital.voicer.PendencyVoicerPresenter;
import com.oi.codigital.voicer.VoicerStatus;
import com.oi.codigital.voicer.voicerrecall.ListRecallOptionsDialogActivity;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The host must be a PendencyVoicerActivity, because onAttach and several handlers cast it to that
 * type.
 */
public class VoicerPendencyNotConfirmFragment extends Fragment {


    /**
     * ButterKnife.bind in onCreateView fills these views; they are not private so the generated
     * binding class can assign them.
     */
    @BindView(R.id.btnPendencyVoicer)
    public Button btnPendencyVoicer;
    @BindView(R.id.textViewInfoTitle)
    TextView textViewInfoTitle;
    @BindView(R.id.textViewInfoDescription)
    TextView textViewInfoDescription;

    @BindView(R.id.btnBackToInitialScreen)
    Button btnBackToInitialScreen;

    PendencyVoicerPresenter voicerPresenter;
    private PendencyVoicerActivity voicerActivity;
    BADetails pendency;
    private BARepository pendencyDataManager;
    View rootView;
    /**
     * Set only by checkNotConfirmedLimit when no recalls are left. It makes registerNotice add
     * appendVoicerObj and makes pendencyVoicer choose the VADA Nova Oi limit message and type.
     */
    private boolean isVadaNovaOi = false;
    /**
     * A fixed preference key: hasRecallsLeft reads it and onActivityResult increments it.
     */
    private String recallCountKey = "NUMBER_OF_RECALLS";
    /**
     * True until checkNotConfirmedLimit runs from onCreateView. It is not recomputed after
     * onActivityResult counts a recall.
     */
    private boolean canCallClient = true;

    /**
     * Registers the given notice for the current BA on the backend.
     */
    private void registerNotice(String codNotice) {
        // Returns early during a final test or when the BA or its general data is missing; any
        // exception is caught and ignored, so the caller never sees a failure.
        try {
            PendencyVoicerActivity voicerActivity = (PendencyVoicerActivity) getActivity();
            if (voicerActivity.isFinalTest()) {
                return;
            }
            BADetails ba = getPendency();
            if (ba == null || ba.getGeneral() == null) {
                return;
            }
            // The request carries the notice key, the BA number and the followed voicer id; the
            // presenter is created here if it does not yet exist.
            Map<String, String> params = new HashMap<>();
            params.put("noticeKey", codNotice);
            params.put("baNumber", ba.getGeneral().getNumber());
            params.put("paID", getVoicerPresenter().getFollowedVoicer());

            if (isVadaNovaOi) {
                params.put("appendVoicerObj", "true");
            }

            // The form is submitted silently with the STCNOTICE_REGISTER target, so nothing comes
            // back to this method.
            FormSubmitter submitter = new FormSubmitter(getVoicerActivity());
            submitter.submitSilently(params, BooleanActionHolder.UpdateTarget.STCNOTICE_REGISTER);



        } catch (Exception e) {

        }
    }

    /**
     * Chooses texts for three cases: a final test (known from the pendency type or the request
     * source), a non-VADA or group 2 BA, and a VADA BA outside group 2. In the last case the
     * description also depends on the closure type and on canCallClient.
     */
    private void updateInfoTexts() {
        PendencyVoicerActivity voicerActivity = getVoicerActivity();
        // Stays empty when there is no host activity, so neither the final-test check nor the CGS
        // check matches on its value.
        String closureTypeDescriptor = "";
        ApiPAStatus paStatus = null;
        if (voicerActivity != null) {
            closureTypeDescriptor = voicerActivity.getPendencyType();
            paStatus = voicerActivity.getLastStatus();
        }
        ApiPARequest paRequest =  PaRequestHolder.getPaRequest();
        String badgeLabelDescriptor = "";
        // For a status description "Pending", the title gets " (Pending)" appended; a null or
        // empty description adds nothing.
        if (paStatus != null &&  paStatus.getStatusDescription() != null && !paStatus.getStatusDescription().isEmpty() ) {
            badgeLabelDescriptor = " (" + paStatus.getStatusDescription() + ")";
        }

        // Here the pendency type is compared ignoring case, but the CGS check below compares it
        // exactly.
        if (closureTypeDescriptor.equalsIgnoreCase("Final_Test_Vlx") ||
            (paRequest != null && paRequest.getSource() == ApiPARequest.Source.FINAL_TEST)) {
            btnPendencyVoicer.setText(getString(R.string.request_contact_client));
            textViewInfoTitle.setText(getString(R.string.nocontact_client_final));
            textViewInfoDescription.setText(getString(R.string.msg_follow_pendency_final_test_vlx));
        } else {
            BADetails ba = getPendency();
            if (ba == null || !ba.isVada() || getVoicerActivity().isVoicerGroup2()) {
                btnPendencyVoicer.setText(getString(R.string.btn_group2_text));
                String titleText = getString(R.string.text_view_title_group2_text_not_conf) + badgeLabelDescriptor;
                textViewInfoTitle.setText(titleText);
                textViewInfoDescription.setText(getString(R.string.text_view_description_group2_text_not_conf));
            } else {
                btnPendencyVoicer.setText(getString(R.string.btn_group2_text));
                String titleText = getString(R.string.text_view_title_group2_text_not_conf_closing) + badgeLabelDescriptor;
                textViewInfoTitle.setText(titleText);
                if (closureTypeDescriptor.equals("ENCERRAMENTO_REP_VADA_CGS")) {
                    // canCallClient picks the description variant for whether one more call to the
                    // client is allowed.
                    if (canCallClient) {
                        textViewInfoDescription.setText(getString(R.string.text_view_description_group1_text_not_conf_vada_nova_oi));
                    } else {
                        textViewInfoDescription.setText(getString(R.string.text_view_description_group1_text_not_conf_vada_nova_oi_cant_call));
                    }
                } else {
                    textViewInfoDescription.setText(getString(R.string.text_view_description_group1_text_not_conf_vada));
                }
            }
        }
    }

    /**
     * Sets canCallClient; isVadaNovaOi is computed only when no recalls are left and otherwise
     * keeps its earlier value.
     */
    private void checkNotConfirmedLimit(final BADetails ba) {

        canCallClient = hasRecallsLeft();

        if (!canCallClient) {
            final PendencyVoicerActivity voicerActivity = getVoicerActivity();
            isVadaNovaOi = PendencyHelper.isClosedRepVada(voicerActivity);

            if (isVadaNovaOi && ba != null && ba.getGeneral() != null) {
                String baNumber = ba.getGeneral().getNumber();
                // The notice is registered only once per BA
                if (!baNumber.equals(RaHelper.getPrefString(voicerActivity, "BA_CGS_LIMITCALLSEXCEEDED"))) {
                    // The BA number is saved before the notice is registered, so a later view
                    // creation for the same BA skips the notice even if the submit fails.
                    RaHelper.savePrefString(voicerActivity, baNumber, "BA_CGS_LIMITCALLSEXCEEDED");
                    String noticeKey = "CGS_CLIENTE_NAO_CONFIRMA_SERVICO_REALIZADO";
                    registerNotice(noticeKey);
                }
            }
        }

    }

    /**
     * Checks whether recalls are still left for this BA.
     * The limit is 2 for closed REP VADA and 1 for others.
     */
    private boolean hasRecallsLeft() {
        // For a closed REP VADA, a count of 0 or 1 returns true and 2 or more returns false; for
        // any other BA, only a count of 0 returns true.
        int numberOfRecalls = RaHelper.getPrefInt(getVoicerActivity(), recallCountKey);

        if (PendencyHelper.isClosedRepVada(getVoicerActivity())) {
            return !(numberOfRecalls >= 2);
        }

        return numberOfRecalls == 0;


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public PendencyVoicerActivity getVoicerActivity() {
        // Falls back to casting getActivity() when onAttach has not set the field; while detached,
        // the result is null.
        if (voicerActivity == null) {
            setVoicerActivity((PendencyVoicerActivity) getActivity());
        }
        return voicerActivity;
    }

    public void setVoicerActivity(PendencyVoicerActivity voicerActivity) {
        this.voicerActivity = voicerActivity;
    }

    /**
     * onActivityResult reads the voicerPresenter field directly. This getter must have created it
     * before it runs.
     */
    public PendencyVoicerPresenter getVoicerPresenter() {
        if (voicerPresenter == null) {
            // The presenter is built with the host activity, so the first call must happen while
            // the fragment is attached.
            setVoicerPresenter(new PendencyVoicerPresenterImpl(getVoicerActivity()));
        }
        return voicerPresenter;
    }

    public void setVoicerPresenter(PendencyVoicerPresenter voicerPresenter) {
        this.voicerPresenter = voicerPresenter;
    }

    /**
     * Cached after the first non-null load. onCreateView replaces it on every view creation.
     */
    public BADetails getPendency() {
        if (pendency == null) {
            pendency = getPendencyDataManager().getCurrentBA();
        }
        return pendency;
    }

    public BARepository getPendencyDataManager() {

        // Built lazily, but onCreateView replaces it with a fresh instance on each view creation.
        if (pendencyDataManager == null) {
            pendencyDataManager = new BARepository(getVoicerActivity());
        }

        return pendencyDataManager;
    }

    /**
     * Enables the button first. The condition reduces to "group 2 or a VADA BA", which are the
     * cases updateInfoTexts handles.
     */
    public void updateViewState() {
        btnPendencyVoicer.setEnabled(true);

        BADetails ba = getPendency();
        if (((PendencyVoicerActivity) getActivity()).isVoicerGroup2() || (ba != null && ba.isVada() && !((PendencyVoicerActivity) getActivity()).isVoicerGroup2())) {
            updateInfoTexts();
        } else {


            // Otherwise the layout's own texts stay, except the description for a contingency
            // supervisor flow.
            FlowItem flow = PaRequestHolder.getSession();
            if (flow != null && flow.isContingencyContactSupervisor()) {
                textViewInfoDescription.setText(getString(R.string.text_view_description_group2_text_not_conf_crv));
            }

        }
        // A pending recall outside group 2 hides the main button; nothing in this fragment makes
        // it visible again.
        if(!getVoicerActivity().isVoicerGroup2() && getVoicerActivity().isRecallPending()) {
            btnPendencyVoicer.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.btnBackToInitialScreen)
    void backToInitialScreen() {
        // During a final test with status code 3, the tap only resumes the host's timer and stays
        // on this screen.
        if (getVoicerActivity() != null && getVoicerActivity().isFinalTest()) {
            if (getVoicerActivity().getStatusCode() == 3) {
                getVoicerActivity().resumeTimer();
                return;
            }
        }
        // Otherwise the tap ends the call, clears the selection, counts a contact for the BA and
        // opens MainActivity. getVoicerPresenter creates the presenter before the next lines read
        // the field directly.
        getVoicerPresenter().getView().finishCall();
        voicerPresenter.getView().clearSelection();
        BADetails pendency = getPendency();
        if (pendency != null) {
            voicerPresenter.countContact(pendency.getGeneral().getNumber());
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);

    }


    @OnClick(R.id.btnPendencyVoicer)
    void pendencyVoicer() {

        // Disabled to block repeated taps. onActivityResult re-enables it for every result,
        // including a cancel.
        btnPendencyVoicer.setEnabled(false);
        // This preference is written before any branch, so it is written even when the recall
        // limit is reached.
        RaHelper.putPrefString(getActivity(), "second_deny", "IS_SECOND_CALL");

        if (canCallClient) {

            // Outside groups 2 and 3, the recall type is picked in a dialog activity.
            if (!getVoicerActivity().isVoicerGroup2() && !getVoicerActivity().isVoicerGroup3()) {
                Intent intent = new Intent(getVoicerActivity(), ListRecallOptionsDialogActivity.class);
                // Handled in onActivityResult.
                startActivityForResult(intent, ApplicationConstants.RECALL_OPTIONS);
            } else {
                // In groups 2 and 3 the route depends on the request source: CLIENT opens the
                // client form, FINAL_TEST on a VOZ product restarts the final voice test, and
                // anything else marks a recall pending and moves to contact choice.
                ApiPARequest paRequest = PaRequestHolder.getPaRequest();
                if (paRequest.getSource().equals(ApiPARequest.Source.CLIENT)) {
                    Intent intentFormClient = new Intent(getVoicerActivity(), PendencyClientActivity.class);
                    intentFormClient.putExtra("isNewConfirmation", true);
                    startActivityForResult(intentFormClient, ApplicationConstants.REQUEST_CODE_NEW_CONFIRMATION);
                } else if (paRequest.getSource().equals(ApiPARequest.Source.FINAL_TEST) &&
                        getPendency().getGeneral().getProduct().equalsIgnoreCase("VOZ")) {
                    // The host activity is finished before the final-test activity starts;
                    // CLEAR_TOP removes activities above an existing instance of that activity.
                    getVoicerActivity().finish();
                    Intent finalTestIntent = new Intent(getContext(), FinalTstVozActivity.class);
                    finalTestIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(finalTestIntent);
                } else {
                    // Outside group 2, a pending recall also makes updateViewState hide this
                    // button on the next view creation.
                    getVoicerActivity().setRecallPending(true);

                    getVoicerActivity().setStatus(VoicerStatus.CHOOSE_CONTACT);
                }
            }
        } else {
            // Default limit type. A contingency supervisor flow or a VADA Nova Oi BA replaces it;
            // a plain VADA BA keeps it and only changes the message.
            String limitCallsType = "PACLIENT_ATTEMPT_CALL_EXCEEDED";

            PendencyVoicerActivity pendencyVoicerActivity = (PendencyVoicerActivity) getActivity();
            FlowItem flow = PaRequestHolder.getSession();
            BADetails ba = getPendency();

            if (flow != null && flow.isContingencyContactSupervisor()) {
                pendencyVoicerActivity.showMessage(getString(R.string.limit_recalls_crv));
                limitCallsType = "PA_ATTEMPT_CALL_EXCEEDED_CRV";
            } else {
                if (ba != null && ba.isVada() && !getVoicerActivity().isVoicerGroup2()) {

                    if (isVadaNovaOi) {
                        pendencyVoicerActivity.showMessage(getString(R.string.limit_recalls_vada_nova_oi));
                        limitCallsType = "CGS_LIMITE_DE_LIGACOES_EXCEDIDO_VADA";
                    } else {
                        pendencyVoicerActivity.showMessage(getString(R.string.limit_recalls_vada));
                    }
                } else {
                    pendencyVoicerActivity.showMessage(getString(R.string.limit_recalls));
                }
            }


            // The limit notice is registered only once per BA
            String flagKey = pendencyVoicerActivity.getOrCreateWorkOrder().getGeneral().getNumber() + "INTERNCLIENT";
            // BA "123" gives the flag key "123INTERNCLIENT". pendencyDataManager is assigned in
            // onCreateView before any tap.
            if (!pendencyDataManager.isFlagSet(flagKey)){
                // The flag is stored right after the silent submit, so this BA does not send the
                // notice again on later taps.
                registerNotice(limitCallsType);
                pendencyDataManager.storePendencyLimitFlag(flagKey, true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of another type fails here with a ClassCastException.
        setVoicerActivity((PendencyVoicerActivity) context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles RECALL_OPTIONS (recall type chosen) and REQUEST_CODE_NEW_CONFIRMATION (client
        // form). The button is re-enabled after any request code.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ApplicationConstants.RECALL_OPTIONS:
                // A cancel or any other result code leaves the recall count and the backend
                // untouched.
                if (resultCode == getActivity().RESULT_OK) {
                    // The chosen type arrives as the RecallTypeChoose extra and must match a
                    // TypeRecall constant name, or valueOf throws.
                    ApiRecallRequest.TypeRecall typeRecall = ApiRecallRequest.TypeRecall.valueOf(data.getExtras().get("RecallTypeChoose").toString());
                    // Example: a stored count of 0 becomes 1. After that, hasRecallsLeft returns
                    // false for a non-VADA BA the next time it runs.
                    int recallCount =  RaHelper.getPrefInt(getVoicerActivity(), recallCountKey);
                    recallCount ++;


                    RaHelper.putPrefInt(getVoicerActivity(), recallCount, recallCountKey);


                    // The recall is registered against the followed voicer id, and then the
                    // presenter is flagged to try the platform.
                    PendencyService pendencyService = new PendencyService(getActivity());
                    ApiRecallRequest apiRecallRequest = new ApiRecallRequest();
                    apiRecallRequest.setType(typeRecall);
                    apiRecallRequest.setRegisterId(voicerPresenter.getFollowedVoicer());
                    pendencyService.recallRegister(apiRecallRequest, RegisterActionHolder.RegisterNext.VOICER_CONTROLLER);
                    voicerPresenter.setTryPlatform(true);

                }
                break;
            case ApplicationConstants.REQUEST_CODE_NEW_CONFIRMATION:
                // The client form returns a new register id. Progress is shown while the presenter
                // follows it, and the host switches to group 2 with status PLATFORM_TRY.
                if (resultCode == getActivity().RESULT_OK) {
                    String registerId = data.getStringExtra("REGISTERID");
                    PendencyVoicerActivity pendencyVoicerActivity = (PendencyVoicerActivity) getActivity();
                    pendencyVoicerActivity.showProgress();
                    voicerPresenter.followVoicer(registerId, pendencyVoicerActivity);
                    ((PendencyVoicerActivity) getActivity()).setVoicerGroup2(true);
                    ((PendencyVoicerActivity) getActivity()).setStatus(VoicerStatus.PLATFORM_TRY);
                }
                break;
            default:
                Log.i("MAIN ACTIVITY", "requestCode n\u00e3o encontrado");
                break;

        }
        btnPendencyVoicer.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Order matters: views are bound first, then the repository and the BA are reloaded, then
        // the recall limit sets canCallClient, and only then are the texts chosen from it.
        rootView = layoutInflater.inflate(R.layout.fragment_voice_pendency_not_confirm, viewGroup, false);
        ButterKnife.bind(this, rootView);
        pendencyDataManager = new BARepository(getVoicerActivity());
        pendency = pendencyDataManager.getCurrentBA();
        checkNotConfirmedLimit(pendency);
        updateViewState();
        return rootView;
    }
}
