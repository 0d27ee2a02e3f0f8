/*
 * Drives a step-by-step guided-service flow for a technician on a NavigationView2: a welcome
 * screen, a location check against the user's radius, repair and interview reason questions, then
 * a hand-off to pendency or DSL-off activities. Progress lives in a GuidedService session. The
 * constructor loads it from GuidedServiceStore by client number and either resumes its step or
 * state or starts a fresh flow. Screens are fragments built here. Their button texts come back
 * through the public handle methods, which pick a branch by comparing the text with localized
 * strings and with the session's current step name. Most remote callbacks return early when view
 * is null.
 */
package com.oi.codigital.guidedservice.flow;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import com.oi.codigital.activity.guidedservice.InfoInterviewClient.infoInterviewClientActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffFinalTestVlxActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffFinishBaActivity;
import com.oi.codigital.activity.guidedservice.pendency.client.PendencyClientActivity;
import com.oi.codigital.activity.pendency.externalfactor.PendencyExternalFactorActivity;
import com.oi.codigital.base.navigation.NavigationView2;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StatusRainHolder;
import com.oi.codigital.fragments.generic.description.DescriptionFragment;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusAuthorizationFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.fragments.guidedservice.reasons.GuidedServiceReasonFragment;
import com.oi.codigital.guided.GuidedServiceStore;
import com.oi.codigital.location.lookup.LocationService;
import com.oi.codigital.location.lookup.ServiceListener;
import com.oi.codigital.model.ActionCallback;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.GuidedService.GuidedServiceState;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.ReasonModel;
import com.oi.codigital.model.parcelable.TextInputConfig;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.AuditLogRepository;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.DataRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.model.supportmodels.ApiStatusRain;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.paRequest.PaRequestController;
import com.oi.codigital.paStatus.PaStatusController;
import com.oi.codigital.searchinfo.SearchInfoFragment;
import com.oi.codigital.util.PaRequestBuilder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class GuidedServicePresenter {

    /**
     * Codes passed as the first argument of view.updateProgress. GPS_DISABLED covers a denied
     * permission, a mock location or a GPS provider that is off. SEARCHING comes with the
     * countdown on each tick. GEO_OK and GEO_NOT_OK report the final lookup result.
     */
    public static final int GPS_DISABLED = 0;
    public static final int SEARCHING = 1;
    public static final int GEO_OK = 2;
    public static final int GEO_NOT_OK = 3;

    private NavigationView2 view;
    private GuidedServiceStore repository;
    /**
     * Holds the current step name (getFragment), the state name, the chosen reason and client, the
     * geo attempts and fields, and the register ids of the authorization and voicer requests. Many
     * handlers call getFragment().equalsIgnoreCase, so a step name must be set before they run.
     */
    private GuidedService session;
    /**
     * Builds the GEO requests in submitGeoRequest and submitLocalApproval from the user data, the
     * context and a component list.
     */
    private PaRequestController paRequestBuilder;
    /**
     * These hold the last fragments built by the create*Fragment helpers, so handlers and
     * callbacks can reach the screen on display. Each stays null until its first screen is built,
     * which is why applyReasonDetails, handleInterviewContact and checkFollowStatusAuthorization
     * test for null.
     */
    private GuidedServiceReasonFragment reasonFragment;
    private ResultFragment resultFragment;
    private FollowStatusAuthorizationFragment followStatusFragment;

    /**
     * goToStep stores a constant's name in the session and goToStepByName turns it back with
     * valueOf. Renaming a constant therefore makes stored sessions carrying the old name restart
     * at WELCOME.
     */
    public enum GuidedServiceStep {
        WELCOME,
        GEO_LOCATION,
        GEO_FAIL_RESULT,
        GEO_FAIL_DESCRIPTION,
        GEO_SUCCESS,
        GEO_MOCK_LOCATION,
        GEO_FOLLOW_STATUS_AUTHORIZATION,
        CHOOSE_REASON_REPAIR,
        CHOOSE_REASON_INTERVIEW,
        SEARCH_MORE_INFO,
        VOICER_STEP,
        RESULT_BA_RAIN_ERROR
    }

    /**
     * The view is assigned first because getContext and getUserData read from it. The stored
     * session is looked up by the client number taken from the user data. With none, a new flow
     * starts at WELCOME. Otherwise the field is assigned before resumeFlow, which reads it.
     * createRepository is public and overridable, so an override runs before any subclass field
     * initializers.
     */
    public GuidedServicePresenter(NavigationView2 view) {
        this.view = view;
        paRequestBuilder = new PaRequestController();
        repository = createRepository();
        GuidedService stored = repository.loadGuidedState(getContext(), PendencyHelper.getClientNumber(getUserData()));
        if (stored == null) {
            startNewFlow();
        } else {
            session = stored;
            resumeFlow();
        }
    }

    public ApiPARequest createPaRequest() {
        return new ApiPARequest();
    }

    /**
     * Reduces the reason screen's components to the motive. An empty list yields the filled
     * components of a fresh request. Otherwise the first component whose CRM key is MOT, in any
     * case, becomes one entry that carries that component's value, with getPendencyType() as its
     * other three arguments. Components with other keys are not carried over, and a list without
     * MOT gives the same result as an empty one. getKeyCRM() must not be null.
     */
    private List<FieldRequestTech> buildRequestComponents(List<FieldRequestTech> components) {
        ApiPARequest request = new ApiPARequest();
        if (components.isEmpty()) {
            return request.getFilledComponents();
        }
        for (FieldRequestTech component : components) {
            if (component.getKeyCRM().equalsIgnoreCase("MOT")) {
                String motivo = getPendencyType();
                request.add(motivo, motivo, component.getValue(), motivo);
                break;
            }
        }
        return request.getFilledComponents();
    }

    /**
     * Picks the texts for the local-approval description screen from the error type stored by
     * handleGeoFailure. The two known types get their own pattern text, message and drawable id,
     * and any other value gets the generic location-not-found set. A null type makes the string
     * switch throw NullPointerException. The out-of-radius message here differs from the one
     * buildGeoFailResult uses.
     */
    private TextInputConfig buildGeoFailDescription() {
        TextInputConfig config = new TextInputConfig();
        String type = session.getGeoTypeError();
        switch (type) {
            case "LOCATION_GOOGLE_NOT_FOUND":
                config.setPattern(getString(R.string.location_client_google_not_found));
                config.setErrorMessage(getString(R.string.location_not_found_desc));
                config.setLineCount(R.drawable.client_google_fail);
                break;
            case "LOCATION_WRONG_RADIUS":
                config.setPattern(getString(R.string.out_of_radius));
                config.setErrorMessage(getString(R.string.out_of_radius_desc));
                config.setLineCount(R.drawable.radius_fail);
                break;
            default:
                config.setPattern(getString(R.string.location_not_found));
                config.setErrorMessage(getString(R.string.location_not_found_desc));
                config.setLineCount(R.drawable.location_fail);
                break;
        }
        return config;
    }

    /**
     * Returns REPARO when there is no session or no selected reason yet, otherwise the reason's
     * field name. The result feeds the MOT entry in buildRequestComponents.
     */
    private String getPendencyType() {
        String type = "REPARO";
        if (session != null) {
            Reason reason = session.getSelectedReason();
            if (reason != null) {
                type = reason.getFieldName();
            }
        }
        return type;
    }

    /**
     * Kept in followStatusFragment so that a later status response from
     * checkFollowStatusAuthorization can be routed to it.
     */
    private FollowStatusAuthorizationFragment createFollowStatusFragment(String registerId, String approvedText, String deniedText) {
        followStatusFragment = FollowStatusAuthorizationFragment.newInstanceWithBackText(registerId, approvedText, deniedText);
        return followStatusFragment;
    }

    private DescriptionFragment createDescriptionFragment(TextInputConfig config) {
        return DescriptionFragment.newInstance(config);
    }

    private GuidedServiceReasonFragment createReasonFragment(ReasonModel config) {
        reasonFragment = GuidedServiceReasonFragment.newInstance(config);
        return reasonFragment;
    }

    /**
     * Kept in resultFragment. handleGeoSuccess advances to GEO_SUCCESS only once some result
     * fragment has been created.
     */
    private ResultFragment createResultFragment(GenericResult config) {
        resultFragment = ResultFragment.newInstance(config);
        return resultFragment;
    }

    /**
     * reasonFragment must be non-null here. handleInterviewContact, the caller in this class,
     * checks that first.
     */
    private void showContactClientReason() {
        reasonFragment.setYellowText(getString(R.string.request_contact_client));
    }

    /**
     * Step 1 is the repair question and step 2 the interview question. The confirm and not-confirm
     * labels set here are the texts handleRepairAction compares actions against. Any other step
     * falls through the switch and shows nothing.
     */
    private void showChooseReason(GuidedServiceStep step) {
        ReasonModel model = new ReasonModel();
        switch (step) {
            case CHOOSE_REASON_REPAIR:
                model.setIcon(R.drawable.icon_client);
                model.setTitle(getString(R.string.guided_service_reason_to_repair));
                model.setInstructions(getString(R.string.guided_service_instructions_to_repair));
                model.setConfirmLabel(getString(R.string.guided_service_repair_confirm));
                model.setNotConfirmLabel(getString(R.string.guided_service_rapair_not_confirm));
                model.setStep(1);
                showFragment(createReasonFragment(model), GuidedServiceStep.CHOOSE_REASON_REPAIR.toString(), false);
                break;
            case CHOOSE_REASON_INTERVIEW:
                model.setIcon(R.drawable.icon_client);
                model.setTitle(getString(R.string.guided_service_reason_to_interview));
                model.setInstructions(getString(R.string.guided_service_instructions_to_interview));
                model.setConfirmLabel(getString(R.string.guided_service_interview_confirm));
                model.setNotConfirmLabel(getString(R.string.guided_service_interview_not_confirm));
                model.setStep(2);
                // The rain reason is highlighted only when a reason is already selected and its
                // name matches the rain string, ignoring case.
                if (session.getSelectedReason() != null) {
                    if (session.getSelectedReason().getName().equalsIgnoreCase(getString(R.string.rain))) {
                        model.setHighlightedReason(session.getSelectedReason().getName());
                    }
                }
                showFragment(createReasonFragment(model), GuidedServiceStep.CHOOSE_REASON_INTERVIEW.toString(), false);
                break;
        }
    }

    private void showSearchMoreInfo() {
        if (view == null) {
            return;
        }
        showFragment(SearchInfoFragment.newInstance(), GuidedServiceStep.SEARCH_MORE_INFO.toString(), false);
    }

    private void startActivityIntent(Intent intent) {
        view.openIntent(intent);
    }

    /**
     * The stored error type is cleared so the failure screens do not pick up an old one. The
     * screen moves to GEO_SUCCESS only when a result fragment exists and the current step is
     * GEO_LOCATION. The GEO request is submitted in either case, with an empty error type and a
     * MOT motive that carries the guided-service label.
     */
    private void handleGeoSuccess(LogJson geoData) {
        if (view == null) {
            return;
        }
        logLocation(geoData);
        session.setGeoTypeError("");
        if (resultFragment != null && session.getFragment().equalsIgnoreCase(GuidedServiceStep.GEO_LOCATION.toString())) {
            goToStep(GuidedServiceStep.GEO_SUCCESS);
        }
        ApiPARequest request = new PaRequestBuilder().buildPaRequest(getUserData().getMaxRadius(3), geoData, "");
        request.add("motivo", "Motivo", getString(R.string.guided_service), "MOT");
        submitGeoRequest(request.getFilledComponents());
    }

    /**
     * Shows the mock-location screen before logging the fix. Unlike a success or a failure, no
     * request is built for a mock result.
     */
    private void handleMockLocation(LogJson geoData) {
        if (view == null) {
            return;
        }
        goToStep(GuidedServiceStep.GEO_MOCK_LOCATION);
        logLocation(geoData);
    }

    /**
     * Builds the voicer request that sendPaRequest sends. It starts from the fields saved by
     * saveReasonComponents. It needs a client from saveClientData, since getSelectedItem() is
     * dereferenced without a check. Empty direct-phone entries are added when the client chose
     * contact, and a PILOTO_CASA_FECHADA marker is added when isCallCo() is true. Source, origin
     * and type are set after filling, so they replace any values fillWithRequestInformation put
     * there.
     */
    public ApiPARequest buildPaRequest(Context context, BADetails model) {
        FlowItem mSelectedClient = session.getSelectedItem();
        ApiPARequest request = createPaRequest();
        request.setFilledComponents(session.getGuidedServiceFields());
        request.fillWithRequestInformation(model, mSelectedClient, context);
        if (mSelectedClient.isChooseClientContact()) {
            request.add("direct_phone_origin", "direct_phone_origin", "", "ORIGIN");
            request.add("direct_phone", "Telefone", "", "TEL");
        }
        if (mSelectedClient.isCallCo()) {
            request.add("PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA");
        }
        request.setSource(ApiPARequest.Source.CLIENT);
        request.setOrigin(ApiPARequest.Source.GUIDED_SERVICE.toString());
        request.setType(ApiPARequest.PAType.VOICER);
        return request;
    }

    /**
     * These factory and accessor methods are public, so a subclass can override them to supply
     * other repositories, models or services. getRemoteService, getPaService and getStatusService
     * return objects obtained from the view instead of building new ones.
     */
    public AuditLogRepository createDeviceInfo() {
        return new AuditLogRepository(getContext());
    }

    public BARepository getRemoteService() {
        return view.getPreferences();
    }

    public Context getContext() {
        return view.getContext();
    }

    public BADetails getUserData() {
        return view.getModel();
    }

    public GuidedServiceStore createRepository() {
        return new GuidedServiceStore();
    }

    public GenericResult createResultModel() {
        return new GenericResult();
    }

    public PaRequestBuilder createRequestBuilder() {
        return new PaRequestBuilder();
    }

    public GuidedService createSessionModel() {
        return new GuidedService();
    }

    public DataRepository createStatusSender() {
        return new DataRepository(getContext());
    }

    /**
     * Same mapping as buildGeoFailDescription, but into a GenericResult for the GEO_FAIL_RESULT
     * screen. The error type must be non-null.
     */
    protected GenericResult buildGeoFailResult() {
        GenericResult model = createResultModel();
        String type = session.getGeoTypeError();
        switch (type) {
            case "LOCATION_GOOGLE_NOT_FOUND":
                model.setTitle(getString(R.string.location_client_google_not_found));
                model.setMessage(getString(R.string.location_not_found_desc));
                model.setCode(R.drawable.client_google_fail);
                break;
            case "LOCATION_WRONG_RADIUS":
                model.setTitle(getString(R.string.out_of_radius));
                model.setMessage(getString(R.string.guided_service_out_of_radius_desc));
                model.setCode(R.drawable.radius_fail);
                break;
            default:
                model.setTitle(getString(R.string.location_not_found));
                model.setMessage(getString(R.string.location_not_found_desc));
                model.setCode(R.drawable.location_fail);
                break;
        }
        return model;
    }

    /**
     * Most calls use the view's PendencyService through this method. createPaService builds a new
     * one from the context and is used by resumePending.
     */
    public PendencyService getPaService() {
        return view.getConfigModel();
    }

    public PendencyService createPaService() {
        return new PendencyService(getContext());
    }

    /**
     * Polls the status of the local-approval request, using the register id that
     * submitLocalApproval stored. A successful response is cast to ApiPAStatus, so the service
     * must deliver that type.
     */
    public void checkFollowStatusAuthorization() {
        if (view == null) {
            return;
        }
        PendencyService paService = getPaService();
        String registerId = session.getRegisterIdAuthorization();
        ApiCallback<Object> callback = new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ApiPAStatus response = (ApiPAStatus) data;
                PaStatusHolder event = new PaStatusHolder(response, null);
                if (view == null) {
                    return;
                }
                // A response is dropped if the follow-status fragment is gone or its isVisible()
                // check is false.
                if (followStatusFragment == null || !followStatusFragment.isVisible()) {
                    return;
                }
                followStatusFragment.handleResponse(event);
                // This is the same view.refresh() call that hideLoading makes.
                view.refresh();
            }

            @Override
            public void onError(ApiError error) {
                if (view == null) {
                    return;
                }
                hideLoading();
                showError(error.getMessage());
            }
        };
        paService.fetchPaStatusCallback(registerId, callback);
    }

    /**
     * Every label comparison in the handlers resolves its text through this method. An action
     * reaches its branch only if it is the same localized text, compared ignoring case.
     */
    public String getString(int resId, Object... params) {
        return view.getFormattedString(resId, params);
    }

    public AssociatesLoader getStatusService() {
        return view.getSessionModel();
    }

    /**
     * The state is switched to PENDING_CLIENT and saved before the activity opens, so a presenter
     * built later resumes through resumeByStatus into resumePending. The voicerStatus extra is
     * added only for a non-null, non-empty status.
     */
    protected void openPendencyClient(String statusResult) {
        session.setActivityName(GuidedServiceState.PENDING_CLIENT.toString());
        saveSession();
        Intent intent = new Intent(getContext(), PendencyClientActivity.class);
        intent.putExtra("isGuidedService", true);
        if (statusResult != null && !statusResult.isEmpty()) {
            intent.putExtra("voicerStatus", statusResult);
        }
        startActivityIntent(intent);
    }

    /**
     * Ends the flow by asking the view for its progress display. submitSession calls this on both
     * of its outcomes.
     */
    protected void finishFlow() {
        view.showProgress();
    }

    /**
     * Starts a location lookup validated against the user's max radius. Each callback first
     * reports a progress code to the view. The success, mock and failure paths then hand the
     * LogJson to their handler. A disabled service shows the view's progress instead of a code,
     * and each tick passes its countdown value with SEARCHING.
     */
    public void requestLocationValidation() {
        if (view == null) {
            return;
        }
        Double radius = (double) getUserData().getMaxRadius(3);
        ServiceListener callback = new ServiceListener() {
            @Override
            public void onPermissionDenied() {
                view.updateProgress(GPS_DISABLED, 0);
            }

            @Override
            public void onServiceDisabled() {
                view.showProgress();
            }

            @Override
            public void onSuccess(LogJson geoData) {
                view.updateProgress(GEO_OK, 0);
                handleGeoSuccess(geoData);
            }

            @Override
            public void onMockDetected(LogJson geoData) {
                view.updateProgress(GPS_DISABLED, 0);
                handleMockLocation(geoData);
            }

            @Override
            public void onFailure(LogJson geoData, String error) {
                view.updateProgress(GEO_NOT_OK, 0);
                handleGeoFailure(geoData, error);
            }

            @Override
            public void onTick(int timer) {
                view.updateProgress(SEARCHING, timer);
            }
        };
        BADetails details = BADetails.copyFrom(getUserData());
        LocationService service = new LocationService();
        service.start3(getContext(), callback, radius, 60, details, getString(R.string.guided_service), ApiPARequest.Source.GUIDED_SERVICE.toString(), ApiPARequest.Source.GUIDED_SERVICE.toString());
    }

    /**
     * Checks the GPS provider before searching. With GPS off, the view gets GPS_DISABLED and no
     * lookup starts. Without a LocationManager nothing happens at all, not even a progress update.
     */
    public void checkGpsAndLocate() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            view.updateProgress(GPS_DISABLED, 0);
        } else {
            requestLocationValidation();
        }
    }

    /**
     * Stores the reason screen's components as the fields that buildPaRequest later starts from.
     * On the repair step they are reduced by buildRequestComponents: a MOT component with value v,
     * under a selected reason whose field name is X, becomes one add(X, X, v, X) entry. On the
     * interview step the list is kept as given. On any other step, and for null input, the session
     * is left unchanged.
     */
    public void saveReasonComponents(List<FieldRequestTech> components) {
        if (components == null) {
            return;
        }
        if (session.getFragment().equalsIgnoreCase(GuidedServiceStep.CHOOSE_REASON_REPAIR.toString())) {
            session.setGuidedServiceFields(buildRequestComponents(components));
        } else if (session.getFragment().equalsIgnoreCase(GuidedServiceStep.CHOOSE_REASON_INTERVIEW.toString())) {
            session.setGuidedServiceFields(components);
        }
    }

    /**
     * Must run before sendPaRequest, because buildPaRequest reads the selected item.
     */
    public void saveClientData(FlowItem clientData) {
        session.setSelectedItem(clientData);
    }

    /**
     * Acts only when a reason fragment exists and the current step is one of the two reason steps.
     * The reason is stored before handleInterviewContact runs, because that method reads it from
     * the session. A reason with items and more than one item name gets its options shown; for
     * example, three names list three choices. With zero or one name, the yellow button is enabled
     * instead.
     */
    public void applyReasonDetails(Reason details) {
        if (reasonFragment != null) {
            if (session.getFragment().equalsIgnoreCase(GuidedServiceStep.CHOOSE_REASON_INTERVIEW.toString())
                    || session.getFragment().equalsIgnoreCase(GuidedServiceStep.CHOOSE_REASON_REPAIR.toString())) {
                session.setSelectedReason(details);
                handleInterviewContact();
                Reason savedDetails = session.getSelectedReason();
                if (savedDetails.getItems() != null && savedDetails.getItemNames().size() > 1) {
                    reasonFragment.showItemOptions(savedDetails.getItemNames());
                } else {
                    reasonFragment.setYellowEnabled(true);
                }
            }
        }
    }

    /**
     * Submits only when the reason text is the local-approval label that showGeoFailDescription
     * puts on its screen. Any other text is ignored. reason must not be null.
     */
    public void handleLocalApproval(String reason, List<FieldRequestTech> components) {
        String localApproval = getString(R.string.request_local_approval);
        if (reason.equalsIgnoreCase(localApproval)) {
            submitLocalApproval(components);
        }
    }

    /**
     * Dispatches the follow-status screen's answers by label. Cancel withdraws the request,
     * approved moves to the repair question, denied or back-to-start returns to WELCOME, and
     * call-supervisor asks for a supervisor. Unknown text does nothing, and response must not be
     * null.
     */
    public void handleAuthorizationResponse(String response) {
        if (response.equalsIgnoreCase(getString(R.string.cancel_pa))) {
            cancelPa();
        } else if (response.equalsIgnoreCase(getString(R.string.guided_service_authorization_approved))) {
            goToStep(GuidedServiceStep.CHOOSE_REASON_REPAIR);
        } else if (response.equalsIgnoreCase(getString(R.string.guided_service_authorization_denied)) ||
                response.equalsIgnoreCase(getString(R.string.back_initial))) {
            goToStep(GuidedServiceStep.WELCOME);
        } else if (response.equalsIgnoreCase(getString(R.string.call_supervisor))) {
            checkSupervisorCall();
        }
    }

    /**
     * The repair confirmation opens the DSL-off activity only on the repair step; on other steps
     * the same label falls to the last branch. The not-confirm labels move between the two reason
     * screens. The contact-client and describe/rain labels act only for the matching reason type,
     * Cliente or Fator Externo. They need a selected reason, since getType() is read once the
     * label matches. Anything else shows the view's progress.
     */
    public void handleRepairAction(String action) {
        Reason selectedReason = session.getSelectedReason();
        if (session.getFragment().equalsIgnoreCase(GuidedServiceStep.CHOOSE_REASON_REPAIR.toString())) {
            if (action.equalsIgnoreCase(getString(R.string.guided_service_repair_confirm))) {
                openDslOff();
                return;
            }
        }
        if (action.equalsIgnoreCase(getString(R.string.guided_service_rapair_not_confirm))) {
            goToStep(GuidedServiceStep.CHOOSE_REASON_INTERVIEW);
        } else if (action.equalsIgnoreCase(getString(R.string.guided_service_interview_not_confirm))) {
            goToStep(GuidedServiceStep.CHOOSE_REASON_REPAIR);
        } else if (action.equalsIgnoreCase(getString(R.string.request_contact_client)) && selectedReason.getType().equalsIgnoreCase("Cliente")) {
            sendPaRequest();
        } else if ((action.equalsIgnoreCase(getString(R.string.describePendency)) ||
                action.equalsIgnoreCase(getString(R.string.check_status_rain))) &&
                selectedReason.getType().equalsIgnoreCase("Fator Externo")) {
            resumeExternalFactors();
        } else {
            view.showProgress();
        }
    }

    /**
     * On the authorization step this polls the request, and on the repair step it opens the client
     * interview screen. On any other step nothing happens.
     */
    public void handleFollowStatusAction() {
        if (session.getFragment().equalsIgnoreCase(GuidedServiceStep.GEO_FOLLOW_STATUS_AUTHORIZATION.toString())) {
            checkFollowStatusAuthorization();
        } else if (session.getFragment().equalsIgnoreCase(GuidedServiceStep.CHOOSE_REASON_REPAIR.toString())) {
            openInfoInterview();
        }
    }

    public void openInfoInterview() {
        if (session.getFragment().equalsIgnoreCase(GuidedServiceStep.CHOOSE_REASON_REPAIR.toString())) {
            Intent intent = new Intent(getContext(), infoInterviewClientActivity.class);
            startActivityIntent(intent);
        }
    }

    /**
     * Sends the voicer request through a new PaStatusController, using the view's config model. On
     * success, the step becomes VOICER_STEP and the voicer register id is stored before
     * openPendencyClient saves the session. That way both values are in the saved session, and
     * resumePending can fetch the status. On error the view shows a toast.
     */
    protected void sendPaRequest() {
        if (view == null) {
            return;
        }
        view.showFullScreenProgress(getContext());
        ApiPARequest pa = buildPaRequest(getContext(), getUserData());
        PaStatusController sender = new PaStatusController();
        sender.sendPA(view.getConfigModel(), pa, new PaStatusController.SendCallback() {
            @Override
            public void onSendPAError(String message) {
                if (view == null) {
                    return;
                }
                view.showToast("Destruiu a PA!");
            }

            @Override
            public void onPASent(RegisterActionHolder data) {
                if (view == null) {
                    return;
                }
                session.setFragment(String.valueOf(GuidedServiceStep.VOICER_STEP));
                session.setRegisterIdVoicer(data.getRegister().getRegisterId());
                openPendencyClient("");
            }
        });
    }

    /**
     * The result screens' button labels drive these steps: init goes to GEO_LOCATION, validate
     * starts the lookup, and continue opens the repair question. The close test for
     * RESULT_BA_RAIN_ERROR must come before the plain close test, which would otherwise send that
     * screen to GEO_LOCATION instead of the interview question. GEO_FAIL_RESULT is never recorded
     * as the step, so closing it finds GEO_LOCATION and returns there.
     */
    public void handleLocationAction(String action) {
        if (view == null) {
            return;
        }
        if (action.equalsIgnoreCase(getString(R.string.validate_location))) {
            requestLocationValidation();
        } else if (action.equalsIgnoreCase(getString(R.string.guided_service_init))) {
            goToStep(GuidedServiceStep.GEO_LOCATION);
        } else if (action.equalsIgnoreCase(getString(R.string.btn_continue))) {
            goToStep(GuidedServiceStep.CHOOSE_REASON_REPAIR);
        } else if (action.equalsIgnoreCase(getString(R.string.close))
                && session.getFragment().equalsIgnoreCase(GuidedServiceStep.RESULT_BA_RAIN_ERROR.toString())) {
            goToStep(GuidedServiceStep.CHOOSE_REASON_INTERVIEW);
        } else if (action.equalsIgnoreCase(getString(R.string.close))) {
            goToStep(GuidedServiceStep.GEO_LOCATION);
        }
    }

    /**
     * Looks up the supervisor for the user's matricula. A success is cast to Delegate and passed
     * to view.showTask, and an error calls showTask(null), so the view receives null when no
     * result came back.
     */
    protected void checkSupervisorCall() {
        if (view == null) {
            return;
        }
        showLoading();
        String matricula = getUserData().getMatricula();
        AssociatesLoader statusService = getStatusService();
        statusService.callSupervisorWithCallback(matricula, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view == null) {
                    return;
                }
                hideLoading();
                view.showTask((Delegate) data);
            }

            @Override
            public void onError(ApiError error) {
                if (view == null) {
                    return;
                }
                hideLoading();
                view.showTask(null);
            }
        });
    }

    /**
     * A session still in the GUIDED_SERVICE state reopens its stored step by name. Any other state
     * name goes to resumeByStatus.
     */
    protected void resumeFlow() {
        if (session.getActivityName().equalsIgnoreCase(GuidedServiceState.GUIDED_SERVICE.toString())) {
            goToStepByName(session.getFragment());
        } else {
            resumeByStatus(session);
        }
    }

    /**
     * Cancels the request whose id submitLocalApproval stored, and returns to WELCOME on success.
     * The session's authorization register id is not cleared here.
     */
    protected void cancelPa() {
        if (view == null) {
            return;
        }
        showLoading();
        PendencyService service = getPaService();
        service.cancelPaWithCallback(session.getRegisterIdAuthorization(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view == null) {
                    return;
                }
                hideLoading();
                goToStep(GuidedServiceStep.WELCOME);
            }

            @Override
            public void onError(ApiError error) {
                if (view == null) {
                    return;
                }
                hideLoading();
                showError(error.getMessage());
            }
        });
    }

    /**
     * Replaces any existing session with a new one. It copies the BA number from the user data's
     * general section and saves the session in the GUIDED_SERVICE state before showing WELCOME.
     */
    public void startNewFlow() {
        session = createSessionModel();
        session.setBaNumber(getUserData().getGeneral().getNumber());
        session.setActivityName(GuidedServiceState.GUIDED_SERVICE.toString());
        saveSession();
        goToStep(GuidedServiceStep.WELCOME);
    }

    /**
     * Rereads the stored session for the client. Only when that copy is in the GUIDED_SERVICE
     * state is the in-memory session saved over it; the loaded copy itself is discarded.
     */
    public void resumeIfGuided() {
        String clientNumber = PendencyHelper.getClientNumber(getUserData());
        GuidedService stored = repository.loadGuidedState(getContext(), clientNumber);
        if (stored != null && stored.getActivityName().equalsIgnoreCase(GuidedServiceState.GUIDED_SERVICE.toString())) {
            saveSession();
        }
    }

    /**
     * Sets the yellow button text that handleRepairAction later receives: the rain-status label
     * for a reason named like the rain string, otherwise the describe-pendency label. Needs both a
     * selected reason and a reason fragment.
     */
    protected void showPendencyDescription() {
        Reason selectedReason = session.getSelectedReason();
        if (selectedReason.getName().equalsIgnoreCase(getString(R.string.rain))) {
            reasonFragment.setYellowText(getString(R.string.check_status_rain));
        } else {
            reasonFragment.setYellowText(getString(R.string.describePendency));
        }
    }

    /**
     * Asks for the rain status of the session's BA number. A true status opens the external-factor
     * pendency with rain active. Otherwise RESULT_BA_RAIN_ERROR is shown, and its close button
     * leads back to the interview question.
     */
    protected void checkRainStatus() {
        if (view == null) {
            return;
        }
        showLoading();
        BARepository remoteService = getRemoteService();
        remoteService.fetchStatusRainWithCallback(session.getBaNumber(), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view == null) {
                    return;
                }
                hideLoading();
                StatusRainHolder event = new StatusRainHolder((ApiStatusRain) data);
                if (event.getStatusRain().getStatusRain()) {
                    openExternalFactorPendency(event.getStatusRain().getStatusRain());
                } else {
                    goToStep(GuidedServiceStep.RESULT_BA_RAIN_ERROR);
                }
            }

            @Override
            public void onError(ApiError error) {
                if (view == null) {
                    return;
                }
                hideLoading();
                showError(error.getMessage());
            }
        });
    }

    /**
     * Acts only on the interview step and with a reason fragment. A Cliente reason offers the
     * contact-client action and a Fator Externo reason offers the pendency description, with type
     * comparisons ignoring case. Other types leave the yellow text as it was.
     */
    protected void handleInterviewContact() {
        Reason selectedReason = session.getSelectedReason();
        if (session.getFragment().equalsIgnoreCase(GuidedServiceStep.CHOOSE_REASON_INTERVIEW.toString())) {
            if (reasonFragment != null) {
                if (selectedReason.getType().equalsIgnoreCase("Cliente")) {
                    showContactClientReason();
                } else if (selectedReason.getType().equalsIgnoreCase("Fator Externo")) {
                    showPendencyDescription();
                }
            }
        }
    }

    /**
     * goToStep and the session setters do not call this themselves. In this class, saves happen in
     * startNewFlow, resumeIfGuided, openPendencyClient, openDslOff and openExternalFactorPendency.
     */
    public void saveSession() {
        repository.saveGuidedState(getContext(), session);
    }

    /**
     * With no view, nothing changes, not even the step. The step name is recorded for every step
     * except the two geo-failure screens and SEARCH_MORE_INFO. While those are shown, the session
     * still names the step before them, for example GEO_LOCATION after a failed lookup, and
     * handlers act on that name. VOICER_STEP has no case, so it only records the name.
     * SEARCH_MORE_INFO is shown without a hideLoading call.
     */
    public void goToStep(GuidedServiceStep step) {
        if (view == null) {
            return;
        }
        if (step != GuidedServiceStep.GEO_FAIL_RESULT && step != GuidedServiceStep.GEO_FAIL_DESCRIPTION && step != GuidedServiceStep.SEARCH_MORE_INFO) {
            session.setFragment(step.toString());
        }
        switch (step) {
            case WELCOME:
            case GEO_LOCATION:
            case GEO_FAIL_RESULT:
            case RESULT_BA_RAIN_ERROR:
            case GEO_MOCK_LOCATION:
            case GEO_SUCCESS:
                showStep(step);
                hideLoading();
                break;
            case GEO_FAIL_DESCRIPTION:
                showGeoFailDescription(step);
                hideLoading();
                break;
            case GEO_FOLLOW_STATUS_AUTHORIZATION:
                showFollowStatusStep(step);
                hideLoading();
                break;
            case CHOOSE_REASON_REPAIR:
            case CHOOSE_REASON_INTERVIEW:
                showChooseReason(step);
                hideLoading();
                break;
            case SEARCH_MORE_INFO:
                showSearchMoreInfo();
                break;
        }
    }

    /**
     * Writes the fix as Gson JSON to the audit log under the LOCATION tag, with 3 as the first
     * argument. It runs for success, mock and failure results.
     */
    protected void logLocation(LogJson geoData) {
        if (view == null) {
            return;
        }
        Gson gson = new Gson();
        String log = gson.toJson(geoData);
        AuditLogRepository logger = createDeviceInfo();
        logger.log(3, "LOCATION", log);
    }

    /**
     * Shows the authorization tracker for the stored register id. The approved and denied texts
     * passed to it are the same labels handleAuthorizationResponse matches. showLoading runs here,
     * and goToStep's hideLoading follows it.
     */
    protected void showFollowStatusStep(GuidedServiceStep step) {
        if (view == null) {
            return;
        }
        switch (step) {
            case GEO_FOLLOW_STATUS_AUTHORIZATION:
                showLoading();
                showFragment(createFollowStatusFragment(
                        session.getRegisterIdAuthorization(),
                        getString(R.string.guided_service_authorization_approved),
                        getString(R.string.guided_service_authorization_denied)
                ), GuidedServiceStep.GEO_FOLLOW_STATUS_AUTHORIZATION.toString(), false);
                break;
        }
    }

    /**
     * Registers a GEO request that combines the technician's description components with the geo
     * fields handleGeoFailure saved before the description screen appeared. getGeoFields() must
     * not be null. On success, the new register id is kept both in a single ActionCallback option
     * and as the authorization id that checkFollowStatusAuthorization and cancelPa use, and the
     * flow moves to the follow-status step.
     */
    protected void submitLocalApproval(List<FieldRequestTech> components) {
        List<FieldRequestTech> entireComponents = new ArrayList<>();
        entireComponents.addAll(components);
        entireComponents.addAll(session.getGeoFields());
        ApiPARequest request = paRequestBuilder.buildRequest(getUserData(), getContext(), null, entireComponents);
        request.setType(ApiPARequest.PAType.GEO);
        request.setSource(ApiPARequest.Source.GUIDED_SERVICE);
        request.setOrigin(ApiPARequest.Source.GUIDED_SERVICE.toString());
        showLoading();
        PendencyService paService = getPaService();
        paService.requestPaRegisterCallback(request, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view == null) {
                    return;
                }
                RegisterActionHolder event = new RegisterActionHolder((ApiRegister) data, null);
                String registerId = event.getRegister().getRegisterId();
                ActionCallback action = new ActionCallback();
                action.onError(registerId);
                action.onSuccess(ApiPARequest.PAType.GUIDED_SERVICE.toString());
                List<ActionCallback> options = new ArrayList<>();
                options.add(action);
                session.setOptions(options);
                session.setRegisterIdAuthorization(registerId);
                goToStep(GuidedServiceStep.GEO_FOLLOW_STATUS_AUTHORIZATION);
                hideLoading();
            }

            @Override
            public void onError(ApiError error) {
                showError(error.getMessage());
                hideLoading();
            }
        });
    }

    /**
     * The label set here is the request_local_approval text that handleLocalApproval compares
     * against.
     */
    public void showGeoFailDescription(GuidedServiceStep step) {
        if (view == null) {
            return;
        }
        switch (step) {
            case GEO_FAIL_DESCRIPTION:
                TextInputConfig config = buildGeoFailDescription();
                config.setLabel(getString(R.string.request_local_approval));
                config.setText(getString(R.string.description));
                config.setHint(getString(R.string.describePendency));
                showFragment(createDescriptionFragment(config), GuidedServiceStep.GEO_FAIL_DESCRIPTION.toString(), false);
                break;
        }
    }

    /**
     * Registers the GEO request for a successful fix. Both callbacks are empty, so neither outcome
     * changes the screen, the loading state or the session.
     */
    protected void submitGeoRequest(List<FieldRequestTech> components) {
        if (view == null) {
            return;
        }
        ApiPARequest request = paRequestBuilder.buildRequest(getUserData(), getContext(), null, components);
        request.setType(ApiPARequest.PAType.GEO);
        request.setSource(ApiPARequest.Source.GUIDED_SERVICE);
        request.setOrigin(ApiPARequest.Source.GUIDED_SERVICE.toString());
        PendencyService paService = getPaService();
        paService.requestPaRegisterCallback(request, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    protected void showError(String message) {
        view.showMessage(message);
    }

    /**
     * The labels chosen here are the texts handleLocationAction dispatches on: init on WELCOME,
     * validate on GEO_LOCATION, continue on GEO_SUCCESS, and close on the failure, mock and rain
     * screens. The mock and rain screens are shown with popPrevious set to true.
     */
    protected void showStep(GuidedServiceStep step) {
        if (view == null) {
            return;
        }
        GenericResult model = createResultModel();
        switch (step) {
            case WELCOME:
                model.setCode(R.drawable.ic_guided_service_success);
                model.setTitle(getString(R.string.guided_service_welcome));
                model.setMessage(getString(R.string.guided_service_instructions));
                model.setPositiveLabel(getString(R.string.guided_service_init));
                showFragment(createResultFragment(model), GuidedServiceStep.WELCOME.toString(), false);
                break;
            case GEO_LOCATION:
                model.setCode(R.drawable.location);
                model.setTitle(getString(R.string.guided_service_geo_text));
                model.setMessage(getString(R.string.guided_service_geo_instructions));
                model.setPositiveLabel(getString(R.string.validate_location));
                showFragment(createResultFragment(model), GuidedServiceStep.GEO_LOCATION.toString(), false);
                break;
            case RESULT_BA_RAIN_ERROR:
                model.setCode(R.drawable.nuvem_cinza_erro);
                model.setTitle(getString(R.string.status_no_rain));
                model.setMessage(getString(R.string.status_no_rain_desc));
                model.setNegativeLabel(getString(R.string.close));
                showFragment(createResultFragment(model), GuidedServiceStep.GEO_MOCK_LOCATION.toString(), true);
                break;
            case GEO_FAIL_RESULT:
                // buildGeoFailResult replaces the fresh model, so only the close label is added
                // here.
                model = buildGeoFailResult();
                model.setNegativeLabel(getString(R.string.close));
                showFragment(createResultFragment(model), GuidedServiceStep.GEO_FAIL_RESULT.toString(), false);
                break;
            case GEO_MOCK_LOCATION:
                model.setCode(R.drawable.location_fail);
                model.setTitle(getString(R.string.title_mock_location));
                model.setMessage(getString(R.string.text_mock_location));
                model.setPositiveLabel(getString(R.string.close));
                showFragment(createResultFragment(model), GuidedServiceStep.GEO_MOCK_LOCATION.toString(), true);
                break;
            case GEO_SUCCESS:
                model.setCode(R.drawable.location);
                model.setTitle(getString(R.string.guided_service_geo_text));
                model.setMessage(getString(R.string.guided_service_geo_instructions));
                model.setPositiveLabel(getString(R.string.btn_continue));
                showFragment(createResultFragment(model), GuidedServiceStep.GEO_SUCCESS.toString(), false);
                break;
        }
    }

    /**
     * showLoading calls view.hideError() and hideLoading calls view.refresh(). These two calls are
     * the whole loading state this class drives.
     */
    public void showLoading() {
        view.hideError();
    }

    public void showFragment(Fragment screen, String title, boolean popPrevious) {
        view.showFragmentInContainer(screen, title, popPrevious);
    }

    /**
     * Maps a non-guided state name to its screen. Pending client resumes through resumePending and
     * external factors through resumeExternalFactors, while the DSL-off states reopen their
     * activities. Any other state restarts at WELCOME. valueOf throws IllegalArgumentException for
     * a name outside GuidedServiceState, and nothing here catches it.
     */
    protected void resumeByStatus(GuidedService guidedService) {
        switch (GuidedServiceState.valueOf(guidedService.getActivityName())) {
            case PENDING_CLIENT:
                resumePending(guidedService);
                break;
            case PENDING_EXTERNAL_FACTORS:
                resumeExternalFactors();
                break;
            case NOT_CONNECTED_DSL_OFF:
                openDslOff();
                break;
            case NOT_CONNECTED_DSL_OFF_FINISH_BA:
                startActivityIntent(new Intent(getContext(), NotConnectedDslOffFinishBaActivity.class));
                break;
            case NOT_CONNECTED_DSL_OFF_FINAL_TEST_VLX:
                startActivityIntent(new Intent(getContext(), NotConnectedDslOffFinalTestVlxActivity.class));
                break;
            default:
                goToStep(GuidedServiceStep.WELCOME);
                break;
        }
    }

    public void hideLoading() {
        view.refresh();
    }

    /**
     * The PENDING_EXTERNAL_FACTORS state is saved before leaving, so a later presenter resumes
     * through resumeExternalFactors. The intent carries the guided-service origin and the rain
     * flag.
     */
    protected void openExternalFactorPendency(Boolean isRainActive) {
        session.setActivityName(GuidedServiceState.PENDING_EXTERNAL_FACTORS.toString());
        saveSession();
        String origin = ApiPARequest.Source.GUIDED_SERVICE.toString();
        Intent mainIntent = PendencyExternalFactorActivity.createIntent(getContext(), origin, isRainActive, null, null);
        startActivityIntent(mainIntent);
    }

    /**
     * Audits the session, then updates the BA number for the client. The success and error paths
     * end the same way, with hideLoading followed by finishFlow.
     */
    public void submitSession() {
        DataRepository handler = createStatusSender();
        handler.audit(session, null);
        showLoading();
        String clientNumber = PendencyHelper.getClientNumber(getUserData());
        handler.updateBaNumber(clientNumber, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                finishFlow();
            }

            @Override
            public void onError(ApiError error) {
                hideLoading();
                finishFlow();
            }
        });
    }

    /**
     * The parameter is the stored session that the constructor also assigned to the field, so
     * openPendencyClient's writes reach the same object. With a non-empty voicer register id and
     * VOICER_STEP as the step, the voicer status is fetched and passed on as JSON. Otherwise the
     * client pendency opens without a status. getRegisterIdVoicer() must not be null.
     */
    protected void resumePending(GuidedService session) {
        if (!session.getRegisterIdVoicer().isEmpty() && session.getFragment().equalsIgnoreCase(GuidedServiceStep.VOICER_STEP.toString())) {
            showLoading();
            PendencyService statusSender = createPaService();
            ApiCallback callback = new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (view == null) {
                        return;
                    }
                    // A null status returns before hideLoading and opens no screen.
                    if (data == null) {
                        return;
                    }
                    hideLoading();
                    AppUtils converter = new AppUtils();
                    String statusJson = converter.createGson().toJson(data);
                    openPendencyClient(statusJson);
                }

                @Override
                public void onError(ApiError error) {
                    if (view == null) {
                        return;
                    }
                    hideLoading();
                    showError(error.getMessage());
                }
            };
            statusSender.fetchPaStatus(session.getRegisterIdVoicer(), callback);
        } else {
            openPendencyClient("");
        }
    }

    /**
     * A null name, or one that is not a GuidedServiceStep constant, throws inside valueOf, and the
     * catch restarts at WELCOME. The catch also covers anything goToStep throws for a valid name,
     * which then falls back to WELCOME as well.
     */
    protected void goToStepByName(String stepName) {
        try {
            GuidedServiceStep step = GuidedServiceStep.valueOf(stepName);
            goToStep(step);
        } catch (Exception e) {
            goToStep(GuidedServiceStep.WELCOME);
        }
    }

    /**
     * Saves the session before opening the DSL-off activity. The state name is not changed here.
     */
    protected void openDslOff() {
        if (view == null) {
            return;
        }
        saveSession();
        startActivityIntent(new Intent(getContext(), NotConnectedDslOffActivity.class));
    }

    /**
     * The failure's fields and error type are stored before the screen changes, because
     * buildGeoFailResult, buildGeoFailDescription and submitLocalApproval read them. For example,
     * from zero attempts a first failure makes 1 and shows GEO_FAIL_RESULT. The second makes 2 and
     * switches to GEO_FAIL_DESCRIPTION, with the geo header set on the view's PendencyService.
     * handleGeoSuccess does not reset the counter.
     */
    protected void handleGeoFailure(LogJson geoData, String type) {
        if (view == null) {
            return;
        }
        logLocation(geoData);
        session.setGeoAttempts(session.getGeoAttempts() + 1);
        ApiPARequest geo = createRequestBuilder().buildPaRequest(getUserData().getMaxRadius(3), geoData, type);
        geo.add("motivo", "Motivo", getString(R.string.guided_service), "MOT");
        session.setGeoFields(geo.getFilledComponents());
        session.setGeoTypeError(type);
        // after the second failed attempt the technician has to ask for a local approval
        if (session.getGeoAttempts() >= 2) {
            PendencyService pendencyService = getPaService();
            pendencyService.setHeaderMessage(RaHelper.getGeoHeader(getContext(), type));
            goToStep(GuidedServiceStep.GEO_FAIL_DESCRIPTION);
        } else {
            goToStep(GuidedServiceStep.GEO_FAIL_RESULT);
        }
    }

    /**
     * A selected reason named chuva, ignoring case, starts the rain status check. Any other reason
     * opens the external-factor pendency with rain inactive. A selected reason is required.
     */
    protected void resumeExternalFactors() {
        if (session.getSelectedReason().getName().equalsIgnoreCase("chuva")) {
            checkRainStatus();
        } else {
            openExternalFactorPendency(false);
        }
    }
}
