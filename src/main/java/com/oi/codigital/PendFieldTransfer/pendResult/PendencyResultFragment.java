/*
 * Shows the end of the field-transfer flow: a message parsed as HTML and a success or failure
 * icon, both read from the arguments Bundle that newInstance fills. The listener is kept only in a
 * field of this instance, not in the Bundle. onCreateView uses the listener to mark the flow
 * changed and to report step 1 of the checklist. The action button asks the listener to finish the
 * flow.
 */
package com.oi.codigital.PendFieldTransfer.pendResult;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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

import com.oi.codigital.PendFieldTransfer.PendFieldTransferActivity;
import com.vtal.codigital.R;

public class PendencyResultFragment extends Fragment {

	/**
	 * Bundle keys shared by newInstance and the two private getters.
	 */
	public static final String MESSAGE = "message";
	public static final String IS_SUCCESS = "isSuccess";
	private PendFieldTransferActivity.FragmentCallbacks listener;

	@BindView(R.id.message)
	TextView message;
	@BindView(com.vtal.codigital.R.id.icon)
	ImageView icon;
	@BindView(R.id.btnAction)
	Button btnAction;

	public static PendencyResultFragment newInstance(String message, boolean isSuccess, PendFieldTransferActivity.FragmentCallbacks listener) {
		PendencyResultFragment frag = new PendencyResultFragment();
		frag.setListener(listener);
		Bundle args = new Bundle();
		args.putString(MESSAGE, message);
		args.putBoolean(IS_SUCCESS, isSuccess);
		frag.setArguments(args);
		return frag;
	}

	public void setListener(PendFieldTransferActivity.FragmentCallbacks listener) {
		this.listener = listener;
	}

	@OnClick(R.id.btnAction)
	public void onClick() {
		// With no listener set, the button tap does nothing.
		if (listener != null) {
			listener.finishFlow();
		}
	}

	/**
	 * A missing Bundle and a missing key both read as failure.
	 */
	private boolean getIsSuccess() {
		Bundle arg = getArguments();
		return arg != null && arg.getBoolean(IS_SUCCESS, false);
	}

	private String getMessage() {
		Bundle arg = getArguments();
		// With no arguments the message is empty; with arguments but no MESSAGE key,
		// Bundle.getString returns null.
		return arg == null ? "" : arg.getString(MESSAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		View v = inflater.inflate(R.layout.fragment_pendency_result, container, false);
		ButterKnife.bind(this, v);
		// The Html.fromHtml overload that takes flags exists only from API 24 (N); older devices
		// use the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			message.setText(Html.fromHtml(getMessage(), 0));
		} else {
			message.setText(Html.fromHtml(getMessage()));
		}
		// The listener is called in this order: markChanged, then updateChecklist through
		// reportResult.
		if (listener != null) {
			listener.markChanged();
		}
		icon.setImageResource(getIsSuccess() ? R.drawable.pendency_success : R.drawable.pendency_failure);
		reportResult();
		return v;
	}

	private void reportResult() {
		if (listener != null) {
			listener.updateChecklist(listener.getReasonList(), 1);
		}
	}
}
