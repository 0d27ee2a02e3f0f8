/*
 * Runs the external-factor pendency flow: it decides which step screen the PendencyView shows,
 * builds PA requests, sends them through a FactorPendencyFragment helper, and sends each
 * asynchronous reply on to the next step. navigate is the hub. It records the step name in
 * currentStep and then calls showChooseReason, showAuthorization, showDescriptionStep or
 * showResult. Button labels come back through handleReasonAction, handleFollowAction and
 * handleAuthorizationAction, which compare each label with string resources to choose the route.
 * Flow state is kept in fields and in the base presenter: reason, item, components, PA id, voicer
 * id and source. It is saved as a Bundle by buildBundle and saveNavigation, or as a GuidedService
 * by buildState, and is read back by restoreState or resumeFromPendency.
 */
package com.oi.codigital.pendency.factor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oi.codigital.activity.guidedservice.GuidedServiceActivity;
import com.oi.codigital.activity.pendency.externalfactor.FactorPendencyFragment;
import com.oi.codigital.activity.pendency.externalfactor.FactorPendencyMessage;
import com.oi.codigital.activity.voicer.VoicerController;
import com.oi.codigital.events.CancelPAResultHolder;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StatusRainHolder;
import com.oi.codigital.events.SuspendApprovedHolder;
import com.oi.codigital.fragments.generic.choosereason.ChooseReasonFragment;
import com.oi.codigital.fragments.generic.description.DescriptionFragment;
import com.oi.codigital.fragments.generic.followStatusAuthorization.FollowStatusAuthorizationFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.RelapseStatus;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.TextInputConfig;
import com.oi.codigital.model.repository.AssociatesLoader;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.state2.PendingState;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendencyClient.locationFailDescDialog.LocationFailDescDialogActivity;
import com.oi.codigital.guidedservice.flow.GuidedServicePresenter.GuidedServiceStep;
import com.oi.codigital.pendency.base.PendencyBasePresenter;
import com.oi.codigital.pa.PaManager.CancelPaListener;
import com.oi.codigital.pa.PaManager.ContactSupervisorListener;
import com.oi.codigital.pa.PaManager.ProceedListener;
import com.oi.codigital.pa.PaManager.SendPaListener;
import com.oi.codigital.pa.PaManager.StatusListener;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.state.PendencyManager;
import com.oi.codigital.presenter.base.pendency.PendencyView;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the external-factor steps. Most service callbacks below check view for null again
 * before using it, because the reply can arrive after the view has been detached.
 */
public class ExternalFactorPresenter extends PendencyBasePresenter {

    /**
     * Keys that buildBundle writes the flow state under and restoreState reads it back from.
     * Renaming one stops bundles saved under the old key from restoring that value.
     */
    public static final String BUNDLE_CURRENT_FRAGMENT = "bundle_current_fragment";
    public static final String BUNDLE_CURRENT_CHECKLIST_POSITION = "bundle_current_checklist_position";
    public static final String BUNDLE_PAID = "bundle_paid";
    public static final String BUNDLE_REGISTER_ID_VOICER = "bundle_register_id_voicer";
    public static final String BUNDLE_REASON = "bundle_reason";
    public static final String BUNDLE_ITEM = "bundle_item";
    public static final String BUNDLE_PENDING_FIELDS = "bundle_pending_fields";
    public static final String BUNDLE_GEO_TYPE_ERROR = "bundle_geo_type_error";
    /**
     * Where the flow was opened from. In restoreState, GUIDED_SERVICE marks the flow as finished.
     * The source name is saved as BUNDLE_ORIGIN, and buildRequest sends it as the request origin.
     */
    private ApiPARequest.Source source;
    /**
     * Register id of the PA that sendPa returned for a GEO or FACTOR request.
     * checkGeoAuthorization, confirmPendency and cancelPa all act on this id.
     */
    private String paid;
    private String registerIdVoicer;
    private int currentChecklistPosition;
    /**
     * Name of the last FactorPendencyMessage given to navigate. buildState persists it, and
     * saveStatusIfNeeded parses it back with valueOf, so it must hold a valid enum name there.
     */
    private String currentStep;
    /**
     * Helper that runs the rain check, builds and sends PAs, polls, approves and cancels them,
     * asks for the supervisor, and reads or writes the persisted GuidedService.
     */
    private FactorPendencyFragment pendencyService;
    /**
     * Must be set through setLogJson before showLocationFail runs, because that method reads the
     * best location from it.
     */
    LogJson logJson;
    /**
     * Set from the RelapseStatus that requestChecklist returns. When true, the description screens
     * receive messageToSup, fillGeoInfo adds it to the PA, and handleRainResult picks the
     * supervisor variant of the success screen.
     */
    boolean needsSupervisor;
    String messageToSup;
    /**
     * Cleared by openGuidedService, so that saveStatusIfNeeded stops writing this flow's snapshot
     * after the hand-off.
     */
    private Boolean active = true;
    /**
     * Passed to ChooseReasonFragment and kept in the bundle, so a restored flow reopens the picker
     * on the same reason and item.
     */
    private String preselectedReason;
    private String preselectedItem;
    /**
     * Initial texts for every DescriptionFragment. Only restoreState and the setters fill them.
     */
    private String rsr;
    private String description;
    private String contactStatus;
    private PendencyView view;
    /**
     * Fragment references are kept so that later asynchronous results can update the screen that
     * is currently shown.
     */
    private ChooseReasonFragment chooseReasonFragment;
    private FollowStatusAuthorizationFragment authorizationFragment;
    private DescriptionFragment descriptionFragment;
    /**
     * Created lazily by getCachedService, because it needs the view's context.
     */
    private PendencyManager cachedService;

    /**
     * Each presenter creates its own FactorPendencyFragment and uses it only as a service helper.
     */
    public ExternalFactorPresenter(PendencyView view) {
        super(view);
        this.view= view;
        this.pendencyService = new FactorPendencyFragment();
    }


    /**
     * Builds the reason picker with the preselected reason and item, then shows it under the
     * CHOOSE_REASON tag, added to the back stack.
     */
    private void showChooseReason() {
        this.chooseReasonFragment = ChooseReasonFragment.newInstance(
                getString(R.string.External),
                getString(R.string.select_reason),
                this.preselectedReason, this.preselectedItem
        );

        FactorPendencyMessage currentStep = FactorPendencyMessage.CHOOSE_REASON;
        view.showFragment(chooseReasonFragment, currentStep.toString(), true);
    }

    /**
     * Runs the rain check for the current client. On success the message is only shown as a toast.
     * onFailure passes the holder's rain status flag to handleRainResult(Boolean), which chooses
     * the result screen. Any error shown earlier is hidden before the call starts.
     */
    private void checkRainStatus(){
        if(view != null) {
            view.hideError();
            pendencyService.runPendency(new BARepository(view.getContext()), PendencyHelper.getClientNumber(view.getCurrentUser()), new FactorPendencyFragment.PendencyListener() {
                @Override
                public void onSuccess(String message){
                    if(view!=null) {
                        view.refresh();
                        view.showToast(message);
                    }
                }

                @Override
                public void onFailure(StatusRainHolder holder) {
                    if(view!=null) {
                        view.refresh();
                        handleRainResult(holder.getStatusRain().getStatusRain());
                    }
                }
            });
        }
    }

    /**
     * Picks the tracking screen's action text from the reason and the contact flags. Chuva with
     * either client-contact flag offers request_contact_client. Chuva with neither flag offers
     * follow_pendency. Any other reason offers finalize_pendency plus a back button.
     * handleAuthorizationAction routes all of these labels.
     */
    private void showAuthorization() {
        if(view == null) return;
        view.hideError();

        if(isRain(getStatus()) && (getDetail().isChooseClientContact() || getDetail().isContactClient())){
            this.authorizationFragment = FollowStatusAuthorizationFragment.newInstance(
                    getPaid(), getString(R.string.request_contact_client)
            );
        }else if(isRain(getStatus()) && !getDetail().isChooseClientContact() && !getDetail().isContactClient()) {
            this.authorizationFragment = FollowStatusAuthorizationFragment.newInstance(
                    getPaid(), getString(R.string.follow_pendency)
            );
        }else {
            // back_initial only clears the cache and shows progress. When the flow came from
            // guided service, the button reads guided_service_authorization_denied instead, and
            // handleAuthorizationAction then opens the guided service.
            String negativeText = getString(R.string.back_initial);

            if (isFinished()) {
                negativeText = getString(R.string.guided_service_authorization_denied);
            }

            this.authorizationFragment = FollowStatusAuthorizationFragment.newInstanceWithBackText(
                getPaid(),
                getString(R.string.finalize_pendency),
                negativeText
            );
        }

        // Every variant is shown under the AUTHORIZATION_GEO tag, which restoreState and
        // resumeFromPendency parse back with valueOf.
        FactorPendencyMessage currentStep = FactorPendencyMessage.AUTHORIZATION_GEO;
        view.showFragment(authorizationFragment, currentStep.toString(), true);
    }


    private ResultFragment createResultFragment(GenericResult result) {
        return ResultFragment.newInstance(result);
    }

    /**
     * Wraps the full flow bundle, with nextStep as the fragment name, into a PendingState so that
     * a later restore resumes at that step.
     */
    private PendingState createFragment(String nextStep) {
        Bundle bundle = buildBundle(nextStep);
        return new PendingState(bundle);
    }

    /**
     * On success, stores the supervisor flag and message that later description screens and geo
     * PAs read, then shows the components under the given action label. On error, only a toast is
     * shown.
     */
    private ApiCallback<RelapseStatus> createSaveCallback(final List<FieldRequestTech> components, final String acao) {
        return new ApiCallback<RelapseStatus>() {
            @Override
            public void onError(ApiError error) {
                view.refresh();
                view.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(RelapseStatus relapseStatus) {
                view.refresh();
                needsSupervisor = relapseStatus.isNeedsSupport();
                messageToSup = relapseStatus.getMessage();
                view.showItems(components, acao);
            }
        };
    }

    /**
     * The same PendencyManager is reused for saving and for clearing the pending state.
     */
    private PendencyManager getCachedService() {
        if(cachedService == null){
            cachedService = new PendencyManager(view.getContext());
        }
        return cachedService;
    }

    /**
     * Builds the result title from the client number, the MOT component and, when it is not empty,
     * the ACAO component prefixed with " - ". For example, MOT "A" with ACAO "B" gives motivo "A"
     * and acao " - B". An empty ACAO gives acao "".
     */
    private String getPrettyResultMessage(boolean success) {
        String itemNumber = view.getCurrentUser().getGeneral().getNumber();
        boolean isVada = view.getCurrentUser().isVada();
        String motivo = findComponentValue(getComponents(), "MOT");
        String acao = "";

        if (!findComponentValue(getComponents(), "ACAO").isEmpty()) {
            acao = " - " + findComponentValue(getComponents(), "ACAO");
        }

        // Every branch returns. Each of the four success and isVada combinations therefore maps to
        // exactly one string resource.
        if (success && !isVada) {
            return getString(R.string.pendency_success, itemNumber, motivo, acao);
        }if (success && isVada) {
            return getString(R.string.pendency_vada_success, itemNumber, motivo, acao);
        }else if (isVada) {
            return getString(R.string.pendency_vada_failure, itemNumber, motivo, acao);
        }else{
            return getString(R.string.pendency_failure, itemNumber, motivo, acao);
        }
    }


    public static ExternalFactorPresenter create(PendencyView view) {
        return new ExternalFactorPresenter(view);
    }


    /**
     * Hands the view a VOICER-typed request, the selected item and the saved voicer id. The view
     * handles nextStep itself, and no fragment is shown here.
     */
    private void openVoicer(String nextStep) {
        VoicerController controller = new VoicerController();
        controller.setRequest(buildRequest(view.getContext(), view.getCurrentUser()));
        controller.setSelectedContact(getDetail());
        controller.setVoicerId(getRegisterIdVoicer());
        view.onVoicerAction(controller, nextStep);
    }


    /**
     * Removes the PendingState that saveNavigation stored.
     */
    public void clearCache(){
        getCachedService().clearPendingState();
    }

    /**
     * Rebuilds the flow from a persisted GuidedService. It restores the components, the reason,
     * the item matched by the ACAO component, and the PA and voicer ids, and forces the source to
     * GUIDED_SERVICE. Any exception, such as an unknown fragment name given to valueOf, falls back
     * to DESCRIPTION_REQUEST_AUTHORIZATION.
     */
    public void resumeFromPendency(GuidedService persisted, Bundle arguments) {
        if(view == null) return;

        try{
            setComponents(persisted.getGuidedServiceFields());
            setStatus(persisted.getSelectedReason());
            setDetail(PendencyHelper.findPendencyByName(getStatus(), findComponentValue(getComponents(), "ACAO")));
            setSource(ApiPARequest.Source.GUIDED_SERVICE);
            setPaid(persisted.getRegisterIdAuthorization());
            setRegisterIdVoicer(persisted.getRegisterIdVoicer());

            // This is the same case-insensitive name test as isRain. For Chuva, the STATUS_RAIN
            // argument chooses the rain result screen and defaults to false, which leads to
            // RESULT_BA_RAIN_ERROR.
            if(!persisted.getSelectedReason().getName().equalsIgnoreCase("chuva")) {
                FactorPendencyMessage nextStep = FactorPendencyMessage.valueOf(persisted.getFragment());
                navigate(nextStep);
            }else{
                handleRainResult(arguments.getBoolean("STATUS_RAIN", false));
            }
        }catch (Exception e){
            navigate(FactorPendencyMessage.DESCRIPTION_REQUEST_AUTHORIZATION);
        }
    }

    /**
     * Builds one TextInputConfig per description step and shows a DescriptionFragment prefilled
     * with rsr and description. Steps with a supervisor variant also pass needsSupervisor and
     * messageToSup when the flag is set. Any other step only shows progress.
     */
    public void showDescriptionStep(FactorPendencyMessage step) {
        TextInputConfig config;

        switch (step){
            case DESCRIPTION_REQUEST_PENDING:
                config = new TextInputConfig();
                config.setLabel(getString(R.string.request_pendency));
                config.setText(getString(R.string.description));
                config.setHint(getString(R.string.describePendency));

                // The input becomes multiline when any field entry of the item has the CRM name
                // RSR. The loop stops at the first match, and it is skipped when there is no item
                // or no entries.
                if(getDetail() != null && !getDetail().getFieldEntries().isEmpty()){
                    for(FieldTechEntry entry : (getDetail().getFieldEntries())) {
                        if (entry.getNameCRM().equalsIgnoreCase("RSR")) {
                            config.setMultiline(true);
                            break;
                        }
                    }
                }

                this.descriptionFragment = DescriptionFragment.newInstance(
                    config,
                    getRsr(),
                    getDescription()
                );
                view.showFragment(this.descriptionFragment, FactorPendencyMessage.DESCRIPTION_REQUEST_PENDING.toString(),true);
                break;
            // Starts from buildLocationFailDialog, so the pattern, error text and drawable match
            // the stored geo error type. This screen is not added to the back stack.
            case DESCRIPTION_GEO_FAIL:
                config = buildLocationFailDialog();
                config.setLabel(getString(R.string.request_local_approval));
                config.setText(getString(R.string.description));
                config.setHint(getString(R.string.describePendency));

                if(needsSupervisor){
                    this.descriptionFragment = DescriptionFragment.newInstance(
                        config,
                        getRsr(),
                        getDescription(),
                        needsSupervisor,
                        messageToSup
                    );
                }else {
                    this.descriptionFragment = DescriptionFragment.newInstance(
                        config,
                        getRsr(),
                        getDescription()
                    );
                }
                view.showFragment(this.descriptionFragment, FactorPendencyMessage.DESCRIPTION_GEO_FAIL.toString(),false);
                break;
            case DESCRIPTION_REQUEST_AUTHORIZATION:
                config = new TextInputConfig();
                config.setLabel(getString(R.string.request_liberty));
                config.setText(getString(R.string.description));
                config.setHint(getString(R.string.describePendency));
                // The plain authorization description is always multiline. The VADA and
                // CONSULT_SUP variants below are single line.
                config.setMultiline(true);
                if(needsSupervisor){
                    this.descriptionFragment = DescriptionFragment.newInstance(
                        config,
                        getRsr(),
                        getDescription(),
                        needsSupervisor,
                        messageToSup
                    );
                }else {
                    this.descriptionFragment = DescriptionFragment.newInstance(
                        config,
                        getRsr(),
                        getDescription()
                    );
                }
                view.showFragment(this.descriptionFragment, FactorPendencyMessage.DESCRIPTION_REQUEST_AUTHORIZATION.toString(),true);
                break;

            case DESCRIPTION_REQUEST_VADA_AUTHORIZATION:
                config = new TextInputConfig();
                config.setLabel(getString(R.string.request_liberty));
                config.setText(getString(R.string.description));
                config.setHint(getString(R.string.describePendency));
                config.setMultiline(false);
                // The VADA step requires input and never passes the supervisor data, whatever
                // needsSupervisor holds.
                config.setRequired(true);
                this.descriptionFragment = DescriptionFragment.newInstance(
                        config,
                        getRsr(),
                        getDescription()
                );
                view.showFragment(this.descriptionFragment, FactorPendencyMessage.DESCRIPTION_REQUEST_VADA_AUTHORIZATION.toString(),true);
                break;

            // This step only reaches the screen when showDescriptionStep is called with it
            // directly, because navigate routes just four description steps here.
            case DESCRIPTION_REQUEST_AUTHORIZATION_CONSULT_SUP:
                config = new TextInputConfig();
                config.setLabel(getString(R.string.request_liberty));
                config.setText(getString(R.string.description));
                config.setHint(getString(R.string.describePendency));
                config.setMultiline(false);
                if(needsSupervisor){
                    this.descriptionFragment = DescriptionFragment.newInstance(
                        config,
                        getRsr(),
                        getDescription(),
                        needsSupervisor,
                        messageToSup
                    );
                }else {
                    this.descriptionFragment = DescriptionFragment.newInstance(
                        config,
                        getRsr(),
                        getDescription()
                    );
                }
                view.showFragment(this.descriptionFragment, FactorPendencyMessage.DESCRIPTION_REQUEST_AUTHORIZATION_CONSULT_SUP.toString(),true);
                break;
            default:
                view.showProgress();
                break;
        }
    }

    /**
     * For Chuva, goes to the geo success result, or to its consult-supervisor variant when
     * needsSupervisor is set. For any other reason it only re-enables the picker with
     * describePendency, and only when the first item is marked and the picker is visible.
     */
    public void handleRainResult() {
        if (isRain(getStatus())) {
            if(needsSupervisor) {
                navigate(FactorPendencyMessage.RESULT_GEO_SUCCESS_WITH_CONSULT_SUP);
            }else {
                navigate(FactorPendencyMessage.RESULT_GEO_SUCCESS);
            }
        } else {
            if(getStatus().isFirstItemMarked()) {
                if (this.chooseReasonFragment != null && this.chooseReasonFragment.isVisible()) {
                    this.chooseReasonFragment.setActionEnabled(true);
                    this.chooseReasonFragment.setButtonText(getString(R.string.describePendency));
                }
            }
        }
    }

    /**
     * Only re-enables the picker's action. The button text stays as it is.
     */
    public void dismissChooseReason() {
        if (this.chooseReasonFragment != null && this.chooseReasonFragment.isVisible()) {
            this.chooseReasonFragment.setActionEnabled(true);
        }
    }

    /**
     * For rain, an item that needs a geo photo opens the location-fail dialog, and otherwise the
     * geo-fail description is shown. For other reasons nothing happens unless the first item is
     * marked and the reason fragment passes isVisible().
     */
    public void handleGeoFail() {
        if (isRain(getStatus())) {
            if(getDetail().isGeoPhoto()){
                showLocationFail(getDetail());
            }else{
                navigate(FactorPendencyMessage.DESCRIPTION_GEO_FAIL);
            }
        } else {
            if(getStatus().isFirstItemMarked()) {
                if (this.chooseReasonFragment != null && this.chooseReasonFragment.isVisible()) {
                    this.chooseReasonFragment.setActionEnabled(true);
                    this.chooseReasonFragment.setButtonText(getString(R.string.describePendency));
                    if(getDetail().isGeoPhoto()){
                        showLocationFail(getDetail());
                    }else {
                        navigate(FactorPendencyMessage.RESULT_GEO_FAIL);
                    }
                }
            }
        }
    }

    /**
     * Fills the shared PaRequestHolder for a GEO PA. A new request is started only when none is
     * held yet. In that case the item becomes the session, MOT is the reason name joined with the
     * action name (reason "A" and action "B" give "A - B", an empty action gives just "A"), and
     * the request built from the user and the session is tagged FACTOR. Every call then adds the
     * location items, sets type GEO and sets the client number.
     */
    public void fillGeoInfo(double clientLat, double clientLong, boolean geoapproved, int maxRadius, FlowItem item){
        if (PaRequestHolder.getPaRequest() == null) {
            String reason = getStatus().getName();
            String acao = getDetail().getName();
            String concatenedText = "";
            if(!acao.equals("")){
                concatenedText = reason + " - " + acao;
            }else{
                concatenedText = reason;
            }
            PaRequestHolder.setSession(item);
            PaRequestHolder.addItemWithValue(
                    "motivo",
                    "Motivo",
                    concatenedText,
                    "MOT");

            ApiPARequest request = PaRequestHolder.getPaRequest().fillWithRequestInformation(view.getCurrentUser(), PaRequestHolder.getSession(), view.getContext());
            request.setSource(ApiPARequest.Source.FACTOR);
            PaRequestHolder.setPaRequest(request);
        }

        // The GEOAPPROVED marker is added only when the caller reports an approved location.
        // showLocationFail always passes false.
        if(geoapproved){
            PaRequestHolder.addItemWithValue(
                    "GEOAPPROVED",
                    "GEOAPPROVED",
                    "GEOAPPROVED",
                    ""
            );
        }
        if(needsSupervisor) {
            PaRequestHolder.addItem("messageToSup", "MessageToSup", messageToSup);
        }
        // The technician's own position comes from LocationHelper. The client coordinates and
        // maxRadius are the caller's values.
        PaRequestHolder.addItem("lat", "Latitude", String.valueOf(getLocation().getLatitude()));
        PaRequestHolder.addItem("long", "Longitude", String.valueOf(getLocation().getLongitude()));
        PaRequestHolder.addItem("geoclientlat", "LatitudeCliente", String.valueOf(clientLat));
        PaRequestHolder.addItem("geoclientlong", "LongitudeCliente", String.valueOf(clientLong));
        PaRequestHolder.addItem("maxradius", "MaxRadius", String.valueOf(maxRadius));

        // PENDING_WAITING is added only when RaHelper reports a client count for this context.
        if(RaHelper.hasClientCount(view.getContext())){
            PaRequestHolder.addItem(
                "PENDING_WAITING",
                "PENDING_WAITING",
                "PENDING_WAITING"
            );
        }

        PaRequestHolder.setType(ApiPARequest.PAType.GEO);
        PaRequestHolder.setNumber(view.getCurrentUser().getGeneral().getNumber());
    }

    /**
     * Saves the current flow under nextStep. createPaCallback calls this with AUTHORIZATION_GEO,
     * so a resumed flow reopens the tracking screen instead of the result screen.
     */
    public void saveNavigation(String nextStep){
        PendingState fragment = createFragment(nextStep);
        getCachedService().savePendingState(fragment);
    }

    /**
     * Builds a VOICER-typed PA from the components, the client details and the selected item. When
     * the item lets the user choose the client contact, empty-valued ORIGIN and TEL fields are
     * added. The origin is the source name, or null when no source is set.
     */
    public ApiPARequest buildRequest(Context context, BADetails details){
        ApiPARequest request = new ApiPARequest();

        request.setFilledComponents(getComponents());
        request.fillWithRequestInformation(details, getDetail(), context);

        if(getDetail().isChooseClientContact()){
            request.add("direct_phone_origin", "direct_phone_origin", "", "ORIGIN");
            request.add("direct_phone", "Telefone", "", "TEL");
        }
        request.setSource(ApiPARequest.Source.FACTOR);
        request.setOrigin(getSource()!=null? getSource().toString():null);
        request.setType(ApiPARequest.PAType.VOICER);
        return request;
    }

    public int getCurrentChecklistPosition() {
        return currentChecklistPosition;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    /**
     * Snapshot that saveStatusIfNeeded persists and resumeFromPendency reads back. The fragment
     * field is currentStep, so it resumes at the last step that was navigated to.
     */
    public GuidedService buildState() {
        GuidedService state = new GuidedService();
        state.setActivityName(GuidedService.GuidedServiceState.PENDING_EXTERNAL_FACTORS.toString());
        state.setGuidedServiceFields(getComponents());
        state.setRegisterIdAuthorization(getPaid());
        state.setRegisterIdVoicer(getRegisterIdVoicer());
        state.setBaNumber(PendencyHelper.getClientNumber(view.getCurrentUser()));
        state.setSelectedItem(getDetail());
        state.setSelectedReason(getStatus());
        state.setFragment(getCurrentStep());
        return state;
    }

    /**
     * Collects the flow state under the BUNDLE_ keys. getComponents must return an ArrayList,
     * because of the cast. The view arguments are merged last with putAll, so an argument with the
     * same key overrides the value set here.
     */
    public Bundle buildBundle(String fragmentName) {
        Reason reason = getStatus();
        FlowItem selectedItem = getDetail();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_CURRENT_FRAGMENT, fragmentName);
        bundle.putString("BUNDLE_ORIGIN", getSource() != null ? getSource().name() : null);
        bundle.putParcelable(BUNDLE_REASON, reason);
        bundle.putParcelable(BUNDLE_ITEM, selectedItem);
        bundle.putString(BUNDLE_PAID, getPaid());
        bundle.putString(BUNDLE_REGISTER_ID_VOICER, getRegisterIdVoicer());
        bundle.putString(BUNDLE_GEO_TYPE_ERROR, getGeoType());
        bundle.putParcelableArrayList(BUNDLE_PENDING_FIELDS, (ArrayList) getComponents());
        bundle.putInt(BUNDLE_CURRENT_CHECKLIST_POSITION, getCurrentChecklistPosition());
        bundle.putString("PRESELECTED_REASON", this.preselectedReason);
        bundle.putString("PRESELECTED_ITEM", this.preselectedItem);
        bundle.putAll(view.getArguments());
        return bundle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Maps the geo error type to a title pattern, a description and a drawable resource. An
     * unknown type falls to the generic location-not-found texts. getGeoType must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    public TextInputConfig buildLocationFailDialog() {
        TextInputConfig config = new TextInputConfig();

        String type = getGeoType();
        switch(type) {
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

    public LocationHelper getLocation() {
        return LocationHelper.getInstance(view.getContext());
    }

    /**
     * Same mapping as buildLocationFailDialog, filled into a GenericResult for the RESULT_GEO_FAIL
     * screen, with the same non-null requirement on the geo type.
     */
    public GenericResult buildLocationFailResult() {
        GenericResult result = new GenericResult();
        String type = getGeoType();
        switch(type) {
            case "LOCATION_GOOGLE_NOT_FOUND":
                result.setTitle(getString(R.string.location_client_google_not_found));
                result.setMessage(getString(R.string.location_not_found_desc));
                result.setCode(R.drawable.client_google_fail);
                break;

            case "LOCATION_WRONG_RADIUS":
                result.setTitle(getString(R.string.out_of_radius));
                result.setMessage(getString(R.string.out_of_radius_desc));
                result.setCode(R.drawable.radius_fail);
                break;

            default:
                result.setTitle(getString(R.string.location_not_found));
                result.setMessage(getString(R.string.location_not_found_desc));
                result.setCode(R.drawable.location_fail);
                break;
        }

        return result;
    }

    public ApiPARequest.Source getSource() {
        return source;
    }

    public String getPaid() {
        return paid;
    }

    public String getRegisterIdVoicer() {
        return registerIdVoicer;
    }

    public String getRsr() {
        return rsr;
    }

    /**
     * Routes the sendPa outcome by request type. On error, a DIRECT request shows the failure
     * result and any other type only shows a toast. On success, GEO and FACTOR store the new
     * register id as paid, save AUTHORIZATION_GEO as the step to resume, and show their
     * request-sent result. Any other type only refreshes.
     */
    public SendPaListener createPaCallback(final ApiPARequest request) {
        return new SendPaListener() {
            @Override
            public void onError(String message) {
                if(view == null) return;

                view.refresh();
                if (request.getType().equals(ApiPARequest.PAType.DIRECT)) {
                    navigate(FactorPendencyMessage.RESULT_PENDING_FAILURE);
                }else{
                    view.showToast(message);
                }
            }

            @Override
            public void onSuccess(RegisterActionHolder holder) {
                if(view == null) return;
                view.refresh();
                String register = holder.getRegister().getRegisterId();

                if(request.getType().equals(ApiPARequest.PAType.GEO)){
                    setPaid(register);
                    view.showEmptyState();
                    // The step is saved before navigating. A later restore therefore opens the
                    // tracking screen, while the user now sees the request-sent result.
                    saveNavigation(FactorPendencyMessage.AUTHORIZATION_GEO.name());
                    navigate(FactorPendencyMessage.RESULT_REQUEST_AUTHORIZATION_GEO);
                }else if (request.getType().equals(ApiPARequest.PAType.DIRECT)){
                    // A DIRECT reply whose register id equals ERROR_ON_CLICK_PROCESS counts as a
                    // failure even though the call succeeded.
                    if(register.equals("ERROR_ON_CLICK_PROCESS")){
                        navigate(FactorPendencyMessage.RESULT_PENDING_FAILURE);
                    }else {
                        view.onRefresh();
                        navigate(FactorPendencyMessage.RESULT_PENDING_SUCCESS);
                    }
                }else if(request.getType().equals(ApiPARequest.PAType.FACTOR)){
                    setPaid(register);
                    view.showEmptyState();
                    view.onRefresh();
                    saveNavigation(FactorPendencyMessage.AUTHORIZATION_GEO.name());
                    navigate(FactorPendencyMessage.RESULT_REQUEST_AUTHORIZATION_FACTOR);
                }
            }
        };
    }

    /**
     * Updates the tracking fragment only for GEO or FACTOR PAs, and only while the fragment passes
     * isVisible().
     */
    public void checkGeoAuthorization() {
        if(view == null) return;

        // Polls the PA held in paid. The status reply goes to the tracking fragment, which decides
        // what to show for it.
        pendencyService.requestAuthorization(new PendencyService(view.getContext()), getPaid(), new StatusListener() {
            @Override
            public void onSuccess(PaStatusHolder holder) {
                if(view == null) return;
                view.refresh();
                if((holder.getStatus().getType().equals(ApiPARequest.PAType.GEO) ||
                        holder.getStatus().getType().equals(ApiPARequest.PAType.FACTOR))
                        && authorizationFragment != null && authorizationFragment.isVisible()){
                    authorizationFragment.handleResponse(holder);
                }
            }

            @Override
            public void onError(String message) {
                if(view == null) return;
                view.refresh();
                view.showToast(message);
            }
        });
    }

    /**
     * Hands this flow over to guided service. It clears active so saveStatusIfNeeded stops saving,
     * rewrites the persisted GuidedService to open GUIDED_SERVICE at CHOOSE_REASON_REPAIR, and
     * starts GuidedServiceActivity. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward
     * and closes the activities above it.
     */
    public void openGuidedService() {
        active = false;

        GuidedService persisted = pendencyService.fetchDetails(view.getContext(), PendencyHelper.getClientNumber(view.getCurrentUser()));
        persisted.setActivityName(GuidedService.GuidedServiceState.GUIDED_SERVICE.toString());
        persisted.setFragment(GuidedServiceStep.CHOOSE_REASON_REPAIR.toString());
        pendencyService.saveDetails(view.getContext(), persisted);

        Intent intent = new Intent(view.getContext(), GuidedServiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        view.startIntent(intent);
        view.refresh();
    }


    /**
     * Prepares a non-approved GEO PA. The best location from logJson goes in as clientLat and
     * clientLong, and the user's getMaxRadius(1) as the radius. It then opens the location-fail
     * dialog with LOCATION_WRONG_RADIUS, the item's geo-photo flag, and the supervisor flag and
     * message.
     */
    public void showLocationFail(FlowItem selectedDetail) {
        fillGeoInfo(
            logJson.getBestLocation().getAnalytics().getLatitude(),
            logJson.getBestLocation().getAnalytics().getLongitude(),
            false,
            view.getCurrentUser().getMaxRadius(1),
            selectedDetail
        );

        Intent intent = LocationFailDescDialogActivity.newIntent(view.getContext(), "", selectedDetail.isGeoPhoto());
        intent.putExtra("LOCATION_FAIL", "LOCATION_WRONG_RADIUS");
        intent.putExtra("pendency_pa_ba_need_sup", needsSupervisor);
        intent.putExtra("message_to_sup", messageToSup);
        view.getContext().startActivity(intent);
    }

    /**
     * The name comparison ignores case, so "chuva" and "CHUVA" both match.
     */
    public boolean isRain(Reason status) {
        return status.getName().equalsIgnoreCase("Chuva");
    }

    /**
     * The button text set here decides the route taken in handleReasonAction: check_status_rain,
     * validate_location or describePendency. forceCheckText updates the fragment even when
     * isVisible() is false.
     */
    public void updateReasonView(Reason status, boolean forceCheckText) {
        setStatus(status);
        if (isRain(status)) {
            if (chooseReasonFragment != null && (chooseReasonFragment.isVisible() || forceCheckText)) {
                chooseReasonFragment.setActionEnabled(true);
                chooseReasonFragment.setButtonText(getString(R.string.check_status_rain));
            }
        } else {
            if (chooseReasonFragment != null && (chooseReasonFragment.isVisible() || forceCheckText)) {
                // Only a non-Chuva reason replaces the picker's item list. A first item marked as
                // restricted switches the button to validate_location, which handleReasonAction
                // sends to the error state.
                chooseReasonFragment.setItemList(status.getItemNames());
                if (status.isFirstItemRestricted()) {
                    chooseReasonFragment.setButtonText(getString(R.string.validate_location));
                } else {
                    chooseReasonFragment.setButtonText(getString(R.string.describePendency));
                }
            }
        }
    }

    /**
     * Stores the components and looks up the item from the ACAO component, then routes by the
     * button label that updateReasonView set. check_status_rain runs the rain check.
     * describePendency opens the VADA or the plain authorization description, depending on isVada.
     * Any other label, validate_location included, shows the error state.
     */
    public void handleReasonAction(List<FieldRequestTech> components, String acao) {
        if(view == null)
            return;
        setComponents(components);
        setDetail(PendencyHelper.findPendencyByName(getStatus(), findComponentValue(getComponents(), "ACAO")));

        if (acao.equalsIgnoreCase(getString(R.string.check_status_rain))) {
            checkRainStatus();
        }else if(acao.equalsIgnoreCase(getString(R.string.describePendency)) && view.getCurrentUser().isVada()){
            navigate(FactorPendencyMessage.DESCRIPTION_REQUEST_VADA_AUTHORIZATION);
        }else if(acao.equalsIgnoreCase(getString(R.string.describePendency))){
            navigate(FactorPendencyMessage.DESCRIPTION_REQUEST_AUTHORIZATION);
        }else{
            view.showErrorState();
        }
    }

    /**
     * Puts any search components ahead of the given ones, then sends by title. pendency_request
     * and request_local_approval build a factor request that carries the Chuva and supervisor
     * flags. request_pendency builds a direct request. A title that matches none of these sends
     * nothing.
     */
    public void sendRequest(String title, List<FieldRequestTech> components) {
        if(view == null || pendencyService == null) return;

        List<FieldRequestTech> search = new ArrayList<>();
        if(getSearchComponents()!=null){
            search.addAll(getSearchComponents());
        }
        search.addAll(components);

        if(title.equalsIgnoreCase(getString(R.string.pendency_request))) {
            ApiPARequest request = pendencyService.createFactorRequest(view.getCurrentUser(), isRain(getStatus()), needsSupervisor, view.getContext(), getDetail(), search, getSource(), getStatus());
            view.hideError();
            submitRequest(request);
        }
        if(title.equalsIgnoreCase(getString(R.string.request_local_approval))) {
            ApiPARequest request = pendencyService.createFactorRequest(view.getCurrentUser(), isRain(getStatus()), needsSupervisor, view.getContext(), getDetail(), search, getSource(), getStatus());
            view.hideError();
            submitRequest(request);
        }
        if(title.equalsIgnoreCase(getString(R.string.request_pendency))) {
            ApiPARequest request = pendencyService.createDirectFactorRequest(view.getCurrentUser(), view.getContext(), getDetail(), search, getSource(), getStatus());
            view.hideError();
            submitRequest(request);
        }
    }

    /**
     * Routes tracking-screen buttons. follow_request reopens tracking. validate_location only
     * shows the error state. back_initial clears the saved step and shows progress.
     * follow_pendency opens the pending description. request_contact_client empties and clears the
     * screen, but keeps the cache, unlike in handleAuthorizationAction.
     */
    public void handleFollowAction(String acao) {
        if(view == null)
            return;

        if (acao.equalsIgnoreCase(getString(R.string.follow_request))) {
            navigate(FactorPendencyMessage.AUTHORIZATION_GEO);
        }else if (acao.equalsIgnoreCase(getString(R.string.validate_location))) {
            view.showErrorState();
        }else if (acao.equalsIgnoreCase(getString(R.string.call_supervisor))) {
            callSupervisor();
        }else if (acao.equalsIgnoreCase(getString(R.string.back_initial))) {
            clearCache();
            view.showProgress();
        }else if (acao.equalsIgnoreCase(getString(R.string.follow_pendency))) {
            navigate(FactorPendencyMessage.DESCRIPTION_REQUEST_PENDING);
        }else if (acao.equalsIgnoreCase(getString(R.string.request_contact_client))) {
            view.showEmptyState();
            view.clearScreen();
        }
    }

    /**
     * Routes authorization-screen buttons. Labels that match none of these branches do nothing.
     * finalize_pendency and follow_pendency clear the saved step first, so a later restore does
     * not return to the tracking screen.
     */
    public void handleAuthorizationAction(String acao) {
        if(view == null)
            return;

        if (acao.equalsIgnoreCase(getString(R.string.cancel_pa))) {
            cancelPa();
        }else if (acao.equalsIgnoreCase(getString(R.string.request_contact_client))) {
            clearCache();
            view.clearScreen();
        }else if (acao.equalsIgnoreCase(getString(R.string.back_initial))) {
            clearCache();
            view.showProgress();
        }else if (acao.equalsIgnoreCase(getString(R.string.guided_service_authorization_denied))) {
            openGuidedService();
        }else if (acao.equalsIgnoreCase(getString(R.string.call_supervisor))) {
            callSupervisor();
        }else if (acao.equalsIgnoreCase(getString(R.string.finalize_pendency))) {
            clearCache();
            confirmPendency();
        }else if (acao.equalsIgnoreCase(getString(R.string.follow_pendency))) {
            clearCache();
            navigate(FactorPendencyMessage.DESCRIPTION_REQUEST_PENDING);
        }
    }

    /**
     * Asks for approval of the PA held in paid. A status of CONFIRMED, compared ignoring case,
     * finishes the pendency through openUrl and shows success. Any other status shows failure. An
     * error only shows a toast.
     */
    public void confirmPendency() {
        if(view == null) return;
        view.hideError();

        pendencyService.requestApproval(new PendencyService(view.getContext()), getPaid(), new ProceedListener() {
            @Override
            public void onError(String message) {
                if(view!=null) {
                    view.refresh();
                    view.showToast(message);
                }
            }

            @Override
            public void onSuccess(SuspendApprovedHolder holder) {
                if(view!=null) {
                    view.refresh();
                    if(holder.getRequest().getStatus().equalsIgnoreCase("CONFIRMED")){
                        finishPendency();
                        navigate(FactorPendencyMessage.RESULT_PENDING_SUCCESS);
                    }else{
                        navigate(FactorPendencyMessage.RESULT_PENDING_FAILURE);
                    }
                }
            }
        });
    }


    /**
     * Reads every value that buildBundle wrote, plus rsr and description under their own keys, and
     * marks the flow finished only when the source is GUIDED_SERVICE. A null step clears the cache
     * and shows progress. A step starting with VOICER, such as VOICER_STEP, opens the voicer. Any
     * other step is parsed with valueOf, which throws IllegalArgumentException for an unknown
     * name.
     */
    public void restoreState(Bundle savedInstanceState) {
        String savedSource = savedInstanceState.getString("BUNDLE_ORIGIN");
        String nextStep = savedInstanceState.getString(ExternalFactorPresenter.BUNDLE_CURRENT_FRAGMENT);
        Reason reason = savedInstanceState.getParcelable(ExternalFactorPresenter.BUNDLE_REASON);
        FlowItem item = savedInstanceState.getParcelable(ExternalFactorPresenter.BUNDLE_ITEM);
        String paid = savedInstanceState.getString(ExternalFactorPresenter.BUNDLE_PAID);
        String registerIdVoicer = savedInstanceState.getString(ExternalFactorPresenter.BUNDLE_REGISTER_ID_VOICER);
        ArrayList<FieldRequestTech> pendingFields = savedInstanceState.getParcelableArrayList(ExternalFactorPresenter.BUNDLE_PENDING_FIELDS);
        int pos = savedInstanceState.getInt(ExternalFactorPresenter.BUNDLE_CURRENT_CHECKLIST_POSITION);
        String rsr = savedInstanceState.getString("BUNDDLE_RSR");
        String description = savedInstanceState.getString("BUNDDLE_DESCRIPTION");
        String geoType = savedInstanceState.getString(ExternalFactorPresenter.BUNDLE_GEO_TYPE_ERROR);

        ApiPARequest.Source source = null;
        if(savedSource != null){
            // valueOf undoes the name() call that buildBundle used for BUNDLE_ORIGIN.
            source = ApiPARequest.Source.valueOf(savedSource);
        }
        this.preselectedReason = savedInstanceState.getString("PRESELECTED_REASON");
        this.preselectedItem = savedInstanceState.getString("PRESELECTED_ITEM");

        setSource(source);
        setFinished(source != null && source.equals(ApiPARequest.Source.GUIDED_SERVICE));
        setDetail(item);
        setStatus(reason);
        setPaid(paid);
        setComponents(pendingFields);
        setRegisterIdVoicer(registerIdVoicer);
        setCurrentChecklistPosition(pos);
        setRsr(rsr);
        setDescription(description);
        setGeoType(geoType);

        if(nextStep == null){
            clearCache();
            view.showProgress();
        }else if (nextStep.startsWith("VOICER")){
            openVoicer(nextStep);
        }else{
            FactorPendencyMessage step = FactorPendencyMessage.valueOf(nextStep);
            navigate(step);
        }
    }


    /**
     * Builds one GenericResult per result step and shows it under that step's tag. Geo and rain
     * results are not added to the back stack. Pending, authorization and mock-location results
     * are added. A step not listed shows nothing.
     */
    public void showResult(FactorPendencyMessage step) {
        GenericResult result = new GenericResult();

        switch (step) {

            // The result built above is replaced, so title, message and drawable follow the stored
            // geo error type.
            case RESULT_GEO_FAIL:
                result = buildLocationFailResult();
                result.setNegativeLabel(getString(R.string.close));
                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_GEO_FAIL.toString(), false);
                break;

            case RESULT_GEO_SUCCESS:
                result.setCode(R.drawable.nuvem_cinza_ok);
                result.setTitle(getString(R.string.status_rain));

                // Either client-contact flag changes the positive button label. Otherwise the
                // button offers follow_pendency.
                if(getDetail().isContactClient()||getDetail().isChooseClientContact()){
                    result.setPositiveLabel(getString(R.string.btn_group2_text));
                }else{
                    result.setPositiveLabel(getString(R.string.follow_pendency));
                }

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_GEO_SUCCESS.toString(), false);
                break;

            case RESULT_GEO_SUCCESS_WITH_CONSULT_SUP:
                result.setCode(R.drawable.location_success);
                result.setTitle(getString(R.string.PendencyActivitySuccessGeo));
                result.setMessage(getString(R.string.status_rain_geo_success_with_consult_sup_description));
                result.setPositiveLabel(getString(R.string.describePendency));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_GEO_SUCCESS_WITH_CONSULT_SUP.toString(), false);
                break;

            case RESULT_BA_RAIN_ERROR:
                result.setCode(R.drawable.nuvem_cinza_erro);
                result.setTitle(getString(R.string.status_no_rain));
                result.setMessage(getString(R.string.status_no_rain_desc));
                result.setNegativeLabel(getString(R.string.close));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_BA_RAIN_ERROR.toString(), false);
                break;

            case RESULT_MOCK_LOCATION:
                result.setCode(R.drawable.location_fail);
                result.setTitle(getString(R.string.title_mock_location));
                result.setMessage(getString(R.string.text_mock_location));
                result.setPositiveLabel(getString(R.string.close));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_MOCK_LOCATION.toString(), true);
                break;

            case RESULT_BA_RAIN_SUCCESS:
                result.setCode(R.drawable.nuvem_cinza_ok);
                result.setTitle(getString(R.string.status_rain));
                result.setMessage(getString(R.string.proceed_with_location_validation));
                result.setPositiveLabel(getString(R.string.validate_location));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_BA_RAIN_SUCCESS.toString(), false);
                break;

            case RESULT_PENDING_FAILURE:
                result.setCode(R.drawable.pendency_failure);
                result.setTitle(getPrettyResultMessage(false));
                result.setMessage(getString(R.string.please_call_to_co_pendency));
                result.setPositiveLabel(getString(R.string.back_initial));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_PENDING_FAILURE.toString(), true);
                break;

            case RESULT_PENDING_SUCCESS:
                result.setCode(R.drawable.pendency_success);
                result.setTitle(getPrettyResultMessage(true));
                result.setPositiveLabel(getString(R.string.back_initial));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_PENDING_SUCCESS.toString(), true);
                break;

            case RESULT_REQUEST_AUTHORIZATION_GEO:
                result.setCode(R.drawable.message_gray_success);
                result.setTitle("Solicitação enviada para o seu supervisor.");
                result.setMessage(getString(R.string.sent_approval_solicitation_sub));
                result.setPositiveLabel(getString(R.string.follow_request));
                result.setNegativeLabel(getString(R.string.call_supervisor));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_REQUEST_AUTHORIZATION_GEO.toString(), true);
                break;

            case RESULT_BA_RAIN_SUCCESS_WITHOUT_GPS:
                result.setCode(R.drawable.nuvem_cinza_ok);
                result.setTitle(getString(R.string.status_rain));
                result.setMessage(getString(R.string.status_rain_desc));
                result.setPositiveLabel(getString(R.string.describePendency));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_BA_RAIN_SUCCESS_WITHOUT_GPS.toString(), false);
                break;

            case RESULT_REQUEST_AUTHORIZATION_FACTOR:
                result.setCode(R.drawable.pendency_failure);
                // The VADA title is used only when a user is present and isVada is true. Both
                // titles are formatted with the client number.
                if(view.getCurrentUser() != null && view.getCurrentUser().isVada()){
                    result.setTitle(getString(R.string.pendency_vada_request_authorization, PendencyHelper.getClientNumber(view.getCurrentUser())));
                }else{
                    result.setTitle(getString(R.string.pendency_request_authorization, PendencyHelper.getClientNumber(view.getCurrentUser())));
                }
                result.setMessage(getString(R.string.sent_approval_solicitation_sub));
                result.setPositiveLabel(getString(R.string.follow_request));
                result.setNegativeLabel(getString(R.string.call_supervisor));

                view.showFragment(createResultFragment(result), FactorPendencyMessage.RESULT_REQUEST_AUTHORIZATION_FACTOR.toString(), true);
                break;
        }
    }

    /**
     * Runs only while active, and only when a GuidedService is already persisted for this client.
     * It saves the current snapshot, except at RESULT_PENDING_SUCCESS, where it calls
     * finishPendency and does not save.
     */
    public void saveStatusIfNeeded() {
        if(view == null || !active) return;
        GuidedService persisted = pendencyService.fetchDetails(view.getContext(), PendencyHelper.getClientNumber(view.getCurrentUser()));
        if(persisted != null) {
            if(!FactorPendencyMessage.valueOf(getCurrentStep()).equals(FactorPendencyMessage.RESULT_PENDING_SUCCESS)){
                pendencyService.saveDetails(view.getContext(), buildState());
            }else{
                finishPendency();
            }
        }
    }

    /**
     * Sends a GEO PA tagged FACTOR with the given origin, made of the search components plus a
     * GEOAPPROVED component. No listener is passed, and nothing here reacts to the reply.
     * getSearchComponents must not be null here, because the ArrayList copy constructor throws
     * NullPointerException on null.
     */
    public void sendGeoApproval(String origin) {
        List<FieldRequestTech> components = new ArrayList<>(getSearchComponents());
        FieldRequestTech d = new FieldRequestTech();
        d.setKey("GEOAPPROVED");
        d.setDisplay("GEOAPPROVED");
        d.setValue("GEOAPPROVED");
        d.setKeyCRM("GEOAPPROVED");
        components.add(d);

        ApiPARequest request = pendencyService.buildRequest(view.getCurrentUser(), view.getContext(), getDetail(), components);
        request.setType(ApiPARequest.PAType.GEO);
        request.setSource(ApiPARequest.Source.FACTOR);
        request.setOrigin(origin);
        pendencyService.sendPa(new PendencyService(view.getContext()), request, null);
    }

    /**
     * Every PA is sent with createPaCallback, which picks the next step from the request type.
     */
    public void submitRequest(ApiPARequest request) {
        if(view != null) {
            pendencyService.sendPa(new PendencyService(view.getContext()), request, createPaCallback(request));
        }
    }

    public void setCurrentChecklistPosition(int currentChecklistPosition) {
        this.currentChecklistPosition = currentChecklistPosition;
    }

    public void setCurrentStep(String currentStep) {
        this.currentStep = currentStep;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogJson(LogJson logJson) {
        this.logJson = logJson;
    }

    public void setSource(ApiPARequest.Source source) {
        this.source = source;
    }


    /**
     * Looks up the supervisor by the user's matricula. On error the view receives null, so
     * showSupportData must accept a missing delegate.
     */
    public void callSupervisor() {
        if(view== null) return;
        view.hideError();
        pendencyService.requestContactSupervisor(new AssociatesLoader(view.getContext()), view.getCurrentUser().getMatricula(), new ContactSupervisorListener() {
            @Override
            public void onSuccess(Delegate supervisorData) {
                if(view!=null) {
                    view.refresh();
                    view.showSupportData(supervisorData);
                }
            }

            @Override
            public void onError(String message) {
                if(view!=null) {
                    view.refresh();
                    view.showSupportData(null);
                }
            }
        });
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setContactStatus(String contactStatus) {
        this.contactStatus = contactStatus;
    }

    /**
     * Cancels the PA held in paid. After success, a finished flow returns to guided service.
     * Otherwise the screen refreshes, shows progress and drops the saved step. An error only shows
     * a toast.
     */
    public void cancelPa() {
        if(view == null) return;
        view.hideError();
        pendencyService.cancelRequest(new PendencyService(view.getContext()), getPaid(), new CancelPaListener() {
            @Override
            public void onError(String message) {
                if(view!=null) {
                    view.refresh();
                    view.showToast(message);
                }
            }

            @Override
            public void onSuccess(CancelPAResultHolder cancelResult) {
                if(view!=null) {
                    if(isFinished()) {
                        openGuidedService();
                    }else{
                        view.refresh();
                        view.showProgress();
                        clearCache();
                    }
                }
            }
        });
    }

    public void setRegisterIdVoicer(String registerIdVoicer) {
        this.registerIdVoicer = registerIdVoicer;
    }

    /**
     * Records the step name first, so that buildState and saveStatusIfNeeded see the new step. It
     * then tells the view which step is opening and builds that step's screen.
     */
    public void navigate(FactorPendencyMessage step) {
        if(view == null) return;
        setCurrentStep(step.toString());
        view.openExternalFactor(step);

        switch (step) {
            case CHOOSE_REASON:
                showChooseReason();
                break;
            case AUTHORIZATION_GEO:
                showAuthorization();
                break;
            case DESCRIPTION_REQUEST_PENDING:
            case DESCRIPTION_GEO_FAIL:
            case DESCRIPTION_REQUEST_AUTHORIZATION:
            case DESCRIPTION_REQUEST_VADA_AUTHORIZATION:
                showDescriptionStep(step);
                break;
            case RESULT_GEO_FAIL:
            case RESULT_GEO_SUCCESS:
            case RESULT_GEO_SUCCESS_WITH_CONSULT_SUP:
            case RESULT_BA_RAIN_ERROR:
            case RESULT_MOCK_LOCATION:
            case RESULT_BA_RAIN_SUCCESS:
            case RESULT_PENDING_FAILURE:
            case RESULT_PENDING_SUCCESS:
            case RESULT_REQUEST_AUTHORIZATION_GEO:
            case RESULT_BA_RAIN_SUCCESS_WITHOUT_GPS:
            case RESULT_REQUEST_AUTHORIZATION_FACTOR:
                showResult(step);
                break;
            case VOICER_STEP:
                // Deu match não faço nada
                break;
            // Any step not matched above, including description steps not routed here, only shows
            // progress.
            default:
                view.showProgress();
        }
    }

    public void setRsr(String rsr) {
        this.rsr = rsr;
    }



    /**
     * Trace: true with a finished flow gives RESULT_GEO_SUCCESS. True with an item that validates
     * GPS gives RESULT_BA_RAIN_SUCCESS. True otherwise gives RESULT_BA_RAIN_SUCCESS_WITHOUT_GPS.
     * False gives RESULT_BA_RAIN_ERROR. A null result throws NullPointerException when the Boolean
     * is unboxed.
     */
    public void handleRainResult(Boolean result) {
        if(result && isFinished()){
            navigate(FactorPendencyMessage.RESULT_GEO_SUCCESS);
        }else if(result && getDetail().isValidateGps()){
            navigate(FactorPendencyMessage.RESULT_BA_RAIN_SUCCESS);
        }else if(result){
            navigate(FactorPendencyMessage.RESULT_BA_RAIN_SUCCESS_WITHOUT_GPS);
        }else{
            navigate(FactorPendencyMessage.RESULT_BA_RAIN_ERROR);
        }
    }

    public void setPreselectedReason(String preselectedReason) {
        this.preselectedReason = preselectedReason;
    }

    /**
     * Going back only drops the saved step. The screen change is left to the view.
     */
    public void goBack() {
        clearCache();
    }

    public void setPreselectedItem(String preselectedItem) {
        this.preselectedItem = preselectedItem;
    }

    /**
     * Hands the client number to openUrl. It is called after a confirmed approval and from
     * saveStatusIfNeeded at RESULT_PENDING_SUCCESS.
     */
    public void finishPendency() {
        if(view != null){
        pendencyService.openUrl(view.getContext(), PendencyHelper.getClientNumber(view.getCurrentUser()));
        }
    }

    /**
     * Sends the NF criteria for the item and the client number. The reply sets needsSupervisor and
     * messageToSup through createSaveCallback, so it has to arrive before the description screens
     * or geo PAs read those fields.
     */
    public void requestChecklist(FlowItem detail, final List<FieldRequestTech> components, final String acao, BADetails selectedDetail) {
        view.hideError();

        BARepository repository = new BARepository(view.getContext());
        repository.sendNfCriteria(detail, selectedDetail.getGeneral().getNumber(), createSaveCallback(components,acao));
    }
}
