/*
 * Lets the user confirm a change request for the loaded BA record's CDO port, send it, and follow
 * its status until it ends. onCreate reads the record from BARepository and fills the labels. When
 * the launching intent carries a REGISTERID extra, it resumes following that request at once.
 * Confirming posts the record's identifiers to createCdoPortOrder. A Pending reply stores the
 * returned request id under the CHANGE_CDO_PORT preference key and starts a single-thread
 * scheduler that queries fetchCdoPortStatus every 10 seconds. Success, Expired or Error clears
 * that key and isPolling, so the next scheduled run shuts the scheduler down, and then shows a
 * closing dialog.
 */
package com.oi.codigital.changecdoport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import retrofit2.Call;

import com.oi.codigital.events.StringHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.NameValuePair;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.error.DataResponse;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ChangeCDOPortResponse;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.network.RetrofitFactory;
import com.oi.codigital.service.CodigitalApi;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeCdoPortActivity extends BaseDialogActivity {

	@BindView(R.id.appHeaderLoading) View appHeaderCalling;
	@BindView(R.id.txtHeaderLoading) TextView txtHeaderLoading;

	@BindView(R.id.btn_ba_back) View backButton;
	@BindView(R.id.ba_back_area) View backAreaButton;
	@BindView(R.id.ba_refresh_area) View refreshButton;

	@BindView(R.id.tvCdoLabel) TextView tvCdoLabel;
	@BindView(R.id.tvStationLabel) TextView tvStationLabel;
	@BindView(R.id.tvCDOAddressLabel) TextView tvCDOAddressLabel;
	@BindView(R.id.tvIDGPONLabel) TextView tvIDGPONLabel;
	@BindView(R.id.tvSALabel) TextView tvSALabel;
	@BindView(R.id.primaryButton) Button primaryButton;

	private BARepository repository;

	private BADetails cdoPort;
	/**
	 * Starts true, so onBackPressed ignores the back key from the start. Only a terminal status in
	 * checkChangeStatus sets it false, and schedulePolling sets it true again when it rebuilds the
	 * scheduler.
	 */
	private boolean isPolling = true;
	/**
	 * Shut down in onDestroy, or by its own task once isPolling is false. schedulePolling replaces
	 * it if it has been shut down.
	 */
	private ScheduledExecutorService pollExecutor = Executors.newScheduledThreadPool(1);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupScreen();

		repository = new BARepository(this);
		// Read before setContentView. It stays the source for the labels, the request body and the
		// success message.
		cdoPort = repository.getCurrentBA();
		setContentView(R.layout.activity_change_cdo_port);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		bindData(cdoPort);

		String pushRegisterId = getIntent().getStringExtra("REGISTERID");
		onRegisterIdReceived(pushRegisterId);
	}

	/**
	 * Keeps the screen on while this activity is shown: the change is followed by polling every
	 * 10 seconds and the system back key is blocked until it ends.
	 */
	private void setupScreen() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * A null extra means no request is being followed, and the screen waits for the primary
	 * button.
	 */
	private void onRegisterIdReceived(String registerId) {

		if (registerId != null) {
			appHeaderCalling.setVisibility(View.VISIBLE);

			primaryButton.setEnabled(false);
			startPolling(registerId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		pollExecutor.shutdownNow();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onBackPressed() {

		if (!isPolling) {
			super.onBackPressed();
		}
	}

	/**
	 * Each map value comes from the loaded record. cdo uses the same shortened path as the label,
	 * including the not-informed text when no CDOPath entry splits. A status other than Pending or
	 * Error only dismisses the overlay. The Error dialog's retry calls this method again, and its
	 * cancel closes the screen.
	 */
	private void requestChange() {

		showFullScreenProgress(this);
		CodigitalApi api = RetrofitFactory.createRetrofit(this).create(CodigitalApi.class);

		Map<String, String> data  = new HashMap<>();

		data.put("subscriberId", cdoPort.getGeneral().getSubscriberID());
		data.put("associatedDocument", cdoPort.getGeneral().getAssociatedDocument());
		data.put("gponId", cdoPort.getGeneral().getGponAccess());
		data.put("workOrderId", cdoPort.getGeneral().getSecondWorkOrderID());
		data.put("cdo", getCdoPath(cdoPort.getGeneral().getFiberPath()));
		data.put("registration", String.valueOf(cdoPort.getMatricula()));
		data.put("originEnvironment", cdoPort.getOriginEnvironment());
		data.put("companyId", cdoPort.getGeneral().getCompanyID());
		data.put("clientId", cdoPort.getGeneral().getClientID());

		Call<DataResponse<ChangeCDOPortResponse>> call = api.createCdoPortOrder(SessionPrefs.getUserToken(this), data);

		RequestExecutor<ChangeCDOPortResponse> executor = new RequestExecutor<>();
		executor.executeWithResponse(this, call, new ApiCallback<ChangeCDOPortResponse>() {
			@Override
			public void onSuccess(ChangeCDOPortResponse changeCDOPortResponse) {
				dismissFullScreenProgress();

				if (changeCDOPortResponse.getStatus().equals("Pending")) {

					RaHelper.putPrefString(ChangeCdoPortActivity.this, changeCDOPortResponse.getOrder().getRequestId(), "CHANGE_CDO_PORT");
					startPolling(changeCDOPortResponse.getOrder().getRequestId());

				} else if (changeCDOPortResponse.getStatus().equals("Error")) {
					createConfirmDialogCancelable(getString(R.string.change_cdo_port_change_cdo_port_failure), changeCDOPortResponse.getMessage(),
							getString(R.string.btn_cancel), v -> finish(),
							getString(R.string.try_again), v -> requestChange(),
							true, ChangeCdoPortActivity.this);
				}
			}

			@Override
			public void onError(ApiError error) {
				dismissFullScreenProgress();
				showInfoDialog(error.getMessage());
			}
		});
	}

	private void goToMain() {

		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TASK with NEW_TASK makes MainActivity the root of a fresh task, discarding this
		// screen and everything under it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void bindData(BADetails ba) {

		i_2.v(primaryButton, view -> confirmChange());
		refreshButton.setVisibility(View.GONE);
		i_2.v(backAreaButton, view -> finish());
		i_2.v(backButton, view -> finish());

		populateHeader(ba, "ChangeCdoPortActivity");

		tvCdoLabel.setText(getString(R.string.change_cdo_port_cdo, getCdoPath(ba.getGeneral().getFiberPath())));

		tvStationLabel.setVisibility(View.GONE);
		tvCDOAddressLabel.setText(getString(R.string.change_cdo_port_cdo_address, getAddressPath(ba.getGeneral().getFiberPath())));
		tvIDGPONLabel.setText(getString(R.string.change_cdo_port_idgpon, ba.getGeneral().getGponAccess()));
		tvSALabel.setText(getString(R.string.change_cdo_port_sa, ba.getGeneral().getSecondWorkOrderID()));
	}

	/**
	 * Returns the first two dash-separated parts of the first CDOPath value that has at least two;
	 * for example, "A-12-7" becomes "A-12". A value with no dash is skipped and the search goes
	 * on. With no match, the not-informed string is returned.
	 */
	private String getCdoPath(List<NameValuePair> fiberPath) {

		for (int i = 0; i < fiberPath.size(); i++) {

			if (fiberPath.get(i).getName().equals("CDOPath")) {
				String[] pathInfo = fiberPath.get(i).getValue().split("-");

				if (pathInfo.length > 1) {
					return pathInfo[0] + "-" + pathInfo[1];
				}
			}
		}

		return getString(R.string.change_cdo_port_not_informed);
	}

	/**
	 * Returns the first AddressPath value unchanged, or the not-informed string when there is
	 * none.
	 */
	private String getAddressPath(List<NameValuePair> fiberPath) {

		for (int i = 0; i < fiberPath.size(); i++) {

			if (fiberPath.get(i).getName().equals("AddressPath")) {
				return fiberPath.get(i).getValue();
			}
		}

		return getString(R.string.change_cdo_port_not_informed);
	}

	/**
	 * Cancel finishes the screen rather than only closing the dialog, and continuing sends the
	 * request.
	 */
	private void confirmChange() {

		createConfirmDialogCancelable(getString(R.string.change_cdo_port_dialog_confirm_title), getString(R.string.change_cdo_port_dialog_confirm_message),
				getString(R.string.btn_cancel), view -> finish(),
				getString(R.string.btn_go_on), v -> requestChange(),
				true, ChangeCdoPortActivity.this);

	}

	private void startPolling(String registerId) {

		appHeaderCalling.setVisibility(View.VISIBLE);
		backAreaButton.setVisibility(View.GONE);

		primaryButton.setEnabled(false);

		schedulePolling(registerId);
	}

	/**
	 * A scheduler shut down after an earlier terminal status can't accept tasks, so it is replaced
	 * and isPolling is reset. The first check runs at once, and each later one 10 seconds after
	 * the previous run returns.
	 */
	private void schedulePolling(String registerId) {

		if (pollExecutor.isShutdown()) {
			pollExecutor = Executors.newScheduledThreadPool(1);
			isPolling = true;
		}

		Runnable task = () -> {
			if (!isPolling) {
				pollExecutor.shutdownNow();
			} else {
				checkChangeStatus(registerId);
			}
		};

		pollExecutor.scheduleWithFixedDelay(task, 0, 10, TimeUnit.SECONDS);
	}

	private void checkChangeStatus(String registerId) {

		Call<DataResponse<ChangeCDOPortResponse>> call = RetrofitFactory.createRetrofit(this)
				.create(CodigitalApi.class)
				.fetchCdoPortStatus(SessionPrefs.getUserToken(this), registerId);

		RequestExecutor<ChangeCDOPortResponse> executor = new RequestExecutor<>();
		executor.executeWithResponse(this, call, new ApiCallback<ChangeCDOPortResponse>() {
			@Override
			public void onSuccess(ChangeCDOPortResponse changeCDOPortResponse) {

				String status = changeCDOPortResponse.getStatus();
				int statusId;
				// Maps the status text to an id. An unknown status gives -1, which no case below
				// handles, so polling simply continues.
				switch (status) {
					case "Expired":
						statusId = 1;
						break;
					case "Error":
						statusId = 2;
						break;
					case "Pending":
						statusId = 3;
						break;
					case "Success":
						statusId = 0;
						break;
					default:
						statusId = -1;
						break;
				}

				switch (statusId) {
					case 0:
						isPolling = false;
						clearNotification();
						showConfirmDialog(getString(R.string.change_cdo_port_change_cdo_port_success), buildSuccessMessage(changeCDOPortResponse.getOrder().getNewPort()),
								"Fechar", ChangeCdoPortActivity.this, Boolean.FALSE,
								view -> goToMain());
						break;
					case 1:
					case 2:
						isPolling = false;
						clearNotification();

						RaHelper.putPrefString(ChangeCdoPortActivity.this, "", "CHANGE_CDO_PORT");
						showConfirmDialog(getString(R.string.change_cdo_port_change_cdo_port_failure), changeCDOPortResponse.getMessage(),
								"Fechar", ChangeCdoPortActivity.this, Boolean.FALSE,
								view -> finish());
						break;
					case 3:
						// Integer division by 60: 150 gives 2, and the header then asks for 3
						// minutes. Anything under 60 gives 0 and shows the open-ended wait text.
						int remainingTime = changeCDOPortResponse.getTimeRemaining() / 60;

						if (remainingTime > 0) {
							txtHeaderLoading.setText(getString(R.string.change_cdo_port_working_in_progress_wait_minutes, (remainingTime + 1)));
						} else {
							txtHeaderLoading.setText(getString(R.string.change_cdo_port_working_in_progress_wait_more));
						}
						break;
				}

			}

			@Override
			public void onError(ApiError error) {
				// An error only shows a dialog. Polling keeps its schedule, and the next run
				// queries again.
				showInfoDialog(error.getMessage());
			}
		});
	}

    private void clearNotification() {
        RaHelper.putPrefString(this, "", "CHANGE_CDO_PORT");
    }

	/**
	 * Receives StringHolder events from the default EventBus while this activity is registered,
	 * which is between onCreate and onDestroy.
	 */
	@Subscribe
	public void onNoNetwork (StringHolder text) {
		dismissFullScreenProgress();
		showInfoDialog(text.getValue());
	}

	/**
	 * Fills the success text with the new port, followed by the same CDO path, address, GPON id
	 * and work order shown on screen.
	 */
	private String buildSuccessMessage(String newPort) {
		return getString(R.string.change_cdo_port_change_cdo_port_success_message, newPort, getCdoPath(cdoPort.getGeneral().getFiberPath()), getAddressPath(cdoPort.getGeneral().getFiberPath()), cdoPort.getGeneral().getGponAccess(), cdoPort.getGeneral().getSecondWorkOrderID());
	}
}
