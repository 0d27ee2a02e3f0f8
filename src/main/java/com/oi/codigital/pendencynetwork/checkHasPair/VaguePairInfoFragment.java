/*
 * Fragment screen for a network pendency that shows how many vague pairs are available and drives
 * one action button whose current text decides the next step: consulting pairs, validating the
 * technician's location or describing the pendency. Pair results arrive as EventBus events and are
 * rendered by showPairCount. Location validation starts four tasks at once: a GPS request, a
 * client-address lookup on a TimedRunner thread, a DBMUB search and a 60-second header countdown.
 * Each task sets a completion flag, and a one-second control timer polls those flags on the UI
 * thread through checkEndOfWorkflow. Once all flags are set, finishWorkflow compares the
 * technician's fix with the chosen client location, writes an audit log, and then either records
 * an approved location in the PaRequestHolder request or opens the failure dialog.
 */
package com.oi.codigital.pendencynetwork.checkHasPair;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.config.AppApplication;
import com.oi.codigital.events.BillingHolder;
import com.oi.codigital.events.BillingStatusHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.RegisterActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.AttemptLogs;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.LocationCallback;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.LogJsonGoogleAttempt;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.AuditLogRepository;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PairRepository;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiDBMUB;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.location.lookup.LocationSearch;
import com.oi.codigital.pendencyClient.dialogs.LocationFailDialogActivity;
import com.oi.codigital.pendencynetwork.PendencyAction;
import com.oi.codigital.pendencynetwork.PendencyNetworkActivity;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;
import com.oi.codigital.util.ChecklistProvider;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util.LocationDistanceHelper;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.LocationResolver;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PairState;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.TimedRunner;
import com.oi.codigital.view.BaseLocationView;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VaguePairInfoFragment extends Fragment implements CheckHasPairPresenter, LocationCallback, LocationHelper.LocationCallback {


	/**
	 * Tag shared by every Log call here, including the workflow trace lines.
	 */
	private static final String TAG = "LOCATIONHELPER";

	/**
	 * Countdown started by startLocationWatch. Each one-second tick updates the header, and when
	 * the count reaches zero it sets bypassExpired and cancels itself.
	 */
	Timer bypassTimer;
	TimerTask bypassTimerTask;

	/**
	 * Polls checkEndOfWorkflow once a second on the UI thread. It is cancelled and nulled once
	 * every completion flag is set.
	 */
	Timer controlTimer;
	TimerTask controlTimerTask;

	@BindView(R.id.imgNoPair)
	ImageView imgNoPair;

	@BindView(R.id.txtQtdPairs)
	TextView txtQtdPairs;

	@BindView(R.id.viewVaguePairDesc)
	TextView viewVaguePairDesc;

	@BindView(R.id.viewVaguePairSubDesc)
	TextView viewVaguePairSubDesc;

	@BindView(R.id.btnVaguePairAction)
	Button btnVaguePairAction;

	/**
	 * Set from outside through setPendencyNav. setPairHelper binds it into the presenter during
	 * onCreateView, so it must be set before the view is created for that binding to see it.
	 */
	PendencyNetworkView pendencyNav;
	PendencyNetworkActivity pendencyActivity;

	CheckHasPairView pairHelper;
	private EventBus eventBus = EventBus.getDefault();
	View rootView;

	BARepository pendencyModelFactory;
	PendencyService mainFlowHelper;

	/**
	 * One of the four flags checkEndOfWorkflow waits for. It is set by either DBMUB callback, or
	 * immediately by fetchDbmub when the service is flagged.
	 */
	boolean dbmubFinished;
	private boolean primaryPair = false;
	BADetails currentPendency;

	/**
	 * Holds the flag that showPairCount receives (the billing status) and that refreshActionButton
	 * reads back through isDbmubTimedOut. The location workflow does not touch it.
	 */
	boolean dbmubTimedOut;
	/**
	 * Filled only by a successful DBMUB answer and reset to null at each run start. After an error
	 * or a bypass it stays null and is passed to locationHelper as is.
	 */
	ApiDBMUB dbmubResponse;

	/**
	 * Set by fetchDbmub for flagged services and copied into every location log.
	 */
	boolean dbmubBypassed;

	/**
	 * Set through setRetryAfterLocation when a run passes. While true, finishWorkflow saves the
	 * location into the request and resets the button.
	 */
	boolean needsLocationRetry = false;

	/**
	 * Countdown value shown in the header. 60 - secondsLeft is logged as the validation time, e.g.
	 * 42 seconds left logs 18.
	 */
	int secondsLeft = 60;
	boolean locationDone;
	boolean googleDone;
	/**
	 * Set by onOffline. It makes checkEndOfWorkflow stop the run without calling finishWorkflow.
	 */
	boolean googleFinishedWithoutNetwork;

	/**
	 * Filled lazily by getGpsHelper. It is read for the mock-location check and for the mock
	 * fields in each log.
	 */
	private LocationHelper gpsHelper;

	/**
	 * locationTimedOut is set by onLocationReady and googleTimedOut takes the runner's interrupted
	 * flag. Both are logged.
	 */
	boolean locationTimedOut;
	boolean googleTimedOut;

	/**
	 * Distance helper built in onCreateView from the current BA. It loads backend-parsed
	 * candidates and computes the run result. This is separate from getLocationHelper(), which
	 * returns the GPS LocationHelper.
	 */
	private LocationDistanceHelper locationHelper;

	/**
	 * When true, finishWorkflow leaves the GPS helper running instead of releasing it at the end.
	 */
	private boolean skipFinalLog = false;

	/**
	 * Starts true. The countdown sets it true again when secondsLeft reaches zero.
	 */
	boolean bypassExpired = true;

	/**
	 * True from run start until a DBMUB callback runs. sendLocationLog receives it as its
	 * dbmubTimedout argument.
	 */
	boolean dbmubPending = true;

	//region ------------------------------------------------------------getLocalGoogle -------------------------------------------------------

	private void startLocationThread() {


		// The 59-second limit is one second under the 60-second header countdown. The callback
		// captures the client's raw address as it is when the run starts.
		TimedRunner<LocationResponse2> threadRunner = new TimedRunner<LocationResponse2>(getContext());
		threadRunner.setTimeout(59_000);
		threadRunner.setCallback(createGoogleCallback(currentPendency.getClientInfo().getAddress()));

		threadRunner.start();
	}

	//endregion ---------------------------------------------------------- getLocalGoogle -------------------------------------------------------


	//region ------------------------------------------------------------ listener quando alguma tarefa finaliza -------------------------------------------------------

	private void checkEndOfWorkflow() {

		// Runs every second from the control timer. Nothing happens until all four flags are true.
		// Cancelling both the timer and its task stops further polling, and nulling them lets
		// startLocationWatch create fresh ones.
		if ( locationDone && googleDone && bypassExpired && dbmubFinished) {
			if ( controlTimer!= null) {
				controlTimer.cancel();
				controlTimer = null;
			}

			if ( controlTimerTask != null) {
				controlTimerTask.cancel();
				controlTimerTask = null;
			}

			// The timers are already cancelled at this point, so an offline run ends here with no
			// result and no log. onOffline has already re-enabled the button and restored the
			// header.
			if ( !googleFinishedWithoutNetwork ) {

				Log.w(TAG, "..............>>>>>>>>>>>>>> checkAndActiveEndOfWorkflow");

				// The DBMUB response is stored on locationHelper before calculateResult runs with
				// the current GPS fix. That response is null after an error or a bypass.
				locationHelper.setDbmub(dbmubResponse);
				LocationResponse2 result = locationHelper.calculateResult( getLocationHelper().getLocation());
				finishWorkflow(result);
			}
			else {
				Log.w(TAG, "..............>>>>>>>>>>>>>> checkAndActiveEndOfWorkflow    googleAPIThreadFinishedWithoutNetwork TRUE");
			}

		}
	}

	//endregion ---------------------------------------------------------- listener quando alguma tarefa finaliza -------------------------------------------------------


	//region ------------------------------------------------------------ [workflow] Ao final da predição do endereço -------------------------------------------------------

	private void finishWorkflow(LocationResponse2 results) {

		Log.e(TAG, "..............>>>>>>>>>>>>>> END OF WORKFLOW FIRST LINE");


		// BA maximum radius in the same units as the computed distances. pickBestLocation replaces
		// 0 with 200.
		int actualRadius = currentPendency.getMaxRadius(1);
		Location baLocation = LocationHelper.buildLocation(this.currentPendency.getGeneral().getLatitude(), this.currentPendency.getGeneral().getLongitude());

		// Used only on the backend-parse path, where it decides the logged address and the Google
		// distance.
		Location googleBestLocation = (results!=null && results.getClosestGoogleLocation()!=null) ? results.getClosestGoogleLocation() : null;

		// May stay null. The client coordinates below then fall back to the BA's own coordinates.
		Location baClientLocation = null;
		boolean geoResp = false;

		// hasBackendParse picks one of two sources: the backend-parsed candidates in results, or
		// GoogleMapsAPIHelper's state. The same test is repeated below so every value in this run
		// comes from one source.
		if ( !hasBackendParse(currentPendency)) {
			baClientLocation = GoogleMapsAPIHelper.findBestLocation(getContext(), baLocation, this.currentPendency.getClientInfo().getAddress());
			geoResp = GoogleMapsAPIHelper.isLocationValid();
		}else {
			baClientLocation = results !=null ? results.getClosestLocation() : null;
			geoResp = results != null && results.isLocationValid();
		}

		// Technician coordinates from the GPS helper. A value of 0 is treated as no fix by the
		// test further down.
		double techLat = this.getLocationHelper().getLatitude();
		double techLong = this.getLocationHelper().getLongitude();
		double clientLat = baClientLocation != null ? baClientLocation.getLatitude() : baLocation.getLatitude();
		double clientLong = baClientLocation != null ? baClientLocation.getLongitude() : baLocation.getLongitude();
		// The result of AppApplication.isSdAvailable is what gets logged as lordatraAvailable.
		boolean lordatraAvailable = AppApplication.isSdAvailable();
		String address = "";

		// On the Google path the address is the one GoogleMapsAPIHelper chose, which
		// startLocationWatch clears to "" at run start. On the backend path, the closest
		// candidate's address is used only when geocoding is valid and a closest Google location
		// exists; otherwise the BA's raw address is used.
		if ( !hasBackendParse(currentPendency)) {
			address = GoogleMapsAPIHelper.getChosenAddress();
		} else {
			if (geoResp && googleBestLocation != null) {
				address = results.getClosestAddress();
			} else {
				address = this.currentPendency.getClientInfo().getAddress();
			}
		}

		// Argument order is lat1, lat2, lon1, lon2, the same order distanceTo uses.
		double distanceBtTechAndClient = LocationHelper.distanceBetween(clientLat, techLat, clientLong, techLong);
		double distanceBtTechAndBA = distanceTo(baLocation, techLat, techLong);
		// distanceTo gives -1 for a null location, so a logged -1 means no Google location was
		// available.
		double distanceBtTechAndGLocation = hasBackendParse(currentPendency) ? distanceTo(googleBestLocation, techLat, techLong) : distanceTo(GoogleMapsAPIHelper.getResultLocation(), techLat, techLong);

		// Null when the backend path produced no results. pickBestLocation and the log both accept
		// null.
		AttemptLogs attemptLog =  !hasBackendParse(currentPendency) ? GoogleMapsAPIHelper.getAttemptLog() : results != null ? results.getAdditionalInfo() : null;

		// pickBestLocation changes attemptLog in place, setting each candidate's inRadius flag and
		// the analytics pick, so its return value is not needed. It must run before the
		// sendLocationLog calls below, which log this same object as bestLocation.
		pickBestLocation(attemptLog, actualRadius);

		// Set only by the failure branches, and it makes the header be restored at the end. The
		// fix test below needs both latitude and longitude to differ from 0 by more than 1e-8:
		// (-23.55, -46.63) counts as found, while (0, 0) does not.
		boolean shouldFinish = false;

		// gps found
		if ( Math.abs(this.getLocationHelper().getLatitude() - 0d) > 0.00000001 && Math.abs(this.getLocationHelper().getLongitude() - 0d) > 0.00000001) {

			// Remains null on the pass branches. Only the failure paths build it.
			Intent failedIntent = null;

			String motivo;

			// Pass case. It is logged with inRadius true and bypassed false, then treated as
			// validated.
			if (LocationHelper.isAccuracyAcceptable(distanceBtTechAndClient, actualRadius)) {
				sendLocationLog(address, this.currentPendency.getClientInfo().getAddress(), getLocationHelper().getLocation(), baLocation, baClientLocation, this.currentPendency, true, distanceBtTechAndClient, lordatraAvailable, googleTimedOut, false, false, distanceBtTechAndBA, distanceBtTechAndGLocation, results, attemptLog, dbmubBypassed, dbmubPending);

				// Each branch logs before checking for a mocked location, so mocked attempts are
				// still recorded. A mocked location returns early and skips the retry and header
				// steps below; checkMockedLocation releases GPS itself.
				if (checkMockedLocation())
					return;

				// encontrou localização correta liga o modo pendencia gps
				setRetryAfterLocation(true);
				// Posted to the UI thread, and skipped if the fragment is no longer attached to an
				// activity.
				if (getActivity() != null)
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							((PendencyNetworkActivity) getActivity()).showValidatedLocation();
						}
					});

			} else {

				// Out of radius. The run fails when geocoding produced a valid location or the
				// bypass is disabled. Only a failed geocoding with the bypass enabled reaches the
				// else branch, e.g. geoResp false and bypass on is accepted despite the distance.
				if (geoResp || !SessionPrefs.getGeocodingConfig(getContext()).getLordatraBypass()) {

					sendLocationLog(address, this.currentPendency.getClientInfo().getAddress(), getLocationHelper().getLocation(), baLocation, baClientLocation, this.currentPendency, false, distanceBtTechAndClient, lordatraAvailable, googleTimedOut, false, false, distanceBtTechAndBA, distanceBtTechAndGLocation, results, attemptLog, dbmubBypassed, dbmubPending);

					if (checkMockedLocation())
						return;

					// On a repeated failure for this BA number, buildFailIntent also saves the
					// location to the request and re-enables the button as describePendency.
					failedIntent = buildFailIntent(clientLat, clientLong, actualRadius);

					// With the bypass disabled, a failed geocoding is reported as
					// LOCATION_GOOGLE_NOT_FOUND. A valid geocoding that is too far away is
					// reported as LOCATION_WRONG_RADIUS.
					motivo = !geoResp ? "LOCATION_GOOGLE_NOT_FOUND" : "LOCATION_WRONG_RADIUS";

					if (getPendencyActivity() != null)
						getPendencyActivity().setFailReason(motivo);

					shouldFinish = true;
					if (failedIntent != null) {
						// The dialog activity receives the reason under the LOCATION_FAIL key, the
						// same key checkMockedLocation uses.
						failedIntent.putExtra("LOCATION_FAIL", motivo);
						getContext().startActivity(failedIntent);
					}


				} else {
					// Bypass case. It is logged with inRadius true and bypassed true, then handled
					// exactly like the pass case.
					sendLocationLog(address, this.currentPendency.getClientInfo().getAddress(), getLocationHelper().getLocation(), baLocation, baClientLocation, this.currentPendency, true, distanceBtTechAndClient, lordatraAvailable, googleTimedOut, false, true, distanceBtTechAndBA, distanceBtTechAndGLocation,results, attemptLog, dbmubBypassed, dbmubPending);

					if (checkMockedLocation())
						return;

					setRetryAfterLocation(true);
					if (getActivity() != null)
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((PendencyNetworkActivity) getActivity()).showValidatedLocation();
							}
						});

				}
			}
		}

		// gps not found
		else {
			// No GPS fix. locationNotFound is true, which blanks the parsed-client fields on the
			// backend path and can mark clientLocationNotFound in the log.
			sendLocationLog(address, this.currentPendency.getClientInfo().getAddress(), getLocationHelper().getLocation(), baLocation, baClientLocation, this.currentPendency, false, distanceBtTechAndClient, lordatraAvailable, googleTimedOut, true, false, distanceBtTechAndBA, distanceBtTechAndGLocation, results, attemptLog, dbmubBypassed, dbmubPending);

			if (checkMockedLocation())
				return;

			// The reason is stored on the activity before the dialog opens.
			if (getPendencyActivity() != null)
				getPendencyActivity().setFailReason("LOCATION_NOT_FOUND_FAIL");

			Intent failedIntent = buildFailIntent(clientLat, clientLong, actualRadius);
			shouldFinish = true;

			if (failedIntent != null) {
				failedIntent.putExtra("LOCATION_FAIL", "LOCATION_NOT_FOUND_FAIL");
				getContext().startActivity(failedIntent);
			}
		}

		// Reached after a pass or a bypass. The client coordinates are saved with inRadius true,
		// so GEOAPPROVED is added. The fail reason is cleared, saveRequestToVault stores this
		// request and starts a new one, and the button returns to describePendency.
		if (this.needsLocationRetry) {
			saveLocationToRequest(clientLat, clientLong, true, actualRadius);
			if (getPendencyActivity() != null)
				getPendencyActivity().setFailReason("");
			saveRequestToVault();
			resetActionButton();
		}

		// Only failures restore the header here. Passes already switched it through
		// showValidatedLocation.
		if (getActivity() != null && shouldFinish) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					restoreHeader();
				}
			});
		}


		// Releases GPS with the same three steps checkMockedLocation uses, unless skipFinalLog is
		// set.
		if ( !skipFinalLog ) {
			this.getLocationHelper().clearLocationCallback();
			this.getLocationHelper().cancelTimeoutTimer();

			this.getLocationHelper().stopUsingGps();
		}

		Log.e(TAG, "..............>>>>>>>>>>>>>> END OF WORKFLOW LAST LINE");

	}

	//endregion ---------------------------------------------------------- [workflow] Ao final da predição do endereço -------------------------------------------------------



	//region ------------------------------------------------------------ retornos dos APIS -------------------------------------------------------


	/**
	 * Api Callback do DBMUB API
	 * @return ApiCallback<ApiDBMUB>
	 */
	private ApiCallback<ApiDBMUB> createDbmubCallback() {

		// Both outcomes mark DBMUB as finished, so the workflow never waits for it after either
		// answer. Only onSuccess keeps the response.
		return new ApiCallback<ApiDBMUB>() {

			@Override
			public void onError(ApiError error) {
				// The error detail is dropped, and dbmubResponse keeps the null set at run start.
				dbmubFinished = true;
				dbmubPending = false;

			}

			@Override
			public void onSuccess(ApiDBMUB response) {
				dbmubFinished = true;
				dbmubResponse = response;
				dbmubPending = false;

			}
		};


	}

	/**
	 * Callback da thread de busca da localização do endereço do cliente
	 * @return TimedRunner.Callback<LocationResponse2>
	 */
	private TimedRunner.Callback<LocationResponse2> createGoogleCallback( String address) {

		// fetch runs under the TimedRunner with the 59-second limit. onOnline and onOffline report
		// how it ended.
		return new TimedRunner.Callback<LocationResponse2>() {
			@Override
			public LocationResponse2 fetch() {

				// fetch always returns null. Results stay in the helper's candidates or in the
				// GoogleMapsAPIHelper state, and later steps read them there.
				try {

					// Candidates are reset before loading so that a previous run's candidates do
					// not mix into this one. Exceptions from either path are swallowed by the
					// empty catch.
					if ( hasBackendParse(currentPendency) ) {
						locationHelper.resetCandidates();
						locationHelper.loadCandidates();
					}else {
						GoogleMapsAPIHelper.consultAllAttempts(address, getContext());
					}


				} catch (Exception ex) {

				}

				return null;

			}

			@Override
			public void onOnline(LocationResponse2 results, boolean interrupted) {

				Log.w(TAG, "..............>>>>>>>>>>>>>> GOOGLE THREAD ON FINISH");
				// A run interrupted by the runner's timeout is recorded as googleTimedOut and
				// logged as a Google thread timeout.
				googleDone = true;
				googleTimedOut = interrupted;
			}

			@Override
			public void onOffline(LocationResponse2 results, boolean timeout) {

				// The flags are set inside the UI runnable, on the same thread where
				// checkEndOfWorkflow reads them.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						googleDone = true;
						googleFinishedWithoutNetwork = true;
						btnVaguePairAction.setEnabled(true);
						((PendencyNetworkActivity) getActivity()).showBaHeaderFragment();
						showMessage(getString(R.string.no_network));
					}
				});
			}
		};
	}

	/**
	 * Returns -1 as a marker when there is no location, e.g. a null Google result logs a distance
	 * of -1.
	 */
	private double distanceTo(Location frst, double latSec, double lonSec) {

		if ( frst == null)
			return -1d;

		return LocationHelper.distanceBetween(frst.getLatitude(), latSec, frst.getLongitude(), lonSec);
	}

	//endregion ---------------------------------------------------------- retornos dos APIS -------------------------------------------------------


	//region ------------------------------------------------------------ métodos de layout -------------------------------------------------------

	/**
	 * Reseta o botão:
	 * 1- Label de "describePendency"
	 * 2- Estado (não disabled)
	 */
	private void resetActionButton() {
		// Strings come from rootView's context, so this needs onCreateView to have run.
		btnVaguePairAction.setText(rootView.getContext().getString(R.string.describePendency));
		btnVaguePairAction.setEnabled(true);
	}

	/**
	 * Grava o registro de localização
	 * @param address - endereço do cliente
	 * @param baAddress - endereço da BA
	 * @param location - localização do técnico
	 * @param baLocation - localização da BA
	 * @param clientLocation - localização do cliente
	 * @param ba - info da BA
	 * @param inRadius - estar no radius máximo
	 * @param distanceBtTechAndClient - distancia entre o técnico e o cliente
	 * @param lordatraAvailable - app de lordatra está instalado
	 * @param googleThreadTimeout - timeout na chamada do google
	 * @param locationNotFound - localização do técnico não encontrada
	 * @param bypassed - o bypass foi usado
	 */
	private void sendLocationLog(String address, String baAddress, Location location, Location baLocation, Location clientLocation, BADetails ba, boolean inRadius,
								 double distanceBtTechAndClient, boolean lordatraAvailable, boolean googleThreadTimeout, boolean locationNotFound, boolean bypassed, double distToTechFromBa, double distToTechFromGoogle, LocationResponse2 locationAdres, AttemptLogs bestLocationAnalizer,
								 boolean dbmubBypassed, boolean dbmubTimedout) {


		// Builds one LogJson snapshot of the run. Serialization happens on the calling thread, and
		// only the repository write runs in the background.
		LogJson logJson = new LogJson();
		logJson.setBaAdress(baAddress);

		// Each null location leaves its fields at the LogJson defaults.
		if (baLocation != null) {
			logJson.setBaClientLat(baLocation.getLatitude());
			logJson.setBaClientLng(baLocation.getLongitude());
		}

		logJson.setDistanceTechBA(distToTechFromBa);
		logJson.setDistanceTechGoogle(distToTechFromGoogle);

		if (location != null) {
			logJson.setGpsAccuracy(location.getAccuracy());
			logJson.setTechLat(location.getLatitude());
			logJson.setTechLong(location.getLongitude());
			logJson.setTechLocProvider(location.getProvider());
		}

		logJson.setParsedAddress(address);
		if (clientLocation != null) {
			logJson.setParsedClientLat(clientLocation.getLatitude());
			logJson.setParsedClientLng(clientLocation.getLongitude());
		}

		// This clears the actions on the object passed in. In every call here that object is
		// currentPendency, so the fragment's BA keeps no actions afterwards.
		if (ba != null) {
			ba.setBaActions(null);
			logJson.setBa(ba);


			// This flag picks which of the two attempt sections below is filled.
			logJson.setUsedBackendParse(hasBackendParse(ba));
		}


		logJson.setLordatraAvailable(lordatraAvailable);
		logJson.setInRadius(inRadius);
		logJson.setDistanceTechAndClient(distanceBtTechAndClient);
		// Read from the field rather than from a parameter, so it reflects the latest
		// onLocationReady.
		logJson.setLocationThreadTimeout(locationTimedOut);
		logJson.setGoogleThreadTimeout(googleThreadTimeout);
		logJson.setDBMUBBypassEnabled(dbmubBypassed);
		logJson.setDbmubThreadTimeout(dbmubTimedout);
		logJson.setLocationNotFound(locationNotFound);
		// Example: if the countdown shows 42 seconds left, the log records 18.
		logJson.setLocationValidatedTime(60 - secondsLeft);
		logJson.setBypassEnabled(SessionPrefs.getGeocodingConfig(getContext()).getLordatraBypass());
		logJson.setBypassUsed(bypassed);

		logJson.setBestLocation(bestLocationAnalizer);


		// Backend path. One attempt is logged per LocationAddress in the results.
		if (logJson.isUsedBackendParse()) {


			if (locationAdres != null) {
				if (locationAdres.getLocationAddresses() != null) {

					for (int i = 0; i < locationAdres.getLocationAddresses().size(); i++) {

						LocationAddress intelligentEadress = locationAdres.getLocationAddresses().get(i);

						if (intelligentEadress != null) {

							// selectClosest is called with the technician's fix before the
							// attempt's location is read.
							intelligentEadress.selectClosest(location);

							LogJsonGoogleAttempt tries = new LogJsonGoogleAttempt();

							tries.setAddress( intelligentEadress.getAddress());

							if (intelligentEadress.getLocation() != null) {
								tries.setLatitude(intelligentEadress.getLocation().getLatitude());
								tries.setLongitude(intelligentEadress.getLocation().getLongitude());
							}
							logJson.addGoogleAttempt(tries);
						}
					}
				}
			} else if (ba != null && ba.getClientInfo() != null) {
				// With no results object, each parsed address is logged with coordinates 0, 0.
				for(String ads : ba.getClientInfo().getParsedAddresses()) {
					LogJsonGoogleAttempt tries = new LogJsonGoogleAttempt();
					tries.setAddress(ads);
					tries.setLatitude(0d);
					tries.setLongitude(0d);
					logJson.addGoogleAttempt(tries);
				}
			}

			// Without a technician fix, the parsed address and client coordinates are blanked even
			// if a candidate was found.
			if ( locationNotFound) {
				logJson.setParsedAddress("");
				logJson.setParsedClientLat(0d);
				logJson.setParsedClientLng(0d);
			}



		} else {

			// Google path. Exactly three attempts are always logged, with an address each.
			// Coordinates are added only when a nearest result exists.
			Location primeraTentativa = GoogleMapsAPIHelper.nearestLocation(location, GoogleMapsAPIHelper.getFirstResults());
			Location segundaTentativa = GoogleMapsAPIHelper.nearestLocation(location, GoogleMapsAPIHelper.getSecondResults());
			Location terceiraTentativa = GoogleMapsAPIHelper.nearestLocation(location, GoogleMapsAPIHelper.getThirdResults());

			LogJsonGoogleAttempt primeiraTentativaLog = new LogJsonGoogleAttempt();
			primeiraTentativaLog.setAddress(GoogleMapsAPIHelper.getFirstAddress());

			if (primeraTentativa != null) {
				primeiraTentativaLog.setLatitude(primeraTentativa.getLatitude());
				primeiraTentativaLog.setLongitude(primeraTentativa.getLongitude());
			}

			logJson.addGoogleAttempt(primeiraTentativaLog);

			LogJsonGoogleAttempt segundaTentativaLog = new LogJsonGoogleAttempt();
			segundaTentativaLog.setAddress(GoogleMapsAPIHelper.getSecondAddress());

			if (segundaTentativa != null) {
				segundaTentativaLog.setLatitude(segundaTentativa.getLatitude());
				segundaTentativaLog.setLongitude(segundaTentativa.getLongitude());
			}

			logJson.addGoogleAttempt(segundaTentativaLog);

			LogJsonGoogleAttempt terceiraentativaLog = new LogJsonGoogleAttempt();
			terceiraentativaLog.setAddress(GoogleMapsAPIHelper.getThirdAddress());


			if (terceiraTentativa != null) {
				terceiraentativaLog.setLatitude(terceiraTentativa.getLatitude());
				terceiraentativaLog.setLongitude(terceiraTentativa.getLongitude());

			}

			logJson.addGoogleAttempt(terceiraentativaLog);

		}

		logJson.setPendType("NETWORK");

		// The version tag is "v4" when GoogleMapsAPIHelper reports geocoding v4 enabled, otherwise
		// "v3".
		logJson.setGeocodingVersion(GoogleMapsAPIHelper.isGeocodingV4Enabled(getContext()) ? "v4" : "v3");

		logJson.setMotivo(this.getPendencyActivity().getMotivo());

		// The mock fields come from the GPS helper as strings. The sub-object below turns them
		// into booleans by comparing with "1", ignoring case.
		logJson.setAppAllowedToMockLocationInstalled(this.getGpsHelper().getMockApp());
		logJson.setEnabledMockLocationService(this.getGpsHelper().getMockSetting());
		logJson.setIsLocationMocked(this.getGpsHelper().getMockFlag());

		logJson.getMockLoction().setTitle(this.getGpsHelper().getMockApp());
		logJson.getMockLoction().setVisible(this.getGpsHelper().getMockFlag().equalsIgnoreCase("1"));
		logJson.getMockLoction().setEnabled(this.getGpsHelper().getMockSetting().equalsIgnoreCase("1"));

		// The threadTimeout sub-object maps active to DBMUB pending, muted to the Google timeout
		// and selected to the location timeout.
		logJson.getThreadTimeout().setActive(dbmubTimedout);
		logJson.getThreadTimeout().setMuted(googleThreadTimeout);
		logJson.getThreadTimeout().setSelected(locationTimedOut);

		AppUtils appUtils = new AppUtils();
		
		// True only when there is no technician fix and neither the Google nor the DBMUB best
		// attempt is valid. For example, no fix with a valid DBMUB attempt logs false.
		if( logJson.isLocationNotFound() && !appUtils.isValidAttempt(logJson.getBestLocation().getGoogle()) && !appUtils.isValidAttempt(logJson.getBestLocation().getDbmub()))
			logJson.setClientLocationNotFound(true);
		else
			logJson.setClientLocationNotFound(false);

		// The BA's integer radius is stored as a Double.
		logJson.setMaxRadius(Double.valueOf(logJson.getBa().getMaxRadius(1)));

		// Serializing here fixes the log content before the background write. jsonLog is
		// effectively final, so the runnable can capture it.
		String jsonLog = new com.google.gson.Gson().toJson(logJson);

		if (getContext() != null) {
			// The write is skipped when the fragment has no context. Otherwise it runs on a new
			// thread with level 3 under the LOCATION category.
			new Thread(new Runnable() {
				@Override
				public void run() {
					new AuditLogRepository(getContext()).log(3, "LOCATION", jsonLog);
				}
			}).start();
		}
	}


	/**
	 * Verifica se a localização está simulada;
	 * se estiver, abre o diálogo de falha e restaura o cabeçalho
	 */
	private boolean checkMockedLocation() {
		// When mocking is detected, it opens the fail dialog with LOCATION_IS_MOCKED, restores the
		// header and fully releases GPS before returning true. Callers return right away.
		if (getGpsHelper() != null && getGpsHelper().isMockLocationEnabled()) {
			Intent gpsMockedIntent = new Intent(getContext(), LocationFailDialogActivity.class);
			gpsMockedIntent.putExtra("LOCATION_FAIL", "LOCATION_IS_MOCKED");
			startActivity(gpsMockedIntent);
			restoreHeader();
			getLocationHelper().clearLocationCallback();
			getLocationHelper().cancelTimeoutTimer();
			getLocationHelper().stopUsingGps();
			return true;
		}
		return false;
	}

	private boolean ensureMainRedirect() {
		// Client info missing on the activity is restored from the PaRequestHolder session. If it
		// is still missing, the app returns to MainActivity, and true tells the caller to stop.
		if (getPendencyActivity().getClientInfo() == null && PaRequestHolder.getSession() != null) {
			getPendencyActivity().setClientInfo(PaRequestHolder.getSession());
		}
		if (getPendencyActivity().getClientInfo() == null) {
			Intent intent = new Intent(getContext(), MainActivity.class);
			// CLEAR_TOP brings an existing MainActivity forward and removes the activities above
			// it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			return true;
		}

		return false;
	}

	public void setPendencyNav(PendencyNetworkView pendencyNav) {
		this.pendencyNav = pendencyNav;
	}

	public void setPendencyActivity(PendencyNetworkActivity pendencyActivity) {
		this.pendencyActivity = pendencyActivity;
	}

	public void showPairsList() {

		// Falls back to the PaRequestHolder session when the activity has no client info.
		FlowItem pairItems = getPendencyActivity().getClientInfo();

		if (pairItems == null) {
			pairItems = PaRequestHolder.getSession();
		}
		ChecklistProvider checkListProvider = new ChecklistProvider();

		// Checklist items for the "Rede" type. Existing steps are cleared first so this list
		// replaces them rather than adding to them.
		ArrayList<String> pairTypes = checkListProvider.getItemsForType(getContext(), "Rede", pairItems);

		if (getPendencyActivity().getChecklistFragment().getCheckList() != null) {
			getPendencyActivity().getChecklistFragment().clearSteps();
		}

		getPendencyActivity().getChecklistFragment().setChecklist(pairTypes, 1);
	}

	public void loadPairs() {

		// Stops when the redirect to MainActivity was started.
		if (ensureMainRedirect())
			return;

		String paCode = PaRequestHolder.getItemValue("acao");
		// The primary or secondary choice comes from the value of the "acao" item. onActionClicked
		// makes the same decision again on click.
		primaryPair = pairHelper.isValidCabinet(paCode);
		showPairsList();

		// The loading indicator shown here is hidden by showPairCount or by the error subscriber.
		openPendencyFlow(primaryPair);
	}

	public void showPairError(String message) {
		getPendencyActivity().showError(message);
	}

	public String getActionLabel(int qtdPairs, boolean dbmubTimedout) {

		// Example: 3 pairs with the flag false gives consultVaguePairs. Any count with the flag
		// true goes to the GPS rules below.
		if (qtdPairs > 0 && !dbmubTimedout) {
			return rootView.getContext().getString(R.string.consultVaguePairs);
		} else {
			if (ensureMainRedirect()) {
				// An empty label matches no branch in onActionClicked, so clicks do nothing.
				return "";
			}


			if (getPendencyActivity().getClientInfo().isValidateGps()) {

				// When the count for this BA number is above 1 and the checklist is on step 2, the
				// user may describe the pendency. Otherwise location must be validated.
				if (LocationHelper.getCount(currentPendency.getGeneral().getNumber()) > 1 && getPendencyActivity().getChecklistFragment().getCurrentStep() == 2) {
					return rootView.getContext().getString(R.string.describePendency);
				} else {
					if (getPendencyActivity().getChecklistFragment().getCurrentStep() == 3) {
						// Side effect: a checklist on step 3 is moved back to step 1 while the
						// label is computed.
						getPendencyActivity().getChecklistFragment().setCurrentStep(1);
					}
					return rootView.getContext().getString(R.string.validate_location);
				}

			} else {
				return rootView.getContext().getString(R.string.describePendency);
			}
		}

	}

	@Override
	public void onPause() {
		// Calls onDestroy, which unregisters from EventBus. onResume registers again, so events
		// are handled only while the fragment is resumed.
		onDestroy();
		super.onPause();
	}

	public void startLocationWatch(boolean skipLocation) {


		LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

		// With the GPS provider off, the user is asked to enable it and nothing starts.
		boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (!isGpsEnabled) {
			((PendencyNetworkActivity) getActivity()).showActivateGps();
		} else {

			// skipLocation only restores the BA header. No timers or lookups start.
			if ( skipLocation) {
				((PendencyNetworkActivity) getActivity()).showBaHeaderFragment();
			}
			else {

				((PendencyNetworkActivity) getActivity()).showSearchingLocation();

				// The old timer and task are cancelled before being replaced, so only one
				// countdown runs at a time.
				if ( bypassTimer != null ) {
					bypassTimer.cancel();
				}

				bypassTimer = new Timer();

				if ( this.bypassTimerTask != null ) {
					this.bypassTimerTask.cancel();
				}


				// Reset before scheduling so the first tick shows 60.
				secondsLeft = 60;
				bypassTimerTask = new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the timer thread. Header and flag updates are posted
						// to the UI thread.
						if ( getActivity()!=null) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {

									// Trace: ticks show 60 down to 1, and the 61st tick sees 0,
									// sets bypassExpired and stops, about 60 seconds after start.
									if ( secondsLeft <= 0 && bypassTimer !=null ) {
										bypassExpired = true;
										bypassTimer.cancel();
										bypassTimer = null;
										return;
									}

									if ( getActivity()!=null) {
										((PendencyNetworkActivity) getActivity()).updateHeaderText(String.valueOf(secondsLeft));
									}
									secondsLeft -= 1;
								}
							});
						}
						else {
							// With no activity, the countdown is reset and stopped.
							secondsLeft = 60;
							bypassTimer.cancel();
							bypassTimer = null;
						}
					}
				};

				bypassTimer.scheduleAtFixedRate(bypassTimerTask, 0, 1000);



				// The control timer starts before the flags are reset. Its checks are posted to
				// the UI thread, so when this method runs on the UI thread, as from the button
				// click, no check can run until the reset below is done.
				startControlTimer();

				// Disabled until the workflow, onOffline or buildFailIntent enables it again.
				btnVaguePairAction.setEnabled(false);

				// The previous run's completion flags and DBMUB state are cleared before any task
				// is started.
				locationDone = false;
				locationTimedOut = false;
				googleDone = false;
				googleTimedOut = false;
				dbmubFinished = false;
				dbmubResponse = null;

				dbmubPending = true;


				googleFinishedWithoutNetwork = false;

				// 59-second GPS request. This fragment receives both the found and the timeout
				// callbacks.
				LocationHelper.getInstance(getActivity()).requestLocation(59000, VaguePairInfoFragment.this);
				LocationHelper.getInstance(getActivity()).setLocationCallback(VaguePairInfoFragment.this);

				// Clears the previous run's chosen address before a new lookup starts.
				GoogleMapsAPIHelper.setChosenAddress("");

				startLocationThread();

				fetchDbmub();


			}
		}



	}

	@Override
	public void onResume() {
		// Registers again after onPause's unregister.
		super.onResume();

		registerEventBus();
	}

	public void restoreHeader() {
		// Re-enables the button and puts the BA header back in place of the searching view.
		btnVaguePairAction.setEnabled(true);
		((PendencyNetworkActivity) getActivity()).showBaHeaderFragment();
	}

	public void onActionClicked(String buttonLabel) {
		// The button text is the state. It is compared with the resource strings, and any other
		// label, such as ToPendency, does nothing.
		if (buttonLabel.equals(rootView.getContext().getString(R.string.consultVaguePairs))) {

			String paCode = PaRequestHolder.getItemValue("acao");

			// Recomputed from the current "acao" value rather than reusing primaryPair.
			boolean primary = pairHelper.isValidCabinet(paCode);

			if (primary) {
				pendencyNav.getPresenter().dispatchAction(PendencyAction.PRIMARYPAIRS, 0);
			} else {
				pendencyNav.getPresenter().dispatchAction(PendencyAction.SECONDARYPAIRS, 0);
			}


		} else if (buttonLabel.equals(rootView.getContext().getString(R.string.validate_location))) {
			proceedToValidation();

		} else if (buttonLabel.equals(rootView.getContext().getString(R.string.describePendency))) {
			// The checklist advances before the description action is dispatched.
			getPendencyActivity().getChecklistFragment().goToNextStep();

			pendencyNav.getPresenter().dispatchAction(PendencyAction.SETDESCRIPTION, 0);
		}
	}

	private void proceedToValidation() {

		PendencyNetworkActivity pendencyController = getPendencyActivity();

		if (pendencyController != null) {

			// Advances only from steps below 2. Step 1 becomes 2, while step 2 or 3 stays.
			if (pendencyController.getChecklistFragment().getCurrentStep() < 2) {
				pendencyController.getChecklistFragment().goToNextStep();
			}

			startLocationWatch( false );
			this.btnVaguePairAction.setEnabled(false);

		}
	}

	private void fetchDbmub() {

		// Flagged services skip the DBMUB call and count as finished immediately.
		if ( PendencyHelper.hasFlaggedService(currentPendency)) {

			dbmubBypassed = true;
			dbmubFinished = true;
			return;
		}

		// The search is keyed by the BA number. Its answer arrives through createDbmubCallback.
		new LocationSearch(getContext()).searchLocations(currentPendency.getGeneral().getNumber(), createDbmubCallback());
	}

	public Intent buildFailIntent(double clientLat, double clientLong, int actualRadius) {

		Intent failedIntent = new Intent(getContext(), LocationFailDialogActivity.class);

		// Example: on the first failure the count is 0, so it is incremented and the button is
		// left unchanged. On a later failure with count at least 1, the location is saved
		// unapproved and the button offers describePendency.
		if (LocationHelper.getCount(currentPendency.getGeneral().getNumber()) >= 1) {

			saveLocationToRequest(clientLat, clientLong, false, actualRadius);
			btnVaguePairAction.setText(rootView.getContext().getString(R.string.describePendency));
			btnVaguePairAction.setEnabled(true);
		} else {
			LocationHelper.incrementCount(currentPendency.getGeneral().getNumber());
		}

		return failedIntent;
	}


	public void updateButtonLabel(boolean dbmubTimedout) {

		// Runs on the UI thread. When the flag is true, supervisor clients get describePendency
		// and other clients get ToPendency. When it is false, the label is always
		// describePendency.
		getPendencyActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				BaseLocationView pendencyController = getPendencyActivity();

				String label;

				if ( dbmubTimedout ) {

					if (ensureMainRedirect())
						return;

					label = pendencyController.getClientInfo().isConsultSupervisor() ? rootView.getContext().getString(R.string.describePendency) : rootView.getContext().getString(R.string.ToPendency);
				}
				else {
					label = rootView.getContext().getString(R.string.describePendency);
				}


				btnVaguePairAction.setText(label);

				btnVaguePairAction.setEnabled(true);
			}
		});
	}


	@Override
	public void showLoadingIndicator() {

		// Delegated to the activity, as are hideLoadingIndicator and showMessage.
		getPendencyActivity().showLoadingIndicator();
	}


	public void saveLocationToRequest(double f1Lat, double f1Long, boolean inRadius, int pedencyMaxRadius) {

		// A request is created only once. The session and motivo are set first, then the request
		// read back from PaRequestHolder is filled with the BA and session and marked as NETWORK
		// source.
		if (PaRequestHolder.getPaRequest() == null) {
			if (ensureMainRedirect())
				return;

			PaRequestHolder.setSession(getPendencyActivity().getClientInfo());
			PaRequestHolder.addItemWithValue("motivo", "Motivo", getPendencyActivity().getMotivo(), "MOT");
			ApiPARequest pa = PaRequestHolder.getPaRequest().fillWithRequestInformation(currentPendency, PaRequestHolder.getSession(), rootView.getContext());
			pa.setSource(ApiPARequest.Source.NETWORK);
			PaRequestHolder.setPaRequest(pa);
		}

		// GEOAPPROVED is added only for approved locations.
		if (inRadius)
			PaRequestHolder.addItemWithValue("GEOAPPROVED", "GEOAPPROVED", "GEOAPPROVED", "");

		// Technician coordinates come from the GPS helper and client coordinates from the
		// parameters. All values are stored as strings.
		PaRequestHolder.addItem("lat", "Latitude", String.valueOf(getLocationHelper().getLatitude()));
		PaRequestHolder.addItem("long", "Longitude", String.valueOf(getLocationHelper().getLongitude()));

		PaRequestHolder.addItem("geoclientlat", "LatitudeCliente", String.valueOf(f1Lat));
		PaRequestHolder.addItem("geoclientlong", "LongitudeCliente", String.valueOf(f1Long));

		PaRequestHolder.addItem("maxradius", "MaxRadius", String.valueOf(pedencyMaxRadius));

		// Marks the request as a GEO request for this BA number.
		PaRequestHolder.setType(ApiPARequest.PAType.GEO);
		PaRequestHolder.setNumber(currentPendency.getGeneral().getNumber());

	}

	public void openPendencyFlow(boolean isPrimary) {
		showLoadingIndicator();

		// Builds the pair type for the primary or secondary case. The loading indicator stays on
		// until a subscriber hides it.
		PairRepository pairFlow = new PairRepository(rootView.getContext());
		pairFlow.buildPairTypeAlt(isPrimary, currentPendency);
	}

	//endregion ---------------------------------------------------------- métodos de layout -------------------------------------------------------

	//region ------------------------------------------------------------ métodos de calculos -------------------------------------------------------

	/**
	 * Marca quais localizações (BA, Google, DBMUB, mais próxima) estão no raio
	 * e escolhe a melhor entre BA, Google e DBMUB
	 */

	public AttemptLogs pickBestLocation(AttemptLogs analizers, int actualRadius) {

		// A radius of 0 is replaced with 200. Example: radius 0, BA at 150 and Google at 300 means
		// BA is in radius, Google is not, and BA stays best. A DBMUB candidate at 100 would then
		// replace it.
		int x = actualRadius == 0 ? 200 : actualRadius;

		if (analizers != null) {

			LogJsonGoogleAttempt bestAnalizer = new LogJsonGoogleAttempt();

			// Candidates with latitude or longitude equal to 0 are skipped entirely and get no
			// inRadius flag.
			if (analizers.getBa() != null && Math.abs(analizers.getBa().getLatitude() - 0d) > 0.00000001 && Math.abs(analizers.getBa().getLongitude() - 0d) > 0.00000001) {

				analizers.getBa().setInRadius((x >= (analizers.getBa().getTechDistance())) ? true : false);
				bestAnalizer = analizers.getBa();
			}

			if (analizers.getGoogle() != null && Math.abs(analizers.getGoogle().getLatitude() - 0d) > 0.00000001 && Math.abs(analizers.getGoogle().getLongitude() - 0d) > 0.00000001) {

				analizers.getGoogle().setInRadius((x >= (analizers.getGoogle().getTechDistance())) ? true : false);
				// Google replaces BA as best unless Google is outside the radius and BA is inside
				// it.
				bestAnalizer = analizers.getGoogle();
				LogJsonGoogleAttempt ba = analizers.getBa();

				//se google não está no raio e ba está, recupera a ba pela prioridade
				if (!analizers.getGoogle().isInRadius() && ba != null && ba.isInRadius()) {
					bestAnalizer = analizers.getBa();
				}

			}

			if (analizers.getDbmub() != null && Math.abs(analizers.getDbmub().getLatitude() - 0d) > 0.00000001 && Math.abs(analizers.getDbmub().getLongitude() - 0d) > 0.00000001) {
				analizers.getDbmub().setInRadius((x >= (analizers.getDbmub().getTechDistance())) ? true : false);
				// DBMUB wins only when it is strictly closer than the current best.
				if (analizers.getDbmub().getTechDistance() < bestAnalizer.getTechDistance()) {
					bestAnalizer = analizers.getDbmub();
				}
			}

			// The closest candidate only gets its radius flag and never becomes the best.
			if (analizers.getClosest() != null && Math.abs(analizers.getClosest().getLatitude() - 0d) > 0.00000001 && Math.abs(analizers.getClosest().getLongitude() - 0d) > 0.00000001) {

				analizers.getClosest().setInRadius((x >= (analizers.getClosest().getTechDistance())) ? true : false);
			}

			analizers.setAnalytics(bestAnalizer);
		}


		// A null input is returned as null untouched.
		return analizers;
	}

	//endregion ---------------------------------------------------------- métodos de calculos -------------------------------------------------------

	//region ------------------------------------------------------------ inicializadores -------------------------------------------------------

	private boolean hasBackendParse(BADetails pendency) {

		// True only with a non-empty parsed-address list. This single test chooses the
		// backend-parse path over GoogleMapsAPIHelper throughout the workflow and the log.
		return pendency != null && pendency.getClientInfo() != null &&  pendency.getClientInfo().getParsedAddresses() != null && !pendency.getClientInfo().getParsedAddresses().isEmpty();
	}
	

	private LocationDistanceHelper createLocationHelper() {
		// Built from the repository's current BA: its coordinates, its parsed addresses and its
		// raw address.
		BADetails pendency = pendencyModelFactory.getCurrentBA();
		Location baLocation = LocationHelper.buildLocation(pendency.getGeneral().getLatitude(), pendency.getGeneral().getLongitude());

		return  new LocationDistanceHelper(getContext(), baLocation, pendency.getClientInfo().getParsedAddresses(), pendency.getClientInfo().getAddress());
	}

	private LocationHelper getGpsHelper() {
		// Cached after the first call.
		if (gpsHelper == null) {
			gpsHelper = LocationHelper.getInstance(getContext());
		}

		return gpsHelper;
	}


	@OnClick(R.id.btnVaguePairAction)
	void decideNextAction() {
		// The click is routed by the button's current text.
		CharSequence label = btnVaguePairAction.getText();
		onActionClicked(label.toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_vague_pair_info,
				container, false);

		// The pend type is set before anything uses GoogleMapsAPIHelper.
		GoogleMapsAPIHelper.setPendType("NETWORK");

		// Views must be bound before any method touches the button or text views.
		ButterKnife.bind(this, rootView);

		// Creates a presenter bound to pendencyNav as it is at this moment.
		setPairHelper(new CheckHasPairPresenterImpl(this));
		pairHelper.onDismiss();


		pendencyModelFactory = new BARepository(getContext());

		// The resolver is attached right after the helper is built, before any run can use it.
		locationHelper = createLocationHelper();
		locationHelper.setResolver( new LocationResolver() );

		// initModels loads currentPendency, which loadPairs and openPendencyFlow need, so it must
		// come first.
		initModels();

		loadPairs();

		return rootView;
	}


	public void setPairHelper(CheckHasPairView pairHelper) {
		// The presenter is bound to the current pendencyNav, so setPendencyNav must run before
		// this.
		this.pairHelper = new CheckHasPairPresenterImpl(this);
		this.pairHelper.bindParentView(this.pendencyNav);
	}

	private void initModels() {

		// Direct register at creation. registerEventBus checks isRegistered because EventBus
		// rejects registering the same subscriber twice.
		eventBus.register(this);

		pendencyModelFactory = new BARepository(rootView.getContext());
		// The BA is read once here and reused for the whole life of the fragment.
		currentPendency = pendencyModelFactory.getCurrentBA();
		mainFlowHelper = new PendencyService(getContext());
	}

	//endregion ---------------------------------------------------------- inicializadores -------------------------------------------------------

	//region ------------------------------------------------------------ eventbus -------------------------------------------------------

	public LocationHelper getLocationHelper() {
		// Looked up on every call rather than cached like gpsHelper.
		return LocationHelper.getInstance(getActivity());
	}

	@Override
	public void onLocationFound(Location location) {
		Log.w(TAG, "..............>>>>>>>>>>>>>> LOCATION THREAD FINISHED WITH LOCATION");
		// Sets the flag directly without posting to the UI thread. The next control-timer check
		// picks it up.
		locationDone = true;
	}

	@Override
	public void onLocationReady(LocationListener locationListener) {

		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Timeout path. It marks location done and timed out, on the UI thread.
					locationDone = true;
					locationTimedOut = true;
					Log.w(TAG, "..............>>>>>>>>>>>>>> LOCATION THREAD TIMEDOUT");
				}
			});
		}

	}

	public PendencyNetworkActivity getPendencyActivity() {
		// Falls back to the hosting activity, cast to PendencyNetworkActivity, when none was set.
		if (pendencyActivity == null) {
			setPendencyActivity((PendencyNetworkActivity) getActivity());
		}
		return pendencyActivity;
	}

	public boolean isDbmubTimedOut() {
		return dbmubTimedOut;
	}

	@Subscribe
	public void onError(NameCountHolder response) {

		if (getActivity() != null) {
			RemoteLogger.logError(getActivity(), "InfoDeParVago",
					"Erro: " + response.getName(), currentPendency, null);
			hideLoadingIndicator();
			// A count of 209 goes to showPairError. Any other count is shown as an alert.
			if (response.getCount() == 209) {
				showPairError(response.getName());
			} else {
				showMessage(response
						.getName());
			}
		}

	}

	@Subscribe
	public void onGetPairSuccess(BillingStatusHolder pairs) {

		// Pairs are counted with false here and with true in the BillingHolder handler. Billing
		// activity becomes showPairCount's second argument.
		showPairCount(pairHelper.countAvailablePairs(pairs.getBilling().getItems(), false), pairs.isBillingActive());

	}


	public void refreshActionButton() {

		// The label is computed with 0 pairs before the count is incremented, so getActionLabel
		// sees the old count.
		btnVaguePairAction.setText(getActionLabel(0, isDbmubTimedOut()));
		LocationHelper.incrementCount(currentPendency.getGeneral().getNumber());

		btnVaguePairAction.setEnabled(true);
	}

	public void registerEventBus() {
		if (!EventBus.getDefault().isRegistered(this)) {
			eventBus.register(this);
		}
	}

	public void showPairCount(int pairsCount, boolean isLocationTimeout) {

		// Stored first so that isDbmubTimedOut and refreshActionButton read the same flag later.
		setDbmubTimedOut(isLocationTimeout);

		// When the flag is true, the bypass message and warning icon are shown and the pair count
		// is hidden.
		if (isLocationTimeout) {

			viewVaguePairDesc.setText(getActivity().getString(R.string.network_pendency_bypass_message));

			txtQtdPairs.setVisibility(View.GONE);

			this.imgNoPair.setVisibility(View.VISIBLE);
			this.imgNoPair.setBackgroundResource(R.drawable.warning_black);

			this.viewVaguePairSubDesc.setVisibility(View.VISIBLE);
			this.viewVaguePairSubDesc.setText(getContext().getString(R.string.network_pendency_bypass_sub_message));


		} else {
			// Example: 3 pairs shows thereispair with the number 3 and hides the icon. 0 pairs
			// shows thereisnopair with the red icon.
			if (pairsCount > 0) {
				viewVaguePairDesc.setText(getActivity().getString(R.string.thereispair));
						txtQtdPairs.setText(String.valueOf(pairsCount));
				txtQtdPairs.setVisibility(View.VISIBLE);
				imgNoPair.setVisibility(View.GONE);

			} else {
				viewVaguePairDesc.setText(getActivity().getString(R.string.thereisnopair));
						imgNoPair.setVisibility(View.VISIBLE);
				imgNoPair.setBackgroundResource(R.drawable.notifica_o_vermelho);
				txtQtdPairs.setVisibility(View.GONE);
			}
		}

		// The label always follows the view update, and the button is re-enabled.
		btnVaguePairAction.setText(getActionLabel(pairsCount, isLocationTimeout));
		btnVaguePairAction.setEnabled(true);

		hideLoadingIndicator();
	}

	@Subscribe
	public void onGetPairSuccess(BillingHolder billing) {

		// The validated state is set before the pairs are shown.
		PairState.setValidated(billing.isBillingActive());

		hideLoadingIndicator();

		showPairCount( pairHelper.countAvailablePairs(billing.getBilling().getItems(), true), billing.isBillingActive());
	}

	@Subscribe
	public void onNoNetwork(StringHolder error) {
		if (getActivity() != null) {
			RemoteLogger.logError(getActivity(), "InfoDeParVago", "Erro de conexão: " + error.getValue(), currentPendency , null );
			showMessage(error
					.getValue());
		}
	}

	//endregion ---------------------------------------------------------- eventbus -------------------------------------------------------

	//region ------------------------------------------------------------ ciclo de vida -------------------------------------------------------


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Also reached from onPause, so the subscription ends on every pause.
		eventBus.unregister(this);
	}


	public void setDbmubTimedOut(boolean dbmubTimedOut) {
		this.dbmubTimedOut = dbmubTimedOut;
	}

	public void showMessage(String message) {
		getPendencyActivity().showAlert(message);
	}

	@Override
	public void hideLoadingIndicator() {
		getPendencyActivity().hideLoadingIndicator();
	}




	public void setRetryAfterLocation( boolean didPass ) {
		// Only a pass is persisted through LocationHelper.setLocationValidated. A false value only
		// updates the field.
		if ( didPass  ) {
			LocationHelper.setLocationValidated(getActivity(), didPass);
		}

		this.needsLocationRetry = didPass;
	}

	public void saveRequestToVault() {

		// Stops when the redirect to MainActivity was started.
		if (ensureMainRedirect())
			return;


		// The current request and session are saved before the holder is cleared. A fresh request
		// is then built the same way as in saveLocationToRequest.
		mainFlowHelper.savePaRequest(PaRequestHolder.getPaRequest(), PaRequestHolder.getSession());
		PaRequestHolder.setPaRequest(null);


		PaRequestHolder.setSession(getPendencyActivity().getClientInfo());
		PaRequestHolder.addItemWithValue("motivo", "Motivo", getPendencyActivity().getMotivo(), "MOT");
		ApiPARequest pa = PaRequestHolder.getPaRequest().fillWithRequestInformation(currentPendency, PaRequestHolder.getSession(), rootView.getContext());
		pa.setSource(ApiPARequest.Source.NETWORK);
		PaRequestHolder.setPaRequest(pa);

	}

	private void startControlTimer() {

		// The old timer and task are cancelled first so that only one poller runs.
		if ( controlTimer != null ) {
			controlTimer.cancel();
		}

		controlTimer = new Timer();

		if ( this.controlTimerTask != null ) {
			this.controlTimerTask.cancel();
		}

		this.controlTimerTask = new TimerTask() {
			@Override
			public void run() {
				if ( getActivity()!=null) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {

							Log.e(TAG, ">>>>>>>>>>. CONTROL TIMER RUNNING >>>>>>>>>>>>>.");

							// Runs on the UI thread, like every flag write except onLocationFound.
							checkEndOfWorkflow();
						}
					});
				}
				else {
					// With no activity, polling stops and the run is abandoned.
					controlTimer.cancel();
					controlTimer = null;
				}
			}
		};

		// The first check is scheduled immediately, and then one runs every second.
		controlTimer.scheduleAtFixedRate(this.controlTimerTask, 0, 1000);
	}
	//endregion ---------------------------------------------------------- ciclo de vida -------------------------------------------------------
}
