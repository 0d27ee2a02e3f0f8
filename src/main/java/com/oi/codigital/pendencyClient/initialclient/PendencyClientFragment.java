/*
 * Runs the client-pendency screen: the technician picks a reason and, where the reason has them,
 * an item, and the button label from getActionLabel decides what executeAction does next. For
 * actions that need GPS validation, startLocationValidation starts the device location request, an
 * address lookup on a TimedRunner and a DBMUB search side by side, plus a 60-second countdown and
 * a one-second control timer that calls checkWorkflowEnd until every flag is set.
 * finishLocationWorkflow then compares the technician's position with the BA and geocoded client
 * locations within the validateGPS radius, writes an audit log, and either opens failure dialogs
 * or marks the location validated and fills the shared PaRequestHolder request. EventBus results
 * for pending-waiting counts and voicer registration arrive only between onResume and onPause,
 * when the fragment is registered.
 */
package com.oi.codigital.pendencyClient.initialclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.google.gson.Gson;

import com.oi.codigital.ba.clientLocationMap.ClientMapActivity;
import com.oi.codigital.ba.memInfo.MemInfoActivity;
import com.oi.codigital.config.AppApplication;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.PendingWaitingHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringActionHolder;
import com.oi.codigital.model.AttemptLogs;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.LocationCallback;
import com.oi.codigital.model.LocationPhotoInfo;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.LogJsonGoogleAttempt;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.RelapseStatus;
import com.oi.codigital.model.ServiceLocation;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AuditLogRepository;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.ClientRepository;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PapRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.repository.RecordUpdater;
import com.oi.codigital.model.supportmodels.ApiDBMUB;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPreApprovedPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.location.lookup.LocationSearch;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.pendencyClient.PendencyClientScreen;
import com.oi.codigital.pendencyClient.clientGiveup.ClientGiveupResultActivity;
import com.oi.codigital.pendencyClient.contactTenant.ContactTenantActivity;
import com.oi.codigital.pendencyClient.dialogs.LocationFailDialogActivity;
import com.oi.codigital.pendencyClient.locationFailDescDialog.LocationFailDescDialogActivity;
import com.oi.codigital.pendencyClient.sendGeoPhoto.SendGeoPhotoActivity;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util.IdGenerator;
import com.oi.codigital.util.LocationDistanceHelper;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.LocationResolver;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util.TimedRunner;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PendencyClientFragment extends Fragment implements PendencyClientContract, LocationCallback, LocationHelper.LocationCallback {

    /**
     * Argument keys that newInstance writes and onCreate reads back; the preselected values are
     * applied once in onResume and then cleared.
     */
    public static final String PRESELECTED_REASON = "PRESELECTED_REASON";
    public static final String PRESELECTED_ITEM = "PRESELECTED_ITEM";
    public static final String BUNDLE_ORIGIN = "BUNDLE_ORIGIN";

    /**
     * Created in onCreateView; setupWorkflow marks it done when the stored denied pendency matches
     * the current BA, and that done state makes getActionLabel skip the validate-location label
     * and makes executeAction send a pre-approved request.
     */
    PendencyClientView workflowController;
    Dialog dialogClient;

    /**
     * Set only when checkDbmubStatus skips the DBMUB search for a flagged service; it is written
     * to the location audit log.
     */
    boolean dbmubBypassEnabled;
    View rootView;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.editTextReason)
    EditText editTextReason;
    @BindView(R.id.editTextItem)
    EditText editTextItem;
    /**
     * Item names of the selected reason, handed to the item picker started with request code 2.
     */
    ArrayList<String> spinnerItems;

    /**
     * Reason list for the Client group, rebuilt by loadClientPendencies on every reason-picker
     * click.
     */
    ArrayList<Reason> clientPendencies;
    Reason selectedPendency;
    /**
     * selectReason defaults this to the reason's first item and selectItem replaces it on a name
     * match; every label and branch in getActionLabel and executeAction reads its flags.
     */
    FlowItem selectedAction;
    PendencyService pendencyService;
    BARepository pendencyDataLoader;
    BADetails pendencyDetails;

    @BindView(R.id.pendClient_main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.textView4)
    TextView textViewItem;

    /**
     * Filled lazily by getMockLocationChecker and read when mock-location data is logged.
     */
    LocationHelper mockLocationChecker;
    boolean dbmubFinished;
    /**
     * Last DBMUB lookup result, passed to locationHelper before calculateResult in
     * checkWorkflowEnd.
     */
    ApiDBMUB dbmubResult;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Gate for checkWorkflowEnd; requestTotalPendency sets it false, and it goes back to true
     * through either pending-waiting event, the non-waiting branch, or the countdown reaching
     * zero.
     */
    boolean isReadyToProceed = true;
    /**
     * Once the NF criteria call succeeds this stays true, so later clicks in decideNextAction skip
     * the NF call and go straight to the item checks.
     */
    private boolean nfcCompleted = false;


    /**
     * Three-state flag set as a side effect of getActionLabel: true leads executeAction to the
     * contact screens, false to the voicer register request, and null leaves the choice to the
     * label alone.
     */
    Boolean contactClientFlag = null;
    /**
     * True when the chosen reason offers items; then updateActionButton and decideNextAction also
     * require a non-empty item text.
     */
    private Boolean hasItemSelection = false;
    private String preselectedReason;
    private String preselectedItem;
    private String bundleOrigin;
    /**
     * Becomes true after a successful validation through setLocationRequired; from then on
     * getActionLabel no longer returns the validate-location label and finishLocationWorkflow
     * fills the location request.
     */
    boolean locationRequested = false;
    /**
     * PA id returned by SendGeoPhotoActivity; while it is null, geo-photo actions keep the
     * send-photos label, and it is forwarded to ContactTenantActivity.
     */
    private String geoPhotoPaId = null;
    /**
     * Built in onCreateView from the BA coordinates and addresses; it loads candidates in the
     * lookup thread and computes the final response in checkWorkflowEnd.
     */
    private LocationDistanceHelper locationHelper;
    /**
     * locationTimer drives the on-screen countdown; controlTimer polls checkWorkflowEnd every
     * second until all threads report.
     */
    Timer locationTimer = null;
    TimerTask locationTimerTask = null;
    Timer controlTimer = null;
    TimerTask controlTimerTask = null;
    /**
     * Per-round completion and timeout flags, reset by startLocationValidation. dbmubTimedOut
     * starts true and only the DBMUB callback clears it, so it stays true when the search never
     * answers or is skipped for a flagged service.
     */
    boolean locationTimedOut = false;
    boolean googleTimedOut = false;
    boolean locationFinished = false;
    boolean googleFinished = false;
    boolean dbmubTimedOut = true;
    /**
     * Set by onOffline; while true checkWorkflowEnd stops its timer without computing a result,
     * since the no-network error has already been shown.
     */
    boolean googleNoNetwork = false;



    /**
     * Seconds left in the countdown; the log records 60 minus this value as the validation time,
     * so 45 seconds left is logged as 15.
     */
    int countdownSeconds = 60;
    /**
     * Views listed here are removed from mainLayout and the list is emptied by resetItemViews.
     */
    ArrayList<Integer> viewIds = new ArrayList<>();
    /**
     * Set in onStop and cleared in onResume; while set, finishLocationWorkflow leaves the GPS
     * listener running.
     */
    private boolean paused = false;

    /**
     * True only when the BA, its client info and a non-empty parsed-address list all exist; this
     * one test chooses between the backend-parsed candidate path and the GoogleMapsAPIHelper path
     * in the lookup thread, finishLocationWorkflow and logLocationAttempt.
     */
    private boolean hasParsedAddresses(BADetails details) {
        return details != null &&
                details.getClientInfo() != null &&
                details.getClientInfo().getParsedAddresses() != null &&
                !details.getClientInfo().getParsedAddresses().isEmpty();
    }

    //
    // LIFECYCLE CALLBACKS


    public static PendencyClientFragment newInstance(String preselectedReason, String preselectedItem, String origin) {
        // The three values are stored as arguments and read back into fields by onCreate.
        PendencyClientFragment fragment = new PendencyClientFragment();
        Bundle args = new Bundle();
        args.putString(PRESELECTED_REASON, preselectedReason);
        args.putString(PRESELECTED_ITEM, preselectedItem);
        args.putString(BUNDLE_ORIGIN, origin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so the three fields stay null and
        // onResume preselects nothing.
        if (getArguments() != null) {
            this.preselectedReason = getArguments().getString(PRESELECTED_REASON);
            this.preselectedItem = getArguments().getString(PRESELECTED_ITEM);
            this.bundleOrigin = getArguments().getString(BUNDLE_ORIGIN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // greenrobot EventBus throws when the same subscriber is registered twice, so the check
        // keeps repeated resumes from failing; onPause does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(PendencyClientFragment.this);
        }
        // Runs on every resume, so the BA and the done state are reloaded each time the screen
        // comes back.
        setupWorkflow();

        paused = false;

        // The reason list must be loaded before selectReason looks the code up in it; the field is
        // cleared afterwards so later resumes do not reselect.
        if (preselectedReason != null && !preselectedReason.isEmpty()) {
            loadClientPendencies();
            selectReason(preselectedReason);
            i_2.v(editTextReason, null);
            preselectedReason = null;
        }
        // Handled after the reason because selectItem searches the items of selectedPendency.
        if (preselectedItem != null && !preselectedItem.isEmpty()) {
            selectItem(preselectedItem);
            i_2.v(editTextItem, null);
            preselectedItem = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // ButterKnife must bind before any view field is touched, and the presenter is created
        // before the location helper because setupWorkflow relies on it during onResume.
        this.rootView = inflater.inflate(R.layout.fragment_pendency_client, container, false);
        GoogleMapsAPIHelper.setPendType("CLIENT");
        ButterKnife.bind(this, rootView);
        this.initWorkflowController(new PendencyClientPresenter(this));
        // Starts as not done; setupWorkflow in onResume may switch it to done for a previously
        // denied request.
        workflowController.setDone(false);
        // createLocationHelper goes through getPendencyDetails, which can load the BA or fall back
        // to defaults and open MainActivity when none is stored.
        locationHelper = createLocationHelper();
        locationHelper.setResolver(new LocationResolver());
        setupListeners();

        // The item field stays hidden until a reason with items is chosen in selectReason.
        this.editTextItem.setVisibility(View.GONE);
        this.editTextItem.setText("");
        this.textViewItem.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only onStop sets this flag, so a fragment that is merely paused still stops GPS when the
        // workflow ends.
        paused = true;
    }

    @Override
    public void onPause() {
        // Events posted between onPause and the next onResume are not delivered to this fragment.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The LocationHelper is a shared instance, so the callback and timeout timer are detached
        // here and in onDestroyView to keep a late fix or timeout from reaching a destroyed
        // fragment.
        if (getLocationChecker() != null) {
            getLocationChecker().clearLocationCallback();
            getLocationChecker().cancelTimeoutTimer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getLocationChecker() != null) {
            getLocationChecker().clearLocationCallback();
            getLocationChecker().cancelTimeoutTimer();
        }
    }

    //////////////////////////////////////////////
    //
    // SETUP
    //

    private void setupWorkflow() {
        // Clears the stored voicer header title, then rebuilds the service and repository so
        // pendencyDetails reflects the BA stored now.
        RaHelper.savePrefString(getContext(), "", "TITLE_HEADER_VOICER");
        pendencyService = new PendencyService(getContext());
        pendencyDataLoader = new BARepository(getContext());
        pendencyDetails = pendencyDataLoader.getCurrentBA();
        // Compares the stored denied pendency with the current BA; a match marks the controller
        // done, which changes the labels and request type chosen later.
        boolean isSameRequest = workflowController.isSameRequest(pendencyService.getDeniedPendency(), pendencyDetails);
        workflowController.setDone(isSameRequest);
    }

    /**
     * Fires a notice registration without any UI. A DTH BA uses its own notice key and sends no
     * reason; any other BA sends the generic key plus the selected reason name, so
     * selectedPendency must be set on that path.
     */
    private void sendNoticeRegister() {
        Map<String, String> fields = new HashMap<>();
        if(pendencyDetails == null) {
            pendencyDetails = pendencyDataLoader.getCurrentBA();
        }
        if (PendencyHelper.isDth(pendencyDetails)) {
            fields.put("noticeKey", "GEO_VALIDADA_APP_DESISTENCIA_CLIENTE_DTH");
        } else {
            fields.put("noticeKey", "GEO_VALIDADA_APP");
            fields.put("noticeReason", selectedPendency.getName());
        }
        fields.put("baNumber", getBaNumber());
        fields.put("pendType", PendencyHelper.getPendencyType(getContext()));

        new FormSubmitter(getContext())
                .submitSilently(fields, BooleanActionHolder.UpdateTarget.STCNOTICE_REGISTER);
    }

    /**
     * Cancels any earlier timer and task so only one poller runs, then runs checkWorkflowEnd on
     * the UI thread at once and every 1000 ms, which keeps the flag reads on the main thread. When
     * the fragment has lost its activity, the task stops its own timer.
     */
    private void startLocationTimer() {
        if (controlTimer != null) {
            controlTimer.cancel();
        }
        controlTimer = new Timer();
        if (controlTimerTask != null) {
            controlTimerTask.cancel();
        }
        controlTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("LOCATIONHELPER", ">>>>>>>>>>. CONTROL TIMER RUNNING >>>>>>>>>>>>>.");
                            checkWorkflowEnd();
                        }
                    });
                } else {
                    controlTimer.cancel();
                    controlTimer = null;
                }
            }
        };
        controlTimer.scheduleAtFixedRate(controlTimerTask, 0, 1000);
    }

    /**
     * Builds one LogJson audit entry for a validation attempt and writes it through
     * AuditLogRepository on a new thread with level 3 and tag LOCATION. It removes the action list
     * from the BADetails it is given before serializing; every caller here passes pendencyDetails,
     * so the fragment's copy loses its actions.
     */
    private void logLocationAttempt(String parsedAddress, String rawAddress, Location techLocation, Location baLocation,
                                    Location parsedAddressLocation, BADetails details, boolean validInRadius,
                                    double distanceToBa, boolean isLordatraAvailable, boolean timedOutRequest, boolean locationNotFound,
                                    boolean buttonBypassUsed, double distanceToTech, double distanceToGoogle, LocationResponse2 response,
                                    AttemptLogs attemptLogs, boolean DMBUBBypass, boolean isDMBUBTimedout) {
        LogJson json = new LogJson();
        json.setBaAdress(rawAddress);
        if (baLocation != null) {
            json.setBaClientLat(baLocation.getLatitude());
            json.setBaClientLng(baLocation.getLongitude());
        }
        json.setDBMUBBypassEnabled(DMBUBBypass);
        json.setDistanceTechBA(distanceToTech);
        json.setDistanceTechGoogle(distanceToGoogle);
        if (techLocation != null) {
            json.setGpsAccuracy(techLocation.getAccuracy());
            json.setTechLat(techLocation.getLatitude());
            json.setTechLong(techLocation.getLongitude());
            json.setTechLocProvider(techLocation.getProvider());
        }
        json.setParsedAddress(parsedAddress);
        if (parsedAddressLocation != null) {
            json.setParsedClientLat(parsedAddressLocation.getLatitude());
            json.setParsedClientLng(parsedAddressLocation.getLongitude());
        }
        if (details != null) {
            details.setBaActions(null);
            json.setBa(details);
        }
        json.setLordatraAvailable(isLordatraAvailable);
        json.setInRadius(validInRadius);
        json.setDistanceTechAndClient(distanceToBa);
        json.setLocationThreadTimeout(locationTimedOut);
        json.setGoogleThreadTimeout(timedOutRequest);
        json.setDBMUBBypassEnabled(DMBUBBypass);
        json.setDbmubThreadTimeout(isDMBUBTimedout);
        json.setLocationNotFound(locationNotFound);
        // Elapsed validation time taken from the countdown: 60 minus seconds left, for example 60
        // − 42 = 18.
        json.setLocationValidatedTime(60 - countdownSeconds);
        // Reads the lordatra bypass switch from the stored geocoding config; buttonBypassUsed is
        // logged beside it.
        json.setBypassEnabled(SessionPrefs.getGeocodingConfig(getContext()).getLordatraBypass());
        json.setBypassUsed(buttonBypassUsed);

        json.setBestLocation(attemptLogs);
        json.setUsedBackendParse(hasParsedAddresses(getPendencyDetails()));

        // When the backend supplied parsed addresses, the logged attempts come from the response.
        // Otherwise they come from the three fixed GoogleMapsAPIHelper slots.
        if (json.isUsedBackendParse()) {
            // With a response, each candidate address first narrows itself to the point closest to
            // the technician through selectClosest, and that point is logged as the attempt.
            if (response != null) {
                if (response.getLocationAddresses() != null) {
                    for (int iterator = 0; iterator < response.getLocationAddresses().size(); iterator++) {
                        LocationAddress locationAddress = response.getLocationAddresses().get(iterator);
                        if (locationAddress != null) {
                            locationAddress.selectClosest(techLocation);
                            LogJsonGoogleAttempt attempt = new LogJsonGoogleAttempt();
                            attempt.setAddress(locationAddress.getAddress());
                            if (locationAddress.getLocation() != null) {
                                attempt.setLatitude(locationAddress.getLocation().getLatitude());
                                attempt.setLongitude(locationAddress.getLocation().getLongitude());
                            }
                            json.addGoogleAttempt(attempt);
                        }
                    }
                }
            } else {
                // Without a response the parsed addresses are still logged, each with 0.0
                // coordinates, so the log shows what was searched.
                if (details != null && details.getClientInfo() != null) {
                    for (String s : details.getClientInfo().getParsedAddresses()) {
                        LogJsonGoogleAttempt attempt = new LogJsonGoogleAttempt();
                        attempt.setAddress(s);
                        attempt.setLatitude(0.0);
                        attempt.setLongitude(0.0);
                        json.addGoogleAttempt(attempt);
                    }
                }
            }
            // When no technician location was found, the chosen parsed address and its coordinates
            // are blanked so the entry carries no client match.
            if (locationNotFound) {
                json.setParsedAddress("");
                json.setParsedClientLat(0.0);
                json.setParsedClientLng(0.0);
            }
        } else {
            // Each of the three address-lookup result sets is reduced to the result nearest the
            // technician; a slot with no result is logged with its address only.
            Location geo1 = GoogleMapsAPIHelper.nearestLocation(techLocation, GoogleMapsAPIHelper.getFirstResults());
            Location geo2 = GoogleMapsAPIHelper.nearestLocation(techLocation, GoogleMapsAPIHelper.getSecondResults());
            Location geo3 = GoogleMapsAPIHelper.nearestLocation(techLocation, GoogleMapsAPIHelper.getThirdResults());

            LogJsonGoogleAttempt geoAttempt1 = new LogJsonGoogleAttempt();
            geoAttempt1.setAddress(GoogleMapsAPIHelper.getFirstAddress());
            if (geo1 != null) {
                geoAttempt1.setLatitude(geo1.getLatitude());
                geoAttempt1.setLongitude(geo1.getLongitude());
            }
            json.addGoogleAttempt(geoAttempt1);

            LogJsonGoogleAttempt geoAttempt2 = new LogJsonGoogleAttempt();
            geoAttempt2.setAddress(GoogleMapsAPIHelper.getSecondAddress());
            if (geo2 != null) {
                geoAttempt2.setLatitude(geo2.getLatitude());
                geoAttempt2.setLongitude(geo2.getLongitude());
            }
            json.addGoogleAttempt(geoAttempt2);

            LogJsonGoogleAttempt geoAttempt3 = new LogJsonGoogleAttempt();
            geoAttempt3.setAddress(GoogleMapsAPIHelper.getThirdAddress());
            if (geo3 != null) {
                geoAttempt3.setLatitude(geo3.getLatitude());
                geoAttempt3.setLongitude(geo3.getLongitude());
            }

            json.addGoogleAttempt(geoAttempt3);
        }
        json.setMotivo(editTextReason.getText().toString());
        json.setGeocodingVersion(GoogleMapsAPIHelper.isGeocodingV4Enabled(getContext()) ? "v4" : "v3");

        json.setAppAllowedToMockLocationInstalled(getMockLocationChecker().getMockApp());
        json.setEnabledMockLocationService(getMockLocationChecker().getMockSetting());
        json.setIsLocationMocked(getMockLocationChecker().getMockFlag());
        json.getMockLoction().setTitle(getMockLocationChecker().getMockApp());
        // The mock checker reports its flags as strings, and "1" is read as true; a null flag
        // string would throw here.
        json.getMockLoction().setVisible(getMockLocationChecker().getMockFlag().equalsIgnoreCase("1"));
        json.getMockLoction().setEnabled(getMockLocationChecker().getMockSetting().equalsIgnoreCase("1"));

        // The thread-timeout block reuses generic fields: active carries the DBMUB timeout, muted
        // the lookup timeout and selected the location timeout.
        json.getThreadTimeout().setActive(isDMBUBTimedout);
        json.getThreadTimeout().setMuted(timedOutRequest);
        json.getThreadTimeout().setSelected(locationTimedOut);

        AppUtils appUtils = new AppUtils();
        // Client location counts as not found only when the technician location was missing and
        // neither the Google nor the DBMUB best attempt is valid.
        json.setClientLocationNotFound(json.isLocationNotFound() && !appUtils.isValidAttempt(json.getBestLocation().getGoogle()) && !appUtils.isValidAttempt(json.getBestLocation().getDbmub()));

        // The logged radius comes from the validateGPS action of the current session, the same
        // value finishLocationWorkflow uses.
        json.setMaxRadius((double) PaRequestHolder.getSession().findAction("validateGPS").getDistanceRadius());

        // Serialization happens on the calling thread, so later changes to these objects do not
        // reach the log; only the storage write runs in the background, and getContext is read
        // again inside it.
        String jsonLog = new Gson().toJson(json);
        if (getContext() != null) {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    new AuditLogRepository(getContext()).log(3, "LOCATION", jsonLog);
                }
            }).start();
        }

    }

    /**
     * When mock locations are active, opens the failure dialog with LOCATION_IS_MOCKED and
     * refreshes the button; callers return on true, after the attempt has already been logged.
     */
    private boolean checkMockedLocation() {
        boolean locationIsMocked = false;
        if (getMockLocationChecker() != null &&
                getMockLocationChecker().isMockLocationEnabled()) {

            Intent intent = new Intent(getContext(), LocationFailDialogActivity.class);
            intent.putExtra("LOCATION_FAIL", "LOCATION_IS_MOCKED");
            startActivity(intent);
            refreshActionState();
            locationIsMocked = true;
        }
        return locationIsMocked;

    }

    /**
     * Edits the list in place and returns the same list. For a REINS BA it removes the first
     * reason whose lowercased name equals "desistência cliente", so ["Ausente", "Desistência
     * Cliente"] becomes ["Ausente"]; at most one entry is removed.
     */
    private ArrayList<Reason> removeGiveupReason(ArrayList<Reason> reasonList, BADetails baDetails) {
        for (int i = 0; i < reasonList.size(); i++) {
            Reason reason = reasonList.get(i);
            if (reason != null && reason.getName() != null && reason.getName().toLowerCase().equals("desistência cliente") && PendencyHelper.isReins(baDetails)) {
                reasonList.remove(reason);
                return reasonList;
            }
        }
        return reasonList;
    }

    /**
     * clientPendencies points at the same list that removeGiveupReason edits, so the removal shows
     * in it.
     */
    private void loadClientPendencies() {
        ArrayList<Reason> reasonList = pendencyDataLoader.getGroupList(pendencyDetails, getActivity().getString(R.string.Client));
        clientPendencies = reasonList;
        removeGiveupReason(reasonList, pendencyDetails);
        clientPendencies = reasonList;
    }

    /**
     * Picks the last item whose name equals the text; if none matches, the first item set by
     * selectReason stays selected. Afterwards the PAP geo check runs only when the action asks for
     * it and the BA config shows PAP photos.
     */
    private void selectItem(String text) {
        editTextItem.setText(text);
        for (FlowItem action : this.selectedPendency.getItems()) {
            if (action.getName().equals(text)) {
                this.selectedAction = action;
            }
        }
        this.hasItemSelection = true;
        resetItemViews(false);
        updateActionButton();

        //geo status
        if (selectedAction != null && selectedAction.isCheckPapPhoto() &&
                pendencyDetails.getConfigs().isShowPapPhoto())
            checkGeoStatus(false);

    }

    /**
     * Assumes the code exists in clientPendencies and that the hosting activity is a
     * PendencyClientActivity. The button is disabled after updateActionButton so a reason alone
     * cannot proceed before the item or photo checks below.
     */
    private void selectReason(String reasonText) {
        editTextReason.setText(reasonText);
        this.selectedPendency = PendencyHelper.findPendencyByCode(this.clientPendencies, reasonText);
        ((PendencyClientActivity) getActivity()).setRequestData(this.selectedPendency);
        this.selectedAction = this.selectedPendency.getItems().get(0);
        updateActionButton();
        btnAction.setEnabled(false);
        resetItemViews(true);


        ArrayList<String> itemStringList = this.selectedPendency.getItemNames();
        // A list whose first name is empty counts as no items, so [""] takes the no-item branch.
        if (itemStringList.size() > 0 && !itemStringList.get(0).equals("")) {
            this.hasItemSelection = true;
            this.spinnerItems = itemStringList;
            editTextItem.setVisibility(View.VISIBLE);
            textViewItem.setVisibility(View.VISIBLE);
            updateActionButton();
            setupItemSpinner();

        } else {
            this.hasItemSelection = false;
            editTextItem.setVisibility(View.GONE);
            textViewItem.setVisibility(View.GONE);
            resetItemViews(false);
            updateActionButton();

            // With no items, the photo checks decide the next step. MEM only runs
            // checkPapPhoto(false); PAP only runs checkGeoStatus(false); both run
            // checkPapPhoto(true), which continues into checkGeoStatus. With neither, the reason
            // is submitted directly when the action validates items.
            if (this.selectedAction != null) {
                boolean memPhoto = selectedAction.isCheckMemPhoto() &&
                    pendencyDetails.getConfigs().getMemInfo() != null &&
                    pendencyDetails.getConfigs().isShouldShowMemInfo();

                boolean papPhoto = selectedAction.isCheckPapPhoto() &&
                        pendencyDetails.getConfigs().getPapInfos() != null &&
                        pendencyDetails.getConfigs().isShowPapPhoto();

                if (memPhoto && !papPhoto) {
                    checkPapPhoto(false);
                } else if (!memPhoto && papPhoto) {
                    checkGeoStatus(false);
                } else if (memPhoto && papPhoto) {
                    checkPapPhoto(true);
                } else {
                    if(this.selectedAction.isValidateItem())
                        submitReason(selectedPendency.getName());
                }
            }
        }
        // Checked last so the waiting alert can override the button state set above.
        showPendencyWaitingAlert();
    }

    /**
     * Completes the round only when location, lookup, DBMUB and pending-waiting are all done. The
     * control timer is cancelled first so the result is computed once; after a lookup without
     * network nothing is computed, and the button was already reset by onOffline.
     */
    private void checkWorkflowEnd() {
        if (locationFinished && googleFinished && isReadyToProceed && dbmubFinished) {
            if (controlTimer != null) {
                controlTimer.cancel();
                controlTimer = null;
            }
            if (controlTimerTask != null) {
                controlTimerTask.cancel();
                controlTimerTask = null;
            }
            if (!googleNoNetwork) {
                Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> checkAndActiveEndOfWorkflow");
                locationHelper.setDbmub(dbmubResult);
                // The DBMUB result must be handed over before calculateResult, which is also given
                // the technician's current fix.
                LocationResponse2 response = locationHelper.calculateResult(getLocationChecker().getLocation());
                finishLocationWorkflow(response);
            } else {
                Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> checkAndActiveEndOfWorkflow    googleAPIThreadFinishedWithoutNetwork TRUE");
            }
        }
    }

    /**
     * Shows the pending-of-waiting dialog when the BA allows it and the stored client count flag
     * is set, disabling the button until the user moves to the describe screen. Any exception,
     * such as a missing BA or general section, skips the alert quietly.
     */
    private void showPendencyWaitingAlert() {
        try {
            if (pendencyDetails.getGeneral().getCanPendingOfWaiting() && RaHelper.hasClientCount(getContext())) {
                btnAction.setEnabled(false);
                dialogClient = ((PendencyClientActivity)getActivity()).showConfirmDialog(getString(R.string.attention), getString(R.string.pendency_of_waiting_alert), null, getContext(), Boolean.FALSE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogClient != null) {
                            dialogClient.dismiss();
                        }
                        ((PendencyClientActivity) getActivity()).navigateTo(PendencyClientScreen.DESCRIBEPENDENCYCLIENT);
                    }
                });
            }
        } catch (Exception e) { }
    }

    private void checkDbmubStatus() {
        // For a flagged service the DBMUB search is skipped and the step counts as finished at
        // once.
        if (!PendencyHelper.hasFlaggedService(pendencyDetails)) {
            new LocationSearch(getContext()).searchLocations(pendencyDetails.getGeneral().getNumber(), createDbmubCallback());
        } else {
            dbmubBypassEnabled = true;
            dbmubFinished = true;
        }
    }

    /**
     * The lookup timeout is 59 seconds, the same as the location request, so both end before the
     * 60-second countdown.
     */
    private void startGoogleThread() {
        TimedRunner<LocationResponse2> runner = new TimedRunner<>(getContext());
        runner.setTimeout(59 * 1000);
        runner.setCallback(createLocationCallback(pendencyDetails.getClientInfo().getAddress()));
        runner.start();
    }

    /**
     * Decides the validation outcome. The client point comes from GoogleMapsAPIHelper when the BA
     * has no parsed addresses, otherwise from the response; the technician must be within the
     * validateGPS radius of the BA point first, else of the client point. It logs every outcome,
     * then opens failure dialogs or records success, fills the request when validated, and stops
     * GPS unless stopped.
     */
    private void finishLocationWorkflow(LocationResponse2 response) {
        Log.e("LOCATIONHELPER", "..............>>>>>>>>>>>>>> END OF WORKFLOW FIRST LINE");
        int radius = PaRequestHolder.getSession().findAction("validateGPS").getDistanceRadius();
        Location baLocation = LocationHelper.buildLocation(
                pendencyDetails.getGeneral().getLatitude(),
                pendencyDetails.getGeneral().getLongitude());

        // Closest Google point from the response, used only for the logged Google distance on the
        // parsed-address path.
        Location geoClientLocation = null;
        if (response != null && response.getClosestGoogleLocation() != null)
            geoClientLocation = response.getClosestGoogleLocation();

        // Without backend-parsed addresses, GoogleMapsAPIHelper is asked directly. With them, the
        // built response supplies the client location and validity.
        boolean receivedParsedAddresses = hasParsedAddresses(pendencyDetails);
        boolean refreshNeeded = false;
        boolean deliveredAddressValid = false;
        Location clientLocation = null;
        if (!receivedParsedAddresses) {
            clientLocation = GoogleMapsAPIHelper.findBestLocation(getContext(), baLocation, pendencyDetails.getClientInfo().getAddress());
            deliveredAddressValid = GoogleMapsAPIHelper.isLocationValid();
        } else {
            clientLocation = response != null ? response.getClosestLocation() : null;
            deliveredAddressValid = response != null && response.isLocationValid();
        }



        boolean isInRadius = false;
        boolean usedGoogleLocation = false;
        double distance = -1;
        String parsedAddress = null;
        double techLatitude = getLocationChecker().getLatitude();
        double techLongitude = getLocationChecker().getLongitude();
        // Without a client location the BA coordinates stand in, so the distance below is then
        // measured to the BA.
        double clientLatitude = clientLocation != null
                ? clientLocation.getLatitude() : baLocation.getLatitude();
        double clientLongitude = clientLocation != null
                ? clientLocation.getLongitude() : baLocation.getLongitude();
        boolean isLordatraAvailable = AppApplication.isSdAvailable();

        // Logged address: the helper's chosen address on the lookup path, the closest response
        // address when valid, otherwise the raw BA address.
        if (!hasParsedAddresses(getPendencyDetails())) {
            parsedAddress = GoogleMapsAPIHelper.getChosenAddress();
        } else {
            if (deliveredAddressValid) {
                parsedAddress = response.getClosestAddress();
            } else {
                parsedAddress = pendencyDetails.getClientInfo().getAddress();
            }
        }

        // Argument order here is client latitude, technician latitude, client longitude,
        // technician longitude, as computeDistance also passes them.
        distance = LocationHelper.distanceBetween(clientLatitude,
                techLatitude, clientLongitude, techLongitude);

        // computeDistance yields -1 when a point is missing, which the log keeps as no distance.
        double distanceToBa = computeDistance(baLocation, techLatitude, techLongitude);
        double distanceToGoogle;

        if (hasParsedAddresses(getPendencyDetails())) {
            distanceToGoogle = computeDistance(geoClientLocation, techLatitude, techLongitude);
        } else {
            distanceToGoogle = computeDistance(GoogleMapsAPIHelper.getResultLocation(), techLatitude, techLongitude);
        }

        AttemptLogs attemptLogs = null;
        if(!hasParsedAddresses(pendencyDetails)) {
            attemptLogs = GoogleMapsAPIHelper.getAttemptLog();
        } else if (response != null) {
            attemptLogs = response.getAdditionalInfo();
        }
        // Marks each logged attempt as inside or outside the radius and picks the one shown in the
        // analytics field.
        attemptLogs = markInRadius(attemptLogs, radius);

        // A fix counts as present only when both coordinates differ from zero by more than 1e-8;
        // otherwise the not-found branch runs.
        if (Math.abs(getLocationChecker().getLatitude() - 0) > 0.00000001
                && Math.abs(getLocationChecker().getLongitude() - 0) > 0.00000001) {

            // The BA point is tried first; a match replaces the client coordinates with the BA
            // ones and leaves usedGoogleLocation false. Only when the BA check fails does the
            // geocoded distance count, and then the request is flagged as using the Google
            // location.
            if (LocationHelper.isAccuracyAcceptable(distanceToBa, radius)) {
                isInRadius = true;
                clientLatitude = baLocation.getLatitude();
                clientLongitude = baLocation.getLongitude();
            } else {
                if (LocationHelper.isAccuracyAcceptable(distance, radius)) {
                    isInRadius = true;
                    usedGoogleLocation = true;
                }
            }

            // Out of radius: the failed attempt is logged before the mock check, so even a mocked
            // fix is recorded.
            if (!isInRadius) {
                logLocationAttempt(parsedAddress, pendencyDetails.getClientInfo().getAddress(),
                        getLocationChecker().getLocation(), baLocation, clientLocation,
                        pendencyDetails, false, distance, isLordatraAvailable,
                        googleTimedOut, false, false, distanceToBa, distanceToGoogle,
                        response, attemptLogs, dbmubBypassEnabled, dbmubTimedOut);

                if (checkMockedLocation()) {
                    return;
                }

                if (getContext() != null) {
                    // createFailIntent alternates between the simple failure dialog and the
                    // description dialog by failure count; refreshNeeded restores the button
                    // afterwards.
                    Intent failIntent = createFailIntent(clientLatitude, clientLongitude, radius);
                    if(failIntent != null) {
                        failIntent.putExtra("LOCATION_FAIL", "LOCATION_WRONG_RADIUS");
                        getContext().startActivity(failIntent);
                        refreshNeeded = true;
                    }
                }
            } else {
                logLocationAttempt(parsedAddress, pendencyDetails.getClientInfo().getAddress(),
                        getLocationChecker().getLocation(), baLocation, clientLocation,
                        pendencyDetails, true, distance, isLordatraAvailable,
                        googleTimedOut, false, false, distanceToBa, distanceToGoogle,
                        response, attemptLogs, dbmubBypassEnabled, dbmubTimedOut);

                if (checkMockedLocation()) {
                    return;
                }
                // Persists the validated state and sets locationRequested, which changes the
                // button label and makes the request filling below run.
                setLocationRequired(true);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A client give-up action registers its notice and opens the result
                            // screen in a cleared task; any other action shows the
                            // validated-location state.
                            if(selectedAction.isClientGiveup()) {
                                sendNoticeRegister();
                                Intent intent = new Intent(getContext(), ClientGiveupResultActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                ((PendencyClientActivity) getActivity()).showValidatedLocation();
                            }
                        }
                    });
                }
            }
        } else {
            // No usable fix: logged with locationNotFound true, then the same failure dialogs with
            // LOCATION_NOT_FOUND_FAIL.
            logLocationAttempt(parsedAddress, pendencyDetails.getClientInfo().getAddress(),
                    getLocationChecker().getLocation(), baLocation, clientLocation,
                    pendencyDetails, false, distance, isLordatraAvailable,
                    googleTimedOut, true, false, distanceToBa, distanceToGoogle,
                    response, attemptLogs, dbmubBypassEnabled, dbmubTimedOut);

            if (checkMockedLocation()) {
                return;
            }

            Intent intent = createFailIntent(clientLatitude, clientLongitude, radius);
            if(intent != null) {
                intent.putExtra("LOCATION_FAIL", "LOCATION_NOT_FOUND_FAIL");
                getContext().startActivity(intent);
                refreshNeeded = true;
            }
        }

        // After a success, the request gains the GEO items with geoapproved true, is registered
        // and rebuilt by prepareRequest, and the waiting alert is checked again.
        if (locationRequested) {
            fillLocationRequest(clientLatitude, clientLongitude,
                    true, radius, usedGoogleLocation);
            prepareRequest();
            showPendencyWaitingAlert();
        }
        if (getActivity() != null
                && refreshNeeded) {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshActionState();
                }
            });
        }
        // GPS is released only while the fragment is not stopped.
        if (!paused) {
            getLocationChecker().clearLocationCallback();
            getLocationChecker().cancelTimeoutTimer();
            getLocationChecker().stopUsingGps();
        }
        Log.e("LOCATIONHELPER", "..............>>>>>>>>>>>>>> END OF WORKFLOW LAST LINE");
    }

    /**
     * Distance from the technician to a point, or -1 when the point is null.
     */
    private double computeDistance(Location baLocation, double techLatitude, double techLongitude) {
        if (baLocation == null) {
            return -1;
        }
        return LocationHelper.distanceBetween(baLocation.getLatitude(), techLatitude, baLocation.getLongitude(), techLongitude);
    }

    /**
     * Seeds the distance helper with the BA coordinates, the backend-parsed addresses and the raw
     * address used in candidate lookups.
     */
    private LocationDistanceHelper createLocationHelper() {
        BADetails details = getPendencyDetails();
        Location baSanitizedLocation =
                LocationHelper.buildLocation(details.getGeneral().getLatitude(),
                        details.getGeneral().getLongitude());

        return new LocationDistanceHelper(getContext(), baSanitizedLocation, details.getClientInfo().getParsedAddresses(), details.getClientInfo().getAddress());
    }

    //////////////////////////////////////////////
    //
    //  LOADERS
    //

    private BADetails getPendencyDetails(){
        // Loads the BA lazily. When the repository has none, it returns a default BADetails,
        // clears the voicer follow preferences and sends the user to MainActivity, so callers
        // never receive null.
        if (pendencyDetails == null) {
            pendencyDetails = getPendencyDataLoader().getCurrentBA();

            if (pendencyDetails == null) {
                pendencyDetails = new BADetails();
                pendencyDetails.resetDefaults();
                PendencyHelper.clearFollowVoicerPrefs(getContext());
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
        return pendencyDetails;
    }

    private String getBaNumber() {
        // An empty string stands in when the BA or its general section is missing.
        if (pendencyDetails == null || pendencyDetails.getGeneral() == null) {
            return "";
        }
        return pendencyDetails.getGeneral().getNumber();
    }

    private BARepository getPendencyDataLoader() {
        if (pendencyDataLoader == null) {
            pendencyDataLoader = new BARepository(getContext());
        }
        return pendencyDataLoader;
    }

    private LocationHelper getMockLocationChecker() {
        if (mockLocationChecker == null) {
            mockLocationChecker = LocationHelper.getInstance(getContext());
        }
        return mockLocationChecker;
    }

    //////////////////////////////////////////////
    //
    //  CALLBACKS
    //

    public ApiCallback<RelapseStatus> createNfcCallback() {
        // On success it copies the relapse count and supervisor data onto the activity and runs
        // executeAction with the current label; on error nfcCompleted stays false, so the next
        // click repeats the NF call.
        return new ApiCallback<RelapseStatus>() {
            @Override
            public void onSuccess(RelapseStatus result) {
                nfcCompleted = true;
                ((PendencyClientActivity) getActivity()).dismissLoading();
                ((PendencyClientActivity) getActivity()).setRelapseNumber(result.getRelapseCount());
                ((PendencyClientActivity) getActivity()).setNeedSup(result.isNeedsSupport());
                ((PendencyClientActivity) getActivity()).setMessageToSup(result.getMessage());

                executeAction(selectedAction);
            }

            @Override
            public void onError(ApiError error) {
                nfcCompleted = false;
                ((PendencyClientActivity) getActivity()).dismissLoading();
                ((PendencyClientActivity) getActivity()).showErrorDialog(error.getMessage());
            }
        };
    }

    ///////////////////////////////////////////
    //
    //  PUBLIC METHODS
    //

    public void requestTotalPendency(){
        // Blocks checkWorkflowEnd until the pending-waiting count returns through EventBus. A BA
        // that cannot pend waiting is unblocked at once and its stored client count is cleared.
        isReadyToProceed = false;

        if(pendencyDetails != null && pendencyDetails.getGeneral() != null && pendencyDetails.getGeneral().getCanPendingOfWaiting()){
            new PendencyService(getContext()).fetchPendingWaiting(pendencyDetails.getGeneral().getNumber());
        }else{
            isReadyToProceed = true;
            RaHelper.putClientCount(getContext(), Boolean.FALSE);
        }
    }

    @Override
    public void showLoadingIndicator() {
        ((PendencyClientActivity) getActivity()).resetProgress();
    }


    @Override
    public void hideLoadingIndicator() {
        ((PendencyClientActivity) getActivity()).dismissLoading();
    }

    public void closeFragment() {
        getActivity().finish();
    }

    /**
     * The reason and item fields, disabled when validation starts, are enabled again only when the
     * label has returned to validate location.
     */
    public void refreshActionState() {
        updateActionButton();
        if (getActionText().toString().equals(getContext().getString(R.string.validate_location))) {
            editTextReason.setEnabled(true);
            editTextItem.setEnabled(true);
        }
        ((PendencyClientActivity) getActivity()).showBaHeaderFragment();
    }

    public void showErrorDialog(String errorMessage) {
        ((PendencyClientActivity) getActivity()).showErrorDialog(errorMessage);
    }

    /**
     * Builds the OK listener for the MEM photo dialog; it opens MemInfoActivity and closes
     * dialogClient, so it must only be attached to that dialog.
     */
    public View.OnClickListener createMemInfoListener(final double geoLatitude, final double geoLongitude,
                                                      final boolean withPhoto, final String complement,
                                                      final String origin, final boolean geoProcess) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MEM_PHOTO_CHECK_VISUALIZATION returns to the plain MEM handling;
                // MEM_AND_PAP_PHOTO_CHECK_VISUALIZATION makes the result continue into
                // checkGeoStatus.
                int requestCode = ApplicationConstants.MEM_PHOTO_CHECK_VISUALIZATION;
                if(geoProcess) {
                    requestCode = ApplicationConstants.MEM_AND_PAP_PHOTO_CHECK_VISUALIZATION;
                }

                Intent intent = MemInfoActivity.createIntent(getContext(),
                        geoLatitude, geoLongitude, withPhoto, complement, origin);
                startActivityForResult(intent, requestCode);
                dialogClient.dismiss();
            }
        };
    }

    /**
     * Builds the OK listener for the PAP photo dialog. A null address, used by the error path,
     * clears both selections instead of opening the map.
     */
    public View.OnClickListener createMapListener(final String address,
                                                  final double techLatitude,
                                                  final double techLongitude,
                                                  final boolean isMap) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address != null) {
                    Intent intent = ClientMapActivity.createIntent(getContext(), techLatitude, techLongitude,
                            address, true, true, "CLIENT_PENDENCY_SELECT_REASON", isMap);
                    startActivityForResult(intent, ApplicationConstants.PAP_PHOTO_CHECK_VISUALIZATION);
                } else {
                    editTextReason.setText("");
                    editTextItem.setText("");
                    updateActionButton();
                }
                dialogClient.dismiss();
            }
        };
    }

    /**
     * Registers the held request with no next step, then rebuilds it from selectedAction for the
     * following step; swapping these calls would send the rebuilt request instead.
     */
    public void prepareRequest() {
        pendencyService.requestPaRegister(PaRequestHolder.getPaRequest(), RegisterActionHolder.RegisterNext.NONE);

        PaRequestHolder.replaceMotivo();
        PaRequestHolder.setSession(this.selectedAction);

        ApiPARequest paRequest = PaRequestHolder.getPaRequest().fillWithRequestInformation(pendencyDetails, PaRequestHolder.getSession(), rootView.getContext());
        paRequest.setSource(ApiPARequest.Source.CLIENT);
        paRequest.setOrigin(bundleOrigin);
        PaRequestHolder.setPaRequest(paRequest);
    }

    /**
     * The item picker answers with request code 2, which onActivityResult hands to selectItem.
     */
    public void setupItemSpinner() {
        i_2.v(editTextItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaRequestHolder.replaceMotivo();
                Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                intent.putStringArrayListExtra("LIST_STRING_SPINNER", spinnerItems);
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * The presenter is always bound to this fragment; the passed view is not used.
     */
    public void initWorkflowController(PendencyClientView view) {
        workflowController = new PendencyClientPresenter(this);
    }


    /**
     * Only true is stored through LocationHelper; false just clears the local flag.
     */
    public void setLocationRequired(boolean locationRequired) {
        if (locationRequired) {
            LocationHelper.setLocationValidated(getActivity(), locationRequired);
        }
        this.locationRequested = locationRequired;
    }


    /**
     * Attaches the reason picker listener and rebuilds the PendencyService for the activity.
     */
    public void setupListeners() {

        i_2.v(editTextReason, spinnerClickListener);
        this.pendencyService = new PendencyService(getActivity());
    }

    /**
     * Request code 3 returns to startLocationValidation(true), which only shows the GPS prompt or
     * the header and does not begin validation.
     */
    public void openLocationSettings() {


        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 3);
    }

    /**
     * Same branches as createMapListener but without a dialog to close, used when checkGeoStatus
     * is asked for the map directly.
     */
    public void openClientMap(final String address, double techLatitude, double techLongitude, boolean isMap) {
        if (address != null) {
            Intent intent = ClientMapActivity.createIntent(getContext(), techLatitude, techLongitude,
                    address, true, true, "CLIENT_PENDENCY_SELECT_REASON", isMap);
            startActivityForResult(intent, ApplicationConstants.PAP_PHOTO_CHECK_VISUALIZATION);
        } else {
            editTextReason.setText("");
            editTextItem.setText("");
            updateActionButton();
        }
    }

    /**
     * Sends the chosen reason for this BA with the button disabled. Success re-enables it; an
     * error shows a non-cancelable dialog whose OK returns to the initial screen, so the button
     * stays disabled.
     */
    public void submitReason(String reason) {
        BADetails pendencyDetails = getPendencyDetails();
        ClientRepository clientRepository = new ClientRepository(getContext());
        showLoadingIndicator();
        btnAction.setEnabled(false);

        clientRepository.loadClientData(pendencyDetails.getGeneral().getNumber(), reason, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                btnAction.setEnabled(true);
                hideLoadingIndicator();
            }

            @Override
            public void onError(ApiError error) {
                dialogClient = ((BaseDialogActivity)getActivity()).showConfirmDialog(getString(R.string.attention), error.getMessage(), getString(R.string.ok), getContext(), Boolean.FALSE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseDialogActivity)getActivity()).goToInitialScreen();
                    }
                });
                dialogClient.setCancelable(false);
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Asks RecordUpdater whether the MEM photo was already seen. If not, it shows the photo dialog
     * whose listener opens MemInfoActivity; if seen, geoProcess continues into the PAP check,
     * otherwise the reason is submitted when the action validates items.
     */
    public void checkPapPhoto(boolean geoProcess) {
        BADetails pendencyDetails = getPendencyDetails();
        RecordUpdater recordUpdater = new RecordUpdater(getContext());
        showLoadingIndicator();
        btnAction.setEnabled(false);

        recordUpdater.fetchById(pendencyDetails.getGeneral().getNumber(), new ApiCallback<LocationPhotoInfo>() {
            @Override
            public void onSuccess(LocationPhotoInfo result) {
                updateActionButton();
                if (!result.isHasSeenPhoto()) {
                    String latitude = result.getLatitude();
                    String longitude = result.getLongitude();
                    double lat = 0d;
                    double longi = 0d;
                    // Any parse failure, including null strings, leaves both coordinates at 0:
                    // when latitude parses but longitude fails, latitude is reset and longitude
                    // never left 0.
                    try {
                        lat = Double.parseDouble(latitude);
                        longi = Double.parseDouble(longitude);
                    } catch (Exception ex) {
                        lat = 0d;
                    }

                    dialogClient = ((BaseDialogActivity)getActivity()).showConfirmDialog(getString(R.string.attention),
                            getString(R.string.check_pap_photo_visualization), getString(R.string.ok), getContext(), Boolean.FALSE,
                            createMemInfoListener(lat, longi, result.isHasPhoto(), result.getAddressReference(),
                                    "CLIENT_PENDENCY_SELECT_REASON", geoProcess));
                    dialogClient.setCancelable(false);
                    hideLoadingIndicator();

                } else {
                    if (geoProcess) {
                        checkGeoStatus(false);
                    } else {
                        hideLoadingIndicator();
                        if(selectedAction.isValidateItem())
                            submitReason(selectedPendency.getName());
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                // On error the dialog still opens MemInfoActivity, with zero coordinates, no photo
                // and the plain MEM request code.
                dialogClient = ((BaseDialogActivity)getActivity()).showConfirmDialog(getString(R.string.attention), error.getMessage(), getString(R.string.ok), getContext(), false, createMemInfoListener(0D, 0D, false, null, null, false));
                dialogClient.setCancelable(false);
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Three cases: GPS provider off shows the activation prompt; permissionRequest only shows the
     * header; otherwise a full validation round starts. The round resets every completion flag
     * before starting location, lookup and DBMUB, so results from an earlier round cannot complete
     * the new one.
     */
    public void startLocationValidation(boolean permissionRequest) {
        final LocationManager locationManager = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);
        final boolean enabled = locationManager.isProviderEnabled("gps");
        if (!enabled) {
            ((PendencyClientActivity) getActivity()).showActivateGps();
        } else if (permissionRequest) {
            ((PendencyClientActivity) getActivity()).showBaHeaderFragment();
        } else {
            ((PendencyClientActivity) getActivity()).showSearchingLocation();

            if(locationTimer != null){
                locationTimer.cancel();
            }
            locationTimer = new Timer();
            if(locationTimerTask != null){
                locationTimerTask.cancel();
            }

            // The countdown shows 60 at once and then counts down each second; when it reaches 0
            // at the 60-second tick it stops and releases isReadyToProceed, so a hung
            // pending-waiting request cannot hold the round forever.
            countdownSeconds = 60;
            locationTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if(getActivity() != null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(countdownSeconds <= 0 && locationTimer != null){
                                    isReadyToProceed = true;
                                    locationTimer.cancel();
                                    locationTimer = null;
                                    return;
                                }

                                if(getActivity() != null) {
                                    ((PendencyClientActivity)getActivity()).setHeaderValidating(String.valueOf(countdownSeconds));
                                }

                                countdownSeconds--;
                            }
                        });
                    } else {
                        countdownSeconds = 60;
                        locationTimer.cancel();
                        locationTimer = null;
                    }
                }
            };

            locationTimer.scheduleAtFixedRate(locationTimerTask, 0, 1000);
            // The control timer starts before the flags are reset; its checks are posted to the UI
            // thread, where this method runs when reached from clicks and activity results, so the
            // first check sees the reset flags.
            startLocationTimer();
            btnAction.setEnabled(false);
            locationFinished = false;
            locationTimedOut = false;
            googleFinished = false;
            googleTimedOut = false;
            dbmubFinished = false;
            dbmubTimedOut = true;
            googleNoNetwork = false;
            onLocationStart(pendencyDetails);
            LocationHelper.getInstance(getActivity())
                    .requestLocation(59 * 1000L, this);
            LocationHelper.getInstance(getActivity()).setLocationCallback(this);
            // Clears the address chosen in an earlier round before the new lookup starts.
            GoogleMapsAPIHelper.setChosenAddress("");
            startGoogleThread();
            checkDbmubStatus();
        }
    }

    /**
     * Fetches the PAP result for this BA. An unseen photo opens the map, directly when isMap is
     * true or through a confirm dialog otherwise; a seen photo submits the reason when the action
     * validates items. Both callbacks return early once the fragment is detached.
     */
    public void checkGeoStatus(boolean isMap) {
        BADetails pendencyDetails = getPendencyDetails();
        PapRepository papRepository = new PapRepository(getContext());
        showLoadingIndicator();
        btnAction.setEnabled(false);

        papRepository.fetchPapResult(pendencyDetails.getGeneral().getNumber(), false, new ApiCallback<ServiceLocation>() {
            @Override
            public void onSuccess(ServiceLocation result) {

                if (!isAdded()) {
                    return;
                }
                updateActionButton();
                if (!result.isPhotoVisualized()) {
                    if (isMap) {
                        openClientMap(result.getNumeroVenda(), result.getLatitude(), result.getLongitude(), result.isPhoto());
                    } else {
                        dialogClient = ((BaseDialogActivity)getActivity()).showConfirmDialog(getString(R.string.attention),
                                getString(R.string.check_pap_photo_visualization), getString(R.string.ok), getContext(), Boolean.FALSE,
                                createMapListener(result.getNumeroVenda(), result.getLatitude(), result.getLongitude(), result.isPhoto()));
                        dialogClient.setCancelable(false);
                    }
                    hideLoadingIndicator();
                } else {
                    hideLoadingIndicator();
                    if(selectedAction.isValidateItem())
                        submitReason(selectedPendency.getName());
                }
            }

            @Override
            public void onError(ApiError error) {
                if (!isAdded()) {
                    return;
                }
                // The error dialog uses a null address, so its OK clears the selections instead of
                // opening a map.
                dialogClient = ((BaseDialogActivity)getActivity()).showConfirmDialog(getString(R.string.attention), error.getMessage(), getString(R.string.ok), getContext(), Boolean.FALSE, createMapListener(null, 1D, 1D, false));
                dialogClient.setCancelable(false);
                hideLoadingIndicator();
            }
        }, null);

    }

    //////////////////////////////////////////////
    //
    //  CLICK EVENTS
    //

    @OnClick(R.id.btnAction)
    void decideNextAction () {
        // The reason text is added to the held request before either branch, so the NF path and
        // the direct path both carry it.
        btnAction.setEnabled(false);
        PaRequestHolder.addItemWithValue("motivo", "Motivo", editTextReason.getText().toString(), "MOT");
        // Any of the three NF criteria on the action sends the NF check first; its success
        // callback then runs executeAction.
        if (!nfcCompleted &&
                (PendencyHelper.hasEnabledAttribute(selectedAction, "NFCRITERIA1") ||
                        PendencyHelper.hasEnabledAttribute(selectedAction, "NFCRITERIA2") ||
                        PendencyHelper.hasEnabledAttribute(selectedAction, "NFCRITERIA3"))) {

            ((PendencyClientActivity) getActivity()).resetProgress();
            pendencyDataLoader.sendNfCriteria(selectedAction, pendencyDetails.getGeneral().getNumber(),
                    createNfcCallback());

        } else {

            // With items, an empty item text does nothing and leaves the button disabled.
            if (hasItemSelection) {
                if (!editTextItem.getText().toString().equals("")) {
                    PaRequestHolder.addItemWithValue("acao", "Item", editTextItem.getText().toString(), "ACAO");
                    executeAction(selectedAction);
                }
            }
            else {
                executeAction(selectedAction);
            }
        }

    }

    ////////////////////////////////////////////
    //
    //  SUPPORT METHODS
    //

    public void resetItemViews(boolean reset) {
        if (reset) {
            editTextItem.setText("");
        }
        for (int ite = 0; ite < viewIds.size(); ite++) {
            mainLayout.removeView(mainLayout.findViewById(viewIds.get(ite)));
        }
        viewIds.clear();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int margin8dp = IdGenerator.dpToPx(getContext(), 8);
        int marginTop10dp = IdGenerator.dpToPx(getContext(), 10);

        params.setMargins(margin8dp, marginTop10dp, margin8dp, margin8dp);
        btnAction.setLayoutParams(params);
    }

    ///////////
    //
    //  WORKFLOW STEP TWO - DECIDING ACTION
    //


    public void executeAction(FlowItem selectedAction) {

        String action = getActionText().toString();

        PaRequestHolder.setSession(selectedAction);
        ApiPARequest paRequest = PaRequestHolder.getPaRequest().fillWithRequestInformation(pendencyDetails,
                PaRequestHolder.getSession(), rootView.getContext());
        paRequest.setSource(ApiPARequest.Source.CLIENT);
        paRequest.setOrigin(this.bundleOrigin);

        if (action.equals(getContext().getString(R.string.ToPendency))) {
            // no action for this label

        } else if (action.equals(getContext().getString(R.string.btn_proceed))) {
            btnAction.setEnabled(false);
            ((PendencyClientActivity) getActivity()).navigateTo(PendencyClientScreen.CLIENTINFOVADA);

        } else if (action.equals(getContext().getString(R.string.validate_location))) {

            editTextReason.setEnabled(false);
            editTextItem.setEnabled(false);

            // The pending-waiting count is requested before validation starts, because
            // checkWorkflowEnd waits for it.
            requestTotalPendency();
            startLocationValidation(false);

        } else if (contactClientFlag != null && contactClientFlag) {
            if (PendencyHelper.isNoContactClient(pendencyDetails, getContext())) {
                ((PendencyClientActivity) getActivity()).navigateTo(PendencyClientScreen.CLIENTNOCONTACT);
            } else {
                ((PendencyClientActivity) getActivity()).navigateTo(PendencyClientScreen.CONTACTCLIENTDIRECT);
            }
            editTextReason.setText("");
            editTextItem.setVisibility(View.GONE);
            editTextItem.setText("");
            textViewItem.setVisibility(View.GONE);
            setLocationRequired(false);

        } else if (contactClientFlag != null && !contactClientFlag) {
            ((PendencyClientActivity) getActivity()).resetProgress();

            paRequest.setType(ApiPARequest.PAType.VOICER);
            if (selectedAction.isClosedHousePilot()) {
                paRequest.add("PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA");
            }

            PaRequestHolder.setPaRequest(paRequest);

            pendencyService.savePaRequest(paRequest, selectedAction);

            // A done controller with a GPS-validated action becomes a pre-approved request linked
            // to the denied pendency's register id; otherwise a plain register request is sent.
            // Both name VOICER_CONTROLLER, answered by onVoicerCreated or onErrorVoicer.
            if (workflowController.isDone() && selectedAction.isValidateGps()) {

                ApiPreApprovedPARequest preApprovedPARequest = ApiPreApprovedPARequest.TransformRequest(paRequest);
                preApprovedPARequest.setParentId(pendencyService.getDeniedPendency().getRegisterId());
                preApprovedPARequest.setClickCode(selectedAction.getClickCode());
                preApprovedPARequest.setSource(ApiPARequest.Source.CLIENT);
                paRequest.setOrigin(this.bundleOrigin);

                if (RaHelper.hasClientCount(getContext())) {
                    preApprovedPARequest.add("PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING");
                }
                if (selectedAction.isClosedHousePilot()) {
                    preApprovedPARequest.add("PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA", "PILOTO_CASA_FECHADA");
                }
                pendencyService.requestPreApproved(preApprovedPARequest, RegisterActionHolder.RegisterNext.VOICER_CONTROLLER);
            }else{
                pendencyService.requestPaRegister(paRequest, RegisterActionHolder.RegisterNext.VOICER_CONTROLLER);
            }

        } else if (action.equals(rootView.getContext().getString(R.string.ask_pendency))) {
            // PENDÊNCIA DE ESPERA
        } else if (action.equals(rootView.getContext().getString(R.string.pendency_request))) {

            editTextReason.setEnabled(true);
            editTextItem.setEnabled(true);
            btnAction.setEnabled(true);
            ((PendencyClientActivity) getActivity()).setSelectedVada(selectedAction);
            ((PendencyClientActivity) getActivity()).navigateTo(PendencyClientScreen.SETDESCRIPTION);


        } else if (action.equals(rootView.getContext().getString(R.string.follow_pendency))) {

            ((PendencyClientActivity) getActivity()).setSelectedVada(selectedAction);
            ((PendencyClientActivity) getActivity()).navigateTo(PendencyClientScreen.DESCRIBEPENDENCYCLIENT);

        } else if (action.equals(rootView.getContext().getString(R.string.client_pendency_send_geo_photo_send_photos_step))) {

            // The returned PA id is stored in onActivityResult, which moves the label past the
            // send-photos step.
            Intent sendPhotoIntent = new Intent(getContext(), SendGeoPhotoActivity.class);
            startActivityForResult(sendPhotoIntent, ApplicationConstants.SEND_GEO_REASON_PHOTO_REQUEST_CODE);

        } else if (action.equals(rootView.getContext().getString(R.string.client_pendency_contact_tenant_request))) {

            Intent contactTenantActivityIntent = new Intent(getContext(), ContactTenantActivity.class);
            contactTenantActivityIntent.putExtra("GEO_REASON_PHOTO_PA_ID", geoPhotoPaId);
            contactTenantActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(contactTenantActivityIntent);

        }
    }


    //////////////////////////////////////////////
    //
    //  LOCATION CALLBACKS
    //

    @Override
    public void onLocationReady(LocationListener locationListener) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    locationFinished = true;
                    locationTimedOut = true;
                    Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> LOCATION THREAD TIMEDOUT");
                }
            });
        }
    }

    @Override
    public void onLocationFound(Location location) {
        onLocationReceived(pendencyDetails);
        Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> LOCATION THREAD FINISHED WITH LOCATION");
        locationFinished = true;
    }
    //////////////////////////////////////////////
    //
    //  CALLBACKS
    //

    private TimedRunner.Callback<LocationResponse2> createLocationCallback(final String address) {
        return new TimedRunner.Callback<LocationResponse2>() {
            @Override
            public LocationResponse2 fetch() {
                // The result of fetch is always null. Results are read afterwards from
                // locationHelper or GoogleMapsAPIHelper state, and exceptions here are swallowed.
                onGoogleThreadStart(pendencyDetails);
                try {
                    BADetails details = getPendencyDetails();
                    if (details != null && details.getClientInfo() != null) {
                        if (hasParsedAddresses(details)) {
                            locationHelper.resetCandidates();
                            locationHelper.loadCandidates();
                        } else {
                            GoogleMapsAPIHelper.consultAllAttempts(details.getClientInfo().getAddress(), PendencyClientFragment.this.getContext());
                        }
                    } else {
                        Intent intent = new Intent(PendencyClientFragment.this.getContext(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendencyClientFragment.this.getContext().startActivity(intent);
                    }
                } catch (Exception ex) {}
                return null;
            }

            @Override
            public void onOnline(LocationResponse2 response, boolean timedOutRequest) {
                onGoogleThreadFinished(pendencyDetails);
                Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> GOOGLE THREAD ON FINISH");
                googleFinished = true;
                googleTimedOut = timedOutRequest;
            }

            // Marks the lookup finished but without network, which stops checkWorkflowEnd, and
            // resets the button and header before showing the no-network error.
            @Override
            public void onOffline(LocationResponse2 response, boolean timedOutRequest) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        googleFinished = true;
                        googleNoNetwork = true;
                        updateActionButton();
                        ((PendencyClientActivity)getActivity()).showBaHeaderFragment();
                        showErrorDialog(
                                getString(R.string.no_network));
                    }
                });
            }
        };
    }

    private ApiCallback<ApiDBMUB> createDbmubCallback() {
        // Both outcomes mark the search finished and clear the timeout flag; only success stores a
        // result for calculateResult.
        return new ApiCallback<ApiDBMUB>() {
            @Override
            public void onSuccess(ApiDBMUB dbmub) {
                dbmubFinished = true;
                dbmubResult = dbmub;
                dbmubTimedOut = false;
            }

            @Override
            public void onError(ApiError error) {
                dbmubFinished = true;
                dbmubTimedOut = false;
            }
        };
    }

    //////////////////////////////////////////////
    //
    //  ANDROID CALLBACKS
    //

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 reason list, 2 item list, 3 location settings. The client map is
        // started with PAP_PHOTO_CHECK_VISUALIZATION.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    selectReason(data.getStringExtra("LIST_STRING_SPINNER"));
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    selectItem(data.getStringExtra("LIST_STRING_SPINNER"));
                }
                break;
            case 3: {
                startLocationValidation(true);
                break;
            }
            case ApplicationConstants.MEM_PHOTO_CHECK_VISUALIZATION:
                // The proceed flag decides the step: an OK result with false clears both
                // selections, and true submits the reason when the action validates items,
                // whatever the result code.
                boolean memProceed = data.getBooleanExtra("MEM_PHOTO", false);
                if (resultCode == Activity.RESULT_OK) {
                    if (!memProceed) {
                        editTextReason.setText("");
                        editTextItem.setText("");
                    }
                    updateActionButton();
                }

                if (memProceed) {
                    if(this.selectedAction.isValidateItem()) {
                        submitReason(selectedPendency.getName());
                    }
                }
                break;
            case ApplicationConstants.PAP_PHOTO_CHECK_VISUALIZATION:
                // The same rule as MEM_PHOTO_CHECK_VISUALIZATION, using the PAP_PHOTO extra.
                boolean papProceed = data.getBooleanExtra("PAP_PHOTO", false);
                if (resultCode == Activity.RESULT_OK) {
                    if (!papProceed) {
                        editTextReason.setText("");
                        editTextItem.setText("");
                    }
                    updateActionButton();
                }

                if (papProceed) {
                    if(this.selectedAction.isValidateItem()) {
                        submitReason(selectedPendency.getName());
                    }
                }
                break;
            // A MEM dialog opened during a combined check continues into the PAP map directly.
            case ApplicationConstants.MEM_AND_PAP_PHOTO_CHECK_VISUALIZATION: {
                checkGeoStatus(true);
                break;
            }

            case ApplicationConstants.SEND_GEO_REASON_PHOTO_REQUEST_CODE:

                // No data leaves any earlier PA id in place; the label is refreshed either way.
                if (data != null) {
                    this.geoPhotoPaId = data.getStringExtra("GEO_REASON_PHOTO_PA_ID");
                }

                updateActionButton();
                break;
        }

    }

    //////////////////////////////////////////////
    //
    //  ONCLICK LISTENERS
    //

    private View.OnClickListener spinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The list is rebuilt on every click. A new reason starts a new request, so the held
            // PaRequest is cleared before the picker opens with request code 1.
            loadClientPendencies();
            if (clientPendencies.isEmpty()) {
                ((PendencyClientActivity) getActivity()).showErrorDialog("Não há pendências do tipo cliente para este produto.");
            } else {
                Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                /* Clear old request */
                PaRequestHolder.setPaRequest(null);
                intent.putStringArrayListExtra("LIST_STRING_SPINNER", PendencyHelper.getPendencyNames(clientPendencies));
                startActivityForResult(intent, 1);
            }
        }
    };


    /**
     * Builds the held request when none exists, then adds the technician and client coordinates,
     * radius, optional approval, Google and waiting markers, and sets the GEO type and BA number.
     */
    public void fillLocationRequest(double baGeoclientlatitude, double baGeoclientlongitude,
                                    boolean geoapproved, int maxRadius, boolean usedGoogleLocation) {

        if (PaRequestHolder.getPaRequest() == null) {
            PaRequestHolder.setSession(selectedAction);
            PaRequestHolder.addItemWithValue("motivo", "Motivo", editTextReason.getText().toString(), "MOT");
            ApiPARequest paRequest = PaRequestHolder.getPaRequest().fillWithRequestInformation(pendencyDetails, PaRequestHolder.getSession(), rootView.getContext());
            paRequest.setSource(ApiPARequest.Source.CLIENT);
            paRequest.setOrigin(this.bundleOrigin);
            PaRequestHolder.setPaRequest(paRequest);
        }

        if (geoapproved) {
            PaRequestHolder.addItemWithValue("GEOAPPROVED", "GEOAPPROVED", "GEOAPPROVED", "");
        }
        // Technician coordinates come from the shared LocationHelper; the client coordinates are
        // whatever finishLocationWorkflow passed, the BA point when it matched.
        PaRequestHolder.addItem("lat", "Latitude", String.valueOf(getLocationChecker().getLatitude()));
        PaRequestHolder.addItem("long", "Longitude", String.valueOf(getLocationChecker().getLongitude()));
        PaRequestHolder.addItem("geoclientlat", "LatitudeCliente", String.valueOf(baGeoclientlatitude));
        PaRequestHolder.addItem("geoclientlong", "LongitudeCliente", String.valueOf(baGeoclientlongitude));

        PaRequestHolder.addItem("maxradius", "MaxRadius", String.valueOf(maxRadius));
        if(usedGoogleLocation) {
            PaRequestHolder.addItem("usedgooglelocation", "UsedGoogleLocation", String.valueOf(usedGoogleLocation));
        }

        if(RaHelper.hasClientCount(getContext())) {
            PaRequestHolder.addItem("PENDING_WAITING", "PENDING_WAITING", "PENDING_WAITING");
        }
        PaRequestHolder.setType(ApiPARequest.PAType.GEO);
        PaRequestHolder.setNumber(pendencyDetails.getGeneral().getNumber());
    }

    /**
     * Returns the LocationHelper instance for the activity; each call goes through getInstance.
     */
    public LocationHelper getLocationChecker() {
        return LocationHelper.getInstance(getActivity());
    }

    /**
     * With items, both texts must be non-empty: a reason with an empty item disables the button.
     * Without items the reason text alone enables it. The label is refreshed in every case.
     */
    public void updateActionButton () {

        if (hasItemSelection) {
            if (!editTextReason.getText().toString().equals("")
                    && !editTextItem.getText().toString().equals("")
            ) {
                btnAction.setEnabled(true);
                btnAction.setText(getActionLabel(selectedAction));
            } else {
                btnAction.setEnabled(false);
            }
        } else {
            if (!editTextReason.getText().toString().equals("")
            ) {
                btnAction.setEnabled(true);
            } else {
                btnAction.setEnabled(false);
            }
        }

        btnAction.setText(getActionLabel(selectedAction));
    }

    @Subscribe
    public void onErrorVoicer(StringActionHolder holder) {
        if (holder != null) {
            // Only voicer-register errors are handled here; other targets are left to other
            // subscribers.
            if (holder.getAction() == RegisterActionHolder.RegisterNext.VOICER_CONTROLLER) {
                ((PendencyClientActivity) getActivity()).dismissLoading();
                showErrorDialog(holder.getText());
            }
        }
    }

    @Subscribe
    public void onVoicerCreated(RegisterActionHolder holder) {
        if (holder != null) {
            // Records the new register id as the current key, stores the waiting-for-contact
            // status and opens the voicer screen with the activity's pending steps and selected
            // index.
            if (holder.getTarget() == RegisterActionHolder.RegisterNext.VOICER_CONTROLLER) {
                ((PendencyClientActivity) getActivity()).dismissLoading();
                closeFragment();
                ArrayList<String> stepsList = ((PendencyClientActivity) getActivity()).getPendingItemIds();
                int indexList = ((PendencyClientActivity) getActivity()).getSelectedIndexForVoicer();
                RaHelper.setCurrentKey(holder.getRegister().getRegisterId());

                RaHelper.putPrefString(getContext(), AuthorizationStatus.WAITINGFORCONTACT.toString(), "FOLLOW_VOICER_STATUS");

                Intent intent = PendencyVoicerActivity.newIntentWithSteps(getContext(), stepsList, indexList);
                startActivity(intent);

            }
        }
    }


    @Subscribe
    public void onFailTotalPendency(NameCountHolder nameCountHolder){
        // A failed count clears the stored client count and releases the workflow gate.
        RaHelper.putClientCount(getContext(), Boolean.FALSE);
        isReadyToProceed = true;
    }

    @Subscribe
    public void onReturnSuccessTotalPendency(PendingWaitingHolder pendingWaitingHolder){
        // The returned pending-of-waiting value is stored and later decides the waiting alert, the
        // ask-pendency label and the PENDING_WAITING items.
        RaHelper.putClientCount(getContext(), pendingWaitingHolder.getPendingOfWaiting());
        isReadyToProceed = true;
    }

    public Intent createFailIntent(double baGeoclientlatitude, double baGeoclientlongitude, int radius) {
        Intent intent = null;
        // First failure for a BA number: the simple failure dialog, and the count goes to 1. From
        // the second failure on, the request is filled with geoapproved false and the description
        // dialog gets the relapse and supervisor extras.
        if (LocationHelper.getCount(pendencyDetails.getGeneral().getNumber()) >= 1) {
            fillLocationRequest(baGeoclientlatitude, baGeoclientlongitude, false, radius, false);
            intent = LocationFailDescDialogActivity.newIntent(getContext(), "", selectedAction.isGeoPhoto());
            intent.putExtra("pendency_pa_ba_number_relapse",
                    ((PendencyClientActivity) getActivity()).getRelapseNumber());
            intent.putExtra("pendency_pa_ba_need_sup",
                    ((PendencyClientActivity) getActivity()).isNeedSup());
            intent.putExtra("message_to_sup",
                    ((PendencyClientActivity) getActivity()).getMessageToSup());
        } else {
            intent = new Intent(getContext(), LocationFailDialogActivity.class);
            LocationHelper.incrementCount(pendencyDetails.getGeneral().getNumber());
        }
        return intent;
    }

    /**
     * A radius of 0 becomes 200. BA wins if valid; Google replaces it unless Google is out of
     * radius while BA is in; DBMUB wins when strictly closer or when the winner has no distance.
     * With radius 200, BA at 350 m, Google at 180 m and DBMUB at 150 m, DBMUB wins. The closest
     * attempt gets a flag but never wins.
     */
    public AttemptLogs markInRadius(AttemptLogs attemptLogs, int maxRadius) {
        if(maxRadius == 0) {
            maxRadius = 200;
        }
        if (attemptLogs != null) {
            LogJsonGoogleAttempt winnerAttempt = new LogJsonGoogleAttempt();

            AppUtils appUtils = new AppUtils();
            if (appUtils.isValidAttempt(attemptLogs.getBa())) {
                attemptLogs.getBa().setInRadius(isInRadius(maxRadius, attemptLogs.getBa().getTechDistance()));
                winnerAttempt = attemptLogs.getBa();
            }

            if (appUtils.isValidAttempt(attemptLogs.getGoogle())) {
                attemptLogs.getGoogle().setInRadius(isInRadius(maxRadius, attemptLogs.getGoogle().getTechDistance()));
                winnerAttempt = attemptLogs.getGoogle();
                LogJsonGoogleAttempt baAttempt = attemptLogs.getBa();
                if (!attemptLogs.getGoogle().isInRadius()) {
                    if (baAttempt != null && baAttempt.isInRadius()) {
                        winnerAttempt = attemptLogs.getBa();
                    }
                }
            }

            if (appUtils.isValidAttempt(attemptLogs.getDbmub())) {
                attemptLogs.getDbmub().setInRadius(isInRadius(maxRadius, attemptLogs.getDbmub().getTechDistance()));
                if (winnerAttempt.getTechDistance() != null) {
                    if (attemptLogs.getDbmub().getTechDistance() < winnerAttempt.getTechDistance()) {
                        winnerAttempt = attemptLogs.getDbmub();
                    }
                } else {
                    winnerAttempt = attemptLogs.getDbmub();
                }
            }

            if (appUtils.isValidAttempt(attemptLogs.getClosest())) {
                attemptLogs.getClosest().setInRadius(isInRadius(maxRadius, attemptLogs.getClosest().getTechDistance()));
            }

            attemptLogs.setAnalytics(winnerAttempt);
        }
        return attemptLogs;
    }

    /**
     * Inclusive: a distance of exactly 200.0 with radius 200 is in radius; a null distance is not.
     */
    public boolean isInRadius(int maxRadius, Double distance) {
        if(distance == null) {
            return false;
        }
        if (maxRadius >= distance) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The button text is the workflow state that executeAction and refreshActionState dispatch on.
     */
    public String getActionText() {
        return btnAction.getText().toString();
    }

    /**
     * Returns validate location while a GPS-validated action has not been validated and the
     * controller is not done. Otherwise, in order: supervisor request, waiting request, send geo
     * photos, proceed or request contact, confirmation, contact tenant, follow pendency. Each of
     * the last four also sets contactClientFlag.
     */
    public String getActionLabel(FlowItem selectedAction) {
        String text = "";

        if (!selectedAction.isValidateGps() || locationRequested || workflowController.isDone()) {
            if (selectedAction.isConsultSupervisor() || ((PendencyClientActivity)getActivity()).isNeedSup()) {
                text = rootView.getContext().getString(R.string.pendency_request);
            } else {
                if (pendencyDetails.getGeneral().getCanPendingOfWaiting() && RaHelper.hasClientCount(getContext())) {
                    text = rootView.getContext().getString(R.string.ask_pendency);
                } else if (selectedAction.isGeoPhoto()
                        && geoPhotoPaId == null) {
                    text = rootView.getContext()
                            .getString(R.string.client_pendency_send_geo_photo_send_photos_step);
                } else if (selectedAction.needsClientContact()) {
                    if(pendencyDetails.isVada()) {
                        text = rootView.getContext().getString(R.string.btn_proceed);
                    } else {
                        text = rootView.getContext().getString(R.string.request_contact_client);
                    }
                    contactClientFlag = false;
                } else if (selectedAction.isConfirmationFlow()) {
                    text = rootView.getContext().getString(R.string.follow_to_confirmation);
                    contactClientFlag = true;
                } else if (selectedAction.isContactTenant()) {
                    text = rootView.getContext().getString(R.string.client_pendency_contact_tenant_request);
                    contactClientFlag = null;
                } else {
                    text = rootView.getContext().getString(R.string.follow_pendency);
                    contactClientFlag = null;
                }
            }
        } else {
            text = rootView.getContext().getString(R.string.validate_location);
        }

        return text;
    }

    private void onGoogleThreadFinished(BADetails details) {}

    private void onLocationReceived(BADetails details) {}

    private void onGoogleThreadStart(BADetails details) {}

    private void onLocationStart(BADetails details) {}


}
