/*
 * Displays a single on/off configuration value as a switch and changes it after a confirmation
 * dialog. Each resume registers for EventBus events, shows the loading overlay and starts a fetch
 * through ConfigRepository. A BypassUraConfig event updates the held parameters, the switch, its
 * texts and its tint, then hides the overlay. An ApiError event hides the overlay and shows the
 * error message. Confirming a change sends "1" or "0" under the key of the held parameters.
 */
package com.oi.codigital.changeParameter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BypassUraConfig;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.ConfigRepository;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeParameterActivity extends BaseDialogActivity {

	private EventBus eventBus;

	@BindView(R.id.header_title_text_view) TextView viewBATitle;
	@BindView(R.id.ba_refresh_area) LinearLayout btnRefreshArea;
	@BindView(R.id.ura_bypass) Switch uraBypass;
	@BindView(R.id.info_ura) TextView infoURA;
	@BindView(R.id.ura_container) RelativeLayout uraContainer;
	@BindView(R.id.ura_bypass_title) TextView uraBypassTitle;

	/**
	 * Replaced by each BypassUraConfig received. Before the first one arrives it is the object
	 * built in onCreate, and updateParameter would then use that object's bypass key.
	 */
	private BypassUraConfig parameters;
	private ConfigRepository parameterService;

	private void loadParameters() {

		showLoading();
		parameterService.fetchConfig();
	}

	private void closeActivity() {

		hideLoading();
		finish();
	}

	/**
	 * Hiding the overlay is left to the event handlers.
	 */
	public void updateParameter(boolean isChecked) {

		showLoading();

			String key = parameters.getBypassKey();
			String value = isChecked ? "1" : "0";
			parameterService.updateConfig(key, value);

	}

	/**
	 * Unchecked picks the info_yes text and the ura_bypass title, while checked picks the info_no
	 * text and the deactivate title, each with its own thumb tint. The tint is applied only from
	 * API 16 on, where getThumbDrawable is available.
	 */
	public void updateSwitchAppearance() {

		if(!uraBypass.isChecked()) {
			infoURA.setText(R.string.change_parameter_info_yes);
			uraBypassTitle.setText(R.string.ura_bypass);

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				int myColor = Color.parseColor("#909090");
				uraBypass.getThumbDrawable().setColorFilter(myColor, PorterDuff.Mode.MULTIPLY);
			}

		} else {
			infoURA.setText(R.string.change_parameter_info_no);
			uraBypassTitle.setText(R.string.ura_bypass_desativar);

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				int myColor = Color.parseColor("#d82482");
				uraBypass.getThumbDrawable().setColorFilter(myColor, PorterDuff.Mode.MULTIPLY);
			}
		}

	}

	/**
	 * The dialog is not cancelable, so only a button closes it. The positive button reads the
	 * switch when pressed and sends its inverse, and the negative button changes nothing.
	 */
	public void confirmChange() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						updateParameter(!uraBypass.isChecked());
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						break;
				}
			}
		};
		builder.setCancelable(false);
		builder.setMessage("Deseja confirmar essa ação?").setPositiveButton("Sim", dialogClickListener)
				.setNegativeButton("Cancelar", dialogClickListener).show();
	}

	public void toggleSwitch(){

		if (uraBypass.isChecked()) {
			uraBypass.setChecked(false);
		} else {
			uraBypass.setChecked(true);
		}
	}

	/**
	 * onResume calls this after loadParameters, so the fetch has already started when an empty
	 * admin token finishes the screen.
	 */
	public void checkLoggedIn() {
		String userId = SessionPrefs.getAdminToken(this);

		if (userId.equals("")) {
			finish();
		}
	}

	/**
	 * toggleSwitch runs first, so confirming sends the state the switch had before this handler
	 * ran. A container tap instead sends the inverse of the state shown.
	 */
	@OnClick(R.id.ura_bypass)
	public void changeURABypassSwitch() {

		toggleSwitch();
		confirmChange();
	}

	@OnClick(R.id.ura_container)
	public void changeURABypassContainer() {
		confirmChange();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		closeActivity();
	}

	@OnClick(R.id.btn_ba_back)
	public void onBackButtonClick() {
		closeActivity();
	}

	@OnClick(R.id.ba_back_area)
	public void onBackAreaClick() {
		closeActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_change_parameter);
		ButterKnife.bind(this);

		viewBATitle.setText(R.string.change_parameter_title);
		btnRefreshArea.setVisibility(View.INVISIBLE);

		parameters = new BypassUraConfig();
		parameterService = new ConfigRepository(this);

		eventBus = EventBus.getDefault();

	}

	@Override
	protected void onPause() {
		eventBus.unregister(this);
		super.onPause();
	}

	/**
	 * EventBus throws on a second registration, hence the check. The reload runs on every resume
	 * because events posted while paused are not delivered.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}

		loadParameters();
		checkLoggedIn();
	}

	@Subscribe
	public void onError(ApiError error) {
		hideLoading();
		showSimpleDialog("Atenção", error.getMessage(), null, this);
	}

	/**
	 * The switch is set before updateSwitchAppearance because that method reads isChecked.
	 */
	@Subscribe
	public void onCheckStatus(BypassUraConfig bypassUraConfig) {

		parameters = bypassUraConfig;
		uraBypass.setChecked(bypassUraConfig.isBypassUraEnabled());
		updateSwitchAppearance();
		hideLoading();
	}

	public void showLoading() {
		showFullScreenProgress(this);
	}

	public void hideLoading() {
		dismissFullScreenProgress();
	}
}
