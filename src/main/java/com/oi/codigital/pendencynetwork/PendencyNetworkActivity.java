/*
 * Runs the network pendency flow for the current BA and shows one fragment per step in the
 * activity's container. dispatchAction maps each PendencyAction to a fragment, the title and the
 * checklist header state. reloadData and sendUpdateRequest fetch a ServiceEvent from the server
 * and pick the next action by matching its status number. Location callbacks from BaseLocationView
 * enable or refresh the step buttons. submitForm sends the direct PA request and ends the flow on
 * a success dialog. onCreate must run first: it binds views, creates the presenter view and loads
 * the BA that the other methods read.
 */
package com.oi.codigital.pendencynetwork;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activityChecklist.ActivityChecklistFragment;
import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.fragments.generic.countdown.CountdownFinishListener;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.fragments.generic.description.DescriptionFragment;
import com.oi.codigital.fragments.generic.description.DescriptionHost;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.fragments.generic.result.ResultListener;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.RequestData;
import com.oi.codigital.model.ServiceEvent;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.model.parcelable.TextInputConfig;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PairRepository;
import com.oi.codigital.model.repository.PendencyRequests;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.pendencyClient.dialogs.LocationFailDialogActivity;
import com.oi.codigital.pendencynetwork.checkHasPair.VaguePairInfoFragment;
import com.oi.codigital.pendencynetwork.consultPrimaryPair.ConsultFirstPairFragment;
import com.oi.codigital.pendencynetwork.consultSecondaryPair.ConsultSecondPairFragment;
import com.oi.codigital.pendencynetwork.descriptionPendency.DescriptionPendencyFragment;
import com.oi.codigital.pendencynetwork.dialogs.PendencySuccessDialogActivity;
import com.oi.codigital.pendencynetwork.pendecyRequested.PendencyRequestedFragment;
import com.oi.codigital.pendencynetwork.pendingnetwork.PendingNetworkFragment;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.PairState;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.view.BaseLocationView;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class PendencyNetworkActivity extends BaseLocationView implements PendencyNetworkPresenter, CountdownFinishListener, ResultListener, DescriptionHost {

    /**
     * Sent as the origin of the PA request and as the request type to the submitPendency and
     * updatePendency calls.
     */
    public static final String PENDENCY_NETWORK_SUPPORT_REQUEST = "PENDENCY_NETWORK_SUPPORT_REQUEST";

    /**
     * Presenter view handed to each step fragment; it is created in initPendencyView and used in
     * dispatchAction, so it must be set before the first dispatch.
     */
    PendencyNetworkView view;

    /**
     * Cached header checklist fragment, filled lazily by getChecklistFragment from the layout.
     */
    ActivityChecklistFragment checklistFragment;

    /**
     * At most one of vaguePairFragment and pendingNetworkFragment is non-null after a dispatch;
     * refreshButtonState and onActivityResult decide which fragment's button to update by checking
     * which one is set.
     */
    VaguePairInfoFragment vaguePairFragment;

    PendingNetworkFragment pendingNetworkFragment;

    BARepository baRepository;

    BADetails baDetails;

    @BindView(R.id.ba_major_details)
    LinearLayout ba_major_details;

    @BindView(R.id.headerInformation)
    LinearLayout headerInformation;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.txtHeaderStatus)
    TextView txtHeaderStatus;
    @BindView(R.id.btn_ba_back)
    ImageButton btn_ba_back;

    @BindView(R.id.refreshArea)
    LinearLayout refreshArea;

    @BindView(R.id.tittleColumn)
    TextView title;

    @BindView(R.id.txtBaProduct)
    TextView txtBaProduct;

    @BindView(R.id.txtBaFromProcon)
    TextView txtBaFromProcon;

    @BindView(R.id.txtBaRepetead)
    TextView txtBaRepetead;

    @BindView(R.id.txtBaScheduled)
    TextView txtBaScheduled;

    @BindView(R.id.txtBaPhone)
    TextView txtBaPhone;

    @BindView(R.id.txtBaCustomerContract)
    TextView txtBaCustomerContract;

    ServiceEvent serviceEvent;
    private PendencyRequests pendencyRequests;
    private PendencyService pendencyService;
    private Dialog dialog;
    private LocationHelper locationHelper;
    /**
     * Last location failure code; an empty string means the location was validated. It is sent to
     * LocationFailDialogActivity.
     */
    String failReason = "";

    /**
     * The null check and the reset of dialog to null make a second click do nothing, and let
     * showAlert build a new dialog later. CLEAR_TOP with action=refresh brings BA_Activity back to
     * the top and asks it to refresh.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.cancel();
                dialog.dismiss();
                dialog = null;
                Intent intent = new Intent(getContext(), BA_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("action", "refresh");
                startActivity(intent);
            }
        }
    };

    /**
     * The refresh area is set INVISIBLE and then GONE, so it takes no layout space. The intent
     * flag shouldShowDescription chooses the first step: the description step if true, the pending
     * network list otherwise. baDetails must be loaded before fillBaDetails and before any
     * location failure, because both read it.
     */
    private void initScreen(Bundle savedInstanceState) {
        title.setText(getString(R.string.PendencyNet));
        refreshArea.setVisibility(View.INVISIBLE);
        headerInformation.setVisibility(View.INVISIBLE);
        refreshArea.setVisibility(View.GONE);

        baRepository = new BARepository(getContext());
        baDetails = baRepository.getCurrentBA();

        PendencyAction action = PendencyAction.NETWORKPENDENCY;
        if (getIntent() != null && getIntent().getBooleanExtra("shouldShowDescription", false)) {
            action = PendencyAction.SETDESCRIPTION;
        }

        dispatchAction(action, 0);
        fillBaDetails();
    }

    /**
     * Copies the mock location flags from the LocationHelper singleton into the base view's state
     * before each location log is sent.
     */
    private void applyMockSettings() {
        setAppAllowedToMock(getLocationHelper().getMockApp());
        setMockLocationServiceEnabled(getLocationHelper().getMockSetting());
        setLocationMocked(getLocationHelper().getMockFlag());
    }

    /**
     * Only the first non-null fragment is updated. The vague pair screen takes priority when both
     * fields are set.
     */
    private void refreshButtonState(boolean isValidated) {
        if (vaguePairFragment != null) {
            vaguePairFragment.updateButtonLabel(isValidated);
        } else if (pendingNetworkFragment != null) {
            pendingNetworkFragment.updateButtonState(isValidated);
        }
    }

    /**
     * Lazily fetches the shared LocationHelper instance and keeps it for later calls.
     */
    private LocationHelper getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = LocationHelper.getInstance(getContext());
        }
        return locationHelper;
    }

    /**
     * Phone and customer contract share the same header slot, so showing one hides the other (see
     * setCustomerContract).
     */
    public void showPhone(String phone) {
        txtBaPhone.setText(PhoneCache.formatPhone(phone));
        txtBaPhone.setVisibility(View.VISIBLE);
        txtBaCustomerContract.setVisibility(View.GONE);
    }

    public void setProduct(String product) {
        txtBaProduct.setText(product);
    }

    @Override
    protected void onLocationValidated(boolean isTestMock, LocationResponse2 locationResponse2) {
        applyMockSettings();
        sendLocationLog("NETWORK", locationResponse2);
        refreshButtonState(true);
        setFailReason("");
    }

    public void setRepeated(String repeated) {
        txtBaRepetead.setText(repeated);
    }

    @Override
    protected void onGpsSettingsReturned() {
    }

    @Override
    protected void onOutsideRadius(Integer distance, boolean isWithinAcceptedRadius, boolean isLocationFound, LocationResponse2 locationResponse2) {
        applyMockSettings();
        sendLocationLog("NETWORK", locationResponse2);
        String reason = isLocationFound
                ? "LOCATION_NOT_FOUND_FAIL"
                : isWithinAcceptedRadius
                ? "LOCATION_WRONG_RADIUS"
                : "LOCATION_GOOGLE_NOT_FOUND";
        setFailReason(reason);
        LocationHelper.incrementCount(baDetails.getGeneral().getNumber());

        final Intent locationFailIntent = new Intent(PendencyNetworkActivity.this, LocationFailDialogActivity.class);
        locationFailIntent.putExtra("LOCATION_FAIL", failReason);

        // The dialog is started from the UI thread through runOnUiThread. The result comes back in
        // onActivityResult.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request code must stay equal to the value checked in onActivityResult, or the
                // button refresh after this dialog never runs.
                startActivityForResult(locationFailIntent, ApplicationConstants.SELECTED_RETURN_GEO_ERROR);
            }
        });
    }

    public void setScheduled(String scheduled) {
        txtBaScheduled.setText(scheduled);
    }

    /**
     * Stores the location failure code that onOutsideRadius passes to the failure dialog; an empty
     * string means no failure.
     */
    public void setFailReason( String reason ) {
        this.failReason = reason;
    }

    public void setServiceEvent(ServiceEvent body) {
        this.serviceEvent = body;
    }

    /**
     * The field is always set to a new PendencyNetworkViewImpl bound to this activity.
     */
    public void initPendencyView(PendencyNetworkView view) {
        this.view = new PendencyNetworkViewImpl(this);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Builds the alert only when no dialog is already open, so repeated calls do not stack
     * dialogs. The loading overlay is hidden in both cases.
     */
    public void showAlert(String message) {
        if (dialog == null) {
            dialog = createAlertDialog(getString(R.string.attention), message, null, getContext(), dialogClickListener);
        }
        hideLoadingIndicator();
    }

    /**
     * Can only hide the back button; passing true leaves its current visibility unchanged.
     */
    public void setBackButtonVisible(boolean visible) {
        if (!visible) {
            btn_ba_back.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the validated location state, then restores the BA details after 5000 ms. The Handler
     * is tied to the looper of the calling thread.
     */
    public void scheduleCloseLocation() {
        showValidatedLocation();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeGetLocationFragment();
            }
        }, 5000);
    }

    @Override
    public BADetails getFragmentContent() {
        return baRepository.getCurrentBA();
    }

    @Override
    public void submitForm(String key, List<FieldRequestTech> forms) {
        ApiPARequest apiPARequest = new ApiPARequest();
        apiPARequest.setType(ApiPARequest.PAType.DIRECT);
        apiPARequest.setSource(ApiPARequest.Source.NETWORK);
        apiPARequest.setNumber(getCurrentWorkOrder().getGeneralNumber());
        apiPARequest.setClickCode(resolveClickCode());
        FieldRequestTech eventNumberField = new FieldRequestTech();
        eventNumberField.setKey("eventNumber");
        eventNumberField.setValue(getEventNumber());

        FieldRequestTech reasonField = new FieldRequestTech();
        reasonField.setKey("motivo");
        reasonField.setValue("REPASSE EVENTO");

        FieldRequestTech requestDateField = new FieldRequestTech();
        requestDateField.setKey("requestDate");
        requestDateField.setValue(getRequestDate());

        forms.add(eventNumberField);
        forms.add(reasonField);
        forms.add(requestDateField);
        apiPARequest.setFilledComponents(forms);
        apiPARequest.setOrigin(PENDENCY_NETWORK_SUPPORT_REQUEST);
        showLoadingIndicator();

        getPendencyService().requestPaRegisterCallback(apiPARequest, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingIndicator();
                ApiRegister apiRegister = (ApiRegister) data;

                // Only fields marked @Expose on ApiRegister are serialized into the JSON extra.
                // This activity finishes after the success dialog starts, so going back does not
                // return to the form.
                Intent intent = new Intent(getContext(), PendencySuccessDialogActivity.class);
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                String answer = builder.create().toJson(apiRegister);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("REQUEST_DIRECT_PENDCY_ANSWER", answer);
                startActivity(intent);
                finish();
            }

            // The loading overlay is not hidden here; the dispatched error step hides it at the
            // end of dispatchAction.
            @Override
            public void onError(ApiError error) {
                // A failed request leads to the error result screen.
                dispatchAction(PendencyAction.CHECKEVENTERROR, 0);
            }
        });
    }

    /**
     * Swaps the BA details for a success banner for 5000 ms; tapping the banner closes it sooner
     * through closeSucessInformation.
     */
    public void showSuccessHeader() {
        txtHeaderStatus.setText(getString(R.string.sucess_update_pair));
        headerInformation.setVisibility(View.VISIBLE);
        ba_major_details.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeSucessInformation();
            }
        }, 5000);
    }

    @Override
    public void dispatchAction(PendencyAction fragmentType, int timer) {
        showLoadingIndicator();
        if (fragmentType == PendencyAction.NETWORKPENDENCY || fragmentType == PendencyAction.CHECKEVENTSTATUS) {
            getChecklistFragment().hideRoot();
        } else {
            getChecklistFragment().showRoot();
        }

        Fragment fragment = null;
        switch (fragmentType) {
            case NETWORKPENDENCY:
                vaguePairFragment = null;
                // Setting pendingNetworkFragment and clearing vaguePairFragment routes location
                // button updates to the list screen.
                pendingNetworkFragment = PendingNetworkFragment.newInstance("123");
                pendingNetworkFragment.setPresenter(view);
                setTitle(getString(R.string.PendencyNet));
                fragment = pendingNetworkFragment;
                break;
            case SETDESCRIPTION:
                DescriptionPendencyFragment descriptionPendencyFragment = new DescriptionPendencyFragment();
                fragment = descriptionPendencyFragment;
                descriptionPendencyFragment.setPendencyNetworkPresenter(view);
                setTitle(getString(R.string.PendencyNet));
                break;
            case CHECKPAIR:
                // The reverse of the NETWORKPENDENCY case: button updates now go to the vague pair
                // screen.
                pendingNetworkFragment = null;
                vaguePairFragment = new VaguePairInfoFragment();
                vaguePairFragment.setPendencyNav(view);
                setTitle(getString(R.string.PendencyNet));
                fragment = vaguePairFragment;
                break;
            case PRIMARYPAIRS:
                fragment = new ConsultFirstPairFragment();
                ((ConsultFirstPairFragment) fragment).setPendencyView(view);
                setTitle(getString(R.string.ConsultFirstPair));
                break;
            case SECONDARYPAIRS:
                fragment = new ConsultSecondPairFragment();
                ((ConsultSecondPairFragment) fragment).setPendencyNetworkPresenter(view);
                setTitle(getString(R.string.ConsultSecondPair));
                break;
            case PENDECYREQUESTED:
                fragment = new PendencyRequestedFragment();
                setTitle(getString(R.string.PendencyNet));
                view.setLoading(true);
                break;
            // The checklist restarts at step 1 and the countdown runs for the timer value from the
            // server. When it ends, onCountdownFinished calls sendUpdateRequest to poll for the
            // next status.
            case CHECKEVENTSTATUS:
                initChecklist(getChecklistFragment());
                NumberedNote countdownNote = new NumberedNote();
                countdownNote.setLabel(getString(R.string.pendency_net_consult_event_countdown_txt));
                countdownNote.setNumber(timer);
                fragment = GenericCountdownFragment.newInstance(countdownNote);
                setTitle(getString(R.string.PendencyNet));
                break;
            // Moves the checklist to step 2. The description box becomes multiline only if the
            // client info has a field whose CRM name is RSR, case ignored, and whose user entry is
            // true; the loop stops at the first such field.
            case CHECKEVENTFINALIZE:
                TextInputConfig textInputConfig = new TextInputConfig();
                textInputConfig.setLabel(getString(R.string.request_pendency));
                textInputConfig.setText(getString(R.string.description));
                textInputConfig.setHint(getString(R.string.describePendency));
                getChecklistFragment().setCurrentStep(2);
                FlowItem clientInfo = getClientInfo();
                if ( clientInfo != null && ! clientInfo.getFieldEntries().isEmpty() ) {
                    for (FieldTechEntry f : clientInfo.getFieldEntries()) {
                        if (f.getNameCRM().equalsIgnoreCase("RSR")) {
                            if (f.getUserEntry()) {
                                textInputConfig.setMultiline(true);
                                break;
                            }
                        }
                    }
                }
                fragment = DescriptionFragment.newInstance(textInputConfig);
                break;
            // Advances the checklist and stores the FINALIZED number in the event status, so
            // onBackPressed then sends the user to the initial screen instead of popping.
            case CHECKEVENTFINALIZED:
                GenericResult resultConfig = new GenericResult();
                resultConfig.setCode(R.drawable.pendency_success);
                resultConfig.setTitle(getString(R.string.pendency_success_consult_event, getCurrentWorkOrder().getGeneralNumber()));
                resultConfig.setPositiveLabel(getString(R.string.back_initial));
                getChecklistFragment().goToNextStep();
                updateServiceStatus(PendencyAction.CHECKEVENTFINALIZED);
                fragment = ResultFragment.newInstance(resultConfig);
                break;
            case CHECKEVENTSUCCESS:
                GenericResult resultConfigSuccess = new GenericResult();
                resultConfigSuccess.setCode(R.drawable.test_final_vlx_success);
                // Requires serviceEvent to be set, because the title includes its event number.
                resultConfigSuccess.setTitle(getString(R.string.pendency_net_consult_event_success, getServiceEvent().getEventNumber()));
                resultConfigSuccess.setPositiveLabel(getString(R.string.pendency_net_consult_event_success_btn_text));
                fragment = ResultFragment.newInstance(resultConfigSuccess);
                break;
            case CHECKEVENTERROR:
                GenericResult errorConfig = new GenericResult();
                errorConfig.setCode(R.drawable.test_final_vlx);
                errorConfig.setTitle(getString(R.string.pendency_net_consult_event_error_title));
                errorConfig.setMessage(getString(R.string.pendency_net_consult_event_error_subtext));
                errorConfig.setPositiveLabel(getString(R.string.back_initial));
                fragment = ResultFragment.newInstance(errorConfig);
                break;
            case REDIRECTHUMAN:
                GenericResult redirectHumanConfig = new GenericResult();
                redirectHumanConfig.setCode(R.drawable.test_final_vlx_success);
                redirectHumanConfig.setTitle(getString(R.string.pendency_net_consult_event_success_redirect_human_title));
                redirectHumanConfig.setMessage(getString(R.string.pendency_net_consult_event_success_redirect_human));
                redirectHumanConfig.setPositiveLabel(getString(R.string.back_initial));
                fragment = ResultFragment.newInstance(redirectHumanConfig);
                break;
            case NOOPENEVENT:
                GenericResult result = new GenericResult();
                result.setCode(R.drawable.test_final_vlx_success);
                result.setTitle(getString(R.string.pendency_net_no_open_event));
                result.setPositiveLabel(getString(R.string.back_initial));
                fragment = ResultFragment.newInstance(result);
                break;
            default:
                showError(getString(R.string.NoFragmentFoud));
                break;
        }
        if (fragment != null) {
            showFragmentInContainer(fragment, null, shouldShowResult(fragmentType));
        }

        hideLoadingIndicator();
    }

    @Override
    public void onCountdownFinished() {
        sendUpdateRequest();
    }

    @Override
    public Context getContext() {
        return PendencyNetworkActivity.this;
    }

    @Override
    public void onHostPaused() {
    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        showLoadingIndicator();
        PairRepository repository = new PairRepository(getContext());
        repository.buildPairType(enabled, baDetails);
    }

    @OnClick(R.id.btn_ba_back)
    void backBAs() {
        onBackPressed();
    }

    void closeGetLocationFragment() {
        showMajorDetails();
    }

    @OnClick(R.id.headerInformation)
    public void closeSucessInformation() {
        headerInformation.setVisibility(View.INVISIBLE);
        ba_major_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyFieldError() {
        showError(getString(R.string.can_act_information));
    }

    /**
     * Fills the header with the three labels from buildChecklistItems and marks step 1 as current.
     */
    public void initChecklist(ActivityChecklistFragment fragment) {
        fragment.showChecklist(buildChecklistItems());
        fragment.setCurrentStep(1);
    }

    /**
     * Writes the action's number into the event status. The same numbers are used to map server
     * statuses back to actions.
     */
    public void updateServiceStatus(PendencyAction fragmentType) {
        getServiceEvent().setStatus(fragmentType.getNumberEnum());
    }

    @Override
    public void reloadData() {
        showLoadingIndicator();
        RequestData requestData = new RequestData();
        getPendencyRequests().submitPendency(getCurrentWorkOrder().getGeneralNumber(), PENDENCY_NETWORK_SUPPORT_REQUEST, requestData, new ApiCallback<ServiceEvent>() {
            @Override
            public void onError(ApiError error) {
                hideLoadingIndicator();
            }

            @Override
            public void onSuccess(ServiceEvent body) {
                hideLoadingIndicator();
                setServiceEvent(body);
                for (PendencyAction action : PendencyAction.values()) {
                    if (action.getNumberEnum() == body.getStatus()) {
                        dispatchAction(action, body.getTimerETA());
                    }
                }
            }
        });
    }

    @Override
    public void onButtonClick(String buttonText) {
        if (buttonText.equalsIgnoreCase(getString(R.string.back_initial))) {
            goToInitialScreen();
        } else if (buttonText.equalsIgnoreCase(getString(R.string.pendency_net_consult_event_success_btn_text))) {
            dispatchAction(PendencyAction.CHECKEVENTFINALIZE, 0);
        }
    }

    public ServiceEvent getServiceEvent() {
        return serviceEvent;
    }

    /**
     * True for the four result steps: finalized, success, error and no open event.
     */
    public boolean shouldShowResult(PendencyAction fragmentType) {
        return fragmentType == PendencyAction.CHECKEVENTFINALIZED || fragmentType == PendencyAction.CHECKEVENTSUCCESS
                || fragmentType == PendencyAction.CHECKEVENTERROR || fragmentType == PendencyAction.NOOPENEVENT;
    }

    /**
     * For a value of 12 the header reads the validating_location text followed by " 12s".
     */
    public void updateHeaderText(String newTimerValue) {
        headerText.setText(getString(R.string.validating_location) + " " + newTimerValue + "s");
    }

    /**
     * Uses the event's click code when it is non-null and non-empty; otherwise it falls back to
     * the click code of the client info.
     */
    public String resolveClickCode() {
        String clickCode = getServiceEvent().getClickCode();
        if (clickCode != null && !clickCode.isEmpty()) {
            return clickCode;
        } else {
            return getClientInfo().getClickCode();
        }
    }

    public String getFailReason(){return this.failReason;}

    /**
     * Order matters: the positions match the steps set elsewhere, with 1 for the countdown and 2
     * for the description.
     */
    public ArrayList<String> buildChecklistItems() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.find_reason));
        items.add(getString(R.string.pendency_net_consult_event));
        items.add(getString(R.string.request_pendency));
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code used when LocationFailDialogActivity is started from
        // onOutsideRadius.
        if (requestCode == ApplicationConstants.SELECTED_RETURN_GEO_ERROR) {
            // The vague pair screen refreshes its own action button; the list screen has its
            // buttons set to the not-validated state.
            if (vaguePairFragment != null) {
                vaguePairFragment.refreshActionButton();
            } else if (pendingNetworkFragment != null) {
                refreshButtonState(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (getServiceEvent() != null && getServiceEvent().getStatus() == PendencyAction.CHECKEVENTFINALIZED.getNumberEnum()) {
                goToInitialScreen();
            } else {
                // After popBackStackImmediate(), the fragment now in R.id.container decides the
                // checklist state. The list view hides and resets it, and a result screen steps it
                // back once.
                getSupportFragmentManager().popBackStackImmediate();
                if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof PendingNetworkFragment) {
                    getChecklistFragment().hideRoot();
                    resetChecklist();
                } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ResultFragment) {
                    getChecklistFragment().previousStep();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks later location calls made through GoogleMapsAPIHelper as coming from the network
        // pendency flow.
        GoogleMapsAPIHelper.setPendType("NETWORK");
        setContentView(R.layout.activity_pendency_network);
        ButterKnife.bind(this);
        getChecklistFragment().hideRoot();
        initPendencyView(new PendencyNetworkViewImpl(this));
        view.onDismiss();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initScreen(savedInstanceState);
    }

    public String getEventNumber() {
        return getServiceEvent().getEventNumber();
    }

    @OnClick(R.id.ba_major_details)
    void proceedBack() {
        onBackPressed();
    }

    /**
     * Looked up once from the layout and cached; setContentView must have run before the first
     * call.
     */
    public ActivityChecklistFragment getChecklistFragment() {
        if (checklistFragment == null) {
            checklistFragment = (ActivityChecklistFragment) getSupportFragmentManager().findFragmentById(R.id.headerChecklistSteps);
        }
        return checklistFragment;
    }

    public PendencyService getPendencyService() {
        if (pendencyService == null) {
            pendencyService = new PendencyService(getContext());
        }
        return pendencyService;
    }

    public PendencyRequests getPendencyRequests() {
        if (pendencyRequests == null) {
            pendencyRequests = new PendencyRequests(getContext());
        }
        return pendencyRequests;
    }

    public String getRequestDate() {
        return getServiceEvent().getRequestDate();
    }

    /**
     * Same status-to-action mapping as reloadData, but uses the update call. It is the polling
     * step reached when a countdown ends.
     */
    public void sendUpdateRequest() {
        showLoadingIndicator();
        RequestData requestData = new RequestData();
        getPendencyRequests().updatePendency(getCurrentWorkOrder().getGeneralNumber(), PENDENCY_NETWORK_SUPPORT_REQUEST, requestData, new ApiCallback<ServiceEvent>() {
            @Override
            public void onError(ApiError error) {
                hideLoadingIndicator();
            }

            @Override
            public void onSuccess(ServiceEvent body) {
                hideLoadingIndicator();
                setServiceEvent(body);
                for (PendencyAction action : PendencyAction.values()) {
                    if (action.getNumberEnum() == body.getStatus()) {
                        dispatchAction(action, body.getTimerETA());
                    }
                }
            }
        });
    }

    /**
     * DTH work orders show the customer contract and others show the physical phone number, in the
     * same header slot. The phone number is converted to a string and formatted before showPhone
     * is called.
     */
    public void fillBaDetails() {
        if (baDetails.isDth()) {
            setCustomerContract(baDetails.getClientInfo().getCustomerContract());
        } else {
            showPhone(PhoneCache.formatPhone(String.valueOf(baDetails.getNetworkInfo().getPhysicalNumber())));
        }
        setProduct(baDetails.getGeneral().getActivity());
        setScheduled(baDetails.getGeneral().getScheduledWithClientDescription());
        setFromProcon(baDetails.getGeneral().getOperationalPriorityDescription());
        setRepeated(baDetails.getGeneral().getNumberRelapseDescription());
    }

    /**
     * Shows a simple attention dialog and hides the loading overlay so the user is not left
     * blocked.
     */
    public void showError(String message) {
        showSimpleDialog(getString(R.string.attention), message, null, getContext());
        hideLoadingIndicator();
    }

    /**
     * Clears the steps and shows an empty checklist; used when back returns to the pending network
     * list.
     */
    public void resetChecklist() {
        getChecklistFragment().clearSteps();
        getChecklistFragment().showChecklist(null);
    }

    public void setCustomerContract(String customerContract) {
        txtBaCustomerContract.setText(customerContract);
        txtBaPhone.setVisibility(View.GONE);
        txtBaCustomerContract.setVisibility(View.VISIBLE);
    }

    public void setFromProcon(String isFromProcon) {
        txtBaFromProcon.setText(isFromProcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PairState.isSecondPairUpdated(this)) {
            showSuccessHeader();
            onBackPressed();
            PairState.setSecondPairUpdated(this, false);
        }
    }

}
