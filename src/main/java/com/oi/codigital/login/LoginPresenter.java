/*
 * Turns the result of an external login into the next screen to open. handleLoginIntent reads a
 * LoginResult name and an encoded user payload from the callback URI, and decodes the payload with
 * Base64, xorDecode and Gson. For an authorized user it stores the session and picks a home
 * activity through resolveUserRoute and routeByRole; failures go to handleLoginError, which shows
 * a blocking dialog or the session-error prompt. On start, resolveStoredLogin reuses a saved
 * session instead. The repositories are created on first use and kept for the presenter's
 * lifetime.
 */
package com.oi.codigital.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.oi.codigital.activity.autoupdate.AutoUpdateActivity;
import com.oi.codigital.activity.sallesArea.mainSeller.MainSellerActivity;
import com.oi.codigital.activity.splash.SplashActivity;
import com.oi.codigital.administrator.SetEnrollmentActivity;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.UserRole;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.NotificationRepository2;
import com.oi.codigital.model.repository.UserRepository;
import com.oi.codigital.model.repository.UserSync;
import com.oi.codigital.model.supportmodels.ApiDeviceInfo;
import com.oi.codigital.model.supportmodels.ApiUserRequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.base.activity.ActivityView;
import com.oi.codigital.sst.MainSstActivity;
import com.oi.codigital.supervisor.MainSupervisorActivity;
import com.oi.codigital.supervisor.service.ValidateNewPaService;
import com.oi.codigital.tester.MainTesterActivity;
import com.oi.codigital.util.RepositoryHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.DeviceInfo;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.List;

import com.google.gson.Gson;

public class LoginPresenter {

	/**
	 * Stays null until the first call to getUserApi, so always read it through that getter.
	 */
	private UserRepository userApi;
	private NotificationRepository2 preferences;
	private final ActivityView view;
	/**
	 * Kept in a field so that the click listener of the training/health dialog can dismiss the
	 * very dialog it belongs to.
	 */
	private Dialog blockingDialog;

	public LoginPresenter(ActivityView view) {
		this.view = view;
	}

	/**
	 * Returns null when there is no usable stored session. An expired token stops
	 * ValidateNewPaService and clears the session, and a saved date of zero means no login was
	 * stored. Any exception, such as an unknown stored role, is logged and also yields null.
	 */
	public Intent resolveStoredLogin() {
		Intent intent = null;
		try {
			if(SessionPrefs.resetIfTokenExpired(view.getContext())) {
				view.stopService(new Intent(view.getBaseContext(), ValidateNewPaService.class));
				SessionPrefs.clearSession(view.getContext());
			}else
			if (SessionPrefs.getTokenSavedDate(view.getContext()) != 0) {
				intent = resolveUserRoute(SessionPrefs.getUserSession(view.getContext()));
			}
		} catch (Exception e) {
			RemoteLogger.logError(view.getContext(), "Login", "Usuário sem permissão de acesso\n" + e.getMessage(), null, e);
		}
		return intent;
	}

	/**
	 * UserRole.valueOf throws for a role name it doesn't know, so callers depend on their own
	 * catch blocks. An administrator with no stored admin login type goes to the tester or
	 * enrollment screen; a stored type replaces the role, so the admin is then routed like that
	 * role.
	 */
	public Intent resolveUserRoute(final UserProfile contact) {
		UserRole userRole = UserRole.valueOf(contact.getRoleNDS());

		if (userRole.equals(UserRole.ADMINISTRADOR)) {
			SessionPrefs.saveAdminToken(view.getContext(), contact.getAccessToken());

			String adminLoginType = SessionPrefs.getAdminTypeLogin(view.getContext());
			if (adminLoginType.equals("")) {

				if (SessionPrefs.isUraAdmin(view.getContext())) {
					return testerIntent();
				} else {
					return enrollmentIntent();
				}

			} else {
				userRole = UserRole.valueOf(adminLoginType);
			}
		}

		return routeByRole(userRole);
	}

	/**
	 * The resulting URI is the configured host followed by auth?version=2.7.2.
	 */
	public Uri buildAuthUri() {
		return Uri.parse(String.format("%s%s?version=%s%s",
												 com.oi.codigital.config.AppConfig.host("https://auth-server.example/app/"),
												 "auth",
												 "2.7.2",
												 ""));
	}

	/**
	 * Refreshes the external service setting before every routing decision. Any role not listed
	 * here falls through to the supervisor screen.
	 */
	public Intent routeByRole(UserRole userRole) {
		getPreferences().updateExternalService();
		if (userRole.equals(UserRole.TECNICO) || userRole.equals(UserRole.TECNICO_VADA)) {
			return mainIntent();
		} else if (userRole.equals(UserRole.SELLER)) {
			return sellerIntent();
		} else if (userRole.equals(UserRole.TECNICO_SST) || userRole.equals(UserRole.TECNICO_SST_OI) || userRole.equals(
		  UserRole.TECNICO_SST_VTAL)) {
			return sstIntent();
		}
		return supervisorIntent();
	}

	/**
	 * Each char is XORed with the key char at the same index modulo the key length, so a short key
	 * repeats over long data. Because XOR is its own inverse, the same call also encodes. Example:
	 * a data char of 0x41 with a key char of 0x42 gives 0x03.
	 */
	public String xorDecode(String data, String key) {
		char[] keyChars = key.toCharArray();

		StringBuilder decodedBuilder = new StringBuilder();
		for (int i = 0; i < data.length(); i++) {
			decodedBuilder.append((char) (data.charAt(i) ^ keyChars[i % keyChars.length]));
		}
		return decodedBuilder.toString();
	}

	public ApiDeviceInfo buildDeviceInfo() {
		ApiDeviceInfo deviceInfo = new ApiDeviceInfo();
		deviceInfo.setAndroidVersion(DeviceInfo.getSdkVersion());
		deviceInfo.setDevice(DeviceInfo.getDevice());
		deviceInfo.setManufacturer(DeviceInfo.getManufacturer());
		deviceInfo.setProduct(DeviceInfo.getProduct());
		deviceInfo.setModel(DeviceInfo.getModel());
		return deviceInfo;
	}

	/**
	 * Both branches build the same intent; only below Android Q is the beta flag also added as the
	 * isBeta extra.
	 */
	public Intent buildUpdateIntent(String isBetaVersion) {
		Intent updateIntent;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			updateIntent = AutoUpdateActivity.createIncompatibleIntent(view.getContext(), isBetaVersion);
		} else {
			updateIntent = AutoUpdateActivity.createIncompatibleIntent(view.getContext(), isBetaVersion);
			updateIntent.putExtra("isBeta", isBetaVersion);
		}

		return updateIntent;
	}

	/**
	 * Follows the same pattern as buildUpdateIntent, but for the new-version screen that
	 * completeLogin launches.
	 */
	public Intent buildNewVersionIntent(String isBetaVersion) {
		Intent updateIntent;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			updateIntent = AutoUpdateActivity.createNewVersionIntent(view.getContext(), isBetaVersion);
		} else {
			updateIntent = AutoUpdateActivity.createNewVersionIntent(view.getContext(), isBetaVersion);
			updateIntent.putExtra("isBeta", isBetaVersion);
		}

		return updateIntent;
	}


	/**
	 * Each name must match the first path segment of the login callback URI exactly, because
	 * valueOf is case-sensitive and throws on any other text.
	 */
	enum LoginResult {
		USER_AUTHORIZED,
		UNEXPECTED_ERROR,
		ROLE_ERROR,
		USER_NOT_FOUND,
		USER_NOT_ALLOW,
		REQUIRED_UPDATE,
		REQUIRED_UPDATE_BETA,
		VERSION_NOT_ALLOW,
		INCONSISTENT_DATA,
		TRAINING_AND_ASO_ERROR,
		HEALTH_ERROR,
		NOT_ALLOWED_APN
	}

	public UserRepository getUserApi() {
		if (userApi == null) userApi = new UserRepository(view.getContext());
		return userApi;
	}

	public NotificationRepository2 getPreferences() {
		if (preferences == null) preferences = new NotificationRepository2(view.getContext());
		return preferences;
	}

	/**
	 * Returns APN only when the active connection's extra info equals one of the two listed APN
	 * names; any other extra info counts as Internet. No connection, missing extra info or any
	 * exception leaves the value at Unknown.
	 */
	public String getNetworkType() {
		String network = "Unknown";
		try {
			ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;

			if (activeNetwork != null && activeNetwork.isConnected()) {
				String extraInfo = activeNetwork.getExtraInfo();
				if (extraInfo != null) {
					if (extraInfo.equals("apn-dispatch.example") || (extraInfo.equals("apn-vpn.example"))) {
						network = "APN";
					} else {
						network = "Internet";
					}
				}
			}
		} catch (Exception ignored) {
		}
		return network;
	}

	public boolean isNetworkAvailable() {
		return DeviceInfo.isChromeTabsAvailable(view.getApplicationContext());
	}

	/**
	 * Skips segment 0, which holds the result name, and joins the rest with slashes, rebuilding a
	 * Base64 payload that may itself contain a slash. Example: [USER_AUTHORIZED, ab, cd] gives
	 * ab/cd. With a single segment the loop is skipped and segment 0 itself is returned; an empty
	 * list throws IndexOutOfBoundsException.
	 */
	public String joinPath(final List<String> segments) {
		final StringBuilder builder = new StringBuilder();
		for (int i = 1; i < segments.size() - 1; i++) {
			builder.append(segments.get(i)).append("/");
		}
		builder.append(segments.get(segments.size() - 1));
		return builder.toString();
	}

	public Intent enrollmentIntent() {
		return new Intent(view.getContext(), SetEnrollmentActivity.class);
	}

	public Intent sstIntent() {
		return new Intent(view.getContext(), MainSstActivity.class);
	}

	public Intent supervisorIntent() {
		return new Intent(view.getContext(), MainSupervisorActivity.class);
	}

	/**
	 * Users holding the EXTERNAL_NOTIFICATION permission get their notifications synced before the
	 * main screen opens.
	 */
	public Intent mainIntent() {
		if (SessionPrefs.getAccessPermissions(view.getContext()).contains(UserProfile.Permission.EXTERNAL_NOTIFICATION)) {
			getPreferences().syncNotifications(true);
		}
		return new Intent(view.getContext(), MainActivity.class);
	}

	public Intent sellerIntent() {
		return new Intent(view.getContext(), MainSellerActivity.class);
	}

	public Intent testerIntent() {
		return new Intent(view.getContext(), MainTesterActivity.class);
	}

	/**
	 * Stores the profile keyed by the registration taken from its hierarchy, so the hierarchy must
	 * be non-null.
	 */
	public void saveUserSession(final UserProfile userProfile) {
		SessionPrefs.saveLoginSession(userProfile.getHierarchy().getRegistration(), userProfile, view.getContext());
	}

	/**
	 * Both callbacks are empty, so the outcome of the upload never affects the login flow.
	 */
	public void sendDeviceInfo(Intent data) {
		uploadDeviceInfo(new ApiCallback<Void>() {
			@Override
			public void onSuccess(Void object) {

			}

			@Override
			public void onError(ApiError error) {

			}
		});
	}

	/**
	 * Gathers the network type, device details and installed package list into one request, which
	 * is sent through registerUser.
	 */
	public void uploadDeviceInfo(ApiCallback<Void> listener) {
		ApiUserRequest request = new ApiUserRequest();
		request.setNetwork(getNetworkType());
		request.setDevice(buildDeviceInfo());
		request.setInstalledApps(DeviceInfo.listInstalledPackages(view.getContext()));

		getUserApi().registerUser(request, listener);
	}

	/**
	 * Yes restarts the app at SplashActivity on a cleared task. No hides the error, runs an update
	 * check and finishes the screen whether that check succeeds or fails.
	 */
	public void showSessionError(String message) {
		String positiveTitle = view.getFormattedString(R.string.attention);
		String positiveActionLabel = view.getFormattedString(R.string.yes);
		View.OnClickListener positiveAction = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

				view.finish();
				view.startActivity(intent);
			}
		};

		String negativeActionLabel = view.getFormattedString(R.string.no);
		View.OnClickListener negativeAction = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.hideError();

				RepositoryHelper.checkUpdate(view.getApplicationContext(), new ApiCallback<String>() {
					@Override
					public void onSuccess(String object) {
						view.finish();
					}

					@Override
					public void onError(ApiError error) {
						view.finish();
					}
				});
			}
		};

		view.showTwoButtonDialog(
		  positiveTitle,
		  message,
		  positiveActionLabel,
		  positiveAction,
		  negativeActionLabel,
		  negativeAction,
		  view.getContext());
	}

	/**
	 * Returns the screen to open, flagged to clear the back stack, or returns null after reporting
	 * the failure through handleLoginError. Without data or path segments nothing is parsed,
	 * loginResult stays null, and the generic message goes to showSessionError.
	 */
	public Intent handleLoginIntent(Intent data) {
		Intent intentToOpen = null;

		LoginResult loginResult = null;

		String errorMessage = view.getFormattedString(R.string.error_generico)
		  + view.getFormattedString(R.string.error_tentar_novamente);

		try {
			// The first path segment is the login result; the rest is the Base64, XOR-encoded payload.
			if (data != null && data.getData() != null && data.getData().getPathSegments() != null) {
				loginResult = LoginResult.valueOf(data.getData().getPathSegments().get(0));
				final String encodeUser = new String(Base64.decode(joinPath(data.getData().getPathSegments()), Base64.DEFAULT));
				final Gson parser = new AppUtils().createGson();


				// The network check runs before the result is examined, so even an authorized user
				// is refused on those APNs.
				if (getNetworkType().equalsIgnoreCase("APN")) {
					loginResult = LoginResult.NOT_ALLOWED_APN;
					errorMessage = view.getFormattedString(R.string.acesso_negado_apn_despacho);
				} else if (loginResult == LoginResult.USER_AUTHORIZED) {
					intentToOpen = completeLogin(parser, xorDecode(encodeUser, "XOR_KEY_PLACEHOLDER"));
					sendDeviceInfo(data);
				} else if (loginResult == LoginResult.REQUIRED_UPDATE) {
					intentToOpen = buildUpdateIntent("false");
				} else if (loginResult == LoginResult.REQUIRED_UPDATE_BETA) {
					intentToOpen = buildUpdateIntent("true");
				} else {
					// For any other result, the decoded payload is a JSON string holding the
					// server's error message.
					errorMessage = parser.fromJson(xorDecode(encodeUser, "XOR_KEY_PLACEHOLDER"), String.class);
				}
			}


		} catch (Exception e) {
			RemoteLogger.logError(view.getContext(), "LOGIN_ERROR", e.getMessage(), null, e);
			// An authorized login that fails partway through is downgraded to UNEXPECTED_ERROR, so
			// handleLoginError shows the session-error prompt instead of returning quietly. If
			// valueOf itself threw, loginResult stays null, which has the same outcome.
			if (intentToOpen == null && loginResult == LoginResult.USER_AUTHORIZED) {
				loginResult = LoginResult.UNEXPECTED_ERROR;
			}
		}


		if (intentToOpen == null) {
			handleLoginError(loginResult, errorMessage);
		} else {
			intentToOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		return intentToOpen;
	}

	/**
	 * Returns null when the profile flags a new version: the update screen is started for result
	 * with HAS_NEW_VERSION instead. handleLoginIntent then sees USER_AUTHORIZED with no intent,
	 * which handleLoginError ignores. In both cases the session is saved and the user refresh
	 * starts before this choice is made.
	 */
	public Intent completeLogin(Gson parser, String encodeUser) {
		Intent mainIntent;
		UserProfile contact = parser.fromJson(encodeUser, UserProfile.class);
		saveUserSession(contact);

		new UserSync(view.getContext()).refreshUser();

		if (contact.isNewVersion()) {
			mainIntent = null;
			String isBeta = String.valueOf(contact.isBetaVersion());
			Intent updateIntent = buildNewVersionIntent(isBeta);
			view.startActivityForResult(updateIntent, ApplicationConstants.HAS_NEW_VERSION);

		} else {
			mainIntent = resolveUserRoute(contact);
		}
		return mainIntent;
	}

	/**
	 * For ROLE_ERROR, INCONSISTENT_DATA, TRAINING_AND_ASO_ERROR and HEALTH_ERROR, the decoded
	 * message is replaced with a local string. The update and authorized results return quietly,
	 * because a screen has already been chosen. A null result and any other value, such as
	 * UNEXPECTED_ERROR, fall through to showSessionError.
	 */
	public void handleLoginError(LoginResult loginResult, String errorMessage) {
		if (loginResult != null) {

			if (loginResult == LoginResult.VERSION_NOT_ALLOW
			  || loginResult == LoginResult.ROLE_ERROR
			  || loginResult == LoginResult.USER_NOT_FOUND
			  || loginResult == LoginResult.USER_NOT_ALLOW
			  || loginResult == LoginResult.INCONSISTENT_DATA
			  || loginResult == LoginResult.TRAINING_AND_ASO_ERROR
			  || loginResult == LoginResult.HEALTH_ERROR
			  || loginResult == LoginResult.NOT_ALLOWED_APN) {

				String titleLabel = view.getFormattedString(R.string.close);

				if (loginResult == LoginResult.TRAINING_AND_ASO_ERROR) {
					titleLabel = view.getFormattedString(R.string.ok);
					errorMessage = view.getFormattedString(R.string.trainingOrAsoExpired);
				}

				if (loginResult == LoginResult.HEALTH_ERROR) {
					errorMessage = view.getFormattedString(R.string.health_check_inapto_alert_logout);
				}

				if (loginResult == LoginResult.ROLE_ERROR) {
					errorMessage = view.getFormattedString(R.string.error_different_role);
				}

				if (loginResult == LoginResult.INCONSISTENT_DATA) {
					errorMessage = view.getFormattedString(R.string.error_inconsistent_data);
				}

				// Training and health failures get a confirm dialog whose button navigates back;
				// the other listed failures get a dialog that finishes the screen.
				if (loginResult == LoginResult.TRAINING_AND_ASO_ERROR || loginResult == LoginResult.HEALTH_ERROR) {
					blockingDialog = view.showConfirmDialog(
					  view.getFormattedString(R.string.attention),
					  errorMessage,
					  titleLabel,
					  view.getContext(),
					  Boolean.FALSE,
					  new View.OnClickListener() {
						  @Override
						  public void onClick(View view) {
							  // The listener's parameter is also named view, so the presenter's
							  // field has to be reached through LoginPresenter.this.
							  LoginPresenter.this.view.navigateBack();
							  blockingDialog.dismiss();
						  }
					  }
					);
				} else {
					view.showDialog(view.getFormattedString(R.string.attention), errorMessage, titleLabel, view.getContext(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							view.finish();
						}
					}, false);
				}
				return;
			} else if (loginResult == LoginResult.REQUIRED_UPDATE
			  || loginResult == LoginResult.REQUIRED_UPDATE_BETA
			  || loginResult == LoginResult.USER_AUTHORIZED) {
				return;
			}
		}

		showSessionError(errorMessage);
	}

}
