/*
 * Runs a client-contact authorization flow on screen. A VoicerController session holds the
 * request, the selected contact and the register id, and showStep maps each resolved state to a
 * step fragment. A successful send stores the returned register id and shows the try-contact step;
 * status messages then pass through session.resolveState into showStep. Recall counts are kept in
 * shared preferences: handleCallAgain checks them, openRecallOptions and onActivityResult start a
 * recall and raise the count, and final steps reset them. Fragment swaps run on the UI thread, and
 * onPostResume retries any swap whose transaction threw.
 */
package com.oi.codigital.activity.voicer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.paStatus.PaStatusController;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.fragments.voicer.bypass.ByPassUsedFragment;
import com.oi.codigital.fragments.voicer.bypass.ByPassUsedFragmentInterface;
import com.oi.codigital.fragments.voicer.choosecontact.ChooseContactFragment;
import com.oi.codigital.fragments.voicer.choosecontact.ChooseContactFragmentInterface;
import com.oi.codigital.fragments.voicer.complete.CompleteFragment;
import com.oi.codigital.fragments.voicer.complete.CompleteFragmentInterface;
import com.oi.codigital.fragments.voicer.incomplete.IncompleteFragmentInterface;
import com.oi.codigital.fragments.voicer.incomplete.InCompleteFragment;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;
import com.oi.codigital.fragments.voicer.trycontact.TryContactListener;
import com.oi.codigital.fragments.voicer.uratestconfirmed.UraTestConfirmFragment;
import com.oi.codigital.fragments.voicer.withoutcontacts.WithoutContactsFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.repository.TriedPendencyStore;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiRecallRequest;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.voicer.voicerrecall.ListRecallOptionsDialogActivity;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base VoicerActivity
 */
public class BaseVoicerActivity extends BaseDialogActivity implements ChooseContactFragmentInterface,
        TryContactListener, IncompleteFragmentInterface, CompleteFragmentInterface,
        ByPassUsedFragmentInterface {

    /**
     * Current flow session. staredVoicerFlow and submitRequestWithTag replace it, and getSession
     * creates it on demand. Many callbacks, such as onStatusResponse and the send callbacks,
     * expect it to be set before they run.
     */
    private VoicerController session;
    private TriedPendencyStore requestHelper;
    private FormSubmitter noticeHelper;
    private BARepository internClientHelper;
    private PendencyService paHelper;
    private PaStatusController apiClient;
    /**
     * Fragment, tag and pop flag saved by showFragment when a transaction throws; onPostResume
     * replays them.
     */
    protected Fragment pendingFragment;
    private String pendingTag;
    private boolean pendingPopPrevious;

    @BindView(R.id.headerCalling)
    LinearLayout headerCalling;

    @BindView(R.id.txtHeaderLoading)
    TextView txtViewHeaderLoading;

    /**
     * Shown step fragment when it implements VoicerDismissible, otherwise null. It is closed on
     * send and recall errors and when the recall dialog returns a result other than OK.
     */
    private VoicerDismissible currentDismissible = null;

    /**
     * Attempt shown when a try-contact fragment is built. onAttemptsUpdated changes only the
     * header text, not this field.
     */
    int attemptNumber = 1;

    /**
     * Appends the attempt to the calling label, e.g. 3 gives " - 3a Tentativa"; zero or a negative
     * number falls back to " - 1a Tentativa".
     */
    protected void updateLoadingHeader(int attemptNumber) {
        String txt = getString(R.string.calling_client_without_points);
        if (attemptNumber > 0) {
            txt += " - " + attemptNumber + "a Tentativa";
        } else {
            txt += " - 1a Tentativa";
        }
        txtViewHeaderLoading.setText(txt);
    }

    /**
     * Zeroes both recall counters and blanks the second-call mark, so the next flow starts fresh.
     * showStep calls it for the complete, success, by-pass and URA-test steps.
     */
    protected void resetRecallCounters() {
        RaHelper.putPrefInt(this, 0, "NUMBER_OF_RECALLS");
        RaHelper.putPrefInt(this, 0, "NUMBER_OF_RECALL_OPTION_PENDENCY");
        RaHelper.putPrefString(this, "", "IS_SECOND_CALL");
    }

    @Override
    public void onStatusReceived(PaStatusHolder pa) {
        // Status updates are ignored unless getHelper().isActivityAlive(this) is true, so no step is
        // shown then.
        if (getHelper().isActivityAlive(this)) {
            onStatusResponse(pa);
        }
    }

    /**
     * Three outcomes. If hasNoRecalls is true and a contact is selected, a recall starts. If
     * hasNoRecalls is false, the limit dialog and notice apply. If hasNoRecalls is true but no
     * contact is selected, the flow returns to the initial screen.
     */
    protected void handleCallAgain() {
        FlowItem item = session.getSelectedContact();
        if (session.hasNoRecalls(this) && item != null) {
            // Contacts not chosen by the client are submitted through the request helper, then the
            // user picks a recall type; the count rises later, in onActivityResult.
            if (!item.isChooseClientContact()) {
                session.submitRequest(getRequestHelper());
                openRecallOptions();

            } else {
                // Counts this recall now (e.g. 2 becomes 3) because the user goes back to the
                // contact picker instead of the recall dialog.
                RaHelper.putPrefInt(this, RaHelper.getPrefInt(this, "NUMBER_OF_RECALLS") + 1, "NUMBER_OF_RECALLS");
                showStep(VoicerController.VoicerState.VOICER_CHOOSE_CONTACT_CLIENT);
            }

        } else if (session.hasNoRecalls(this) == false) {
            showRecallLimitDialog();

            // The key is the work order number plus a suffix, e.g. "123" gives "123INTERNCLIENT".
            // The stored flag then limits the notice to one send per work order.
            String pendencyLimitKey = getOrCreateWorkOrder().getGeneral().getNumber() + "INTERNCLIENT";
            if (getPreferences().isFlagSet(pendencyLimitKey) == false) {
                sendCallLimitNotice();
                getPreferences().storePendencyLimitFlag(pendencyLimitKey, true);
            }
        }
        else {
            // Reached only when hasNoRecalls is true and no contact is selected.
            goToInitialScreen();
        }
    }

    private void sessionSendStatus() {
        getSession().sendStatus(this);
    }

    private void openRecallOptions() {
        // Marks the call as a second attempt before the recall options dialog opens.
        RaHelper.putPrefString(this, "second_deny", "IS_SECOND_CALL");
        Intent intent = new Intent(this, ListRecallOptionsDialogActivity.class);
        // RECALL_OPTIONS must match the check in onActivityResult.
        startActivityForResult(intent, ApplicationConstants.RECALL_OPTIONS);
    }

    /**
     * Sends the attempts-exceeded notice with the client number and current voicer id, through
     * submitSilently.
     */
    private void sendCallLimitNotice() {
        Map<String, String> noticeParams = new HashMap<>();
        noticeParams.put("noticeKey", "PACLIENT_ATTEMPT_CALL_EXCEEDED");
        noticeParams.put("baNumber", PendencyHelper.getClientNumber(getOrCreateWorkOrder()));
        noticeParams.put("paID", session.getVoicerId());
        getNoticeHelper().submitSilently(noticeParams, BooleanActionHolder.UpdateTarget.STCNOTICE_REGISTER);
    }

    private void showRecallLimitDialog() {
        showSimpleDialog(getString(R.string.attention), getString(R.string.limit_recalls),null,this);
    }

    @Override
    public BADetails getSupportModel() {
        return getOrCreateWorkOrder();
    }

    /**
     * Ignored when no session exists; otherwise it stores the number and sends a request built
     * from both numbers.
     */
    @Override
    public void onNumberSelected(String cellNumber, String remoteNumber) {
        if (session != null) {
            session.setPhone(cellNumber);
            startPaRequestWithIds(cellNumber, remoteNumber);
        }
    }

    /**
     * Ignored when no session exists; otherwise it passes the text to setPhone and sends a full
     * request.
     */
    @Override
    public void submitReason(String reason) {
        if (session != null) {
            session.setPhone(reason);
            startPaRequest();
        }
    }

    @Override
    public String getReason() {
        return null;
    }

    /**
     * Handles only the recall-options result. With OK, the chosen type is sent as a recall for the
     * current voicer id; any other result closes the current dismissible step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ApplicationConstants.RECALL_OPTIONS) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result with no extras returns to the initial screen without recalling.
                if (data.getExtras() == null) {
                    goToInitialScreen();
                    return;
                }
                Object choosedObj = data.getExtras().get("RecallTypeChoose");
                // valueOf throws if the extra's text is not the name of a TypeRecall constant.
                ApiRecallRequest.TypeRecall choosed = ApiRecallRequest.TypeRecall.valueOf(choosedObj.toString());

                // The count rises before the request is sent, so a failed recall still counts,
                // e.g. 1 becomes 2.
                int currentTrie = RaHelper.getPrefInt(this, "NUMBER_OF_RECALLS") + 1;
                RaHelper.putPrefInt(this, currentTrie, "NUMBER_OF_RECALLS");

                ApiRecallRequest request = new ApiRecallRequest();
                request.setType(choosed);
                request.setRegisterId(session.getVoicerId());

                showFullScreenProgress(this);

                getApiClient().recallVoicer(getPaHelper(), request, new PaStatusController.RecallCallback() {
                    @Override
                    public void onRecallSuccess(RegisterActionHolder register) {
                        dismissFullScreenProgress();
                        // The recall returns a new register id that replaces the old one, so the
                        // try-contact step follows the new call.
                        session.setVoicerId(register.getRegister().getRegisterId());
                        showStep(VoicerController.VoicerState.VOICER_TRY_CONTACT_CLIENT);
                    }

                    @Override
                    public void onRecallError(String error) {
                        if (currentDismissible != null) {
                            currentDismissible.dismiss();
                        }
                        dismissFullScreenProgress();
                        showErrorDialog(error);
                    }
                });
            } else if (currentDismissible != null) {
                currentDismissible.dismiss();
            }
        }
    }

    /**
     * Always replaces the session. Only a non-null contact whose isContactClient is true starts a
     * request; every other case returns to the initial screen.
     */
    protected void staredVoicerFlow(ApiPARequest request, FlowItem item) {
        session = new VoicerController();
        session.setRequest(request);
        session.setSelectedContact(item);
        if (item != null && item.isContactClient()) {
            startPaRequest();

        } else {
            goToInitialScreen();
        }
    }

    public void setSession(VoicerController value) {
        session = value;
    }

    /**
     * Builds a new session with the given voicer id but shows nothing and sends nothing.
     */
    public void submitRequestWithTag(ApiPARequest request, FlowItem item, String voicerId) {
        session = new VoicerController();
        session.setRequest(request);
        session.setSelectedContact(item);

        session.setVoicerId(voicerId);

    }

    /**
     * Starts with an empty voicer id. Only choose-client contacts open the contact picker; any
     * other item goes back to the initial screen.
     */
    public void submitRequest(ApiPARequest request, FlowItem item) {
        submitRequestWithTag(request, item, "");
        if (item != null && item.isChooseClientContact()) {
            Fragment incomplete = createChooseContactFragment();
            showFragment(incomplete, VoicerController.VoicerState.VOICER_CHOOSE_CONTACT_CLIENT.toString(), true);
        } else {
            goToInitialScreen();
        }
    }

    /**
     * Shows the progress overlay until a callback arrives. On success, the register id is stored
     * before showStep, so the try-contact fragment is built with it.
     */
    private void startPaRequest() {
        showFullScreenProgress(this);
        ApiPARequest request = createPaRequest();
        getApiClient().sendPA(getPaHelper(), request, new PaStatusController.SendCallback() {
            @Override
            public void onPASent(RegisterActionHolder register) {
                session.setVoicerId(register.getRegister().getRegisterId());
                showStep(VoicerController.VoicerState.VOICER_TRY_CONTACT_CLIENT);
                onStepStarted();
                dismissFullScreenProgress();
            }

            @Override
            public void onSendPAError(String message) {
                // Closes the current step first; the error dialog's button then returns to the
                // initial screen.
                if (currentDismissible != null) {
                    currentDismissible.dismiss();
                }
                showErrorDialog(message);
                dismissFullScreenProgress();
            }
        });
    }

    /**
     * Same flow as startPaRequest, but the request is built from the two chosen numbers through
     * fillTelAndOrigin.
     */
    private void startPaRequestWithIds(String msisdn, String anatel) {
        showFullScreenProgress(this);
        ApiPARequest request = createPaRequestWithIds(msisdn, anatel);
        getApiClient().sendPA(getPaHelper(), request, new PaStatusController.SendCallback() {
            @Override
            public void onPASent(RegisterActionHolder register) {
                session.setVoicerId(register.getRegister().getRegisterId());
                showStep(VoicerController.VoicerState.VOICER_TRY_CONTACT_CLIENT);
                onStepStarted();
                dismissFullScreenProgress();
            }

            @Override
            public void onSendPAError(String message) {
                if (currentDismissible != null) {
                    currentDismissible.dismiss();
                }
                showErrorDialog(message);
                dismissFullScreenProgress();
            }
        });
    }

    /**
     * Overridable; builds the request from the session using the request helper and the work
     * order.
     */
    protected ApiPARequest createPaRequest() {
        return session.fillComponents(getRequestHelper(), getSupportModel());
    }

    protected ApiPARequest createPaRequestWithIds(String msisdn, String anatel) {
        return session.fillTelAndOrigin(msisdn, anatel);
    }

    /**
     * Hook run after a successful send has shown the try-contact step; empty here.
     */
    protected void onStepStarted() {

    }

    /**
     * Fetches the status first. If cancelling is allowed, the flow returns to the initial screen
     * and the session status is sent. Otherwise the user is warned and the status is requested
     * again through a listener created with ignore set to true.
     */
    protected void cancelVoicer(String id) {
        showFullScreenProgress(this);
        getApiClient().fetchStatus(getPaHelper(), id, new PaStatusController.StatusCallback() {
            @Override
            public void onStatusFetched(PaStatusHolder status) {
                dismissFullScreenProgress();
                if (status != null && status.getStatus() != null && status.getStatus().isCanCancel()) {
                    dismissFullScreenProgress();
                    goToInitialScreen();
                    sessionSendStatus();

                } else {
                    showSimpleDialog(getString(R.string.attention), getString(R.string.error_canceling_voicer), "OK", BaseVoicerActivity.this);
                    getApiClient().setStatusListener(createStatusCallback(true));
                    getApiClient().statusPA(status);
                }
            }

            @Override
            public void onStatusFetchError(String message) {
                dismissFullScreenProgress();
                showErrorDialog(message);
            }
        });
    }

    /**
     * Does nothing without a session. Complete, success and URA-test send the status and reset the
     * counters. By-pass only resets. Incomplete only sends, so handleCallAgain still sees the
     * recall counts.
     */
    public void showStep(VoicerController.VoicerState step) {
        if (session != null) {
            logStep(step.name());

            switch (step) {
                case VOICER_WITHOUT_CONTACTS: {

                    showFragment(createWithoutContactsFragment(), VoicerController.VoicerState.VOICER_WITHOUT_CONTACTS.toString(), true);
                    break;
                }
                case VOICER_CHOOSE_CONTACT_CLIENT: {

                    showFragment(createChooseContactFragment(), VoicerController.VoicerState.VOICER_CHOOSE_CONTACT_CLIENT.toString(), true);
                    break;

                }
                case VOICER_COMPLETE: {
                    sessionSendStatus();
                    resetRecallCounters();
                    showFragment(createCompleteFragment(), VoicerController.VoicerState.VOICER_COMPLETE.toString(), true);
                    break;
                }
                case VOICER_SUCCESS: {
                    sessionSendStatus();
                    resetRecallCounters();
                    showFragment(createSuccessFragment(), VoicerController.VoicerState.VOICER_SUCCESS.toString(), true);
                    break;
                }
                case VOICER_INCOMPLETE: {
                    sessionSendStatus();
                    // The fragment content depends on the AuthorizationStatus held in the
                    // session's status.
                    showIncompleteFragment(session.getStatus().getStatus());
                    break;

                }
                case VOICER_BY_PASS: {
                    resetRecallCounters();
                    showFragment(createByPassFragment(), VoicerController.VoicerState.VOICER_BY_PASS.toString(), true);
                    break;
                }
                case VOICER_URA_TEST: {
                    sessionSendStatus();
                    resetRecallCounters();
                    showFragment(createUraTestFragment(), VoicerController.VoicerState.VOICER_URA_TEST.toString(), true);
                    break;
                }
                case VOICER_TRY_CONTACT_CLIENT: {
                    showFragment(createTryContactFragment(session.getVoicerId()), VoicerController.VoicerState.VOICER_TRY_CONTACT_CLIENT.toString(), true);
                    break;
                }
                // Any state not listed returns to the initial screen.
                default: {
                    goToInitialScreen();
                    break;
                }
            }
        }
    }

    /**
     * Hook that gets each step's name; empty here.
     */
    public void logStep(String step) {

    }

    public void showIncompleteFragment(AuthorizationStatus status) {
        Fragment incomplete = createIncompleteFragment(status);
        showFragment(incomplete, VoicerController.VoicerState.VOICER_INCOMPLETE.toString(), true);
    }

    /**
     * Maps the status to the incomplete screen's content. VOICERERROR gets the same content as the
     * default branch.
     */
    private Fragment createIncompleteFragment(AuthorizationStatus value) {
        GenericResult viewInfo = null;
        switch (value) {
            case CONTACTTHESELLER: {
                viewInfo = buildContactSellerInfo();
                break;
            }
            case VOICERERROR: {
                viewInfo = buildVoicerErrorInfo();
                break;
            }
            case DENIED: {
                viewInfo = buildDeniedInfo();
                break;
            }
            case NOANSWER: {
                viewInfo = buildNoAnswerInfo();
                break;
            }
            default: {
                viewInfo = buildClientNotConfirmedInfo();
            }
        }
        return InCompleteFragment.newInstance(viewInfo);
    }

    // Replaces the current fragment on the UI thread; if the transaction fails it is kept for onPostResume
    private void showFragment(final Fragment frag, final String target, final boolean popPrevious) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears any saved fragment first; the catch block saves it again only if this
                    // attempt throws.
                    pendingFragment = null;

                    if (popPrevious) {
                        // Pops the previous entry so the new step takes its place on the back
                        // stack.
                        getSupportFragmentManager().popBackStack();
                    }
                    dismissFullScreenProgress();
                    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                    t.replace(R.id.container, frag);

                    t.addToBackStack(target);
                    // Allows the commit after state has been saved. If the activity is recreated,
                    // the swap may be lost.
                    t.commitAllowingStateLoss();
                    // Records whether the new step can be closed by error paths.
                    if (frag instanceof VoicerDismissible) {
                        currentDismissible = ((VoicerDismissible) frag);
                    } else {
                        currentDismissible = null;
                    }
                } catch (Exception e) {
                    // Saves the arguments so onPostResume can retry the same swap.
                    pendingPopPrevious = popPrevious;
                    pendingTag = target;
                    pendingFragment = frag;
                }
            }
        });
    }

    public void showTryContactFragment(String registerID) {
        Fragment tryContact = createTryContactFragment(registerID);
        showFragment(tryContact, VoicerController.VoicerState.VOICER_TRY_CONTACT_CLIENT.toString(), true);
    }

    /**
     * Creates an empty session on first use, so this never returns null.
     */
    public VoicerController getSession() {
        if (session == null) {
            session = new VoicerController();
        }
        return session;
    }

    /**
     * Returns an empty bundle when there is no session.
     */
    protected Bundle buildSessionBundle() {
        Bundle value = new Bundle();
        if (session != null) {
            value.putAll(session.toBundle());
        }
        return value;
    }

    public void onStatusResponse(PaStatusHolder message) {
        showStep(session.resolveState(this, message));
    }

    /**
     * Listener for status replies. WAITINGFORCONTACT shows the try-contact step. Other statuses go
     * through resolveState, and when ignore is true onContactFound also hides the calling header.
     * A null inner status returns to the initial screen.
     */
    public PaStatusController.StatusListener createStatusCallback(final boolean ignore) {
        return new PaStatusController.StatusListener() {
            @Override
            public void onStatus(PaStatusHolder message) {

                if (message != null) {
                    if (message.getStatus() != null && !message.getStatus().getStatus().equals(AuthorizationStatus.WAITINGFORCONTACT)) {
                        VoicerController.VoicerState nextStep = session.resolveState(BaseVoicerActivity.this ,message);
                        showStep(nextStep);
                        if (ignore) {
                            onContactFound();
                        }
                    } else if (message.getStatus() != null && message.getStatus().getStatus().equals(AuthorizationStatus.WAITINGFORCONTACT)) {
                        showStep(VoicerController.VoicerState.VOICER_TRY_CONTACT_CLIENT);
                    } else {
                        goToInitialScreen();
                    }
                }
                // The progress overlay is dismissed for every message, including a null one.
                dismissFullScreenProgress();
            }

            @Override
            public void onStatusError(String message) {
                showErrorDialog(message);
                dismissFullScreenProgress();
            }
        };
    }

    public Fragment createWithoutContactsFragment() {
        String desc = getString(R.string.no_new_phone_desc);
        // Requests from the final-test source get their own description.
        if (getSession().getRequest() != null && getSession().getRequest().getSource() == ApiPARequest.Source.FINAL_TEST) {
            desc = getString(R.string.no_new_phone_desc_final_test);
        }
        return WithoutContactsFragment.newInstance(desc);
    }

    public Fragment createChooseContactFragment() {
        return ChooseContactFragment.newInstance();
    }

    public Fragment createByPassFragment() {
        return ByPassUsedFragment.newInstance(getString(R.string.nocontact_client_final), getString(R.string.follow_pendency));
    }

    /**
     * The title is built with HTML tags and shows the work order password in bold.
     */
    public Fragment createSuccessFragment() {
        GenericResult viewInfo = new GenericResult();
        viewInfo.setPositiveLabel(getString(R.string.back_initial));
        viewInfo.setCode(R.drawable.final_test_ok);
        viewInfo.setDontUseBackgroundColor(true);
        String ratePassword = getCurrentWorkOrder().getGeneral().getPassword();
        viewInfo.setTitle(getString(R.string.approved_client_final) + "<br/><br/>" + getString(R.string.approved_client_final_desc) + " <b>" + ratePassword + "</b>");
        return InCompleteFragment.newInstance(viewInfo);
    }

    public Fragment createCompleteFragment() {
        return CompleteFragment.newInstance(getString(R.string.client_confirm_pendency), getString(R.string.msg_follow_pendency), getString(R.string.follow_pendency));
    }

    public Fragment createUraTestFragment() {
        return UraTestConfirmFragment.newInstance();
    }

    /**
     * Side effect: refreshes the header with attemptNumber and makes it visible; onContactFound
     * hides it again.
     */
    public Fragment createTryContactFragment(String registerId) {
        updateLoadingHeader( getAttemptNumber());
        headerCalling.setVisibility(View.VISIBLE);

        return TryContactFragment.newInstance(registerId,getSupportModel().getClientInfo().getClientName(), getSupportModel().getGeneral().getActivity());
    }

    /**
     * Each helper getter creates its object on first use and reuses it afterwards.
     */
    private FormSubmitter getNoticeHelper() {
        if (noticeHelper == null) {
            noticeHelper = new FormSubmitter(this);
        }
        return noticeHelper;
    }

    private BARepository getPreferences() {
        if (internClientHelper == null) {
            internClientHelper = new BARepository(this);
        }
        return internClientHelper;
    }

    private PendencyService getPaHelper() {
        if (paHelper == null) {
            paHelper = new PendencyService(this);
        }
        return paHelper;
    }

    private PaStatusController getApiClient() {
        if (apiClient == null) {
            apiClient = new PaStatusController();
        }
        return apiClient;
    }

    private TriedPendencyStore getRequestHelper() {
        if (requestHelper == null) {
            requestHelper = new TriedPendencyStore(this);
        }
        return requestHelper;
    }

    /**
     * Updates only the header text; attemptNumber keeps its value.
     */
    @Override
    public void onAttemptsUpdated(int attempts) {
        updateLoadingHeader(attempts);
    }

    @Override
    public void onCancelRequested(String id) {
        cancelVoicer(id);
    }

    @Override
    public void onContactFound() {
        headerCalling.setVisibility(View.GONE);
    }

    /**
     * Compares the button label with back_initial, ignoring case; any other label does nothing.
     */
    @Override
    public void onActionSelected(String buttonText) {
        if (buttonText.equalsIgnoreCase(getString(R.string.back_initial))) {
            goToInitialScreen();
        }
    }

    @Override
    public void onBypassAction(String buttonText) {
        if (buttonText.equalsIgnoreCase(getString(R.string.back_initial))) {
            goToInitialScreen();
        }
    }

    /**
     * Any label other than back_initial starts another call attempt through handleCallAgain.
     */
    @Override
    public void onIncompleteActionSelected(String buttonText) {
        if (buttonText.equalsIgnoreCase(getString(R.string.back_initial))) {
            goToInitialScreen();
        } else {
            handleCallAgain();
        }
    }

    @Override
    public void showError(String message) {
        showErrorDialog(message);
    }

    @Override
    public void exitToMain() {
        goToInitialScreen();
    }

    @Override
    public void onRetryRequested() {
        // A retry shows the without-contacts step.
        showStep(VoicerController.VoicerState.VOICER_WITHOUT_CONTACTS);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Replays a fragment swap that threw while the activity could not take transactions.
        if (pendingFragment != null) {
            showFragment(pendingFragment, pendingTag, pendingPopPrevious);
        }
    }

    /**
     * Content for CONTACTTHESELLER: asks to contact the seller, with no background color.
     */
    public GenericResult buildContactSellerInfo() {
        GenericResult viewInfo = new GenericResult();
        viewInfo.setCode( R.drawable.without_contact_client);
        viewInfo.setTitle(getString(R.string.nocontact_client_final));
        viewInfo.setMessage(getString(R.string.will_try_contact_seller));
        viewInfo.setPositiveLabel(getString(R.string.request_contact_seller));
        viewInfo.setDontUseBackgroundColor(true);
        return viewInfo;
    }

    /**
     * Same content as the client-not-confirmed screen.
     */
    public GenericResult buildVoicerErrorInfo() {
        return buildClientNotConfirmedInfo();
    }

    public GenericResult buildClientNotConfirmedInfo() {
        GenericResult viewInfo = new GenericResult();
        viewInfo.setPositiveLabel(getString(R.string.request_contact_client));
        viewInfo.setCode( R.drawable.without_contact_client);
        viewInfo.setTitle(getString(R.string.client_not_confirm_pendency));
        viewInfo.setMessage(getString(R.string.contact_CO));
        viewInfo.setDontUseBackgroundColor(true);
        return viewInfo;
    }

    /**
     * Same content as buildClientNotConfirmedInfo; only the order of the setters differs.
     */
    public GenericResult buildDeniedInfo() {
        GenericResult viewInfo = new GenericResult();
        viewInfo.setPositiveLabel(getString(R.string.request_contact_client));
        viewInfo.setCode( R.drawable.without_contact_client);
        viewInfo.setTitle(getString(R.string.client_not_confirm_pendency));
        viewInfo.setDontUseBackgroundColor(true);
        viewInfo.setMessage(getString(R.string.contact_CO));
        return viewInfo;
    }

    /**
     * Unlike the other incomplete screens, this one sets no message.
     */
    public GenericResult buildNoAnswerInfo() {
        GenericResult viewInfo = new GenericResult();
        viewInfo.setPositiveLabel(getString(R.string.request_contact_client));
        viewInfo.setCode( R.drawable.without_contact_client);
        viewInfo.setTitle(getString(R.string.nocontact_client_final));
        viewInfo.setDontUseBackgroundColor(true);
        return viewInfo;
    }

    public int getAttemptNumber() {
        return attemptNumber;
    }

    public void setAttemptNumber(int attemptNumber) {
        this.attemptNumber = attemptNumber;
    }

    /**
     * The dialog's OK button always returns to the initial screen.
     */
    private void showErrorDialog(String message) {
        createAlertDialog(getString(R.string.attention), message,"OK",this,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToInitialScreen();
            }
        });
    }
}
