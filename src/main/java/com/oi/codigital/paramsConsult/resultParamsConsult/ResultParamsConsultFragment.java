/*
 * Shows the result of a parameter consultation that arrives as a parcelable status in the fragment
 * arguments, then counts down until the action button can start another consultation. onCreateView
 * binds the views and hands the status to updateViews, which fills the fields or shows the error
 * state, then either enables the button or calls startCountdown. The countdown posts one Runnable
 * per second on a Handler, and each one decrements remainingSeconds and calls onCountdownTick,
 * which schedules the next. onPause cancels pending ticks and sets stopped, and onResume restarts
 * from the seconds left. The host activity must implement ResultListener, since onAttach casts it.
 */
package com.oi.codigital.paramsConsult.resultParamsConsult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.VeloxConsult;
import com.oi.codigital.model.VeloxConsultStatus;
import com.oi.codigital.util.DurationFormatter;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ResultParamsConsultFragment extends Fragment
{
	/**
	 * Key under which newInstance stores the status and getConsultStatus reads it back.
	 */
	private static final String PARAMS_CONSULT_STATUS = "PARAMS_CONSULT_STATUS";
	
	/**
	 * Posts the countdown ticks; set to null when the countdown reaches zero or the fragment
	 * pauses.
	 */
	private Handler timerHandler;
	/**
	 * True after onPause; it tells a tick already queued to stop, and tells onResume to restart
	 * the countdown.
	 */
	private boolean stopped;
	private DurationFormatter timeFormatter;
	/**
	 * Seconds left in the countdown; set only by startCountdown and lowered by one on each tick.
	 */
	private long remainingSeconds;
	@BindView(R.id.atenuation) TextView tvAtenuation;
	@BindView(R.id.profile) TextView tvProfile;
	@BindView(R.id.maxRate) TextView tvMaxRate;
	@BindView(R.id.snr) TextView tvSnr;
	@BindView(R.id.waitMessage) TextView tvWaitMessage;
	@BindView(R.id.btnAction) Button btnAction;
	@BindView(R.id.consultParamsResultBox) LinearLayout consultParamsResultBox;
	@BindView(R.id.txtDialogInfoPhone) TextView txtDialogInfoPhone;
	@BindView(R.id.iconConsultParams) ImageView iconConsultParams;
	
	private ResultListener listener;
	View rootView;
	
	/**
	 * Error state: hides the parameter box and swaps the info text and icon for their error
	 * versions.
	 */
	private void showError()
	{
		consultParamsResultBox.setVisibility(View.GONE);
		txtDialogInfoPhone.setText(getString(R.string.consult_params_error));
		iconConsultParams.setImageDrawable(getResources().getDrawable(R.drawable.status_n_ok_cinza));
	}

	private String profileName(VeloxConsult consultParamsResult)
	{
		// Fall back to the hired speed when no translated name is present.
		if (consultParamsResult.getTranslatedSpeed() != null)
			return consultParamsResult.getTranslatedSpeed();
		return consultParamsResult.getHiredSpeed();
	}
	
	/**
	 * Null when the fragment has no arguments, and updateViews then closes the screen.
	 */
	private VeloxConsultStatus getConsultStatus()
	{
		Bundle args = getArguments();
		if (args == null)
			return null;
		return args.getParcelable(PARAMS_CONSULT_STATUS);
	}
		
	@OnClick(R.id.btnBackToInitialScreen) public void goToInitialScreen()
	{
		Intent i = new Intent(getContext(), MainActivity.class);
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	@Override public void onAttach(Context context)
	{
		super.onAttach(context);
		// Throws ClassCastException if the host does not implement ResultListener.
		listener = (ResultListener) context;
	}

	@OnClick(R.id.btnAction)
	public void onClickBtnAction()
	{
		// The button stays disabled after either branch until a countdown ends or updateViews
		// finds no time left.
		btnAction.setEnabled(false);
		// A negative field shows the wait message; any other value asks the host to start a new
		// consultation.
		if (remainingSeconds < 0)
			listener.showMessage(getString(R.string.consult_params_error_wait_w_timer));
		else
			listener.onStartConsultation();
	}
	
	public static ResultParamsConsultFragment newInstance(VeloxConsultStatus consultStatus)
	{
		ResultParamsConsultFragment fragment = new ResultParamsConsultFragment();
		Bundle args = new Bundle();
		args.putParcelable(PARAMS_CONSULT_STATUS, consultStatus);
		fragment.setArguments(args);
		return fragment;
	}
	
	@OnClick({R.id.ba_back_area, R.id.btn_ba_back})
	public void onLinearPressBack()
	{
		listener.closeScreen();
	}

	/**
	 * Each tick is a new Runnable that lowers the field before passing it on, so the field always
	 * holds the value last shown.
	 */
	private Runnable createCountdownTask()
	{
		Runnable tick = new Runnable()
		{
			public void run()
			{
				// stopped is set in onPause. Once set, a pending tick drops the handler instead of
				// counting.
				if (stopped)
					timerHandler = null;
				else
					onCountdownTick(--remainingSeconds);
			}
		};
		return tick;
	}
	
	/**
	 * The parameter shadows the field, so callers may pass a value that has not been stored.
	 */
	private void showWaitMessage(long remainingSeconds)
	{
		// Text is set only while isAdded() holds, so a late tick leaves the label as it is.
		if (isAdded())
		{
			String waitMessage = getString(R.string.consult_params_error_wait, getTimeFormatter().formatMinutesSeconds(remainingSeconds));
			tvWaitMessage.setText(waitMessage);
		}
	}
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_consult_params_success, container, false);
		ButterKnife.bind(this, rootView);
		updateViews(getConsultStatus());
		return rootView;
	}
	
	/**
	 * For example, status "11" with a consult and an ETA of 90 fills the four fields, shows the
	 * wait text for 90 seconds and starts the countdown. An ETA of 0 or less enables the button at
	 * once.
	 */
	private void updateViews(VeloxConsultStatus status)
	{
		if (status == null)
		{
			listener.closeScreen();
			return;
		}

		VeloxConsult consultParamsResult = status.getVeloxConsult();
		// Only the code "11" shows parameters. Any other code, or "11" without a consult, shows
		// the error state.
		if (status.getStatus().equals("11"))
		{
			if (consultParamsResult == null)
				showError();
			else
			{
				tvAtenuation.setText(consultParamsResult.getAtenuationDownstream());
				tvMaxRate.setText(consultParamsResult.getMaxRateDownstream());
				tvProfile.setText(profileName(consultParamsResult));
				tvSnr.setText(consultParamsResult.getSnrDownstream());
			}
		}
		else
			showError();
		// This local shadows the field; the field changes only when startCountdown runs.
		long remainingSeconds = status.getCountDownNextConsultEta();
		showWaitMessage(remainingSeconds);
		if (remainingSeconds <= 0)
			btnAction.setEnabled(true);
		else
			startCountdown(remainingSeconds);
	}
				
	@Override public void onPause()
	{
		super.onPause();
		stopped = true;
		if (timerHandler != null)
			timerHandler.removeCallbacksAndMessages(null);
		timerHandler = null;
	}

	@Override public void onResume()
	{
		super.onResume();
		// stopped is false on the first resume, so the countdown started by updateViews is not
		// started twice.
		if (stopped && remainingSeconds > 0)
			startCountdown(remainingSeconds);
	}

	/**
	 * Created on first use and reused after that.
	 */
	public DurationFormatter getTimeFormatter()
	{
		if (timeFormatter == null)
			timeFormatter = new DurationFormatter();
		return timeFormatter;
	}

	/**
	 * For example, seconds = 3 gives ticks after 1, 2 and 3 seconds that show 2, 1 and 0. At 0 the
	 * button is enabled.
	 */
	protected void startCountdown(long seconds)
	{
		stopped = false;
		remainingSeconds = seconds;
		timerHandler = new Handler();
		timerHandler.postDelayed(createCountdownTask(), 1000);
	}

	protected void onCountdownTick(long remainingSeconds)
	{
		// A negative value neither changes the text nor schedules another tick.
		if (remainingSeconds >= 0)
		{
			showWaitMessage(remainingSeconds);
			if (remainingSeconds == 0)
			{
				// No further tick is posted, so the handler is dropped.
				timerHandler = null;
				btnAction.setEnabled(true);
			}
			else
				timerHandler.postDelayed(createCountdownTask(), 1000);
		}
	}
	
	@Override public void onDetach()
	{
		super.onDetach();
		// Set in onAttach and cleared here. The click handlers rely on running between the two.
		listener = null;
	}
}
