/*
 * Screen shown when the change cannot start. It dismisses the host's full-screen progress on
 * resume and routes both back controls through the host's back handling. Its button restarts the
 * app at MainActivity in a fresh task. bind keeps only the activity reference and ignores the
 * presenter.
 */
package com.oi.codigital.eqn.cantstartchangeeqn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.eqn.EqnActivity;
import com.oi.codigital.eqn.EqnPresenter;
import com.oi.codigital.eqn.EqnScreenListener;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class EqnCantStartChangeFragment extends Fragment implements EqnScreenListener {

	View rootView;

	EqnActivity eqnActivity;

	@Override
	public void onResume() {
		super.onResume();
		// eqnActivity is set only by bind; without it, the progress is left as is.
		if(this.eqnActivity!=null) {
			this.eqnActivity.dismissFullScreenProgress();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@OnClick(R.id.btChooseEQN)
	public void btChooseEQNAction() {
		Intent i = new Intent(this.getActivity(), MainActivity.class);
		// CLEAR_TASK together with NEW_TASK clears the existing task before MainActivity starts; 4
		// is the request code passed along.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		this.getActivity().startActivityForResult(i, 4);
	}

	@Override
	public void bind(EqnPresenter presenter, EqnActivity activity) {
		this.eqnActivity = activity;
	}

	@OnClick(R.id.ba_back_area)
	public void proceedBack() {
		// Falls back to the host activity when bind has not run.
		if(this.eqnActivity!=null) {
			this.eqnActivity.onBackPressed();
		} else if(this.getActivity()!=null) {
			this.getActivity().onBackPressed();
		}
	}

	@OnClick(R.id.btn_ba_back)
	public void proceedBackBTN() {
		// Both back controls share one path, including its fallback to getActivity.
		proceedBack();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		this.rootView = inflater.inflate(R.layout.fragment_eqn_cant_start_change, container, false);
		ButterKnife.bind(this, this.rootView);
		return this.rootView;
	}
}
