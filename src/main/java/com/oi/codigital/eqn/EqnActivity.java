/*
 * Hosts the EQN change flow: it owns one EqnPresenter, starts status lookups, and swaps one
 * fragment per EqnScreen into R.id.eqnFragment. Results come back as EventBus events
 * (ApiEQNStatus, AvailabilityResponse, NameCountHolder), and each handler picks the next screen.
 * Those events are only delivered while the activity is registered, between onResume and onPause.
 * showScreen shows the full-screen progress, commits the new fragment and binds it to this
 * activity and the presenter. Each fragment then dismisses that progress in its onResume.
 */
package com.oi.codigital.eqn;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.oi.codigital.events.AvailabilityResponse;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.eqn.cantstartchangeeqn.EqnCantStartChangeFragment;
import com.oi.codigital.eqn.consult.EqnConsultFragment;
import com.oi.codigital.eqn.counttochange.EqnCountToChangeFragment;
import com.oi.codigital.eqn.eqnchangesuccess.EqnChangeSuccessFragment;
import com.oi.codigital.eqn.listavailableeqns.EqnListAvailableFragment;
import com.oi.codigital.eqn.noavailableeqns.EqnNoAvailableFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.supportmodels.ApiEQNStatus;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EqnActivity extends BaseDialogActivity implements EqnView {
	/**
	 * The fragment most recently placed by showScreen; each call replaces it before bind runs.
	 */
	EqnScreenListener currentFragment;
	/**
	 * Filled by onSuccessLoadEqnData just before LIST_EQNS is shown, then handed to the list
	 * fragment.
	 */
	List<String> availableEqns;
	/**
	 * Last status received in onCheckStatusFinish; the TIMER_TO_CHANGE screen is given this value.
	 */
	ApiEQNStatus eqnStatus;
	private EqnPresenter presenter;
	String eqnNumber;
	AvailabilityResponse eqnModel;
	private EventBus bus = EventBus.getDefault();

	/**
	 * On EqnPresenterImpl, onDismiss builds its repositories and loads the current BA, so this
	 * call readies the presenter for every later request.
	 */
	private void initPresenter() {
		presenter.onDismiss();
	}

	/**
	 * Runs on every onResume: shows the progress, then asks the presenter for the change status of
	 * the current BA.
	 */
	public void loadEqnStatus() {
		this.showLoadingIndicator();
		presenter.getChangeCount();
	}

	public BADetails getEqnModel() {
		return presenter.getEqnModel();
	}

	public ApiEQNStatus getEqnStatus() {
		return eqnStatus;
	}

	@Override
	public void showSimpleDialog(String title, String message, String positive, Context context){
		super.showSimpleDialog(title,message,positive,context);
	}

	public AvailabilityResponse getEqnData() {
		return eqnModel;
	}

	public void setEqnNumber(String eqnNumber) {
		this.eqnNumber = eqnNumber;
	}

	/**
	 * Creates an EqnPresenterImpl only when none is set; after onCreate one always is.
	 */
	public EqnPresenter getPresenter() {
		if (presenter == null) {
			setPresenter(new EqnPresenterImpl(this));
		}
		return presenter;
	}

	public String getEqnNumber() {
		return eqnNumber;
	}

	/**
	 * Reached from the consult screen's start button when the presenter returns an empty warning.
	 */
	public void checkAttemptLimit() {
		this.showLoadingIndicator();
		this.presenter.getAttemptCount();
	}

	/**
	 * The change is recorded for the number stored through setEqnNumber first, and only then is
	 * the attempt count increased.
	 */
	public void changeEqn() {
		this.showLoadingIndicator();
		presenter.recordEqnChange(eqnNumber);
		presenter.incrementAttempts();
	}

	public void setEqnData(AvailabilityResponse data) {
		this.eqnModel = data;
	}

	public void setPresenter(EqnPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * The progress is shown only when getProgressDialog returns null. Every case builds a new
	 * fragment and assigns currentFragment, so the bind after the switch reaches the fragment just
	 * placed. commitAllowingStateLoss lets the commit go through even if the activity state was
	 * already saved.
	 */
	public void showScreen(EqnScreen eqnScreen) {
		if(this.getProgressDialog()==null) {
			showLoadingIndicator();
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		switch (eqnScreen) {
			case LIST_EQNS:
				EqnListAvailableFragment listFragment = new EqnListAvailableFragment();
				// The list is set before the fragment is committed, so availableEqns must already
				// hold the lines from the last availability response.
				listFragment.setEqns(availableEqns);
				currentFragment = listFragment;
				ft.replace(R.id.eqnFragment, listFragment);
				break;
			case INICIAL_SCREEN:
				EqnConsultFragment eqnConsultFragment = new EqnConsultFragment();

				currentFragment = eqnConsultFragment;

				ft.replace(R.id.eqnFragment, eqnConsultFragment);
				break;
			case NO_EQNS:
				currentFragment = new EqnNoAvailableFragment();

				ft.replace(R.id.eqnFragment, (EqnNoAvailableFragment)currentFragment);
				break;
			case CANT_START:
				currentFragment = new EqnCantStartChangeFragment();

				ft.replace(R.id.eqnFragment, (EqnCantStartChangeFragment)currentFragment);
				break;
			case TIMER_TO_CHANGE:
				currentFragment = new EqnCountToChangeFragment();
				((EqnCountToChangeFragment)currentFragment).setEqnStatus(eqnStatus);

				ft.replace(R.id.eqnFragment, (EqnCountToChangeFragment)currentFragment);
				break;
			case EQN_CHANGE_SUCCESS:
				currentFragment = new EqnChangeSuccessFragment();

				ft.replace(R.id.eqnFragment, (EqnChangeSuccessFragment)currentFragment);
				break;
		}
		// Every screen gets the presenter and this activity here, after the transaction is built
		// and before it is committed.
		currentFragment.bind(this.presenter, this);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void showLoadingIndicator() {
		super.showFullScreenProgress(this);
	}

	/**
	 * EventBus may call this off the UI thread, so the screen change is posted through
	 * runOnUiThread. Example: communication "OK" with status 0 shows INICIAL_SCREEN, 1 shows
	 * TIMER_TO_CHANGE, and 2 or any other value shows EQN_CHANGE_SUCCESS. A communication status
	 * other than "OK" shows CANT_START.
	 */
	@Subscribe
	public void onCheckStatusFinish(ApiEQNStatus status){
		eqnStatus=status;
		this.runOnUiThread(new Runnable(){
			public void run(){
				if(eqnStatus.getStatusComunicacao().equals("OK"))
				{
				        switch (eqnStatus.getStatus()) {
						case 0:
							showScreen(EqnScreen.INICIAL_SCREEN);
							break;
						case 1:
							showScreen(EqnScreen.TIMER_TO_CHANGE);
							break;
						default:
							showScreen(EqnScreen.EQN_CHANGE_SUCCESS);
							break;
					}
				} else {
					showScreen(EqnScreen.CANT_START);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eqn);
		ButterKnife.bind(this);
		// The presenter must be set before initPresenter, which dereferences it.
		setPresenter(new EqnPresenterImpl(this));
		this.initPresenter();
	}

	/**
	 * Any NameCountHolder event leads to CANT_START; its content is not read.
	 */
	@Subscribe
	public void onFailLoadEqnData(NameCountHolder eqn) {
		this.showScreen(EqnScreen.CANT_START);
	}

	@Override
	public void onPause() {
		// Unregistering before super.onPause stops event delivery while the activity is paused.
		this.bus.unregister(this);
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The status load starts on every resume. Registration happens only when not already
		// registered, so resetSession runs once per registration.
		this.loadEqnStatus();
    if(!EventBus.getDefault().isRegistered(this)) {
      this.bus.register(this);
      this.resetSession();
    }
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Example: status "OK" with lines ["a","b"] shows LIST_EQNS. "OK" with an empty or null list,
	 * a non-"OK" or null status, or any exception raised while checking all show NO_EQNS.
	 */
	@Subscribe
	public void onSuccessLoadEqnData(AvailabilityResponse eqnModel) {
		this.setEqnData(eqnModel);
		try {
			if(eqnModel.getStatus()!=null) {
				if (eqnModel.getStatus().equals("OK")) {
					if (eqnModel.getAvailableLines() != null && eqnModel.getAvailableLines().size() > 0) {
						this.availableEqns = eqnModel.getAvailableLines();
						this.showScreen(EqnScreen.LIST_EQNS);
					} else {
						this.showScreen(EqnScreen.NO_EQNS);
					}
				} else {
					this.showScreen(EqnScreen.NO_EQNS);
				}
			} else {
				this.showScreen(EqnScreen.NO_EQNS);
			}
		}catch (Exception e) {
			this.showScreen(EqnScreen.NO_EQNS);
		}
	}

	@Override
	public void hideLoadingIndicator() {
		super.dismissFullScreenProgress();
	}

	@Override
	public Context getContext() {
		return this;
	}
}
