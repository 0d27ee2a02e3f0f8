/*
 * Runs the network-pendency screen: the technician picks a reason and an item, fills generated
 * custom fields, and, when the chosen flow item requires it, proves their position before the
 * pendency request is sent. The button's current label decides what each tap does, and the request
 * being built lives in the static PaRequestHolder across all steps. Location validation starts
 * three lookups in parallel: a device location request, a geocoding search on a TimedRunner, and a
 * DBMUB search. A 60-second countdown runs alongside them, and a one-second control timer polls
 * the shared finished flags. When every flag is set, a result is computed, compared with the BA
 * radius, written to the audit log, and shown as a validated or failed location.
 */
package com.oi.codigital.pendencynetwork.pendingnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;
import com.google.gson.Gson;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.config.AppApplication;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.events.PendencyActionHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.model.AttemptLogs;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.LocationCallback;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.LogJsonGoogleAttempt;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AuditLogRepository;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiDBMUB;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.location.lookup.LocationSearch;
import com.oi.codigital.pendencyClient.dialogs.LocationFailDialogActivity;
import com.oi.codigital.pendencynetwork.PendencyAction;
import com.oi.codigital.pendencynetwork.PendencyNetworkActivity;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;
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
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.oi.codigital.view.custom.CustomPendencyDescriptionText;
import com.oi.codigital.view.custom.CustomPendencyEditText;
import com.oi.codigital.voicer.PendencyVoicerActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for PendingNetworkPresenterImpl and receives callbacks from the location
 * helper. Its boolean flags are written by timer, runner and API callbacks and read by the control
 * timer, mostly through runOnUiThread.
 */
public class PendingNetworkFragment extends BaseFragment
implements PendingNetworkPresenter, LocationCallback, LocationHelper.LocationCallback {
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    /**
     * Created in initRepositories. It supplies the current BA and the reason groups shown in the
     * reason picker.
     */
    BARepository pendencyRepository;
    /**
     * Cached lazily by getLocationHelper. getGeoHelper reads the singleton each time instead of
     * using this field.
     */
    private LocationHelper locationHelper;
    @BindView(R.id.btnDescribePendency)
    Button btnAction;
    @BindView(R.id.editTextItem)
    EditText editTextItem;
    @BindView(R.id.titleTextItem)
    TextView titleTextItem;
    @BindView(R.id.editTextReason)
    EditText editTextReason;
    /**
     * Reasons loaded on every tap of the reason field. The reason code returned by the picker is
     * looked up in this list.
     */
    ArrayList<Reason> networkItems;
    /**
     * Item names of the selected reason. They are set when the reason picker returns and are
     * passed to the item picker and checked by validateForm.
     */
    ArrayList<String> itemNames;
    /**
     * Set in onCreateView, or lazily by getActivityRef when still null.
     */
    PendencyNetworkActivity activity;
    View rootView;
    /**
     * Supplies, through getPresenter(), the presenter that receives CHECKPAIR, SETDESCRIPTION and
     * reload requests.
     */
    PendencyNetworkView presenter;
    /**
     * Built in setLoader. It filters the custom field entries for the selected item.
     */
    PendingNetworkView loader;
    /**
     * The current BA. Its general number keys the per-BA validation attempt count kept by
     * LocationHelper.
     */
    BADetails pendency;
    /**
     * The first FlowItem of the selected reason. It becomes the request session and decides which
     * voicer extras are sent.
     */
    FlowItem pendencyProduct;
    private Reason selectedItem;
    /**
     * Recreated on every onCreateView from the BA coordinates and the client addresses. The
     * geocoding thread loads its candidates, and checkAndFinishWorkflow asks it for the final
     * result.
     */
    private LocationDistanceHelper locationQuery;
    private EventBus eventBus = EventBus.getDefault();
    public static final String CLICK_CODE = "CLICK_CODE";
    /**
     * View ids of the generated custom fields, in insertion order. The last id anchors the next
     * field and the action button.
     */
    ArrayList<Integer> fieldIds = new ArrayList<>();
    PendencyService pendencyDao;
    /**
     * Set true whenever a picker returns and cleared in onCreateView and on the describe action.
     * While true, onResume leaves the button text alone.
     */
    boolean spinnerResultPending;
    boolean dbmubFinished;
    /**
     * Stays true until the DBMUB callback runs. It is passed to the audit log as the DBMUB timeout
     * flag, so a skipped or unanswered lookup is logged as timed out.
     */
    boolean dbmubPending = true;

    /**
     * While true, a GPS-validating item shows validate_location. It is cleared when the technician
     * starts validation.
     */
    boolean validateLocationPending = true;
    /**
     * Set only through setLocationSearching(true) on the success branches of onWorkflowEnd. When
     * true, the geo and pendency requests are filled at the end of the workflow.
     */
    boolean workflowActive = false;

    /**
     * Countdown timer and task driving the header seconds display, plus the control timer and task
     * that poll for workflow completion.
     */
    Timer locationTimer = null;
    TimerTask countdownTask = null;
    Timer controlTimer = null;
    TimerTask controlTask = null;

    /**
     * The DBMUB answer. It stays null when the lookup is skipped or fails, and it is handed to
     * locationQuery before the result is calculated.
     */
    ApiDBMUB dbmubResponse;

    boolean locationTimedOut = false;
    boolean googleTimedOut = false;
    boolean locationFinished = false;
    boolean googleFinished = false;
    /**
     * Set only by the offline callback. It stops checkAndFinishWorkflow from computing a result
     * once the poll completes.
     */
    boolean googleFinishedWithoutNetwork = false;
    boolean dbmubSkipped = false;

    /**
     * Counts down from 60. The audit log reports 60 minus this value as the seconds taken, so 45
     * remaining logs 15.
     */
    int countdownSeconds = 60;
    /**
     * When false, GPS updates, the timeout timer and the callback are released at the end of every
     * workflow.
     */
    private boolean locationKeepAlive = false;
    /**
     * One of the four flags checked by checkAndFinishWorkflow. It starts true and is set true
     * again when the countdown reaches zero.
     */
    boolean countdownDone = true;

    /**
     * Stores the click code in the argument bundle under CLICK_CODE, so it is available again when
     * the fragment is recreated.
     */
    public static PendingNetworkFragment newInstance(String clickCode) {
        PendingNetworkFragment fragment = new PendingNetworkFragment();
        Bundle args = new Bundle();
        args.putString(CLICK_CODE, clickCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires a non-empty fieldIds. On an empty list, get(-1) throws IndexOutOfBoundsException,
     * so callers check the size first.
     */
    private int lastFieldId() {
        return fieldIds.get(fieldIds.size() - 1);
    }

    /**
     * Needs pendency, with its general and client info, already loaded, which initRepositories
     * does before onCreateView calls this. It combines the BA coordinates with the backend-parsed
     * addresses and the raw client address.
     */
    private LocationDistanceHelper createLocationQuery() {
        Location baLocation = LocationHelper.buildLocation(pendency.getGeneral().getLatitude(), pendency.getGeneral().getLongitude());

        return new LocationDistanceHelper(
                getContext(),
                baLocation,
                pendency.getClientInfo().getParsedAddresses(),
                pendency.getClientInfo().getAddress()
        );
    }

    private LocationHelper getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = LocationHelper.getInstance(getContext());
        }

        return locationHelper;
    }

    /**
     * Chooses between the two geocoding paths. True means locationQuery and the backend-parsed
     * addresses are used; false means GoogleMapsAPIHelper geocodes the raw address. Each level is
     * null-checked, so a missing client info or an empty list both give false.
     */
    private boolean hasParsedAddresses(BADetails pend) {
        return pend != null
                && pend.getClientInfo() != null
                && pend.getClientInfo().getParsedAddresses() != null
                && !pend.getClientInfo().getParsedAddresses().isEmpty();
    }

    /**
     * Cancels any previous control timer and task, so only one poll runs per validation. The task
     * starts immediately and repeats every 1000 ms.
     */
    private void startControlTimer() {
        if (controlTimer != null) {
            controlTimer.cancel();
        }

        controlTimer = new Timer();

        if (controlTask != null) {
            controlTask.cancel();
        }

        controlTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer thread, so the completion check is posted to the UI
                // thread, where the other flag writers also run. A detached fragment stops the
                // poll instead.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("LOCATIONHELPER", ">>>>>>>>>>. CONTROL TIMER RUNNING >>>>>>>>>>>>>.");
                            checkAndFinishWorkflow();
                        }
                    });
                } else {
                    controlTimer.cancel();
                    controlTimer = null;
                }
            }
        };

        controlTimer.scheduleAtFixedRate(controlTask, 0, 1 * 1000);
    }

    /**
     * Walks fieldIds in order and adds every non-blank value to PaRequestHolder. At the first
     * blank field it returns false and stops, although values added before that point stay in the
     * holder. If all fields are filled, it returns the incoming value unchanged.
     */
    private boolean saveCustomFields(boolean isEmpty) {
        for (int i = 0; i < fieldIds.size(); i++) {
            if (mainLayout.findViewById(fieldIds.get(i)) instanceof CustomPendencyDescriptionText) {
                CustomPendencyDescriptionText custon = (CustomPendencyDescriptionText) mainLayout.findViewById(fieldIds.get(i));
                if (!custon.getText().equals("")) {
                    PaRequestHolder.addItem(custon.getName(), custon.getLabel(), custon.getText());
                } else {
                    isEmpty = false;
                    break;
                }

            } else if (mainLayout.findViewById(fieldIds.get(i)) instanceof CustomPendencyEditText) {
                CustomPendencyEditText custon = (CustomPendencyEditText) mainLayout.findViewById(fieldIds.get(i));
                if (!custon.getText().equals("")) {
                    PaRequestHolder.addItem(custon.getName(), custon.getLabel(), custon.getText());
                } else {
                    isEmpty = false;
                    break;
                }
            }
        }
        return isEmpty;
    }

    /**
     * Picks the label that later routes performAction. Pair consultation wins first, then GPS
     * validation, then open-event consultation. For a GPS item, a count of 1 or less, or a pending
     * validation, gives validate_location. For example, a count of 2 with validateLocationPending
     * false gives describePendency.
     */
    public String getActionText(FlowItem item) {
        int resId;

        if (item.isConsultPairs()) {
            resId = R.string.validateVaguePairs;
        } else if (item.isValidateGps()) {
            int count = LocationHelper.getCount(pendency.getGeneral().getNumber());

            if (count <= 1 || validateLocationPending) {
                resId = R.string.validate_location;
            } else {
                resId = R.string.describePendency;
            }
        } else if (item.isConsultOpenEvent()) {
            resId = R.string.pendency_net_consult_event;
        } else {
            resId = R.string.describePendency;
        }

        return rootView.getContext().getString(resId);
    }

    /**
     * Uses request_contact_client when the item asks for client contact and is not a supervisor
     * consultation; otherwise it uses describePendency. Fields are re-enabled in both cases.
     */
    private void updateActionButton() {
        String buttonText = rootView.getContext().getString(R.string.describePendency);
        FlowItem pend = pendencyProduct;

        if (pend != null && !pend.isConsultSupervisor() && (pend.isChooseClientContact() || pend.isChooseFirstClientContact())) {
            buttonText = rootView.getContext().getString(R.string.request_contact_client);
        }

        btnAction.setText(buttonText);

        setFieldsEnabled(true);
    }

    /**
     * Builds one LogJson entry and writes it to the audit repository at level 3 under "LOCATION".
     * Distances arrive precomputed, with -1 meaning the reference location was missing. The
     * location timeout is read from the field, not passed in.
     */
    private void logLocationWorkflow(
            String parsedAddress,
            String baAddress,
            Location techLocation,
            Location baLocation,
            Location clientLocation,
            BADetails pendency,
            boolean locInRadius,
            double diffClientToTech,
            boolean isSdCardAvailable,
            boolean isGoogleThreadTimeout,
            boolean locationNotFound,
            boolean bypassFound,
            double diff1,
            double diff2,
            LocationResponse2 response,
            AttemptLogs arrData,
            boolean dbmubdisabled,
            boolean dbmubTimeout
    ) {
        LogJson logEntry = new LogJson();

        logEntry.setBaAdress(baAddress);
        if (baLocation != null) {
            logEntry.setBaClientLat(baLocation.getLatitude());
            logEntry.setBaClientLng(baLocation.getLongitude());
        }
        logEntry.setDistanceTechBA(diff1);
        logEntry.setDistanceTechGoogle(diff2);
        if (techLocation != null) {
            logEntry.setGpsAccuracy(techLocation.getAccuracy());
            logEntry.setTechLat(techLocation.getLatitude());
            logEntry.setTechLong(techLocation.getLongitude());
            logEntry.setTechLocProvider(techLocation.getProvider());
        }
        logEntry.setParsedAddress(parsedAddress);
        if (clientLocation != null) {
            logEntry.setParsedClientLat(clientLocation.getLatitude());
            logEntry.setParsedClientLng(clientLocation.getLongitude());
        }

        if (pendency != null) {
            // Clears the BA actions on the passed object before serializing. Every call here
            // passes the fragment's own pendency, so the cleared actions stay cleared after
            // logging.
            pendency.setBaActions(null);
            logEntry.setBa(pendency);
            logEntry.setUsedBackendParse(hasParsedAddresses(pendency));
        }
        logEntry.setLordatraAvailable(isSdCardAvailable);

        logEntry.setInRadius(locInRadius);
        logEntry.setDistanceTechAndClient(diffClientToTech);

        logEntry.setLocationThreadTimeout(locationTimedOut);
        logEntry.setGoogleThreadTimeout(isGoogleThreadTimeout);
        logEntry.setDBMUBBypassEnabled(dbmubdisabled);
        logEntry.setDbmubThreadTimeout(dbmubTimeout);
        logEntry.setLocationNotFound(locationNotFound);
        logEntry.setLocationValidatedTime(60 - countdownSeconds);
        logEntry.setBypassEnabled(SessionPrefs.getGeocodingConfig(getContext()).getLordatraBypass());
        logEntry.setBypassUsed(bypassFound);
        logEntry.setBestLocation(arrData);

        // Backend-parsed path. Each returned address first picks its candidate closest to the
        // technician, and that candidate's coordinates are logged.
        if (logEntry.isUsedBackendParse()) {
            if (response != null) {
                if (response.getLocationAddresses() != null) {
                    for (int i = 0; i < response.getLocationAddresses().size(); i++) {
                        LocationAddress parentAd = response.getLocationAddresses().get(i);

                        if (parentAd != null) {
                            parentAd.selectClosest(techLocation);
                            LogJsonGoogleAttempt attempt = new LogJsonGoogleAttempt();

                            attempt.setAddress(parentAd.getAddress());

                            if (parentAd.getLocation() != null) {
                                attempt.setLatitude(parentAd.getLocation().getLatitude());
                                attempt.setLongitude(parentAd.getLocation().getLongitude());
                            }
                            logEntry.addGoogleAttempt(attempt);
                        }
                    }
                }
            } else if (pendency != null && pendency.getClientInfo() != null) {
                for (String address : pendency.getClientInfo().getParsedAddresses()) {
                    LogJsonGoogleAttempt attempt = new LogJsonGoogleAttempt();

                    attempt.setAddress(address);
                    attempt.setLatitude(0.0);
                    attempt.setLongitude(0.0);

                    logEntry.addGoogleAttempt(attempt);
                }
            }
            // When the location was not found, the parsed client address and coordinates are
            // blanked, so no stale client position appears in the log.
            if (locationNotFound) {
                logEntry.setParsedAddress("");
                logEntry.setParsedClientLat(0.0);
                logEntry.setParsedClientLng(0.0);
            }
        } else {
            // Raw-address path. The three geocoding attempts stored statically by
            // GoogleMapsAPIHelper are logged, each with the result nearest to the technician, or
            // without coordinates when none is found.
            Location loc1 = GoogleMapsAPIHelper.nearestLocation(techLocation, GoogleMapsAPIHelper.getFirstResults());
            Location loc2 = GoogleMapsAPIHelper.nearestLocation(techLocation, GoogleMapsAPIHelper.getSecondResults());
            Location loc3 = GoogleMapsAPIHelper.nearestLocation(techLocation, GoogleMapsAPIHelper.getThirdResults());
            LogJsonGoogleAttempt attempt1 = new LogJsonGoogleAttempt();

            attempt1.setAddress(GoogleMapsAPIHelper.getFirstAddress());

            if (loc1 != null) {
                attempt1.setLatitude(loc1.getLatitude());
                attempt1.setLongitude(loc1.getLongitude());
            }

            logEntry.addGoogleAttempt(attempt1);

            LogJsonGoogleAttempt attempt2 = new LogJsonGoogleAttempt();

            attempt2.setAddress(GoogleMapsAPIHelper.getSecondAddress());

            if (loc2 != null) {
                attempt2.setLatitude(loc2.getLatitude());
                attempt2.setLongitude(loc2.getLongitude());
            }

            logEntry.addGoogleAttempt(attempt2);

            LogJsonGoogleAttempt attempt3 = new LogJsonGoogleAttempt();

            attempt3.setAddress(GoogleMapsAPIHelper.getThirdAddress());

            if (loc3 != null) {
                attempt3.setLatitude(loc3.getLatitude());
                attempt3.setLongitude(loc3.getLongitude());
            }

            logEntry.addGoogleAttempt(attempt3);
        }

        logEntry.setPendType("NETWORK");
        logEntry.setGeocodingVersion(GoogleMapsAPIHelper.isGeocodingV4Enabled(getContext()) ? "v4" : "v3");
        logEntry.setMotivo(editTextReason.getText().toString());

        logEntry.setAppAllowedToMockLocationInstalled(getLocationHelper().getMockApp());
        logEntry.setEnabledMockLocationService(getLocationHelper().getMockSetting());
        logEntry.setIsLocationMocked(getLocationHelper().getMockFlag());
        logEntry.getMockLoction().setTitle(getLocationHelper().getMockApp());
        // The mock flags come back as strings, and "1" means set, compared without regard to case.
        logEntry.getMockLoction().setVisible(getLocationHelper().getMockFlag().equalsIgnoreCase("1"));
        logEntry.getMockLoction().setEnabled(getLocationHelper().getMockSetting().equalsIgnoreCase("1"));

        logEntry.getThreadTimeout().setActive(dbmubTimeout);
        logEntry.getThreadTimeout().setMuted(isGoogleThreadTimeout);
        logEntry.getThreadTimeout().setSelected(locationTimedOut);

        // The client location counts as not found only when the device location was missing and
        // neither the Google nor the DBMUB best-location attempt is valid.
        AppUtils utils = new AppUtils();
        boolean clientLocNotFound = logEntry.isLocationNotFound()
                && !utils.isValidAttempt(logEntry.getBestLocation().getGoogle())
                && !utils.isValidAttempt(logEntry.getBestLocation().getDbmub());

        logEntry.setClientLocationNotFound(clientLocNotFound);
        logEntry.setMaxRadius((double) logEntry.getBa().getMaxRadius(1));

        Gson parser = new Gson();
        // The payload is built on the calling thread. Only the repository write runs on the new
        // thread, and it is skipped when getContext() is null.
        final String payload = parser.toJson(logEntry);

        if (getContext() != null) {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            AuditLogRepository repo = new AuditLogRepository(getContext());

                            repo.log(3, "LOCATION", payload);
                        }
                    }
            ).start();
        }
    }

    /**
     * When mock location is reported, opens the fail dialog with LOCATION_IS_MOCKED, resets the
     * button and header, and releases GPS. Callers run it after logging, so the audit entry is
     * still written. A true result makes onWorkflowEnd return before any validated or fail screen
     * and before the request is filled.
     */
    private boolean handleMockedLocation() {
        boolean handled = false;
        if (getLocationHelper() != null && getLocationHelper().isMockLocationEnabled()) {
            Intent intent = new Intent(getContext(), LocationFailDialogActivity.class);

            intent.putExtra("LOCATION_FAIL", "LOCATION_IS_MOCKED");
            startActivity(intent);
            resetWorkflowUi();
            getGeoHelper().stopUsingGps();
            getGeoHelper().cancelTimeoutTimer();
            getGeoHelper().clearLocationCallback();
            handled = true;
        }
        return handled;
    }

    /**
     * With cable, both pairs and box all present, the pair check is dispatched at once. Otherwise
     * the loader is shown and the current BA event is fetched. onReturnBA and onNotFoundBAs then
     * dispatch CHECKPAIR for events targeted at this fragment.
     */
    private void validatePairFields() {
        if (!pendency.getNetworkInfo().getCable().equals("") &&
                !pendency.getNetworkInfo().getPrimaryPair().equals("") &&
                !pendency.getNetworkInfo().getBox().equals("") &&
                !pendency.getNetworkInfo().getSecondaryPair().equals("")) {
            presenter.getPresenter().dispatchAction(PendencyAction.CHECKPAIR, 0);
        } else {
            showLoadingIndicator();
            pendencyRepository.fetchCurrentBAEvent(PendencyActionHolder.PendencyTarget.PENDING_NETWORK_FRAGMENT, false);
        }
    }

    /**
     * A BA with a flagged service skips DBMUB and marks it finished at once, so the poll is not
     * held up. dbmubPending keeps the true value set by startLocationSearch.
     */
    private void requestDbmub() {
        if (PendencyHelper.hasFlaggedService(pendency)) {
            dbmubSkipped = true;
            dbmubFinished = true;
        } else {
            LocationSearch dbmub = new LocationSearch(getContext());

            dbmub.searchLocations(
                    pendency.getGeneral().getNumber(),
                    createDbmubCallback()
            );
        }
    }

    /**
     * Places the button below the last custom field, or below the item field when there are none.
     * It uses 8 dp side and bottom margins and a 10 dp top margin, converted to pixels.
     */
    private void updateButtonLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        if (fieldIds.size() == 0) {
            lp.addRule(RelativeLayout.BELOW, editTextItem.getId());
        } else {
            lp.addRule(RelativeLayout.BELOW, lastFieldId());
        }

        int i = IdGenerator.dpToPx(getContext(), 8);
        lp.setMargins(i, IdGenerator.dpToPx(getContext(), 10), i, i);
        btnAction.setLayoutParams(lp);
    }

    /**
     * Toggles the inner edit text of each generated field, the button, and both picker fields. It
     * is disabled while validation runs and re-enabled afterwards.
     */
    private void setFieldsEnabled(boolean enabled) {
        for (int i = 0; i < fieldIds.size(); i++) {
            if (mainLayout.findViewById(fieldIds.get(i)) instanceof CustomPendencyDescriptionText) {
                ((CustomPendencyDescriptionText) mainLayout.findViewById(fieldIds.get(i))).getEditText().setEnabled(enabled);
            } else if (mainLayout.findViewById(fieldIds.get(i)) instanceof CustomPendencyEditText) {
                ((CustomPendencyEditText) mainLayout.findViewById(fieldIds.get(i))).getEditText().setEnabled(enabled);
            }
        }

        btnAction.setEnabled(enabled);
        editTextReason.setEnabled(enabled);
        editTextItem.setEnabled(enabled);
    }

    // Runs the end of the workflow once location, Google and DBMUB lookups have all finished.
    private void checkAndFinishWorkflow() {
        // Polled every second, so the end of the workflow runs on the first tick after the last
        // flag is set. The timer and task are cancelled and nulled first, so it runs only once.
        if (locationFinished && googleFinished && countdownDone && dbmubFinished) {
            if (controlTimer != null) {
                controlTimer.cancel();
                controlTimer = null;
            }

            if (controlTask != null) {
                controlTask.cancel();
                controlTask = null;
            }

            // After an offline geocoding run, the offline callback has already reset the UI and
            // shown the error, so no result is computed or logged.
            if (!googleFinishedWithoutNetwork) {
                Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> checkAndActiveEndOfWorkflow");

                locationQuery.setDbmub(dbmubResponse);

                // The result is calculated against the device location at poll time, after the
                // DBMUB answer (possibly null) has been attached.
                LocationResponse2 response = locationQuery.calculateResult(getGeoHelper().getLocation());

                onWorkflowEnd(response);
            } else {
                Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> checkAndActiveEndOfWorkflow    googleAPIThreadFinishedWithoutNetwork TRUE");
            }
        }
    }

    /**
     * The runner times out at 59,000 ms, one second under the countdown, so a slow geocode is
     * marked timed out before the countdown ends.
     */
    private void startGoogleSearch() {
        TimedRunner<LocationResponse2> googleThread = new TimedRunner<>(getContext());

        googleThread.setTimeout(60 * 1000 - 1000);
        googleThread.setCallback(
                createGoogleCallback(pendency.getClientInfo().getAddress())
        );
        googleThread.start();
    }

    /**
     * Decides the outcome. If the device latitude and longitude are both non-zero, a distance
     * within the BA radius validates. Otherwise, a valid client address, or a disabled bypass,
     * fails with a reason. Any other case is validated through the bypass and logged with
     * bypassFound true. Missing device coordinates fail as LOCATION_NOT_FOUND_FAIL. Every branch
     * writes the audit log before any UI change.
     */
    private void onWorkflowEnd(LocationResponse2 input) {
        Log.e("LOCATIONHELPER", "..............>>>>>>>>>>>>>> END OF WORKFLOW FIRST LINE");

        boolean failed = false;
        int baRadius = pendency.getMaxRadius(1);

        Location baLocation = LocationHelper.buildLocation(pendency.getGeneral().getLatitude(), pendency.getGeneral().getLongitude());
        Location clientLocation = input != null && input.getClosestGoogleLocation() != null ? input.getClosestGoogleLocation() : null;

        boolean isAddressProtected = false;
        Location bestApiLocation;

        if (!hasParsedAddresses(pendency)) {
            bestApiLocation = GoogleMapsAPIHelper.findBestLocation(getContext(), baLocation, pendency.getClientInfo().getAddress());
            isAddressProtected = GoogleMapsAPIHelper.isLocationValid();
        } else {
            bestApiLocation = input != null ? input.getClosestLocation() : null;
            isAddressProtected = input != null && input.isLocationValid();
        }

        // baDistance holds the device latitude and baLongitude the device longitude. Both feed
        // every distance below.
        double baDistance = getGeoHelper().getLatitude();
        double baLongitude = getGeoHelper().getLongitude();

        // When no geocoded location exists, the BA coordinates stand in, so accuracy1 then
        // measures the technician against the BA.
        double apiLati = bestApiLocation != null ? bestApiLocation.getLatitude() : baLocation.getLatitude();
        double apiLongitude = bestApiLocation != null ? bestApiLocation.getLongitude() : baLocation.getLongitude();

        boolean isSdCardAvailable = AppApplication.isSdAvailable();
        final String logParsedAddress;

        // The logged address comes from the static helper on the raw path. On the parsed path it
        // is the closest matched address when it is valid, and the raw client address otherwise.
        if (!hasParsedAddresses(pendency)) {
            logParsedAddress = GoogleMapsAPIHelper.getChosenAddress();
        } else {
            if (isAddressProtected) {
                logParsedAddress = input.getClosestAddress();
            } else {
                logParsedAddress = pendency.getClientInfo().getAddress();
            }
        }

        // LocationHelper.distanceBetween takes both latitudes first, then both longitudes.
        // accuracy1 is the distance from the technician to the chosen API location, and it decides
        // the outcome.
        double accuracy1 = LocationHelper.distanceBetween(apiLati, baDistance, apiLongitude, baLongitude);
        // accuracy2 is the distance from the technician to the BA, and accuracy3 the distance to
        // the geocoded client location. Both are -1 when that location is missing.
        double accuracy2 = distanceToLocation(baLocation, baDistance, baLongitude);

        double accuracy3;

        if (!hasParsedAddresses(pendency)) {
            accuracy3 = distanceToLocation(GoogleMapsAPIHelper.getResultLocation(), baDistance, baLongitude);
        } else {
            accuracy3 = distanceToLocation(clientLocation, baDistance, baLongitude);
        }

        AttemptLogs arrData;

        if (!hasParsedAddresses(pendency)) {
            arrData = GoogleMapsAPIHelper.getAttemptLog();
        } else {
            arrData = null;

            if (input != null) {
                arrData = input.getAdditionalInfo();
            }
        }
        // Marks each attempt as in or out of radius and picks the best one before logging.
        arrData = applyRadius(arrData, baRadius);

        // Both coordinates must differ from zero by more than 1e-8, so a location with either
        // coordinate at exactly zero counts as not found.
        if (Math.abs(getGeoHelper().getLatitude() - 0) > 0.00000001 && Math.abs(getGeoHelper().getLongitude() - 0.0) > 0.00000001) {
            if (LocationHelper.isAccuracyAcceptable(accuracy1, baRadius)) {
                logLocationWorkflow(
                        logParsedAddress,
                        pendency.getClientInfo().getAddress(),
                        getGeoHelper().getLocation(),
                        baLocation,
                        bestApiLocation,
                        pendency,
                        true,
                        accuracy1,
                        isSdCardAvailable,
                        googleTimedOut,
                        false,
                        false,
                        accuracy2,
                        accuracy3,
                        input,
                        arrData,
                        dbmubSkipped,
                        dbmubPending
                );

                // Checked after logging and before any UI change, so a mocked location never
                // reaches showValidatedLocation.
                if (handleMockedLocation()) {
                    return;
                }

                setLocationSearching(true);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ((PendencyNetworkActivity) getActivity()).showValidatedLocation();
                                }
                            }
                    );
                }
            } else if (isAddressProtected || !SessionPrefs.getGeocodingConfig(getContext()).getLordatraBypass()) {
                failed = true;

                logLocationWorkflow(
                        logParsedAddress,
                        pendency.getClientInfo().getAddress(),
                        getGeoHelper().getLocation(),
                        baLocation,
                        bestApiLocation,
                        pendency,
                        false,
                        accuracy1,
                        isSdCardAvailable,
                        googleTimedOut,
                        false,
                        false,
                        accuracy2,
                        accuracy3,
                        input,
                        arrData,
                        dbmubSkipped,
                        dbmubPending
                );

                if (handleMockedLocation()) {
                    return;
                }

                // buildFailIntent may already write an unapproved geo request and switch the
                // button to describePendency before the fail dialog opens.
                final Intent intent = buildFailIntent(apiLati, apiLongitude, baRadius);
                String reason = "LOCATION_GOOGLE_NOT_FOUND";

                // LOCATION_WRONG_RADIUS means the address resolved but the technician is too far
                // away. LOCATION_GOOGLE_NOT_FOUND means the address did not resolve.
                if (!isAddressProtected) {
                    reason = "LOCATION_GOOGLE_NOT_FOUND";
                } else {
                    reason = "LOCATION_WRONG_RADIUS";
                }

                if (getActivityRef() != null) {
                    getActivityRef().setFailReason(reason);
                }

                if (intent != null) {
                    intent.putExtra("LOCATION_FAIL", reason);
                    getContext().startActivity(intent);
                }
            } else {
                logLocationWorkflow(
                        logParsedAddress,
                        pendency.getClientInfo().getAddress(),
                        getGeoHelper().getLocation(),
                        baLocation,
                        bestApiLocation,
                        pendency,
                        true,
                        accuracy1,
                        isSdCardAvailable,
                        googleTimedOut,
                        false,
                        true,
                        accuracy2,
                        accuracy3,
                        input,
                        arrData,
                        dbmubSkipped,
                        dbmubPending
                );

                if (handleMockedLocation()) {
                    return;
                }

                setLocationSearching(true);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ((PendencyNetworkActivity) getActivity()).showValidatedLocation();
                                }
                            }
                    );
                }
            }
        } else {
            failed = true;

            logLocationWorkflow(
                    logParsedAddress,
                    pendency.getClientInfo().getAddress(),
                    getGeoHelper().getLocation(),
                    baLocation,
                    bestApiLocation,
                    pendency,
                    false,
                    accuracy1,
                    isSdCardAvailable,
                    googleTimedOut,
                    true,
                    false,
                    accuracy2,
                    accuracy3,
                    input,
                    arrData,
                    dbmubSkipped,
                    dbmubPending
            );

            if (handleMockedLocation()) {
                return;
            }

            if (getActivityRef() != null) {
                getActivityRef().setFailReason("LOCATION_NOT_FOUND_FAIL");
            }

            final Intent intent = buildFailIntent(apiLati, apiLongitude, baRadius);

            if (intent != null) {
                intent.putExtra("LOCATION_FAIL", "LOCATION_NOT_FOUND_FAIL");
                getContext().startActivity(intent);
            }
        }

        // workflowActive was reset in startLocationSearch and is set again only on the validated
        // branches. So only a validated run adds GEOAPPROVED, saves the request and rebuilds it
        // here.
        if (workflowActive) {
            fillGeoRequest(apiLati, apiLongitude, true, baRadius);
            fillPendencyRequest();
            updateActionButton();
        }

        // UI reset is posted to the main thread, because this method can run after the activity is
        // gone or from a posted runnable.
        if (getActivity() != null && failed) {
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            resetWorkflowUi();
                        }
                    }
            );
        }

        // Releases GPS, the location timeout timer and the callback, so a later run starts from a
        // fresh request.
        if (!locationKeepAlive) {
            getGeoHelper().stopUsingGps();
            getGeoHelper().cancelTimeoutTimer();
            getGeoHelper().clearLocationCallback();
        }

        Log.e("LOCATIONHELPER", "..............>>>>>>>>>>>>>> END OF WORKFLOW LAST LINE");
    }

    /**
     * Success and error both mark DBMUB finished and no longer pending. On error, dbmubResponse
     * keeps the null set when the workflow started.
     */
    private ApiCallback<ApiDBMUB> createDbmubCallback() {
        return new ApiCallback<ApiDBMUB>() {
            @Override
            public void onError(ApiError error) {
                dbmubFinished = true;
                dbmubPending = false;
            }

            @Override
            public void onSuccess(ApiDBMUB result) {
                dbmubFinished = true;
                dbmubResponse = result;
                dbmubPending = false;
            }
        };
    }

    /**
     * fetch runs on the TimedRunner. On the parsed path it refills locationQuery's candidates;
     * otherwise it runs the static three-attempt geocoding for the raw address.
     */
    private TimedRunner.Callback<LocationResponse2> createGoogleCallback(final String clientAddress) {
        return new TimedRunner.Callback<LocationResponse2>() {
            @Override
            public LocationResponse2 fetch() {
                // Exceptions are swallowed, and the return value is always null. Results are read
                // later from locationQuery or from GoogleMapsAPIHelper's static getters.
                try {
                    if (hasParsedAddresses(pendency)) {
                        locationQuery.resetCandidates();
                        locationQuery.loadCandidates();
                    } else {
                        GoogleMapsAPIHelper.consultAllAttempts(
                                clientAddress,
                                getContext()
                        );
                    }
                } catch (Exception ex) {
                }
                return null;
            }

            // Only marks completion and records whether the runner timed out. The result itself is
            // read in checkAndFinishWorkflow.
            @Override
            public void onOnline(LocationResponse2 value, boolean timeout) {
                Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> GOOGLE THREAD ON FINISH");

                googleFinished = true;
                googleTimedOut = timeout;
            }

            // Marks geocoding finished without network. The poll then completes without computing
            // a result, while the button, header and a no-network error are reset or shown here.
            @Override
            public void onOffline(LocationResponse2 value, boolean skipNoNetWork) {
                getActivity().runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                googleFinished = true;
                                googleFinishedWithoutNetwork = true;

                                updateActionButtonEnabled();

                                ((PendencyNetworkActivity) getActivity()).showBaHeaderFragment();

                                PendingNetworkFragment.this.showErrorDialog(getString(R.string.no_network));
                            }
                        }
                );
            }
        };
    }

    /**
     * Returns -1 for a missing location. That sentinel goes straight into the audit log as a
     * distance.
     */
    private double distanceToLocation(Location loc, double testLat, double testLng) {
        if (loc == null) {
            return -1d;
        }
        return LocationHelper.distanceBetween(
                loc.getLatitude(),
                testLat,
                loc.getLongitude(),
                testLng
        );
    }

    /**
     * Returns the reasons of the given group for the current BA, here the network group.
     */
    public ArrayList<Reason> findNetworkItems(String network) {
        return pendencyRepository.getGroupList(pendency, network);
    }

    /**
     * Needs rootView to be inflated. onCreateView calls it right after inflating, and pendency
     * must be set before createLocationQuery runs.
     */
    public void initRepositories() {
        pendencyRepository = new BARepository(rootView.getContext());
        pendency = pendencyRepository.getCurrentBA();
        pendencyDao = new PendencyService(getContext());
    }

    /**
     * Unregisters from EventBus. onResume registers again when needed.
     */
    @Override
    public void onPause() {
        eventBus.unregister(this);
        onDestroy();
        super.onPause();
    }

    /**
     * When getAdress is false, reads the BA's attempt count, then increments it. For example, a
     * count of 2 with validation no longer pending shows describePendency and leaves the count at
     * 3, while a count of 1 shows validate_location.
     */
    public void updateButtonState(boolean getAdress) {
        int count;
        int resId = R.string.describePendency;

        if (!getAdress) {
            count = LocationHelper.getCount(pendency.getGeneral().getNumber());

            if (count <= 1 || validateLocationPending) {
                resId = R.string.validate_location;
            }

            LocationHelper.incrementCount(pendency.getGeneral().getNumber());
        }

        btnAction.setText(rootView.getContext().getString(resId));

        setFieldsEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset each time, so after onResume a GPS-validating item asks for location validation
        // again.
        validateLocationPending = true;

        // Keeps the checklist on step 1 whenever this screen returns to the foreground.
        if (getActivityRef().getChecklistFragment() != null) {
            getActivityRef().getChecklistFragment().setCurrentStep(1);
        }

        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded here.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }

        // After a picker result, the button text chosen in onActivityResult is kept instead of
        // being recomputed here.
        if (!spinnerResultPending && getActivityRef().getClientInfo() != null) {
            btnAction.setText(
                    getActionText(getActivityRef().getClientInfo()));
        }
    }

    /**
     * Saves the request and session built so far to storage first, then discards them and starts a
     * new NETWORK request holding only the reason. The order matters: clearing first would lose
     * the geo data. getPaRequest() is read right after addItemWithValue, so a request must exist
     * by then.
     */
    public void fillPendencyRequest() {
        pendencyDao.savePaRequest(PaRequestHolder.getPaRequest(), PaRequestHolder.getSession());

        PaRequestHolder.setPaRequest(null);
        PaRequestHolder.setSession(pendencyProduct);

        PaRequestHolder.addItemWithValue(
                "motivo",
                "Motivo",
                editTextReason.getText().toString(),
                "MOT"
        );

        ApiPARequest request = PaRequestHolder.getPaRequest().fillWithRequestInformation(
                pendency,
                PaRequestHolder.getSession(),
                rootView.getContext()
        );

        request.setSource(ApiPARequest.Source.NETWORK);
        PaRequestHolder.setPaRequest(request);
    }

    public void setActivity(PendencyNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        getActivity().finish();
    }

    /**
     * A tap resets the motivo in the holder and opens the item picker with request code 2, whose
     * answer is handled in onActivityResult.
     */
    public void setupItemSpinner() {
        i_2.v(editTextItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaRequestHolder.replaceMotivo();
                Intent i = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
                i.putStringArrayListExtra("LIST_STRING_SPINNER", itemNames);
                startActivityForResult(i, 2);
            }
        });
    }

    /**
     * Always builds a new PendingNetworkPresenterImpl bound to this fragment and passes it the
     * presenter field's current value as its details listener.
     */
    public void setLoader(PendingNetworkView presenter) {
        this.loader = new PendingNetworkPresenterImpl(this);
        PendingNetworkPresenterImpl face = (PendingNetworkPresenterImpl) loader;
        face.setDetailsListener(this.presenter);
    }

    /**
     * On each tap, reloads the network reasons and shows an error if there are none. Otherwise it
     * drops any held request and opens the reason picker with request code 1.
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            networkItems = findNetworkItems(getActivity().getString(R.string.Network));

            if (networkItems.isEmpty()) {
                PendingNetworkFragment.this.showErrorDialog("Não há pendências do tipo rede para este produto.");
                return;
            }

            Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
            PaRequestHolder.setPaRequest(null);
            intent.putStringArrayListExtra("LIST_STRING_SPINNER", PendencyHelper.getPendencyNames(networkItems));
            startActivityForResult(intent, 1);
        }
    };

    /**
     * Persists the validated state only when true. Passing false just clears workflowActive.
     */
    public void setLocationSearching(boolean locationSearching) {
        if (locationSearching) {
            LocationHelper.setLocationValidated(getActivity(), locationSearching);
        }

        workflowActive = locationSearching;
    }

    @Override
    protected void onArgumentsLoaded(Bundle arguments) {
        super.onArgumentsLoaded(arguments);
        arguments.getString(CLICK_CODE);
    }

    public void setPresenter(PendencyNetworkView presenter) {
        this.presenter = presenter;
    }

    public void setupReasonClick() {
        i_2.v(editTextReason, reasonClickListener);
    }

    /**
     * Needs a held request whose source is set, because that source is saved as the pendency type.
     * First-contact items open voicer group 3 and others group 2. The task is cleared and the
     * activity started with request code 0.
     */
    protected void startVoicer() {
        RaHelper.savePrefString(getContext(), getString(R.string.final_test_vlx_title), "TITLE_HEADER_VOICER");
        PendencyHelper.savePendencyType(PaRequestHolder.getPaRequest().getSource().toString(), getContext());
        Intent voicer = PendencyVoicerActivity.newIntent(getContext());

        if (pendencyProduct.isChooseFirstClientContact()) {
            voicer.putExtra("isVoicerGroup3", true);
        } else {
            voicer.putExtra("isVoicerGroup2", true);
        }

        voicer.putExtra("CONFIRMATION_CLIENT", true);
        voicer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(voicer, 0);
    }

    /**
     * Marks the location lookup done without a timeout. The position itself is read later from
     * getGeoHelper.
     */
    @Override
    public void onLocationFound(Location location) {
        Log.w("LOCATIONHELPER", "..............>>>>>>>>>>>>>> LOCATION THREAD FINISHED WITH LOCATION");
        locationFinished = true;
    }

    /**
     * Removes every generated field, forgets their ids and pins the button back to the bottom of
     * the layout. When isEdit is true, the item text is cleared as well.
     */
    public void clearFields(boolean isEdit) {
        if (isEdit) {
            editTextItem.setText("");
        }

        for (int i = 0; i < fieldIds.size(); i++) {
            mainLayout.removeView(mainLayout.findViewById(fieldIds.get(i)));
        }

        fieldIds.clear();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int i = IdGenerator.dpToPx(getContext(), 8);
        lp.setMargins(i, IdGenerator.dpToPx(getContext(), 10), i, i);
        btnAction.setLayoutParams(lp);
    }

    /**
     * Counts as the location timeout. Both flags are set on the UI thread, so the poll can finish
     * without a location.
     */
    @Override
    public void onLocationReady(LocationListener listener) {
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

    /**
     * True only when the reason is filled and, if the first item name is not blank, the item and
     * all custom fields are filled too. An empty itemNames counts as having no items.
     */
    public boolean validateForm() {
        boolean isEmpty = true;
        // Marks the request as DIRECT first. A geo validation later switches it to GEO in
        // fillGeoRequest.
        PaRequestHolder.setType(ApiPARequest.PAType.DIRECT);

        if (editTextReason.getText().toString().equals("")) {
            isEmpty = false;
        } else {
            PaRequestHolder.addItemWithValue(
                    "motivo",
                    "Motivo",
                    editTextReason.getText().toString(),
                    "MOT"
            );
        }

        // Items and custom fields are checked only when the reason is filled and the first item
        // name is not blank.
        if (isEmpty && !itemNames.isEmpty() && !itemNames.get(0).equals("")) {
            if (!editTextItem.getText().toString().equals("")) {
                PaRequestHolder.addItemWithValue(
                        "acao",
                        "Item",
                        editTextItem.getText().toString(),
                        "ACAO"
                );
            } else {
                isEmpty = false;
            }

            if (isEmpty) {
                isEmpty = saveCustomFields(isEmpty);
            }

        }

        return isEmpty;
    }

    /**
     * Gives each filter entry a new view id and places it below the previous field; the first goes
     * below the item field. For example, three entries with ids a, b and c are stacked a, b, c,
     * and the button then sits below c. "Observação" gets free text input and "RSR" a 15-character
     * limit.
     */
    public void addCustomFields() {
        String actionText = getActionText(getActivityRef().getClientInfo());
        btnAction.setText(actionText);
        ArrayList<FieldTechEntry> list = loader.filterPendingItems(getActivityRef().getClientInfo());

        for (FieldTechEntry entry : list) {
            CustomPendencyEditText ctEdit = new CustomPendencyEditText(getActivity());
            if (entry.getDisplay().equals("Observação")) {
                ctEdit.setTextInputType();
            } else if (entry.getDisplay().equals("RSR")) {
                ctEdit.setMaxLength(15);
            }
            ctEdit.setLabel(entry.getDisplay());
            ctEdit.setName(entry.getName());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            if (fieldIds.size() == 0) {
                fieldIds.add(IdGenerator.nextId());

                ctEdit.setId(lastFieldId());

                lp.addRule(RelativeLayout.BELOW, editTextItem.getId());
            } else {
                lp.addRule(RelativeLayout.BELOW, lastFieldId());
                fieldIds.add(IdGenerator.nextId());
                ctEdit.setId(lastFieldId());
            }

            mainLayout.addView(ctEdit, lp);
        }

        updateButtonLayout();
    }

    /**
     * With GPS off, asks for activation. With incrementAttempt true, only shows the header.
     * Otherwise it starts a full validation run: timers, flag resets, then the three lookups. The
     * flags are reset before the lookups start, so stale values from a previous run cannot
     * complete this one early.
     */
    public void startLocationSearch(boolean incrementAttempt) {
        LocationManager locMan = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        if (locMan != null) {
            if (!locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                ((PendencyNetworkActivity) getActivity()).showActivateGps();
            } else if (incrementAttempt) {
                ((PendencyNetworkActivity) getActivity()).showBaHeaderFragment();
            } else {
                ((PendencyNetworkActivity) getActivity()).showSearchingLocation();

                if (locationTimer != null) {
                    locationTimer.cancel();
                }

                locationTimer = new Timer();

                if (countdownTask != null) {
                    countdownTask.cancel();
                }

                // Each run restarts the countdown at 60, whatever state a previous run left it in.
                countdownSeconds = 60;

                countdownTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Ticks show 60 down to 1, one per second. The 61st tick sees
                                    // 0, sets countdownDone and stops the timer.
                                    if (countdownSeconds <= 0 && locationTimer != null) {
                                        countdownDone = true;
                                        locationTimer.cancel();
                                        locationTimer = null;
                                    } else {
                                        if (getActivity() != null) {
                                            ((PendencyNetworkActivity) getActivity()).updateHeaderText(String.valueOf(countdownSeconds));
                                        }
                                        countdownSeconds--;
                                    }
                                }
                            });
                        } else {
                            // If the fragment is detached, the countdown is reset and its timer
                            // cancelled.
                            countdownSeconds = 60;
                            locationTimer.cancel();
                            locationTimer = null;
                        }
                    }
                };

                locationTimer.scheduleAtFixedRate(countdownTask, 0, 1 * 1000);

                startControlTimer();

                btnAction.setEnabled(false);

                locationFinished = false;
                locationTimedOut = false;
                googleFinished = false;
                googleTimedOut = false;
                dbmubFinished = false;
                dbmubResponse = null;
                dbmubPending = true;
                googleFinishedWithoutNetwork = false;
                workflowActive = false;

                LocationHelper helper = LocationHelper.getInstance(getActivity());

                // The location request gets 59,000 ms, matching the geocoding runner's timeout.
                helper.requestLocation(59 * 1000, this);
                helper.setLocationCallback(this);

                // Clears the static chosen address, so a previous run's address is not logged for
                // this one.
                GoogleMapsAPIHelper.setChosenAddress("");

                startGoogleSearch();

                requestDbmub();
            }
        }
    }

    @Override
    public void showLoadingIndicator() {
        if (getActivityRef() != null) {
            getActivityRef().showLoadingIndicator();
        }
    }

    /**
     * Recomputes the button state from the picker fields and returns the header to the BA view.
     */
    public void resetWorkflowUi() {
        updateActionButtonEnabled();
        ((PendencyNetworkActivity) getActivity()).showBaHeaderFragment();
    }

    /**
     * validateForm also writes the reason, item and custom values into PaRequestHolder, even when
     * it then returns false. The network check comes only after the form passes.
     */
    @OnClick(R.id.btnDescribePendency)
    void decideNextAction() {
        if (validateForm() && getActivityRef() != null) {
            if (com.oi.codigital.util.RepositoryHelper.hasNetworkConnection(getContext())) {
                performAction(getActivityRef().getClientInfo(), PaRequestHolder.getPaRequest());
            } else {
                showErrorDialog(getString(R.string.no_network));
            }
        } else {
            showErrorDialog(getString(R.string.can_act_information));
        }
    }

    /**
     * Routes on the button's current text, compared with the string resources. Any text set
     * elsewhere decides the path. For example, validate_location disables the fields, clears the
     * pending flag and starts a full validation run.
     */
    public void performAction(FlowItem item, ApiPARequest request) {
        PaRequestHolder.setSession(item);
        request.setSource(ApiPARequest.Source.NETWORK);
        PaRequestHolder.setPaRequest(request);
        if (btnAction.getText().equals(rootView.getContext().getString(R.string.validateVaguePairs))) {
            validatePairFields();
        } else if (btnAction.getText().equals(rootView.getContext().getString(R.string.describePendency))) {
            spinnerResultPending = false;
            presenter.getPresenter().dispatchAction(PendencyAction.SETDESCRIPTION, 0);
        } else if (btnAction.getText().equals(rootView.getContext().getString(R.string.validate_location))) {
            setFieldsEnabled(false);
            validateLocationPending = false;
            startLocationSearch(false);
        } else if (btnAction.getText().equals(rootView.getContext().getString(R.string.request_contact_client))) {
            startVoicer();
        } else if (btnAction.getText().equals(rootView.getContext().getString(R.string.pendency_net_consult_event))) {
            presenter.getPresenter().reloadData();
        }
    }

    /**
     * With an attempt count of 1 or more, writes an unapproved geo request and switches the button
     * to describePendency, so the technician can still report. A first failure only raises the
     * count, from 0 to 1, and leaves the button as it was.
     */
    public Intent buildFailIntent(final double clientLat, final double clientLon, int baRadius) {
        Intent i = new Intent(getContext(), LocationFailDialogActivity.class);
        int count = LocationHelper.getCount(pendency.getGeneral().getNumber());

        if (count >= 1) {
            fillGeoRequest(clientLat, clientLon, false, baRadius);
            btnAction.setText(rootView.getContext().getString(R.string.describePendency));
        } else {
            LocationHelper.incrementCount(pendency.getGeneral().getNumber());
        }
        setFieldsEnabled(true);
        return i;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set before handling either result, so onResume does not overwrite the button text chosen
        // below.
        spinnerResultPending = true;
        // Reason picked. It clears any generated fields and takes the reason's first item as the
        // product and client info.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("LIST_STRING_SPINNER");
                editTextReason.setText(result);
                clearFields(true);
                selectedItem = PendencyHelper.findPendencyByCode(networkItems, result);
                pendencyProduct = selectedItem.getItems().get(0);
                getActivityRef().setMotivo(selectedItem.getName());
                getActivityRef().setClientInfo(pendencyProduct);

                itemNames = selectedItem.getItemNames();

                // A reason with no item names, or a blank first name, hides the item field and
                // offers the open-event consultation instead.
                if (itemNames.size() > 0 && !itemNames.get(0).equals("")) {
                    updateActionButtonEnabled();
                    setupItemSpinner();
                } else {
                    editTextItem.setVisibility(View.GONE);
                    titleTextItem.setVisibility(View.GONE);
                    btnAction.setText(R.string.pendency_net_consult_event);
                    btnAction.setEnabled(true);
                }
            }
        } else if (requestCode == 2) {
            // Item picked. It resolves the flow item by name within the selected reason and
            // rebuilds the custom fields for it.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("LIST_STRING_SPINNER");
                editTextItem.setText(result);
                getActivityRef().setClientInfo(PendencyHelper.findPendencyByName(selectedItem, result));
                clearFields(false);
                updateActionButtonEnabled();
                addCustomFields();
            }
        }
    }

    /**
     * While the reason or the item is empty, disables the button and labels it ToPendency, and
     * keeps the item field visible.
     */
    public void updateActionButtonEnabled() {
        if (editTextReason.getText().toString().equals("") || editTextItem.getText().toString().equals("")) {
            editTextItem.setVisibility(View.VISIBLE);
            titleTextItem.setVisibility(View.VISIBLE);
            btnAction.setEnabled(false);
            btnAction.setText(R.string.ToPendency);
        } else {
            btnAction.setEnabled(true);
        }
    }

    /**
     * Starts a NETWORK request with the reason when none is held. It then adds the device and
     * client coordinates and the radius, and marks the request GEO. Only a successful validation
     * adds the GEOAPPROVED marker.
     */
    public void fillGeoRequest(double clientLat, double clientLon, boolean isSuccess, int baRadius) {
        if (PaRequestHolder.getPaRequest() == null) {
            //fill request
            PaRequestHolder.setSession(pendencyProduct);

            PaRequestHolder.addItemWithValue(
                    "motivo",
                    "Motivo",
                    editTextReason.getText().toString(),
                    "MOT"
            );

            ApiPARequest request = PaRequestHolder.getPaRequest().fillWithRequestInformation(
                    pendency,
                    PaRequestHolder.getSession(),
                    rootView.getContext()
            );

            request.setSource(ApiPARequest.Source.NETWORK);
            PaRequestHolder.setPaRequest(request);
        }

        if (isSuccess) {
            PaRequestHolder.addItemWithValue("GEOAPPROVED", "GEOAPPROVED", "GEOAPPROVED", "");
        }

        PaRequestHolder.addItem("lat", "Latitude", String.valueOf(getGeoHelper().getLatitude()));
        PaRequestHolder.addItem("long", "Longitude", String.valueOf(getGeoHelper().getLongitude()));
        PaRequestHolder.addItem("geoclientlat", "LatitudeCliente", String.valueOf(clientLat));
        PaRequestHolder.addItem("geoclientlong", "LongitudeCliente", String.valueOf(clientLon));
        PaRequestHolder.addItem("maxradius", "MaxRadius", String.valueOf(baRadius));
        PaRequestHolder.setType(ApiPARequest.PAType.GEO);
        PaRequestHolder.setNumber(pendency.getGeneral().getNumber());
    }

    public PendencyNetworkActivity getActivityRef() {
        if (activity == null) {
            setActivity((PendencyNetworkActivity) getActivity());
        }
        return activity;
    }

    /**
     * Handles a navigation event aimed at this fragment by running the pair check, the same as a
     * returned BA.
     */
    @Subscribe
    public void onNotFoundBAs(NavigationHolder holder) {
        if (holder.getTarget().equals(PendencyActionHolder.PendencyTarget.PENDING_NETWORK_FRAGMENT)) {
            presenter.getPresenter().dispatchAction(PendencyAction.CHECKPAIR, 0);
        }
    }

    @Subscribe
    public void onReturnBA(PendencyActionHolder model) {
        if (model.getTarget().equals(PendencyActionHolder.PendencyTarget.PENDING_NETWORK_FRAGMENT)) {
            presenter.getPresenter().dispatchAction(PendencyAction.CHECKPAIR, 0);
        }
    }


    @Override
    public void hideLoadingIndicator() {
        if (getActivityRef() != null) {
            getActivityRef().hideLoadingIndicator();
        }
    }

    /**
     * A radius of 0 is treated as 200 m. The best attempt is the BA first; Google replaces it
     * unless Google is out of radius while the BA is in radius. DBMUB then wins if it is closer,
     * or if the best attempt so far has no distance. For example, with radius 200, BA 150 and
     * Google 300, the BA wins, and a DBMUB at 100 then replaces it.
     */
    public AttemptLogs applyRadius(AttemptLogs arrData, int baRadius) {
        if (baRadius == 0) {
            baRadius = 200;
        }

        if (arrData != null) {
            LogJsonGoogleAttempt best = new LogJsonGoogleAttempt();

            AppUtils utils = new AppUtils();

            if (utils.isValidAttempt(arrData.getBa())) {
                arrData.getBa().setInRadius(isInRadius(baRadius, arrData.getBa().getTechDistance()));
                best = arrData.getBa();
            }

            if (utils.isValidAttempt(arrData.getGoogle())) {
                arrData.getGoogle().setInRadius(isInRadius(baRadius, arrData.getGoogle().getTechDistance()));
                best = arrData.getGoogle();

                LogJsonGoogleAttempt ba = arrData.getBa();

                if (!arrData.getGoogle().isInRadius() && ba != null && ba.isInRadius()) {
                    best = arrData.getBa();
                }
            }

            if (utils.isValidAttempt(arrData.getDbmub())) {
                arrData.getDbmub().setInRadius(isInRadius(baRadius, arrData.getDbmub().getTechDistance()));
                if (best.getTechDistance() != null) {
                    if (arrData.getDbmub().getTechDistance() < best.getTechDistance()) {
                        best = arrData.getDbmub();
                    }
                } else {
                    best = arrData.getDbmub();
                }
            }

            if (utils.isValidAttempt(arrData.getClosest())) {
                arrData.getClosest().setInRadius(isInRadius(baRadius, arrData.getClosest().getTechDistance()));
            }

            arrData.setAnalytics(best);
        }

        return arrData;
    }

    /**
     * The radius is inclusive, so 200 m against a radius of 200 is in. A null distance is never
     * in.
     */
    public boolean isInRadius(int radius, Double distance) {
        return distance != null && radius >= distance;
    }

    /**
     * Looks up the singleton each time, tied to the current activity. It can therefore be called
     * from callbacks after the cached helper was set.
     */
    public LocationHelper getGeoHelper() {
        return LocationHelper.getInstance(getActivity());
    }

    /**
     * The view is inflated, bound and wired only once, and later calls reuse rootView.
     * locationQuery is rebuilt on every call from the BA loaded in initRepositories.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        GoogleMapsAPIHelper.setPendType("NETWORK");
        eventBus.register(this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pendency_network, container, false);
            setLoader(new PendingNetworkPresenterImpl(this));
            loader.onDismiss();
            initRepositories();

            setActivity((PendencyNetworkActivity) getActivity());

            ButterKnife.bind(this, rootView);
            setupReasonClick();
        }

        locationQuery = createLocationQuery();
        locationQuery.setResolver(new LocationResolver());

        spinnerResultPending = false;

        return rootView;
    }

    @Override
    public void showErrorDialog(String error) {
        if (getActivityRef() != null) {
            getActivityRef().showError(error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
