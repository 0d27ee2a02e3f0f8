/*
 * Starting screen of the flow. The start button asks the presenter for a warning, then either
 * begins the attempt-limit check on the host or shows the warning in a dialog. Both close controls
 * go back through the host activity. The host comes from bind, or from getActivity when bind has
 * not run.
 */
package com.oi.codigital.eqn.consult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.eqn.EqnActivity;
import com.oi.codigital.eqn.EqnPresenter;
import com.oi.codigital.eqn.EqnScreenListener;
import com.vtal.codigital.R;

public class EqnConsultFragment extends Fragment implements EqnScreenListener {
	@BindView(R.id.btIniciar)
	Button btIniciar;

  @BindView(R.id.txtChangeEqnExplain)
  TextView txtChangeEqnExplain;

	View rootView;

	/**
	 * Set only by bind; iniciar dereferences it, so bind must run before the start button is
	 * pressed.
	 */
	EqnPresenter presenter;

	EqnActivity eqnActivity;

	@Override
	public void onResume() {
		super.onResume();
		// Dismisses the progress that showScreen displayed before committing this fragment.
		this.getEqnActivity().dismissFullScreenProgress();
	}

	/**
	 * Falls back to getActivity() cast to EqnActivity when bind has not run.
	 */
	public EqnActivity getEqnActivity() {
		if (eqnActivity == null) {
			eqnActivity = (EqnActivity) this.getActivity();
		}
		return eqnActivity;
	}

	@OnClick(R.id.btnClose)
	public void close() {
		getEqnActivity().onBackPressed();
	}

	@OnClick(R.id.ivClose)
	public void closeArea() {
		// Delegates so that ivClose and btnClose behave the same.
		close();
	}

	@OnClick(R.id.btIniciar)
	public void iniciar() {
		// Either branch disables btIniciar, so this screen instance cannot start the flow twice.
		// An empty warning starts the attempt-limit check; otherwise the warning goes through
		// showSimpleDialog with null for positive.
		String warning = this.presenter.getChangeWarning();
		// Example: with 0 or 1 stored tries the warning is "" and the check starts; with 2 tries
		// the dialog path runs.
		if (warning.equals("")) {
			this.txtChangeEqnExplain.setText(R.string.consulting_eqn_duration_explain);
			this.btIniciar.setEnabled(false);
			getEqnActivity().checkAttemptLimit();
		} else {
			getEqnActivity().showSimpleDialog(getString(R.string.attention), warning,  null, this.getContext());
			this.btIniciar.setEnabled(false);
		}
	}

	@Override
	public void bind(EqnPresenter presenter, EqnActivity activity) {
		this.presenter = presenter;
		this.eqnActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_eqn_consult, container, false);
		ButterKnife.bind(this, this.rootView);
		return this.rootView;
	}
}
