/*
 * Drives the client-pendency screens of a field order: it decides which fragment to show, builds
 * pendency requests, sends them and reacts to the answers. setPendencyState is the central switch.
 * It records the step, tells the view, then shows the choose-reason, description, result or
 * follow-status screen. Button clicks reach onFollowAction, onChooseReasonAction and
 * onChooseReasonConfirm as label text, which is compared with localized strings to pick the next
 * step. Requests go through one PendencyRequestFactory with listeners that refresh the view and
 * move the flow on. registerId, chooseReasonFragment and the base class's components, detail and
 * status are shared across these calls.
 */
package com.oi.codigital.pendency.client.presenter;

import android.content.Context;
import android.view.View;

import com.oi.codigital.activity.pendency.client.PendencyClientStep;
import com.oi.codigital.activity.pendency.client.PendencyRequestFactory;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.CancelPAResultHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.fragments.generic.choosereason.ChooseReasonFragment;
import com.oi.codigital.fragments.generic.description.DescriptionFragment;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusAuthorizationFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.TextInputConfig;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPreApprovedPARequest;
import com.oi.codigital.pa.PaManager;
import com.oi.codigital.pendency.base.PendencyBasePresenter;
import com.oi.codigital.presenter.base.voicer.VoicerView;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendencyClientPresenter extends PendencyBasePresenter {

    /**
     * Created once by the constructor through initPendencyClient. Every send, cancel, status and
     * supervisor call goes through this instance.
     */
    private PendencyRequestFactory pendencyClient;
    /**
     * Set from the register returned when a GEO request succeeds, then read by the follow-status
     * screen, approval polling and cancelPA.
     */
    private String registerId;
    private String registerKey;
    /**
     * Stamped on outgoing requests as their origin through toString(). A null source leaves the
     * origin null.
     */
    private ApiPARequest.Source source;
    /**
     * Assigned only by showChooseReason. The methods that use it fall back to showing progress, or
     * do nothing, while it is still null.
     */
    private ChooseReasonFragment chooseReasonFragment;
    /**
     * Holds the fragment most recently built by buildResultFragment, which is what
     * getResultFragment returns.
     */
    private ResultFragment resultFragment;
    /**
     * Rebuilt on each showFollowStatusAuthorization call. It receives GEO status answers only
     * while it reports itself visible.
     */
    private FollowStatusAuthorizationFragment followStatusFragment;
    /**
     * Kept as a VoicerView so the presenter can call openPendency, showFragment, getCurrentUser,
     * getFormattedString and the other view methods used below.
     */
    private VoicerView view;
    /**
     * The toString() of the last step passed to setPendencyState.
     */
    private String currentPendency;

    /**
     * pendencyClient is created here, so every request method below can use it without a null
     * check.
     */
    public PendencyClientPresenter(VoicerView view) {
        super(view);
        this.view = view;
        initPendencyClient();
    }

    /**
     * buildPARequest starts from the empty request returned here.
     */
    public ApiPARequest createPARequest() {
        return new ApiPARequest();
    }

    /**
     * Prepara e retorna um PA do tipo VOICER a partir
     * do objeto BADetails e dos componentes preenchidos
     */
    public ApiPARequest buildPARequest(Context context, BADetails baDetails) {

        // Components are attached before the request is filled from the BA and the current detail.
        // getDetail() is dereferenced right after, so a detail must already be set.
        ApiPARequest request = createPARequest();
        request.setFilledComponents(getComponents());

        request.fillWithRequestInformation(baDetails, getDetail(), context);

        // For choose-client-contact pendencies, two extra fields are added with blank values: the
        // phone origin and the phone itself.
        if (getDetail().isChooseClientContact()) {
            request.add("direct_phone_origin", "direct_phone_origin", "", "ORIGIN");
            request.add("direct_phone", "Telefone", "", "TEL");
        }

        // For call-CO pendencies, one field is added whose name, label, value and type are all the
        // same constant.
        if (getDetail().isCallCo()) {
            request.add("PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA");
        }

        // Source is always CLIENT, while origin comes from this presenter's own source field. The
        // two can differ, and origin is null when no source was set.
        request.setSource(ApiPARequest.Source.CLIENT);
        request.setOrigin(getSource() != null ? getSource().toString() : null);
        request.setType(ApiPARequest.PAType.VOICER);

        return request;
    }

    public PendencyRequestFactory getPendencyClient() {
        return pendencyClient;
    }

    public ApiPARequest.Source getSource() {
        return source;
    }

    /**
     * Fills a TextInputConfig for the two description steps and shows a DescriptionFragment. Any
     * other step passed in matches no case and shows nothing.
     */
    private void showPendencyDescription(PendencyClientStep pendencyStep, FlowItem flowItem) {
        TextInputConfig inputConfig = new TextInputConfig();

        switch (pendencyStep) {

            case PENDING:
                inputConfig.setLabel(getString(R.string.request_pendency));
                inputConfig.setText(getString(R.string.description));
                inputConfig.setHint(getString(R.string.describePendency));

                // The input turns multiline as soon as one field entry has the CRM name "RSR",
                // ignoring case. A null item or an empty entry list keeps the single-line default.
                if (flowItem != null && !flowItem.getFieldEntries().isEmpty()) {
                    for (FieldTechEntry fieldTechEntry : flowItem.getFieldEntries()) {
                        if (fieldTechEntry.getNameCRM().equalsIgnoreCase("RSR")) {
                            inputConfig.setMultiline(true);
                            break;
                        }
                    }
                }

                view.showFragment(buildDescriptionFragment(inputConfig), PendencyClientStep.PENDING.toString(), true);
                break;

            case GEO_FAIL_DESCRIPTION:
                // The fresh config is replaced by the geo-type-specific one from
                // buildLocationFailDescription, whose pattern and error message are kept. Label,
                // text and hint are then set on top.
                inputConfig = buildLocationFailDescription();
                inputConfig.setLabel(getString(R.string.request_local_approval));
                inputConfig.setText(getString(R.string.description));
                inputConfig.setHint(getString(R.string.describePendency));

                view.showFragment(buildDescriptionFragment(inputConfig), PendencyClientStep.GEO_FAIL_DESCRIPTION.toString(), false);
                break;
        }
    }

    /**
     * Maps each result step to a GenericResult with icon, title, message and button labels, then
     * shows it as a ResultFragment tagged with the step name.
     */
    private void showPendencyResult(PendencyClientStep pendencyStep) {
        GenericResult genericResult = new GenericResult();

        switch (pendencyStep) {

            case PENDING_SUCCESS:
                genericResult.setCode(R.drawable.pendency_success);
                // buildPendencyMessage reads the MOT and ACAO components, so setComponents must
                // have run before a PENDING_SUCCESS or PENDING_FAIL screen is shown.
                genericResult.setTitle(buildPendencyMessage(true));
                genericResult.setPositiveLabel(getString(R.string.back_initial));

                view.showFragment(buildResultFragment(genericResult), PendencyClientStep.PENDING_SUCCESS.toString(), true);
                break;

            case PENDING_FAIL:
                genericResult.setCode(R.drawable.pendency_failure);
                genericResult.setTitle(buildPendencyMessage(false));
                genericResult.setPositiveLabel(getString(R.string.back_initial));

                view.showFragment(buildResultFragment(genericResult), PendencyClientStep.PENDING_FAIL.toString(), true);
                break;

            case GEO_FAIL_RESULT:
                // Title, message and icon come from the geo type. Only a close button is added,
                // and onFollowAction turns a click on it into enableChooseReasonValidation.
                genericResult = buildLocationFailResult();

                genericResult.setNegativeLabel(getString(R.string.close));

                view.showFragment(buildResultFragment(genericResult), PendencyClientStep.GEO_FAIL_RESULT.toString(), false);
                break;

            case GEO_MOCK_LOCATION:
                genericResult.setCode(R.drawable.location_fail);
                genericResult.setTitle(getString(R.string.title_mock_location));
                genericResult.setMessage(getString(R.string.text_mock_location));
                genericResult.setPositiveLabel(getString(R.string.close));

                view.showFragment(buildResultFragment(genericResult), PendencyClientStep.GEO_MOCK_LOCATION.toString(), true);
                break;

            case GEO_PENDING_CRV:
                // The message is a formatted string that embeds the product code PendencyHelper
                // derives from the current BA.
                String phone = getString(R.string.CRV_contact_message, new PendencyHelper(view.getContext()).getProductCode(view.getCurrentUser()));

                genericResult.setCode(R.drawable.location_success);
                genericResult.setTitle(getString(R.string.geo_approved));
                genericResult.setMessage(phone);
                genericResult.setPositiveLabel(getString(R.string.call_to_CRV));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                view.showFragment(buildResultFragment(genericResult), PendencyClientStep.GEO_PENDING_CRV.toString(), true);
                break;

            case GEO_SUCCESS:
                // The follow_request and call_supervisor labels are the same resources
                // onFollowAction compares against. Clicking them starts approval polling or loads
                // the supervisor.
                String title = getString(R.string.sent_approval_solicitation);
                genericResult.setCode(R.drawable.message_gray_success);
                genericResult.setTitle(title);
                genericResult.setMessage(getString(R.string.sent_approval_solicitation_sub));
                genericResult.setPositiveLabel(getString(R.string.follow_request));
                genericResult.setNegativeLabel(getString(R.string.call_supervisor));

                view.showFragment(buildResultFragment(genericResult), PendencyClientStep.GEO_SUCCESS.toString(), true);
                break;

            // Steps without a result screen here only show progress.
            default:
                view.showProgress();
                break;
        }
    }

    private DescriptionFragment buildDescriptionFragment(TextInputConfig inputConfig) {
        return DescriptionFragment.newInstance(inputConfig);
    }

    public ResultFragment getResultFragment() {
        return resultFragment;
    }

    /**
     * Besides building the fragment, it stores it, so the last built result screen stays reachable
     * through getResultFragment.
     */
    public ResultFragment buildResultFragment(GenericResult result) {
        resultFragment = ResultFragment.newInstance(result);
        return resultFragment;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setRegisterKey(String registerKey) {
        this.registerKey = registerKey;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getRegisterKey() {
        return registerKey;
    }

    public void initPendencyClient() {
        pendencyClient = new PendencyRequestFactory();
    }

    /**
     * Every label and message here resolves through the view. Button texts coming back from
     * fragments therefore match the strings compared in the click handlers.
     */
    @Override
    public String getString(int resId, Object... params) {
        return view.getFormattedString(resId, params);
    }

    /**
     * Starts from the CRV_phone resource and replaces it with the display value of any entry named
     * exactly "tel_crv". The loop has no break, so the last match wins. A null detail or entry
     * list keeps the resource value.
     */
    public String getCrvPhone() {
        String phone = getString(R.string.CRV_phone);

        if (getDetail() != null) {
            List<FieldTechEntry> fieldEntries = getDetail().getFieldEntries();

            if (fieldEntries != null) {
                for (FieldTechEntry fieldEntrie : fieldEntries) {
                    if (fieldEntrie.getName().equals("tel_crv")) {
                        phone = fieldEntrie.getDisplay();
                    }
                }
            }

        }

        return phone;
    }

    public void setSource(ApiPARequest.Source source) {
        this.source = source;
    }

    /**
     * onChooseReasonConfirm fills the fresh request returned here before turning it into a
     * pre-approved request.
     */
    public ApiPARequest createConfirmationPARequest() {
        return new ApiPARequest();
    }

    /**
     * Picks the follow screen's label. A client giveup gets call_to_CRV. Otherwise,
     * choose-client-contact on the item or contact-client on the detail gets
     * request_contact_client. Everything else, including a null item, gets finalize_pendency. The
     * fragment is tagged AUTHORIZATION_GEO.
     */
    public void showFollowStatusAuthorization(FlowItem pendencyItem) {
        if (pendencyItem != null && pendencyItem.isClientGiveup()) {
            String test = getString(R.string.call_to_CRV);
            followStatusFragment = FollowStatusAuthorizationFragment.newInstance(getRegisterId(), test);
        } else if (pendencyItem != null && (pendencyItem.isChooseClientContact() || getDetail().isContactClient())) {

            followStatusFragment = FollowStatusAuthorizationFragment.newInstance(getRegisterId(), getString(R.string.request_contact_client));
        } else {
            followStatusFragment = FollowStatusAuthorizationFragment.newInstance(getRegisterId(), getString(R.string.finalize_pendency));
        }

        view.showFragment(followStatusFragment, PendencyClientStep.AUTHORIZATION_GEO.toString(), true);
    }

    /**
     * True when at least one item name is non-empty. For example, ["", "A"] gives true and ["",
     * ""] gives false. A null reason or an empty list gives false.
     */
    public boolean hasItemValue(Reason reason) {
        boolean returnValue = false;

        if (reason != null && !reason.getItemNames().isEmpty()) {
            for (String item : reason.getItemNames()) {
                if (!item.isEmpty()) {
                    returnValue = true;
                    break;
                }
            }
        }

        return returnValue;
    }

    /**
     * Builds a new PendencyService on every call. The choose-reason methods use it to read the
     * stored denied pendency.
     */
    public PendencyService createRequestHelper(Context context) {
        return new PendencyService(context);
    }

    /**
     * Trata o follow ao realizar o clique no botão.
     * Dependendo do botão clickado uma etapa ou ação pré-definida é executada.
     *
     * @param buttonText: texto do botão clicado
     */
    public void onFollowAction(String buttonText) {
        // Labels are compared ignoring case and the first match wins. The state is set to
        // AUTHORIZATION_GEO before polling starts, so followStatusFragment already exists when the
        // status answer checks it.
        if (buttonText.equalsIgnoreCase(getString(R.string.follow_request))) {
            setPendencyState(PendencyClientStep.AUTHORIZATION_GEO);
            view.hideError();
            checkGeoApprovalStatus();
        } else if (buttonText.equalsIgnoreCase(getString(R.string.validate_location))) {

            // The error is hidden, then the error state is shown. While the choose-reason screen
            // is visible, its fields are locked as well.
            view.hideError();
            view.showErrorState();

            // Fields are locked only while the choose-reason fragment exists and its isVisible()
            // check passes.
            if (chooseReasonFragment != null && chooseReasonFragment.isVisible()) {
                chooseReasonFragment.setFieldsEnabled(false);
            }

        } else if (buttonText.equalsIgnoreCase(getString(R.string.call_supervisor))) {
            callSupervisor();
        } else if (buttonText.equalsIgnoreCase(getString(R.string.close))) {
            // Close, offered on the location-fail result, re-enables the validate-location button
            // and the reason fields.
            enableChooseReasonValidation();
        } else if (buttonText.equalsIgnoreCase(getString(R.string.back_initial))) {
            // Back-to-initial and any unknown label both end up only showing progress.
            view.showProgress();
        } else if (buttonText.equalsIgnoreCase(getString(R.string.follow_pendency))) {
            setPendencyState(PendencyClientStep.PENDING); //volta para pendency request fragment
        } else {
            view.showProgress();
        }
    }

    /**
     * Routes choose-reason buttons by label. A label matching none of them falls through to the
     * client-giveup check. That check needs a non-null detail and sends the CRV notice before
     * opening GEO_PENDING_CRV. When the client did not give up, nothing happens.
     */
    public void onChooseReasonAction(String buttonText) {
        if (buttonText.equalsIgnoreCase(getString(R.string.cancel_pa))) {
            cancelPA();
        } else if (buttonText.equalsIgnoreCase(getString(R.string.request_contact_client))) {
            view.clearScreen();
        } else if (buttonText.equalsIgnoreCase(getString(R.string.call_supervisor))) {
            callSupervisor();
        } else if (buttonText.equalsIgnoreCase(getString(R.string.follow_pendency))) {
            setPendencyState(PendencyClientStep.PENDING);
        } else if (getDetail().isClientGiveup()) {
            sendCrvNotice();
            setPendencyState(PendencyClientStep.GEO_PENDING_CRV);
        }
    }

    /**
     * Does nothing until the choose-reason screen exists. The action is disabled first, then the
     * components are stored and the detail is re-resolved. It is looked up by name from the stored
     * status reason, using the ACAO component's value.
     */
    public void onChooseReasonConfirm(List<FieldRequestTech> componentList, String confirmLabel) {
        if (chooseReasonFragment != null) {
            chooseReasonFragment.setActionEnabled(false);

            setComponents(componentList);
            setDetail(PendencyHelper.findPendencyByName(getStatus(), findComponentValue(getComponents(), "ACAO")));


            // Validate-location only locks the screen when the detail asks for GPS validation.
            // With validate_location on a detail without GPS, control reaches the last branch and
            // opens PENDING.
            if (confirmLabel.equalsIgnoreCase(getString(R.string.validate_location)) && getDetail().isValidateGps()) {
                view.showErrorState();
                chooseReasonFragment.setFieldsEnabled(false);
            } else if (confirmLabel.equalsIgnoreCase(getString(R.string.follow_to_confirmation)) && (getDetail().isContactClient() || getDetail().isChooseClientContact())) {

                Context context = view.getContext();
                PendencyService pendencyService = createRequestHelper(context);
                // The pre-approved path runs only when the stored denied pendency matches the
                // current BA. Its register id is reused and the client-count flag is passed along.
                // Without a match the screen is cleared.
                boolean matches = pendencyClient.matchesOrder(pendencyService.getDeniedPendency(), view.getCurrentUser());

                if (matches) {
                    boolean clientCount = RaHelper.hasClientCount(context);
                    BADetails details = view.getCurrentUser();
                    ApiPARequest request = createConfirmationPARequest().fillWithRequestInformation(details, getDetail(), context);
                    sendPreApprovedRequest(pendencyClient.toPreApprovedRequest(request, pendencyService.getDeniedPendency().getRegisterId(), details, getDetail(), clientCount));
                } else {
                    view.clearScreen();
                }

            } else {
                setPendencyState(PendencyClientStep.PENDING);
            }

        }
    }

    /**
     * Asks for the authorization status of registerId, so a GEO request must have succeeded first.
     * Every callback re-checks the view, then refreshes it before acting.
     */
    public void checkGeoApprovalStatus() {
        if (view != null) {
            pendencyClient.requestAuthorization(new PendencyService(view.getContext()), getRegisterId(), new PaManager.StatusListener() {
                @Override
                public void onSuccess(PaStatusHolder paStatusHolder) {
                    if (view != null) {
                        view.refresh();

                        // The client-giveup check runs first, so an approved giveup sends the CRV
                        // notice and a toast and never reaches the follow-status fragment. The
                        // null check on the detail guards only this branch.
                        if (getDetail() != null && getDetail().isClientGiveup() && paStatusHolder.getStatus().getStatus().equals(AuthorizationStatus.APPROVED)) {
                            sendCrvNotice();
                            PendencyHelper pendencyHelper = new PendencyHelper(view.getContext());
                            String phone = getString(R.string.CRV_contact_message, pendencyHelper.getProductCode(view.getCurrentUser()));
                            view.showToast(phone);
                        } else if (paStatusHolder.getStatus().getType().equals(ApiPARequest.PAType.GEO) && followStatusFragment != null && followStatusFragment.isVisible()) {
                            followStatusFragment.handleResponse(paStatusHolder);

                            if (paStatusHolder.getStatus().getStatus().equals(AuthorizationStatus.APPROVED) && paStatusHolder.getStatus().isPendingOfWaiting())
                                view.showDialog(getString(R.string.pendency_of_waiting_alert), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setPendencyState(PendencyClientStep.PENDING);
                                    }
                                });
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // On failure the view is refreshed and the message is shown as a toast. The
                    // current step stays as it is.
                    if (view != null) {
                        view.refresh();
                        view.showToast(message);
                    }
                }
            });
        }
    }

    /**
     * The title tells the two description screens apart. PENDING labels its input request_pendency
     * and is sent as a direct request. Any other title, such as the request_local_approval used on
     * GEO_FAIL_DESCRIPTION, is sent as a geo request.
     */
    public void submitReasonRequest(String title, List<FieldRequestTech> componentList) {
        if (title.equalsIgnoreCase(getString(R.string.request_pendency))) {
            submitPendencyRequest(componentList);
        } else {
            submitGeoPendencyRequest(componentList);
        }
    }

    public void submitPendencyRequest(List<FieldRequestTech> componentList) {
        if (view != null) {
            // Stored components come first, followed by those entered on the description screen.
            // They are merged into a new list, so the stored list is not changed.
            List<FieldRequestTech> components = new ArrayList<>();
            components.addAll(getComponents());
            components.addAll(componentList);

            ApiPARequest request = pendencyClient.createDirectRequest(view.getCurrentUser(), view.getContext(), getDetail(), components);

            request.setOrigin(getSource() != null ? getSource().toString() : null);
            view.hideError();
            sendPARequest(request);
        }
    }

    public void submitGeoPendencyRequest(List<FieldRequestTech> componentList) {
        if (view != null) {
            // Built the same way as the direct request, but through createGeoRequest. Its success
            // stores a register id for the approval polling.
            List<FieldRequestTech> components = new ArrayList<>();
            components.addAll(getComponents());
            components.addAll(componentList);

            ApiPARequest request = pendencyClient.createGeoRequest(view.getCurrentUser(), view.getContext(), getDetail(), components);

            request.setOrigin(getSource() != null ? getSource().toString() : null);
            view.hideError();
            sendPARequest(request);
        }
    }

    /**
     * The outcome depends on the request type. GEO success stores the returned register id before
     * opening GEO_SUCCESS, so the follow button there has an id to poll. DIRECT success opens
     * PENDING_SUCCESS. A GEO error only shows a toast, while a DIRECT error opens PENDING_FAIL.
     * Other types only refresh the view.
     */
    public void sendPARequest(final ApiPARequest request) {
        if (view != null) {
            PendencyService requestHelper = new PendencyService(view.getContext());

            pendencyClient.sendPa(requestHelper, request, new PaManager.SendPaListener() {
                @Override
                public void onSuccess(RegisterActionHolder registerActionHolder) {
                    if (view != null) {
                        view.refresh();

                        if (request.getType().equals(ApiPARequest.PAType.GEO)) {
                            setRegisterId(registerActionHolder.getRegister().getRegisterId());

                            setPendencyState(PendencyClientStep.GEO_SUCCESS);
                        } else if (request.getType().equals(ApiPARequest.PAType.DIRECT)) {
                            setPendencyState(PendencyClientStep.PENDING_SUCCESS);
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {

                    if (view != null) {
                        view.refresh();

                        if (request.getType().equals(ApiPARequest.PAType.GEO)) {
                            if (view != null) {
                                view.showToast(errorMessage);
                            }
                        } else if (request.getType().equals(ApiPARequest.PAType.DIRECT)) {
                            setPendencyState(PendencyClientStep.PENDING_FAIL);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same handling as sendPARequest, limited to the DIRECT type. Any other request type only
     * refreshes the view on success or failure.
     */
    public void sendPreApprovedRequest(final ApiPreApprovedPARequest request) {
        if (view != null) {
            PendencyService requestHelper = new PendencyService(view.getContext());

            pendencyClient.sendPreApprovedPa(requestHelper, request, new PaManager.SendPaListener() {
                @Override
                public void onSuccess(RegisterActionHolder registerActionHolder) {
                    if (view != null) {
                        view.refresh();

                        if (request.getType().equals(ApiPARequest.PAType.DIRECT)) {
                            setPendencyState(PendencyClientStep.PENDING_SUCCESS);
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {

                    if (view != null) {
                        view.refresh();

                        if (request.getType().equals(ApiPARequest.PAType.DIRECT)) {
                            setPendencyState(PendencyClientStep.PENDING_FAIL);
                        }
                    }
                }
            });
        }
    }

    /**
     * Cancels the request stored under registerId. Success leaves the flow by showing progress,
     * and failure shows the message as a toast.
     */
    public void cancelPA() {
        if (view != null) {
            pendencyClient.cancelRequest(new PendencyService(view.getContext()), getRegisterId(), new PaManager.CancelPaListener() {
                @Override
                public void onSuccess(CancelPAResultHolder cancelPAResultHolder) {
                    if (view != null) {
                        view.refresh();
                        view.showProgress();
                    }
                }

                @Override
                public void onError(String message) {
                    if (view != null) {
                        view.refresh();
                        view.showToast(message);
                    }
                }
            });
        }
    }

    /**
     * Looks up the supervisor by the current user's registration number. On error, null is passed
     * to showSupportData, so the view must handle a missing supervisor.
     */
    public void callSupervisor() {
        if (view != null) {
            view.hideError();
            pendencyClient.requestContactSupervisor(new AssociatesLoader(view.getContext()), view.getCurrentUser().getMatricula(), new PaManager.ContactSupervisorListener() {
                @Override
                public void onSuccess(Delegate supervisor) {
                    if (view != null) {
                        view.refresh();
                        view.showSupportData(supervisor);
                    }
                }

                @Override
                public void onError(String message) {
                    if (view != null) {
                        view.refresh();
                        view.showSupportData(null);
                    }
                }
            });
        }
    }

    /**
     * Builds the title from the BA number, the MOT value and an optional " - ACAO" suffix. For
     * example, MOT "X" with ACAO "Y" passes "X" and " - Y", while an empty ACAO passes "". Success
     * and failure pick different format strings.
     */
    public String buildPendencyMessage(boolean requestSucess) {

        String baNumber = view.getCurrentUser().getGeneral().getNumber();

        String mot = findComponentValue(getComponents(), "MOT");
        String acao = "";

        if (!findComponentValue(getComponents(), "ACAO").isEmpty())
            acao += " - " + findComponentValue(getComponents(), "ACAO");

        return (requestSucess) ? getString(R.string.pendency_success, baNumber, mot, acao) : getString(R.string.pendency_failure, baNumber, mot, acao);
    }

    /**
     * Does nothing without a view. The step name is recorded and the view opens the step before
     * its screen is shown.
     */
    public void setPendencyState(PendencyClientStep pendencyClientStep) {
        if (view == null) return;

        setCurrentPendency(pendencyClientStep.toString());

        view.openPendency(pendencyClientStep);

        switch (pendencyClientStep) {

            case CHOOSEREASON:
                showChooseReason();
                break;

            // AUTHORIZATION_SUCCESS is grouped here, but showPendencyResult has no case for it, so
            // it reaches that method's default and only shows progress.
            case PENDING_SUCCESS:
            case PENDING_FAIL:
            case GEO_MOCK_LOCATION:
            case GEO_SUCCESS:
            case GEO_FAIL_RESULT:
            case GEO_PENDING_CRV:
            case AUTHORIZATION_SUCCESS:
                showPendencyResult(pendencyClientStep);
                break;

            case AUTHORIZATION_GEO:
                // The current detail serves as the item that decides the follow screen's label.
                showFollowStatusAuthorization(getDetail());
                break;

            case PENDING:
            case GEO_FAIL_DESCRIPTION:
                showPendencyDescription(pendencyClientStep, getDetail());
                break;

            // VOICER_STEP only records the step and calls openPendency. No fragment is shown from
            // here.
            case VOICER_STEP:
                break;

            default:
                view.showProgress();
                break;
        }
    }

    /**
     * Locks the fields but keeps the button enabled with the follow_to_confirmation label. The
     * next confirm then goes into the contact-client branch of onChooseReasonConfirm.
     */
    public void resetChooseReasonConfirmation() {
        if (chooseReasonFragment != null) {
            chooseReasonFragment.setFieldsEnabled(false);
            chooseReasonFragment.setActionEnabled(true);
            chooseReasonFragment.setButtonText(getString(R.string.follow_to_confirmation));
        } else {
            view.showProgress();
        }
    }

    /**
     * Maps the geo type to the description config's pattern and error message. Types other than
     * the two known keys fall back to the generic location-not-found texts. The caller sets the
     * label, text and hint afterwards.
     */
    public TextInputConfig buildLocationFailDescription() {
        TextInputConfig textInputConfig = new TextInputConfig();

        switch (getGeoType()) {
            case "LOCATION_GOOGLE_NOT_FOUND":
                textInputConfig.setPattern(getString(R.string.location_client_google_not_found));
                textInputConfig.setErrorMessage(getString(R.string.location_not_found_desc));
                textInputConfig.setLineCount(R.drawable.client_google_fail);
                break;

            case "LOCATION_WRONG_RADIUS":
                textInputConfig.setPattern(getString(R.string.out_of_radius));
                textInputConfig.setErrorMessage(getString(R.string.out_of_radius_desc));
                textInputConfig.setLineCount(R.drawable.radius_fail);
                break;

            default:
                textInputConfig.setPattern(getString(R.string.location_not_found));
                textInputConfig.setErrorMessage(getString(R.string.location_not_found_desc));
                textInputConfig.setLineCount(R.drawable.location_fail);
                break;
        }

        return textInputConfig;
    }

    /**
     * Uses the same three-way mapping as buildLocationFailDescription, so a failure type shows
     * matching texts on its description and result screens.
     */
    public GenericResult buildLocationFailResult() {
        GenericResult genericResult = new GenericResult();

        switch (getGeoType()) {
            case "LOCATION_GOOGLE_NOT_FOUND":
                genericResult.setTitle(getString(R.string.location_client_google_not_found));
                genericResult.setMessage(getString(R.string.location_not_found_desc));
                genericResult.setCode(R.drawable.client_google_fail);
                break;

            case "LOCATION_WRONG_RADIUS":
                genericResult.setTitle(getString(R.string.out_of_radius));
                genericResult.setMessage(getString(R.string.out_of_radius_desc));
                genericResult.setCode(R.drawable.radius_fail);
                break;

            default:
                genericResult.setTitle(getString(R.string.location_not_found));
                genericResult.setMessage(getString(R.string.location_not_found_desc));
                genericResult.setCode(R.drawable.location_fail);
                break;
        }

        return genericResult;
    }

    /**
     * Sends the notice without any callback in this code. DTH orders use their own notice key, and
     * every notice carries the BA number and the pendency type "Cliente".
     */
    public void sendCrvNotice() {
        if (view != null) {
            BADetails currentUser = view.getCurrentUser();
            Context context = view.getContext();
            Map<String, String> fieldValues = new HashMap<>();

            if (PendencyHelper.isDth(currentUser)) {
                fieldValues.put("noticeKey", "GEO_VALIDADA_APP_DESISTENCIA_CLIENTE_DTH");
            } else {
                fieldValues.put("noticeKey", "GEO_VALIDADA_APP_DESISTENCIA_CLIENTE");
            }

            fieldValues.put("baNumber", currentUser.getGeneral().getNumber());
            fieldValues.put("pendType", "Cliente");

            new FormSubmitter(context).submitSilently(fieldValues, BooleanActionHolder.UpdateTarget.STCNOTICE_REGISTER);
        }
    }

    /**
     * A new fragment replaces any earlier reference each time, so later calls act on the latest
     * choose-reason screen.
     */
    public void showChooseReason() {
        chooseReasonFragment = ChooseReasonFragment.newInstance(getString(R.string.Client), getString(R.string.select_reason), "", "");
        view.showFragment(chooseReasonFragment, PendencyClientStep.CHOOSEREASON.toString(), true);
    }

    public void showChooseReasonResult(Reason reasonHolder, boolean enableConfirm) {
        // Runs when the fragment exists and either its isVisible() check passes or the caller
        // forces it with enableConfirm. Otherwise only progress is shown.
        if (chooseReasonFragment != null && (chooseReasonFragment.isVisible() || enableConfirm)) {

            // When at least one item name is non-empty, the items are listed. Otherwise no list is
            // set and the action is enabled straight away.
            if (hasItemValue(reasonHolder)) {
                chooseReasonFragment.setItemList(reasonHolder.getItemNames());

            } else {
                chooseReasonFragment.setActionEnabled(true);
            }

            Context context = view.getContext();
            PendencyService pendencyService = createRequestHelper(context);
            // A match with the stored denied pendency labels the button follow_to_confirmation,
            // which leads to the pre-approved path. Without a match it reads validate_location.
            boolean matches = pendencyClient.matchesOrder(pendencyService.getDeniedPendency(), view.getCurrentUser());

            if (matches) {
                chooseReasonFragment.setButtonText(getString(R.string.follow_to_confirmation));
            } else {
                chooseReasonFragment.setButtonText(getString(R.string.validate_location));
            }

            // The reason is stored as status, which lets onChooseReasonConfirm later resolve the
            // detail by its ACAO value.
            setStatus(reasonHolder);

        } else {
            view.showProgress();
        }
    }

    /**
     * Reopens the choose-reason screen for another location check by restoring the validate label
     * and enabling both the button and the fields.
     */
    public void enableChooseReasonValidation() {
        if (chooseReasonFragment != null) {
            chooseReasonFragment.setButtonText(getString(R.string.validate_location));
            chooseReasonFragment.setActionEnabled(true);
            chooseReasonFragment.setFieldsEnabled(true);
        } else {
            view.showProgress();
        }
    }

    public String getCurrentPendency() {
        return currentPendency;
    }

    public void setCurrentPendency(String currentPendency) {
        this.currentPendency = currentPendency;
    }
}
