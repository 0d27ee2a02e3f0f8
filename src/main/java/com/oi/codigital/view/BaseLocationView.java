/*
 * Abstract activity base that runs a location check and reports on it. startLocationSearch stores
 * the BA, motivo and client info, then builds a LocationTracker with the listener from
 * createTrackerCallback, sets its radius and timeout, shows the countdown and starts it. Tracker
 * callbacks switch four panels (activate GPS, searching, validated, major details) on the UI
 * thread and pass outcomes to subclasses through the three abstract hooks. sendLocationLog and
 * sendLocationParams later read that same tracker and those fields: the first writes a
 * Gson-serialized LogJson to the audit log on a background thread, the second puts coordinates and
 * radius into PaRequestHolder.
 */
package com.oi.codigital.view;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LocationAddress;
import com.oi.codigital.model.LocationResponse2;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.LogJsonGoogleAttempt;
import com.oi.codigital.model.repository.AuditLogRepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.util.GoogleMapsAPIHelper;
import com.oi.codigital.util.LocationHelper;
import com.oi.codigital.util.LocationTracker;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util2.AppUtils;
import com.vtal.codigital.R;

/**
 * Subclass layouts must contain all five bound views, because the generated binding looks each one
 * up as a required view.
 */
public abstract class BaseLocationView extends BaseDialogActivity {
	/**
	 * These three fields are filled by startLocationSearch before the tracker exists; ba is read
	 * later by the logging code and by the outside-radius callback.
	 */
	FlowItem clientInfo;
	String motivo;
	BADetails ba;

	@BindView(R.id.ba_activate_gps)
	LinearLayout ba_activate_gps;
	@BindView(R.id.ba_searching_location)
	LinearLayout ba_searching_location;
	@BindView(R.id.ba_validated_location)
	LinearLayout ba_validated_location;
	@BindView(R.id.txtHeaderLocation)
	TextView txtHeaderLocation;
	@BindView(R.id.ba_major_details)
	LinearLayout ba_major_details;

	/**
	 * Null-safe, so calling it before any search has started does nothing.
	 */
	public void stopTracker() {

		if (getLocationTracker() != null) {
			getLocationTracker().stop();
		}
	}

	/**
	 * True only when every link of the chain is non-null and the parsed address list has at least
	 * one entry; this decides which kind of geocoding attempts sendLocationLog records.
	 */
	private boolean hasParsedAddresses(BADetails ba) {
		return ba != null && ba.getClientInfo() != null && ba.getClientInfo().getParsedAddresses() != null && !ba.getClientInfo().getParsedAddresses().isEmpty();
	}

	/**
	 * These three strings are set from outside and compared with "1" in sendLocationLog, so they
	 * must be non-null by then; otherwise the exception is swallowed by that method's catch and no
	 * log is written.
	 */
	private String locationMocked;
	private String mockLocationServiceEnabled;
	private String appAllowedToMock;

	public String getAppAllowedToMock() {
		return this.appAllowedToMock;
	}
	public String getMockLocationServiceEnabled() {
		return this.mockLocationServiceEnabled;
	}
	public String getLocationMocked() {
		return locationMocked;
	}

	/**
	 * Called from showValidatedResult on the UI thread while the validated panel is showing, with
	 * the tracker's ok flag as the first argument.
	 */
	protected abstract void onLocationValidated(boolean appDebugMode, LocationResponse2 phoneNumber);

	/**
	 * Called on the UI thread with the count LocationHelper returns for the BA number; the header
	 * is restored only after this hook returns.
	 */
	protected abstract void onOutsideRadius(Integer count, boolean entrou, boolean lessThan_TWO_HUNDRED_METERS, LocationResponse2 phoneNumber);

	/**
	 * Called after the user comes back from the system location settings, before the header panel
	 * is restored.
	 */
	protected abstract void onGpsSettingsReturned();

	public LocationTracker getLocationTracker() {
		return locationTracker;
	}

	public String getMotivo() {
		return motivo;
	}

	public FlowItem getClientInfo() {
		return clientInfo;
	}

	/**
	 * Null until startLocationSearch runs; each call to it replaces this reference with a new
	 * tracker.
	 */
	LocationTracker locationTracker;


	/**
	 * Touches views directly, so it must run on the UI thread; unlike showBaHeaderFragment it
	 * leaves the activate-GPS panel as it is and uses INVISIBLE, which keeps layout space.
	 */
	public void showMajorDetails() {
		ba_validated_location.setVisibility(View.INVISIBLE);
		ba_major_details.setVisibility(View.VISIBLE);
		ba_searching_location.setVisibility(View.INVISIBLE);
	}

	public void showValidatedLocation() {
		ba_validated_location.setVisibility(View.VISIBLE);
		ba_major_details.setVisibility(View.INVISIBLE);
		ba_searching_location.setVisibility(View.INVISIBLE);
	}

	/**
	 * Copies tracker state, BA data, geocoding attempts and mock-location flags into one LogJson.
	 * The whole body sits in a try with an empty catch, so any failure along the way means no log
	 * entry at all; with no tracker it also does nothing.
	 */
	public void sendLocationLog(String pendType, LocationResponse2 response) {
		try {
			LocationTracker tracker = getLocationTracker();
			if (tracker != null) {
				LogJson log = new LogJson();

				// The request location becomes the BA client coordinates, while the fallback
				// location below becomes the parsed client coordinates.
				if (tracker.getRequestLocation() != null) {
					log.setBaClientLat(tracker.getRequestLocation().getLatitude());
					log.setBaClientLng(tracker.getRequestLocation().getLongitude());
				}

				if(tracker.getTechLocation() != null) {
					log.setGpsAccuracy(tracker.getTechLocation().getAccuracy());
					log.setTechLat(tracker.getTechLocation().getLatitude());
					log.setTechLong(tracker.getTechLocation().getLongitude());
					log.setTechLocProvider(tracker.getTechLocation().getProvider());
				}

				log.setParsedAddress(tracker.getAddress());

				if (tracker.getFallbackLocation() != null) {
					log.setParsedClientLat(tracker.getFallbackLocation().getLatitude());
					log.setParsedClientLng(tracker.getFallbackLocation().getLongitude());
				}


				// Clearing the actions changes the BA object held by this view, so the change
				// stays after logging; getClientInfo is not checked here and must be non-null.
				if (ba != null) {
					log.setBaAdress(ba.getClientInfo().getAddress());
					ba.setBaActions(null);
					log.setBa(ba);
				}

				// Each log field takes exactly the tracker value paired with it here; change both
				// sides together if a mapping moves.
				log.setLordatraAvailable(tracker.isAppDebugMode());
				log.setInRadius(tracker.isInRadius());
				log.setDistanceTechAndClient(tracker.getClientDistance());
				log.setLocationThreadTimeout(tracker.isListening());
				log.setGoogleThreadTimeout(tracker.isLocationConfirmed());
				log.setDBMUBBypassEnabled(PendencyHelper.hasFlaggedService(ba));
				log.setDbmubThreadTimeout(tracker.getDbmubThreadTimeout());
				log.setLocationNotFound(tracker.hasNoCoordinates());
				log.setLocationValidatedTime(tracker.getCountdown());
				log.setBypassEnabled(tracker.isServerLocation());
				log.setBypassUsed(tracker.isTimedOut());
				log.setDistanceTechBA(tracker.getDeviceDistance());
				log.setDistanceTechGoogle(tracker.getAlternateDistance());
				log.setBestLocation(tracker.getLocationResult());
				log.setUsedBackendParse(hasParsedAddresses(ba));
				// Two sources of attempts: backend-parsed addresses when the BA has any, otherwise
				// the three result sets held by GoogleMapsAPIHelper.
				if(log.isUsedBackendParse()) {
					// With a response, each non-null address is first narrowed by selectClosest
					// against the technician location and then recorded; an address without a
					// location keeps default coordinates.
					if (response != null) {
						if (response.getLocationAddresses() != null) {
							for(int i=0;i<response.getLocationAddresses().size();i++) {
								LocationAddress address = response.getLocationAddresses().get(i);
								if (address != null) {
									address.selectClosest(tracker.getTechLocation());
									LogJsonGoogleAttempt googleLogItem = new LogJsonGoogleAttempt();
									googleLogItem.setAddress(address.getAddress());
									if (address.getLocation() != null) {
										googleLogItem.setLatitude(address.getLocation().getLatitude());
										googleLogItem.setLongitude(address.getLocation().getLongitude());
									}
									log.addGoogleAttempt(googleLogItem);
								}
							}
						}
					} else if (ba != null && ba.getClientInfo() != null) {
						// Without a response, each parsed address string is logged with
						// coordinates 0, 0, since no geocoding result is there to take them from.
						for (String address : ba.getClientInfo().getParsedAddresses()) {
							LogJsonGoogleAttempt googleLogItem = new LogJsonGoogleAttempt();
							googleLogItem.setAddress(address);
							googleLogItem.setLatitude(0D);
							googleLogItem.setLongitude(0D);
							log.addGoogleAttempt(googleLogItem);
						}
					}

					// When the tracker found no coordinates, the parsed address and client
					// coordinates set earlier are overwritten with an empty string and zeros.
					if (tracker.hasNoCoordinates()) {
						log.setParsedAddress("");
						log.setParsedClientLat(0D);
						log.setParsedClientLng(0D);
					}

				}else{
					// Each result set is reduced to the entry nearest the technician location; all
					// three attempts are always added, and a null nearest result leaves that
					// attempt's coordinates unset.
					Location l1 = GoogleMapsAPIHelper.nearestLocation(tracker.getTechLocation(),GoogleMapsAPIHelper.getFirstResults());
					Location l2 = GoogleMapsAPIHelper.nearestLocation(tracker.getTechLocation(),GoogleMapsAPIHelper.getSecondResults());
					Location l3 = GoogleMapsAPIHelper.nearestLocation(tracker.getTechLocation(),GoogleMapsAPIHelper.getThirdResults());

					LogJsonGoogleAttempt googleLogItem1 = new LogJsonGoogleAttempt();
					googleLogItem1.setAddress(GoogleMapsAPIHelper.getFirstAddress());
					if(l1!=null) {
						googleLogItem1.setLatitude(l1.getLatitude());
						googleLogItem1.setLongitude(l1.getLongitude());
					}
					log.addGoogleAttempt(googleLogItem1);

					LogJsonGoogleAttempt googleLogItem2 = new LogJsonGoogleAttempt();
					googleLogItem2.setAddress(GoogleMapsAPIHelper.getSecondAddress());
					if(l2!=null) {
						googleLogItem2.setLatitude(l2.getLatitude());
						googleLogItem2.setLongitude(l2.getLongitude());
					}
					log.addGoogleAttempt(googleLogItem2);

					LogJsonGoogleAttempt googleLogItem3 = new LogJsonGoogleAttempt();
					googleLogItem3.setAddress(GoogleMapsAPIHelper.getThirdAddress());
					if(l3!=null) {
						googleLogItem3.setLatitude(l3.getLatitude());
						googleLogItem3.setLongitude(l3.getLongitude());
					}
					log.addGoogleAttempt(googleLogItem3);
				}

				log.setMotivo(getMotivo());
				log.setPendType(pendType);
				log.setGeocodingVersion(GoogleMapsAPIHelper.isGeocodingV4Enabled(this) ? "v4" : "v3");
				log.setAppAllowedToMockLocationInstalled(getAppAllowedToMock());
				log.setIsLocationMocked(getLocationMocked());
				log.setEnabledMockLocationService(getMockLocationServiceEnabled());
				log.getMockLoction().setTitle(getAppAllowedToMock());
				log.getMockLoction().setVisible(getLocationMocked().equalsIgnoreCase("1"));
				log.getMockLoction().setEnabled(getMockLocationServiceEnabled().equalsIgnoreCase("1"));
				log.getThreadTimeout().setActive(tracker.getDbmubThreadTimeout());
				log.getThreadTimeout().setMuted(tracker.isLocationConfirmed());
				log.getThreadTimeout().setSelected(tracker.isListening());

				AppUtils utils = new AppUtils();
				// The client location counts as not found only when the location was not found and
				// neither the Google nor the BA attempt of the best location passes
				// isValidAttempt; a null best location throws and skips the log.
				log.setClientLocationNotFound(log.isLocationNotFound()
						&& !utils.isValidAttempt(log.getBestLocation().getGoogle())
						&& !utils.isValidAttempt(log.getBestLocation().getBa()));

				// Needs the BA set above; with ba null, getBa returns nothing to call on and the
				// whole log is dropped.
				log.setMaxRadius(Double.valueOf(log.getBa().getMaxRadius(1)));

				// The log is serialized here, on the calling thread, so only the finished JSON
				// string reaches the background thread.
				final String jsonText = new Gson().toJson(log);
				final Context context = this;
				// The write runs on a new thread with the fixed arguments 3 and "LOCATION"; the
				// thread holds the activity as its context until the write ends.
				new Thread(new Runnable() {
					public void run() {
						AuditLogRepository auditLogRepository = new AuditLogRepository(context);
						auditLogRepository.log(3, "LOCATION", jsonText);
					}
				}).start();


			}
		} catch (Exception e) {
		}
	}

	/**
	 * Every value starts as an empty string, so all five items are still added when there is no
	 * tracker or a location is missing. The client coordinates come from the closest result, not
	 * from the fallback location.
	 */
	public void sendLocationParams() {
		try {
			LocationTracker tracker = getLocationTracker();
			String maxRadius ="";
			String techLat = "";
			String techLng = "";
			String clientLat = "";
			String clientLng = "";

			if (tracker != null) {

				if(tracker.getLocationResult() != null && tracker.getLocationResult().getClosest() != null) {
					clientLat = String.valueOf(tracker.getLocationResult().getClosest().getLatitude());
					clientLng = String.valueOf(tracker.getLocationResult().getClosest().getLongitude());
				}


				if(tracker.getTechLocation() != null) {

					techLat = String.valueOf(tracker.getTechLocation().getLatitude());
					techLng = String.valueOf(tracker.getTechLocation().getLongitude());
				}

				maxRadius	= String.valueOf(tracker.getRadius());

			}

			PaRequestHolder.addItem("maxradius", "MaxRadius", maxRadius);
			PaRequestHolder.addItem("lat", "Latitude", techLat);
			PaRequestHolder.addItem("long", "Longitude", techLng);
			PaRequestHolder.addItem("geoclientlat", "LatitudeCliente", clientLat);
			PaRequestHolder.addItem("geoclientlong", "LongitudeCliente", clientLng);

		} catch (Exception e) {
		}
	}

	public void setSource(ApiPARequest.Source source) {
	}

	/**
	 * Callbacks that touch views go through runOnUiThread, since the tracker may call them from
	 * other threads.
	 */
	private LocationTracker.TrackerListener createTrackerCallback() {
		return new LocationTracker.TrackerListener() {
			@Override
			public void onGpsDisabled() {
				// showActivateGps posts its own work to the UI thread, so it can be called here
				// directly.
				showActivateGps();
			}

			@Override
			public void onFetchFailed() {

				// A failed fetch restores the header and then shows the no-network message dialog
				// without an action.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showBaHeaderFragment();
						String title = getString(R.string.attention);
						String message = getString(R.string.no_network);
						showMessageDialog(title, message, null);
					}
				});
			}

			@Override
			public void onFetchSuccess() {
			}

			@Override
			public void onLocationAvailable(boolean ok, final LocationResponse2 response) {
				// showValidatedResult posts again to the UI thread, so the panel change runs one
				// step after this post.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showValidatedResult(ok, response);
					}
				});
			}

			@Override
			public void onDistanceResult(boolean appDebugMode, boolean lessThan_TWO_HUNDRED_METERS, final LocationResponse2 response) {
				Log.d("isOutsideRadius", "isOutsideRadius");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Needs ba to be non-null; startLocationSearch sets it before the tracker
						// exists, so callbacks from that tracker can rely on it.
						Integer count = LocationHelper.getCount(ba.getGeneral().getNumber());
						onOutsideRadius(count, appDebugMode, lessThan_TWO_HUNDRED_METERS, response);
						showBaHeaderFragment();
					}
				});

			}

			@Override
			public void onCountdown(Integer integer) {
				// A null countdown value is ignored and leaves the header text as it is.
				if (integer != null) {
					showValidatingText(integer.toString());
				}
			}

			@Override
			public void onWaiting() {
			}
		};
	}

	public void setAppAllowedToMock(String appAllowedToMock) {
		this.appAllowedToMock = appAllowedToMock;
	}

	public void setMockLocationServiceEnabled(String mockLocationServiceEnabled) {
		this.mockLocationServiceEnabled = mockLocationServiceEnabled;
	}

	public void setLocationMocked(String locationMocked) {
		this.locationMocked = locationMocked;
	}

	public void setLocationTracker(LocationTracker locationTracker) {
		this.locationTracker = locationTracker;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public void setClientInfo(FlowItem clientInfo) {
		this.clientInfo = clientInfo;
	}

	/**
	 * For example, seconds "30" gives the validating_location string followed by " 30s".
	 */
	public void showValidatingText(final String seconds) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				txtHeaderLocation.setText(getString(R.string.validating_location) + " " + seconds + "s");
			}
		});
	}

	public void showActivateGps() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ba_activate_gps.setVisibility(View.VISIBLE);
				ba_validated_location.setVisibility(View.GONE);
				ba_searching_location.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Shows the validated panel and schedules the header to return after 5000 ms; the Handler is
	 * created inside the UI runnable, so the delayed step also runs on the main thread.
	 * onLocationValidated is called at once, while the validated panel is still showing.
	 */
	public void showValidatedResult(final boolean validated, final LocationResponse2 response) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ba_validated_location.setVisibility(View.VISIBLE);
				ba_activate_gps.setVisibility(View.GONE);
				ba_searching_location.setVisibility(View.GONE);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showBaHeaderFragment();
					}
				}, 5000);

				onLocationValidated(validated, response);
			}
		});
	}

	/**
	 * Unlike showSearchingCountdown, this runs directly and also hides the major details, so
	 * callers must already be on the UI thread.
	 */
	public void showSearchingLocation() {
		ba_activate_gps.setVisibility(View.INVISIBLE);
		ba_validated_location.setVisibility(View.INVISIBLE);
		ba_major_details.setVisibility(View.INVISIBLE);
		ba_searching_location.setVisibility(View.VISIBLE);
	}

	/**
	 * countdownSeconds must be non-null; it is turned into text before posting, so the runnable
	 * only uses the final string.
	 */
	public void showSearchingCountdown(Integer countdownSeconds) {
		final String seconds = countdownSeconds.toString();

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ba_activate_gps.setVisibility(View.GONE);
				ba_validated_location.setVisibility(View.GONE);
				ba_searching_location.setVisibility(View.VISIBLE);

				showValidatingText(seconds);
			}
		});
	}

	/**
	 * Fields are stored before the tracker is built because its callbacks read ba. Radius and
	 * timeout are set before getTimeoutSeconds and start, so the countdown shows the value from
	 * timeoutMs.
	 */
	public void startLocationSearch(BADetails ba, Double maxRadius, Long timeoutMs, String motivo, FlowItem clientInfo) {
		this.ba = ba;
		this.motivo = motivo;
		setClientInfo(clientInfo);

		setLocationTracker(new LocationTracker(this, ba, createTrackerCallback()));
		getLocationTracker().setRadius(maxRadius);
		getLocationTracker().setTimeoutMs(timeoutMs);
		showSearchingCountdown(getLocationTracker().getTimeoutSeconds());
		getLocationTracker().start();
	}

	@OnClick(R.id.ba_activate_gps)
	public void onActivateGPSClicked() {
		// Opens the system location settings; the result comes back with request code 3
		startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data) {
		// Only request code 3, the one onActivateGPSClicked uses, triggers the hook and restores
		// the header; every result still reaches super.
		if (requestCode == 3) {
			onGpsSettingsReturned();
			showBaHeaderFragment();
		}
		super.onActivityResult(requestCode, responseCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Restores the header state by hiding the other three panels; every caller shown here runs on
	 * the UI thread.
	 */
	public void showBaHeaderFragment() {
		ba_major_details.setVisibility(View.VISIBLE);
		ba_activate_gps.setVisibility(View.GONE);
		ba_validated_location.setVisibility(View.GONE);
		ba_searching_location.setVisibility(View.GONE);
	}
}
