/*
 * Drives the client pendency flow: choosing a reason, checking the technician's location against a
 * geofence, contacting the client through the voicer flow and following the pendency. User actions
 * go to a PendencyClientPresenter created in onCreate. openPendency passes a PendencyClientStep to
 * applyStep, which decides which of the header, major details and checklist are shown.
 * LocationService callbacks switch to the UI thread before touching views, and each location
 * failure is counted to choose between two failure steps. Fragment back-stack entries are named
 * after steps, so back navigation can reapply the previous step's layout, while the authorizing
 * flag blocks back navigation.
 */
package com.oi.codigital.activity.pendency.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.a.a.a.i_2;
import com.google.gson.Gson;

import com.oi.codigital.activity.base.BaseGenericPendencyActivity;
import com.oi.codigital.activity.voicer.VoicerController;
import com.oi.codigital.presenter.base.voicer.VoicerView;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.fragments.generic.choosereason.ChooseReasonListener;
import com.oi.codigital.fragments.generic.description.DescriptionHost;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusView;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.fragments.voicer.complete.CompleteFragment;
import com.oi.codigital.fragments.voicer.trycontact.TryContactFragment;
import com.oi.codigital.location.lookup.LocationService;
import com.oi.codigital.location.lookup.ServiceListener;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.repository.AuditLogRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.pendency.client.presenter.PendencyClientPresenter;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.guided.GuidedServiceStore;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class PendencyClientActivity extends BaseGenericPendencyActivity
        implements
        FollowStatusView,
        ResultListener,
        DescriptionHost,
        ChooseReasonListener,
        VoicerView
{
    private GuidedServiceStore contactHelper;
    /**
     * While true, onBackPressed does nothing.
     */
    private boolean authorizing = false;
    private PendencyClientPresenter pendencyController;
    /**
     * Set in onCreate to the CLIENT source string and passed as the last argument to
     * LocationService.start3.
     */
    private String source;
    /**
     * Counts failed location checks. Only onFailure in startLocationSearch increments it, and
     * hasReachedAttemptLimit compares it with 2.
     */
    private int contactAttempts = 0;

    /**
     * Kept as a field so the anonymous click listener in callContact can dismiss the dialog it
     * belongs to.
     */
    private Dialog dialog;

    /**
     * Replaced with a new LocationService on each startLocationSearch.
     */
    LocationService locationFinder;

    public PendencyClientActivity() {
        new Handler();
    }

    @Override
    public void showProgress() {
        finish();
        goToInitialScreen();
    }

    /**
     * Builds the header in code: a back arrow on the left, a white title in the middle and a
     * refresh icon on the right. Both the icon and the whole right area call onClickRefreshArea.
     */
    @Override
    public void initViews() {
        ImageView icHeaderLeft = new ImageView(this);
        icHeaderLeft.setImageResource(R.drawable.voltar_branco);
        i_2.v(icHeaderLeft, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        headerLeftArea.addView(icHeaderLeft);
        headerLeftArea.setPadding(30, 20, 30, 20);

        setHeaderTitle(new TextView(this));
        getHeaderTitle().setTextColor(Color.WHITE);

        headerMiddleArea.addView(getHeaderTitle());

        ImageView icHeaderRight = new ImageView(this);
        icHeaderRight.setImageResource(R.drawable.atualizar_branco);

        i_2.v(icHeaderRight, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickRefreshArea();
                    }
                });

        // Clearing first keeps a repeated initViews call from stacking two refresh icons.
        headerRightArea.removeAllViews();

        i_2.v(headerRightArea, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickRefreshArea();
                    }
                });

        headerRightArea.addView(icHeaderRight);
        headerRightArea.setPadding(30, 20, 30, 20);
    }

    public void onClickRefreshArea() {
        // The progress appears before the geo approval check starts; refresh dismisses it.
        showFullScreenProgress(this);
        pendencyController.checkGeoApprovalStatus();
    }

    // Hides the "validated location" banner after three seconds
    private void showValidatedLocationDelayed() {
        // Sleeps on a plain background thread so the UI thread is not blocked for the three
        // seconds.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3*1000);

                    // Views may only be changed on the UI thread, so the hide is posted back to
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baValidatedLocation.setVisibility(View.GONE);
                        }
                    });
                } catch (InterruptedException e) {
                    RemoteLogger.logError(
                            getApplicationContext(),
                            "Client -> Geo -> Approved",
                            "Erro ao realizar thread sleep",
                            getSupportModel(),
                            e);

                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again here.
                    Thread.currentThread().interrupt();
                }
            }
        });

        thread.start();
    }

    @Override
    public void showSupportData(Delegate delegateWorker) {
        callContact(delegateWorker);
    }

    @Override
    public void populateFields() {

        getHeaderTitle().setText(getString(R.string.Client));

        super.populateFields();
    }

    @Override
    public void onBypassAction(String action) {

        // Actions are matched against string resources ignoring case. back_initial goes to the
        // initial screen and any other action goes to the superclass.
        if (action.equalsIgnoreCase(getString(R.string.back_initial))) {
            goToInitialScreen();
        }
        else {
            super.onBypassAction(action);
        }
    }

    @Override
    public void showFragment(Fragment fragment, String title, boolean popPrevious) {
        showFragmentInContainer(fragment, title, popPrevious);
    }

    @Override
    public void showErrorMessage(String msg) {

        // The open_supervidor_description message also hides the refresh area. Every message is
        // then passed to the presenter as a choose-reason action.
        if (msg.equalsIgnoreCase(getString(R.string.open_supervidor_description))) {
            headerRightArea.setVisibility(View.GONE);
        }

        pendencyController.onChooseReasonAction(msg);
    }

    @Override
    public void clearScreen() {
        continueFlow();
    }

    @Override
    public void onActionSelected(String action) {

        if (action.equalsIgnoreCase(getString(R.string.back_initial))) {
            goToInitialScreen();
        }
        else {
            // Any action other than back_initial moves the flow to PENDING.
            pendencyController.setPendencyState(PendencyClientStep.PENDING);
        }
    }

    @Override
    public void showToast(String msg) {
        showAlert(msg);
    }

    @Override
    public void navigateBack() {

    }

    @Override
    public void onHostPaused() {

    }

    @Override
    public void finishFlow() {

    }

    @Override
    public void notifyNoReasons(String navigationTarget) {

    }

    @Override
    public Fragment createByPassFragment() {
        // Marks the voicer step done on the checklist and shows all three regions before the
        // superclass builds the fragment.
        updateProgress(ClientPendencyStep.VOICER_SUCCESS);
        setLayoutState(true, true, true);
        return super.createByPassFragment();
    }

    @Override
    public void startIntent(final Intent intent) {
        // Posting to the UI thread lets background callers use this method. finish runs first so
        // this activity leaves the stack.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                startActivity(intent);
            }
        });
    }

    @Override
    public BADetails getFragmentContent() {
        return getSupportModel();
    }

    @Override
    public BADetails getBADetails() {
        return getSupportModel();
    }

    @Override
    public void submitForm(String reasonId, List<FieldRequestTech> responses) {
        pendencyController.submitReasonRequest(reasonId, responses);
    }

    @Override
    public void submitRequest(List<FieldRequestTech> responses, String reasonId) {
        pendencyController.onChooseReasonConfirm(responses, reasonId);
    }

    /**
     * GONE also frees the layout space. The checklist fragment is shown or hidden through showRoot
     * and hideRoot.
     */
    public void setLayoutState(boolean hasHeader, boolean hasMajorDetails, boolean hasChecklist) {
        appBarLayout.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
        baMajorDetails.setVisibility(hasMajorDetails ? View.VISIBLE : View.GONE);

        if (hasChecklist) {
            getChecklistFragment().showRoot();
        }
        else {
            getChecklistFragment().hideRoot();
        }
    }

    @Override
    public void showTitle(String title) { }

    @Override
    public void openPendency(PendencyClientStep step) {
        applyStep(step);
    }

    @Override
    public Fragment createCompleteFragment() {

        updateProgress(ClientPendencyStep.VOICER_SUCCESS);

        setLayoutState(true, true, true);

        return CompleteFragment.newInstance(
                getString(R.string.client_confirm_pendency),
                getString(R.string.msg_follow_pendency),
                getString(R.string.follow_pendency));

    }

    @Override
    public BADetails getCurrentUser() {
        return getOrCreateWorkOrder();
    }

    /**
     * Every listed step keeps the header and major details. Only PENDING, PENDING_SUCCESS and
     * VOICER_STEP also show the checklist. AUTHORIZATION_GEO additionally shows the refresh area
     * and blocks back navigation. Steps without a case, such as GEO_SUCCESS, GEO_FAIL_RESULT or
     * GEO_MOCK_LOCATION, fall to default and hide all three regions.
     */
    private void applyStep(PendencyClientStep step) {

        switch (step) {
            case CHOOSEREASON:
                setLayoutState(true, true, false);
                break;
            case AUTHORIZATION_GEO:
                headerRightArea.setVisibility(View.VISIBLE);
                setAuthorizing(true);
                setLayoutState(true, true, false);
                break;
            case GEO_PENDING_CRV:
                setLayoutState(true, true, false);
                break;
            case PENDING:
                setLayoutState(true, true, true);
                break;
            case AUTHORIZATION_SUCCESS:
                setLayoutState(true, true, false);
                break;
            case PENDING_SUCCESS:
                updateProgress(ClientPendencyStep.PENDING_SUCCESS);
                setLayoutState(true, true, true);
                break;
            case VOICER_STEP:
                setLayoutState(true, true, true);
                break;
            default:
                setLayoutState(false, false, false);
                break;
        }
    }

    /**
     * There are three cases. A delegated contact first gets a dialog naming the delegate's role
     * and name, and the call starts on Continue. A delegate that is not delegated but has a
     * contact is called directly. A null delegate or a null contact falls back to the supervisor
     * number from SessionPrefs.
     */
    private void callContact(final Delegate delegate) {

        if (delegate != null && delegate.isDelegated()) {

            final String contact = delegate.getContact();

            String primaryMessage =
                    "Este contato será realizado para o " +
                    delegate.getRole().toLowerCase() + " " + delegate.getName() +
                    ", pois suas solicitações de autorização foram delegadas à ele.";

            // The field is assigned when the dialog is created, before any click can happen, so
            // dialog.dismiss in the listener sees this dialog.
            dialog = createAlertDialog(
                    getString(R.string.attention),
                    primaryMessage,
                    getString(R.string.btn_continue),
                    this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact));
                            startCall(PendencyClientActivity.this, intent);
                        }
                    });
        }
        else if (delegate != null && delegate.getContact() != null) {
            startCall(this, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + delegate.getContact())));
        }
        else {
            startCall(this, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SessionPrefs.getSuperContact(this))));
        }
    }

    public GuidedServiceStore getContactHelper() {

        if (contactHelper == null) {
            contactHelper = new GuidedServiceStore();
        }

        return contactHelper;
    }

    private void incrementAttempts() {
        contactAttempts ++;
    }

    /**
     * Builds the checklist labels of type Cliente from the presenter's current detail. The list is
     * built again on each call, so updateProgress searches a fresh list.
     */
    private ArrayList<String> getHistoryItems() {
        return new ChecklistProvider()
                .getItemsForType(this, "Cliente", pendencyController.getDetail());
    }

    public void refreshContactList() {

        // Clearing first makes the new labels replace the old steps instead of being appended to
        // them.
        getChecklistFragment().clearSteps();
        getChecklistFragment().showChecklist(getHistoryItems());
    }

    public boolean isAuthorizing() {
        return authorizing;
    }

    @Override
    public void showEmptyFieldError() {
        showAlert(getString(R.string.can_act_information));
    }

    @Override
    public void onIncompleteActionSelected(String action) {

        if (action.equalsIgnoreCase(getString(R.string.back_initial))) {
            goToInitialScreen();
        }
        else {
            super.onIncompleteActionSelected(action);
        }
    }

    @Override
    public void onVoicerSelected(VoicerController.VoicerState step, String voicerId) {

        if (pendencyController != null) {

            // A new VoicerController is built from the presenter's current data on every call.
            // Nothing happens at all while the presenter is null.
            VoicerController session = new VoicerController();
            session.setRequest(pendencyController.buildPARequest(this, getOrCreateWorkOrder()));
            session.setReason(pendencyController.getStatus());
            session.setVoicerId(voicerId);
            session.setSelectedContact(pendencyController.getDetail());

            super.setSession(session);

            super.showStep(step);
        }
    }

    @Override
    public void showPaStatus(ApiPAStatus status, String voicerId) {

        if (pendencyController != null) {

            VoicerController session = new VoicerController();
            session.setRequest(pendencyController.buildPARequest(this, getOrCreateWorkOrder()));
            session.setReason(pendencyController.getStatus());
            session.setVoicerId(voicerId);
            session.setSelectedContact(pendencyController.getDetail());

            super.setSession(session);

            // Stores the attempt count from the status before the status is handed on, wrapped for
            // the VOICE_CONTROLLER target.
            setAttemptNumber(status.getAttemps());

            super.onStatusReceived(new PaStatusHolder(status, PaStatusHolder.PaTarget.VOICE_CONTROLLER));
        }
    }

    public void setAuthorizing(boolean authorizing) {

        // Only turning the flag on hides the left header area. Turning it off leaves the
        // visibility unchanged.
        if (authorizing) {
            headerLeftArea.setVisibility(View.GONE);
        }

        this.authorizing = authorizing;
    }

    @Override
    public void showInfoDialog(String msg) {
        showAlert(msg);
    }

    @Override
    public void showErrorState() {
        startLocationSearch();
    }

    @Override
    public void showIncompleteFragment(AuthorizationStatus state) {
        setLayoutState(true, true, true);
        super.showIncompleteFragment(state);
    }

    public void setupInitialStep() {
        // The refresh area stays hidden until AUTHORIZATION_GEO shows it again. The presenter must
        // already exist, because this method calls it.
        headerRightArea.setVisibility(View.GONE);
        pendencyController.setPendencyState(PendencyClientStep.CHOOSEREASON);
    }

    @Override
    public String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    private void showAlert(String msg) {
        showSimpleDialog(getString(R.string.attention), msg, "OK", this);
    }

    public void setPendencyController(PendencyClientPresenter pendencyController) {
        this.pendencyController = pendencyController;
    }

    public void initController() {
        this.setPendencyController(new PendencyClientPresenter(this));
    }

    @Override
    public void refresh() {
        dismissFullScreenProgress();
    }

    @Override
    public void showLoading() {
        showFullScreenProgress(this);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showDialog(String msg, View.OnClickListener confirmClickLIstener) {

    }

    @Override
    public void submitWithCriteria(FlowItem request, List<FieldRequestTech> fields, String reasonId) {

    }

    @Override
    public void onReasonSelected(Reason reason, boolean isChange) {
        pendencyController.showChooseReasonResult(reason, isChange);
    }

    @Override
    public void onRetry() {
        pendencyController.checkGeoApprovalStatus();
    }

    /**
     * Actions are compared ignoring case. close re-applies the previous step's layout before
     * getSupportFragmentManager().popBackStack() runs.
     */
    @Override
    public void onButtonClick(String action) {

        if (action.equalsIgnoreCase(getString(R.string.close))) {
            restorePreviousStep();
            getSupportFragmentManager().popBackStack();
        }
        else if (action.equalsIgnoreCase(getString(R.string.call_to_CRV))) {
            callPhone(pendencyController.getCrvPhone());
        }
        else if (action.equalsIgnoreCase(getString(R.string.follow_pendency))) {
            pendencyController.setPendencyState(PendencyClientStep.PENDING);
        }
        else {
            // Any action not matched above goes to the presenter's follow handler.
            pendencyController.onFollowAction(action);
        }
    }

    private boolean hasReachedAttemptLimit() {
        // First failure: contactAttempts is 1, so the flow goes to GEO_FAIL_RESULT. Second
        // failure: it is 2, so GEO_FAIL_DESCRIPTION, and every later failure also goes there.
        return contactAttempts >= 2;
    }

    private void startLocationSearch() {
        // Hides the major details and the checklist and shows the searching banner while the
        // location is checked.
        setLayoutState(true, false, false);
        baSearchingLocation.setVisibility(View.VISIBLE);

        Double geofenceRadius = (double) getSupportModel().getMaxRadius(2);

        ServiceListener listener = new ServiceListener() {

            // Permission denial shows the banner that asks for GPS to be activated.
            @Override
            public void onPermissionDenied() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissFullScreenProgress();

                        baActivateGps.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onServiceDisabled() {
                showLoading();
            }

            // On success the validated banner appears and is hidden three seconds later. If the
            // client gave up, the presenter notifies CRV and moves to GEO_PENDING_CRV; otherwise
            // it resets the choose-reason confirmation.
            @Override
            public void onSuccess(final LogJson logResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissFullScreenProgress();
                        baSearchingLocation.setVisibility(View.GONE);
                        baValidatedLocation.setVisibility(View.VISIBLE);

                        showValidatedLocationDelayed();

                        if (pendencyController.getDetail().isClientGiveup()) {
                            pendencyController.sendCrvNotice();
                            pendencyController.setPendencyState(PendencyClientStep.GEO_PENDING_CRV);
                        }
                        else {
                            pendencyController.resetChooseReasonConfirmation();
                        }
                    }
                });
            }

            // A detected mock location moves straight to GEO_MOCK_LOCATION without counting an
            // attempt.
            @Override
            public void onMockDetected(final LogJson logResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissFullScreenProgress();
                        baSearchingLocation.setVisibility(View.GONE);
                        pendencyController.setPendencyState(PendencyClientStep.GEO_MOCK_LOCATION);
                    }
                });
            }

            // Each tick dismisses any progress and appends the seconds to the header; for example
            // time 45 shows the validating_location text followed by 45s.
            @Override
            public void onTick(final int time) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissFullScreenProgress();
                        txtHeaderLocation.setText(
                                getString(R.string.validating_location) + " " + time + "s");
                    }
                });
            }

            @Override
            public void onFailure(final LogJson logResult, String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The log result is serialised to JSON on the UI thread, and the audit
                        // entry is then written on its own thread so that work stays off the UI
                        // thread.
                        final String message = new Gson().toJson(logResult);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                new AuditLogRepository(PendencyClientActivity.this).log(
                                        3,
                                        "LOCATION",
                                        message);
                            }
                        }).start();

                        // The attempt is counted before hasReachedAttemptLimit is checked, so the
                        // second failure already reaches the limit.
                        incrementAttempts();
                        baSearchingLocation.setVisibility(View.GONE);

                        pendencyController.loadComponents(getSupportModel(), logResult);

                        PendencyService service = new PendencyService(PendencyClientActivity.this);
                        service.saveTypeGeo(RaHelper.getGeoHeader(PendencyClientActivity.this, pendencyController.getGeoType()));

                        if (hasReachedAttemptLimit()) {
                            pendencyController.setPendencyState(PendencyClientStep.GEO_FAIL_DESCRIPTION);
                        }
                        else {
                            pendencyController.setPendencyState(PendencyClientStep.GEO_FAIL_RESULT);
                        }
                    }
                });
            }
        };

        BADetails extras = BADetails.copyFrom(getSupportModel());

        locationFinder = new LocationService();
        locationFinder.start3(this,
                listener,
                geofenceRadius,
                60,
                extras,
                pendencyController.getDetail().getName(),
                ApiPARequest.Source.CLIENT.toString(),
                source);
    }

    private void continueFlow() {

        // Continues only when the presenter, its detail and a non-empty component list all exist;
        // otherwise the call does nothing.
        if (pendencyController != null && pendencyController.getDetail() != null && !pendencyController.getComponents().isEmpty()) {

            setAuthorizing(true);

            if (pendencyController.getDetail().isChooseClientContact()) {

                refreshContactList();

                updateProgress(ClientPendencyStep.GEO_SUCCESS);
                pendencyController.setPendencyState(PendencyClientStep.VOICER_STEP);
                // This submitRequest overload takes the PA request and the detail, unlike the form
                // overload above, which takes field responses and a reason id.
                submitRequest(pendencyController.buildPARequest(this, this.getOrCreateWorkOrder()), pendencyController.getDetail());
            }
            else {
                // When the client contact was not chosen, the voicer flow starts directly and the
                // checklist is not refreshed.
                staredVoicerFlow(pendencyController.buildPARequest(this, getOrCreateWorkOrder()), pendencyController.getDetail());
            }
        }
    }

    // Back-stack entries are named after the pendency steps
    private void restorePreviousStep() {

        // At least two entries are needed, because the top entry is the current step and the entry
        // below it is the previous one. For example, a count of 3 reads index 1.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() >= 2) {

            int previousStepIndex = getSupportFragmentManager().getBackStackEntryCount() - 2;
            // Every back-stack entry must be named with a PendencyClientStep constant, because
            // valueOf throws for any other name.
            PendencyClientStep previousStepName = PendencyClientStep.valueOf(getSupportFragmentManager().getBackStackEntryAt(previousStepIndex).getName());

            applyStep(previousStepName);
        }
    }

    /**
     * Moves the checklist to one past the position of the step's label in the history items. For
     * example, if the find_reason label sits at index 0, the current step becomes 1. INIT goes to
     * step 0, and any other state hides the checklist.
     */
    public void updateProgress(ClientPendencyStep state) {

        if (getChecklistFragment() != null) {

            switch (state) {
                case INIT:
                    getChecklistFragment().setCurrentStep(0);
                    break;
                case REASON_SUCCESS:
                    {
                        int lastIndex = pendencyController.findIndex(
                                getHistoryItems(),
                                getString(R.string.find_reason));

                        getChecklistFragment().setCurrentStep(lastIndex + 1);
                    }
                    break;
                case GEO_SUCCESS:
                    {
                        int lastIndex = pendencyController.findIndex(
                                getHistoryItems(),
                                getString(R.string.validate_location));

                        getChecklistFragment().setCurrentStep(lastIndex + 1);
                    }
                    break;
                case VOICER_SUCCESS:
                    {
                        int lastIndex = pendencyController.findIndex(
                                getHistoryItems(),
                                getString(R.string.contact_client));

                        getChecklistFragment().setCurrentStep(lastIndex + 1);
                    }
                    break;
                case PENDING_SUCCESS:
                    {
                        int lastIndex = pendencyController.findIndex(
                                getHistoryItems(),
                                getString(R.string.ToPendency));

                        getChecklistFragment().setCurrentStep(lastIndex + 1);
                    }
                    break;
                default:
                    getChecklistFragment().hideRoot();
                    break;
            }
        }
    }

    @Override
    public Fragment createTryContactFragment(String voicerId) {
        if (pendencyController != null) {
            // Stores the voicer id on the presenter as its register key before the fragment is
            // built.
            pendencyController.setRegisterKey(voicerId);
        }

        setAuthorizing(true);
        // Hides the major details but keeps the checklist, and shows the calling header with the
        // current attempt number.
        setLayoutState(true, false, true);
        updateLoadingHeader(getAttemptNumber());
        headerCalling.setVisibility(View.VISIBLE);

        return TryContactFragment.newInstanceWithButton(
                voicerId,
                getSupportModel().getContactInfo().getPhone(),
                getSupportModel().getGeneral().getActivity(),
                getString(R.string.follow_pendency));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before setupInitialStep, which calls it.
        initController();
        source = ApiPARequest.Source.CLIENT.toString();

        setupInitialStep();
    }

    @Override
    public void onBackPressed() {

        // Back is ignored entirely while authorizing.
        if (isAuthorizing()) {
            return;
        }
        else {
            restorePreviousStep();

            // With one entry left, popping it would leave the container empty, so the activity
            // finishes instead. restorePreviousStep changes nothing in that case.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                return;
            }
        }

        super.onBackPressed();
    }
}
