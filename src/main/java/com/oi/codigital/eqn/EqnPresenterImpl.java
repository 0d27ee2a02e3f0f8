/*
 * Keeps attempt counts and chosen EQNs per BA in EqnRepository, keyed by the current BA's general
 * number. onDismiss must run first: it builds both repositories from the view's context and loads
 * the current BA. Every other method except getEqnModel dereferences those.
 */
package com.oi.codigital.eqn;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.EqnRepository;
import com.vtal.codigital.R;

import java.util.HashMap;

public class EqnPresenterImpl implements EqnPresenter {

	private EqnView view;

	BADetails eqnModel;

	EqnRepository attemptStore;

	BARepository sessionSource;

	public EqnPresenterImpl(EqnView view) {
		this.view = view;
	}

	@Override
	public Integer incrementAttempts() {
		// update count
		String eqn = eqnModel.getGeneral().getNumber();
		// Example: 1 stored attempt becomes 2, which is saved as the single-entry map {number=2}
		// and returned.
		int count = attemptStore.getTriedAttempts(eqnModel.getGeneral().getNumber());
		count = count + 1;
		HashMap<String, Integer> map = new HashMap<>();
		map.put(eqn, count);
		attemptStore.saveTriedChangeEqn(map);
		return count;
	}

	@Override
	public void onDismiss() {
		attemptStore = new EqnRepository(view.getContext());
		sessionSource = new BARepository(view.getContext());
		this.eqnModel = sessionSource.getCurrentBA();
	}

	@Override
	public Integer getAttemptCount() {
		// check count
		String eqnNumber = eqnModel.getGeneral().getNumber();
		return attemptStore.fetchEqnInfo(eqnNumber);
	}

	@Override
	public void saveEqn(String eqn) {
		// save/change EQN
		HashMap<String,String> eqnMap = attemptStore.getBaChangeEqn();
		// put overwrites any earlier entry for the same BA number, so each BA keeps only its
		// latest chosen EQN.
		eqnMap.put(eqnModel.getGeneral().getNumber(), eqn);
		attemptStore.saveBaChangeEqn(eqnMap);
	}

	@Override
	public String getChangeWarning() {
		Integer tries = attemptStore.getTriedAttempts(eqnModel.getGeneral().getNumber());
		// Example: 0 or 1 tries returns "", while 2 or more returns the twice_tried_change_eqn
		// text.
		if (tries >= 2) {
			return this.view.getContext().getResources().getString(R.string.twice_tried_change_eqn);
		} else {
			return "";
		}
	}

	@Override
	public void resetAttempts() {
		// clears eqn changes for ba
		attemptStore.clearEqnForBa(eqnModel.getGeneral().getNumber());
	}

	@Override
	public Integer recordEqnChange(String eqn) {
		return attemptStore.changeEqn(eqnModel.getGeneral().getNumber(), eqn);
	}

	@Override
	public Integer getChangeCount() {

		return attemptStore.fetchEqnStatus(eqnModel.getGeneral().getNumber());
	}

	@Override
	public BADetails getEqnModel() {
		return this.eqnModel;
	}
}
