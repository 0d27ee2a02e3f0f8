/*
 * Shows a BA's network facility data (service initials, cable, box, primary and secondary pair,
 * station) in editable fields and sends the user's edits as a facility update request through
 * BARepository. Replies arrive on the default EventBus, and depending on the components returned,
 * the fragment opens UpdatePairActivity once or twice in a chain, shows an alert, or reports
 * success. setupUi detects "rigid" and "URA" networks from the BA data and locks the primary pair
 * field for them. Text watchers keep the presenter's change flags in step with the fields, and
 * those flags decide what saveFacility sends. The request in progress is shared through the static
 * FacilityUpdateState and PairState. setBaListener has to run before onCreateView, and
 * onSaveRequested before any repository call.
 */
package com.oi.codigital.ba.facilitiesBA;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.ba.BaResult;
import com.oi.codigital.ba.BaScreen;
import com.oi.codigital.config.ApplicationConstants;
import com.oi.codigital.events.NavigationHolder;
import com.oi.codigital.events.PendencyActionHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.events.TextValueHolder;
import com.oi.codigital.events.UpdateFacilityHolder;
import com.oi.codigital.facility.dialogs.CarrierFacilityDialogActivity;
import com.oi.codigital.facility.dialogs.VeloxFacilityDialogActivity;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FacilityComponent;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.PairRepository;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityRequest;
import com.oi.codigital.updatePair.UpdatePairActivity;
import com.oi.codigital.util.FacilityUpdateState;
import com.oi.codigital.util.PairState;
import com.oi.codigital.view.activity.EQNDialogActivity;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FacilitiesBAFragment extends Fragment implements FacilitiesBAPresenter {

	public static final String PRIMARIO = "primario";
	public static final String SECUNDARIO = "secundario";

	@BindView(R.id.edittext_facility_service_number)
	EditText editTextSec;
	@BindView(R.id.edittext_facility_cable)
	EditText editTextCable;
	@BindView(R.id.edittext_facility_box)
	EditText editTextBox;
	@BindView(R.id.edittext_primary_pair)
	EditText editTextPrimary;
	@BindView(R.id.edittext_secondary_pair)
	EditText editTextSecondary;
	@BindView(R.id.edittext_facility_region)
	EditText editTextRegion;
	@BindView(R.id.btn_save_updates)
	Button btnSaveUpdates;
	@BindView(R.id.btn_consult_primary_pair)
	ImageButton btnConsultPrimaryPair;
	@BindView(R.id.rl_eqn)
	RelativeLayout tvEQN;
	@BindView(R.id.rigid_network_tv)
	TextView rigidNetworkTextView;

	@BindView(R.id.rl_velox_facilities)
	RelativeLayout veloxFacilitiesRelativeLayout;

	@BindView(R.id.rl_carrier_facilities)
	RelativeLayout carrierFacilitiesRelativeLayout;

	/**
	 * Reloaded from the presenter at the start of each setupUi; a null value sends the user to
	 * MainActivity instead of filling the form.
	 */
	BADetails businessAccount;
	/**
	 * Components of the last accepted update response, taken from the presenter in
	 * onSuccessUpdatedFacility; startUpdatePairFlow reads its first two entries.
	 */
	List<FacilityComponent> components;
	FacilitiesBAView presenter;
	/**
	 * Assigned only in onSaveRequested, so onPairSelected, refreshFacilityState and
	 * sendFacilityUpdate depend on that call having happened first.
	 */
	BARepository facilityLoader;
	BaPresenter baListener;
	/**
	 * Both network flags are reset to false at the start of every setupUi and set again only by
	 * its detection blocks; saveFacility, clearPairFields and the update handlers read them.
	 */
	boolean uraNetwork = false;
	boolean rigidNetwork = false;
	/**
	 * Gates the cable and service watchers. It stays false while onCreateView's setupUi fills the
	 * fields, becomes true after onResume, and resetFlags clears it in onStop.
	 */
	boolean isLoaded = false;
	/**
	 * Each cleared flag records that clearPairFields has already blanked the other name field
	 * during the current edit. This stops the cable and service watchers from blanking each other
	 * back and forth. Losing focus on either field resets both flags.
	 */
	boolean serviceFieldCleared = false;
	boolean cableFieldCleared = false;

	private EventBus eventBus = EventBus.getDefault();

	private void populateFromPairs() {
		// Feeds the stored request's values back through the presenter's validators, each getter
		// going to the validator it is paired with here, so that the presenter's state follows a
		// forced update.
		presenter.validateRegionInput(FacilityUpdateState.getFacilityRequest().getInitialsCabinet());
		presenter.validateSecondaryInput(FacilityUpdateState.getFacilityRequest().getCable());
		presenter.validatePrimaryPair(FacilityUpdateState.getFacilityRequest().getPrimaryPair());
		presenter.validateSecondaryPair(FacilityUpdateState.getFacilityRequest().getBox());
		presenter.validateServiceInput(FacilityUpdateState.getFacilityRequest().getSecondaryPair());
	}

	/** Checks that every component has a name and a status.
	 *
	 * @param components components list
	 * @return true if all components have a name and a status, otherwise returns false
	 */
	private boolean allComponentsValid(List<FacilityComponent> components) {
		// An empty list yields true, but onSuccessUpdatedFacility rejects empty lists before
		// calling this.
		for (FacilityComponent component : components) {
			if(component.getName() == null || component.getStatus() == null) return false;
		}
		return true;
	}

	private void onPairSelected(boolean isPrimary) {
		// If any of the four network fields is empty, the current BA is fetched again before
		// navigating; otherwise the pair screen opens at once.
		if((businessAccount.getNetworkInfo().getInitialsCabinet().equals("")) ||
			(businessAccount.getNetworkInfo().getStationId().equals("")) ||
			(businessAccount.getNetworkInfo().getCable().equals("")) ||
			(businessAccount.getNetworkInfo().getBox().equals(""))){
			showLoadingIndicator();
			// The answer comes back on the bus. onReturnBA and onNotFoundBAs accept only the
			// FACILITIES_FRAGMENT target and open the pair screen chosen by the holder's isEnabled
			// value.
			facilityLoader.fetchCurrentBAEvent(PendencyActionHolder.PendencyTarget.FACILITIES_FRAGMENT, isPrimary);
		} else {
			goToPairScreen(isPrimary);
		}
	}

	private void refreshFacilityState() {
		// Pairs are filtered before the repository stores the update, and only then is the
		// repository's current BA pushed to the presenter and the listener, so both see the
		// post-update record.
		presenter.filterPairs(components, FacilityUpdateState.getFacilityRequest());
		facilityLoader.updateFacility(FacilityUpdateState.getFacilityRequest(), businessAccount, rigidNetwork, uraNetwork);
		presenter.setFacility(facilityLoader.getCurrentBA());
		baListener.setBa(facilityLoader.getCurrentBA());
	}

	@Override
	public void onPause() {
		// Unregistered before super.onPause(), so no subscriber method runs during or after it.
		eventBus.unregister(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onCreateView also registers this fragment, and EventBus throws if the same subscriber
		// registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			eventBus.register(this);
		}
		setupUi();
		isLoaded = true;
	}

	public void startUpdatePairFlow() {
		// Runs when the alert shown for a response that is not all OK is confirmed. If all
		// components failed, only an occupied pair leads anywhere: to the occupied-pair screen,
		// unless a forced update was already applied.
		if(presenter.allComponentsNotOk()) {
			if(presenter.hasOccupiedPair()) {
				if(FacilityUpdateState.getFacilityRequest().getForceUpdate() && FacilityUpdateState.isUpdated()) return;
				((BA_Activity)getActivity()).replaceScreen(BaScreen.VALIDATEPAIROCCUPIED);
			}
		} else {
			// With a single component in a mixed state, nothing happens here.
			if (components.size() > 1) {
				if (!FacilityUpdateState.isUpdated()) {
					Intent i = new Intent(getContext(), UpdatePairActivity.class);
					i.putExtra("didPrimaryPairChange", presenter.isBoxChanged());
					i.putExtra("didSecondaryPairChange", presenter.isServiceChanged());
					i.putExtra("didBoxChange", presenter.isCableChanged());

					// Only the first two components are checked. If either is the primary pair
					// with OK status, the primary pair screen opens; otherwise the secondary one
					// does. For example, [PS with OK, PP not OK] takes the secondary branch.
					if((components.get(0).getName().equals(FacilityComponent.ComponentType.PP) && components.get(0).getStatus().equals(FacilityComponent.ComponentStatus.OK)) ||
							(components.get(1).getName().equals(FacilityComponent.ComponentType.PP) && components.get(1).getStatus().equals(FacilityComponent.ComponentStatus.OK))) {
						i.putExtra("primaryPairNumber", editTextPrimary.getText().toString());
						PairState.setPairInfo(FacilityUpdateState.getFacilityDate(),	true, true);
						// Handled in onActivityResult.
						startActivityForResult(i, ApplicationConstants.SAVE_FACILITY_PAIR);
					} else {
						i.putExtra("secondaryPairNumber", editTextSecondary.getText().toString());
						PairState.setPairInfo(FacilityUpdateState.getFacilityNote(), false, true);
						startActivityForResult(i, ApplicationConstants.SAVE_FACILITY_PAIR);
					}
				} else if (FacilityUpdateState.getFacilityRequest().getForceUpdate() || !presenter.hasOccupiedPair()) {
					return;
				} else {
					((BA_Activity)getActivity()).replaceScreen(BaScreen.VALIDATEPAIROCCUPIED);
				}
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears the load and cleared flags so the setupUi run in the next onResume cannot trigger
		// the cable and service watchers.
		resetFlags();
	}

	/**
	 * true means the service field changed, so the cable field is blanked, and the other way
	 * round, each at most once per edit. Box, primary and secondary are blanked on every call,
	 * which means on every keystroke in either name field.
	 */
	void clearPairFields(boolean isServiceFieldChanged) {
		if (isServiceFieldChanged) {
			if (!cableFieldCleared) {
				cableFieldCleared = true;
				editTextCable.setText("");
			}
		} else {
			if (!serviceFieldCleared) {
				serviceFieldCleared = true;
				editTextSec.setText("");
			}
		}
		editTextBox.setText("");
		editTextPrimary.setText("");
		// Unlocks the primary field for rigid and URA networks, but leaves rigidNetwork and
		// uraNetwork set until the next setupUi recomputes them.
		if(rigidNetwork || uraNetwork){
			editTextPrimary.setEnabled(true);
			editTextPrimary.setFocusable(true);
			editTextPrimary.setFocusableInTouchMode(true);
			rigidNetworkTextView.setVisibility(View.GONE);
		}
		editTextSecondary.setText("");
	}

	/**
	 * Creates the presenter lazily, so setupUi can run through here before onCreateView's explicit
	 * setPresenter.
	 */
	public FacilitiesBAView getPresenter() {
		if(presenter == null) {
			setPresenter(new FacilitiesBAPresenterImpl(this));
		}
		return presenter;
	}

	public void sendFacilityUpdate(String serviceNumber, String cable, String box, String primaryPair, String secondaryPair, boolean rigidNetwork) {
		showLoadingIndicator();
		// An empty string for a field means it is left out (see saveFacility). The request is
		// stored in FacilityUpdateState before it is sent so that the response handlers read
		// getForceUpdate and the pair fields from this same request.
		ApiUpdateFacilityRequest request = presenter.buildUpdateRequest(serviceNumber, cable, box, primaryPair, secondaryPair, rigidNetwork);
		FacilityUpdateState.setFacilityRequest(request);
		presenter.saveFacilityData();
		facilityLoader.sendFacilityUpdate(request);
	}

	// Always creates a new presenter bound to the current BA listener; the argument is not used.
	public void setPresenter(FacilitiesBAView presenter) {
		// The listener is captured at this point, so a null baListener stays null inside the
		// presenter unless setBaListener ran before onCreateView.
		this.presenter = new FacilitiesBAPresenterImpl(this);
		this.presenter.setListener(this.baListener);
	}

	@Override
	public void showLoadingIndicator() {
		((BA_Activity)getActivity()).showLoadingIndicator();
	}

	public void setBaListener(BaPresenter listener) {
		this.baListener = listener;
	}

	/**
	 * Rebuilds the form from the presenter's BA: it detects rigid and URA networks, locks or
	 * unlocks the primary pair field, fills every field and shows or hides the two facility
	 * panels. Any exception outside the inner blocks returns the user to MainActivity.
	 */
	public void setupUi() {
		String primary;
		String secondary;
		String cable;
		String service;
		String region;
		try {
			businessAccount = getPresenter().getFacility();
			uraNetwork = false;
			rigidNetwork = false;

			if (businessAccount == null) {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// MainActivity is started as a fresh task with request code 4, and setupUi stops
				// here.
				getActivity().startActivityForResult(intent, 4);
				return;
			}

			primary = businessAccount.getNetworkInfo().getPrimaryPair();
			secondary = businessAccount.getNetworkInfo().getSecondaryPair();
			cable = businessAccount.getNetworkInfo().getCable();
			service = businessAccount.getNetworkInfo().getInitialsCabinet();
			region = businessAccount.getRegion();

			try {
				String cableFirstDigit;
				StringBuilder primaryPairStringBuilder = new StringBuilder();

				// The cable is left-padded to three characters: "5" becomes "005", "12" becomes
				// "012", and "123" or longer stays as is.
				if(cable.length() == 1) {
					primaryPairStringBuilder.append("00").append(cable);
				} else if(cable.length() == 2) {
					primaryPairStringBuilder.append("0").append(cable);
				} else {
					primaryPairStringBuilder.append(cable);
				}

				// This drops the first character of the padded value: "005" gives "05", "012"
				// gives "12", "123" gives "23". An empty cable throws here, which the catch below
				// logs; the unlock block is then skipped for that run.
				cableFirstDigit = primaryPairStringBuilder.substring(1);

				// Example: cable "12", service "12AB" gives true. A leading zero on either value
				// gives false.
				boolean serviceStartCableCheck = !cable.startsWith("0") && !service.startsWith("0") && service.startsWith(cable);
				boolean serviceEndCableCheck;

				// Rule for R1: the pairs are equal, the cable is all digits, and the service
				// starts with the shortened cable or with the cable itself. Example: primary =
				// secondary, cable "12", service "12XY", region "R1" marks the network as rigid.
				if(primary.equals(secondary) && cable.matches("[0-9]+") &&
						(service.startsWith(cableFirstDigit) || serviceStartCableCheck) && region.equals("R1")) {
					rigidNetwork = true;
					btnConsultPrimaryPair.setEnabled(false);
					editTextPrimary.setEnabled(false);
					editTextPrimary.setFocusable(false);
					editTextPrimary.setFocusableInTouchMode(false);
					editTextPrimary.setBackgroundResource(R.drawable.edit_text_pend_style_control);
					rigidNetworkTextView.setVisibility(View.VISIBLE);
				} else {
					// Rule for R2: one leading zero is dropped from the cable, and the service
					// must end with the result. Example: cable "05" becomes "5", and service "AB5"
					// with equal pairs is rigid. The shortened value is also what is written into
					// the cable field later.
					if(cable.startsWith("0")) {
						cable = cable.substring(1);
					}
					serviceEndCableCheck = service.endsWith(cable);
					if(primary.equals(secondary) && serviceEndCableCheck && region.equals("R2")) {
						rigidNetwork = true;
						btnConsultPrimaryPair.setEnabled(false);
						editTextPrimary.setEnabled(false);
						editTextPrimary.setFocusable(false);
						editTextPrimary.setFocusableInTouchMode(false);
						editTextPrimary.setBackgroundResource(R.drawable.edit_text_pend_style_control);
						rigidNetworkTextView.setVisibility(View.VISIBLE);
					}
				}

				// setupUi runs again from onResume and after updates, so controls locked by an
				// earlier run have to be unlocked here.
				if(!rigidNetwork) {
					editTextPrimary.setEnabled(true);
					editTextPrimary.setFocusable(true);
					editTextPrimary.setFocusableInTouchMode(true);
					btnConsultPrimaryPair.setEnabled(true);
					rigidNetworkTextView.setVisibility(View.GONE);
				}
			} catch(Exception e) {
				// Null or short network values end detection here. rigidNetwork keeps whatever
				// value it had reached, and filling the form continues.
				Log.e("FacilidadesBA", "URA network detection (setupUi)");
				RemoteLogger.logError(getActivity(), "FacilidadesBA", "Rigid network detection (setupUi): " + e.getMessage(), businessAccount, null);
			}

			try {
				// matches needs the whole string to fit, so the cable must be exactly two letters
				// followed by 9. "AB9" fits; "AB9X" and "129" do not. This lock neither disables
				// the consult button nor shows the rigid-network note.
				if(primary.equals(secondary) && cable.matches("(^[A-Za-z]{2})9") && region.equals("R1")) {
					uraNetwork = true;
					editTextPrimary.setEnabled(false);
					editTextPrimary.setFocusable(false);
					editTextPrimary.setBackgroundResource(R.drawable.edit_text_pend_style_control);
				}
			} catch(Exception e) {
				Log.e("FacilidadesBA", "URA network detection (setupUi)");
				RemoteLogger.logError(getActivity(), "FacilidadesBA", "URA network detection (setupUi): " + e.getMessage(), businessAccount, null);
			}

			// Box is set before secondary because the box watcher blanks the secondary field; the
			// cable and service watchers do nothing here while isLoaded is false.
			editTextSec.setText(service);
			editTextCable.setText(cable);
			editTextBox.setText(businessAccount.getNetworkInfo().getBox());
			editTextPrimary.setText(primary);
			editTextSecondary.setText(secondary);
			editTextRegion.setText(businessAccount.getNetworkInfo().getStationId());

			// The activity's presenter decides from the BA whether each of the two facility panels
			// has data to open.
			if(((BA_Activity)getActivity()).getPresenter().hasPrimaryInfo(businessAccount)) {
				veloxFacilitiesRelativeLayout.setVisibility(View.VISIBLE);
			} else {
				veloxFacilitiesRelativeLayout.setVisibility(View.GONE);
			}

			if(((BA_Activity)getActivity()).getPresenter().hasSecondaryInfo(businessAccount)) {
				carrierFacilitiesRelativeLayout.setVisibility(View.VISIBLE);
			} else {
				carrierFacilitiesRelativeLayout.setVisibility(View.GONE);
			}

			// The two name fields are enabled again on every run, whatever the network type.
			editTextSec.setEnabled(true);
			editTextSec.setFocusable(true);
			editTextSec.setFocusableInTouchMode(true);
			editTextCable.setEnabled(true);
			editTextCable.setFocusable(true);
			editTextCable.setFocusableInTouchMode(true);
		} catch(Exception e) {
			// Falls back to the main screen when the BA data cannot be shown
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getActivity().startActivityForResult(intent, 4);
		}
	}

	public void showAlertDialog(String titleText, String subTitle, String buttonText, final Context context, boolean shouldDismiss) {
		// Nothing is shown when the activity's canShowDialog check fails for the given context.
		// shouldDismiss decides whether a touch outside the dialog cancels it.
		if(((BA_Activity)getActivity()).canShowDialog(context)) {
			final Dialog dialog = new Dialog(context);
			dialog.setCanceledOnTouchOutside(shouldDismiss);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_alert);
			Button okBtn = (Button) dialog.findViewById(R.id.dialog_confirm_button);
			if(buttonText != null) {
				okBtn.setText(buttonText);
			}
			TextView title = (TextView) dialog.findViewById(R.id.dialog_alert_title);
			TextView subTitleTextView = (TextView) dialog.findViewById(R.id.dialog_alert_text);
			title.setText(titleText);
			subTitleTextView.setText(subTitle);
			// The listener passed with okBtn cancels the dialog and then continues with
			// startUpdatePairFlow.
			c.a.a.a.i_2.v(okBtn, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					startUpdatePairFlow();
				}
			});
			dialog.show();
		}
	}

	@Override
	public void onSaveRequested() {
		// A new repository is created and its current BA is pushed to the presenter, and to the
		// listener only when one is set.
		facilityLoader = new BARepository(getContext());
		presenter.setFacility(facilityLoader.getCurrentBA());
		if(baListener != null)
			baListener.setBa(facilityLoader.getCurrentBA());
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ApplicationConstants.SAVE_FACILITY_PAIR && resultCode == Activity.RESULT_OK) {
			// Second leg of the primary-then-secondary chain started in onSuccessUpdatedFacility.
			// The pending flag is cleared first, so the next SAVE_FACILITY_PAIR result ends the chain.
			if (presenter.isServiceChanged() && presenter.isOpenFlag()) {
				presenter.setOpenFlag(false);
				PairState.setActive(true);
				Intent i = new Intent(getContext(), UpdatePairActivity.class);
				i.putExtra("didPrimaryPairChange", false);
				i.putExtra("didSecondaryPairChange", presenter.isServiceChanged());
				i.putExtra("didBoxChange", presenter.isCableChanged());
				i.putExtra("secondaryPairNumber", editTextSecondary.getText().toString());
				PairState.setPairInfo(FacilityUpdateState.getFacilityNote(), false, true);
				startActivityForResult(i, ApplicationConstants.SAVE_FACILITY_PAIR);
			} else {
				// The chain is finished. The change flags are reset, and pair state becomes
				// inactive before the occupied-pair check.
				presenter.resetChangeFlags();
				PairState.setActive(false);
				if (presenter.hasOccupiedPair()) {
					PairState.setSecondPairUpdated(getContext(), false);
					((BA_Activity)getActivity()).replaceScreen(BaScreen.VALIDATEPAIROCCUPIED);
				} else {
					// With no occupied pair, the update is committed locally, the second pair is
					// marked as updated, the stored request is dropped and the save button follows
					// canSave again.
					refreshFacilityState();
					PairState.setSecondPairUpdated(getContext(), true);
					FacilityUpdateState.setFacilityRequest(null);
					btnSaveUpdates.setEnabled(presenter.canSave());
				}
			}
		}
	}

	@Subscribe
	public void onNoNetwork(StringHolder text) {
		// Handlers that touch the UI check getActivity() because the bus may deliver while the
		// fragment is detached. Save is re-enabled according to canSave, since saveFacility
		// disabled it.
		if (getActivity() != null) {
			RemoteLogger.logError(getActivity(), "FacilidadesBA", "Erro de conexão: " + text.getValue(), businessAccount, null);
			showMessage(text.getValue());
			btnSaveUpdates.setEnabled(presenter.canSave());
		}
	}

	@Subscribe
	public void onNotFoundBAs(NavigationHolder holder) {
		// Reply to onPairSelected's fetch when no BA was found; isEnabled carries the primary or
		// secondary choice.
		if (holder.getTarget().equals(PendencyActionHolder.PendencyTarget.FACILITIES_FRAGMENT))
			goToPairScreen(holder.isEnabled());
	}

	@Subscribe
	public void onReturnBA(PendencyActionHolder holder) {
		if (holder.getTarget().equals(PendencyActionHolder.PendencyTarget.FACILITIES_FRAGMENT)) {
			goToPairScreen(holder.isEnabled());
		}
	}

	private void goToPairScreen(boolean isPrimary) {
		// Navigation goes through the listener's view, so baListener must be set.
		if (isPrimary)
			baListener.getView().replaceScreen(BaScreen.PRIMARYPAIR);
		else
			baListener.getView().replaceScreen(BaScreen.SECONDARYPAIR);
	}

	private void resetFlags() {
		// Cleared in onStop, so the next setupUi run from onResume happens with the cable and
		// service watchers off.
		isLoaded = false;
		serviceFieldCleared = false;
		cableFieldCleared = false;
	}

	/** Handles the response of a facility update request.
	 *
     */
	@Subscribe
	public void onSuccessUpdatedFacility(UpdateFacilityHolder updateFacilityHolder) {
		// Null or empty component lists and components missing a name or status are both routed to
		// onUpdateFacilityError, which also hides the loading indicator.
		if (getActivity() != null) {
			if(updateFacilityHolder.getResponse().getFacilityComponents() == null ||
					!(updateFacilityHolder.getResponse().getFacilityComponents().size() > 0)){
				onUpdateFacilityError(new TextValueHolder("Falha de comunicação com o CRM."));
				return;
			}
			if(!allComponentsValid(updateFacilityHolder.getResponse().getFacilityComponents())){
				onUpdateFacilityError(new TextValueHolder("Falha no CRM."));
				return;
			}
			// The second argument is true only for rigid or URA networks whose update was already
			// applied.
			presenter.showResponse(updateFacilityHolder.getResponse(), (rigidNetwork || uraNetwork) && FacilityUpdateState.isUpdated());
			components = presenter.getFacilityComponents();
			PairState.setActive(false);
			Intent i = new Intent(getContext(), UpdatePairActivity.class);
			// Forced updates replay the stored request values into the presenter before the change
			// flags are read below.
			if(FacilityUpdateState.getFacilityRequest().getForceUpdate()) {
				populateFromPairs();
			}
			i.putExtra("didPrimaryPairChange", presenter.isBoxChanged());
			i.putExtra("didSecondaryPairChange", presenter.isServiceChanged());
			i.putExtra("didBoxChange", presenter.isCableChanged());
			// Before the first update, rigid and URA networks mirror the secondary pair into the
			// primary field; both detection rules require the two pairs to be equal.
			if((uraNetwork || rigidNetwork) && !FacilityUpdateState.isUpdated()) {
				editTextPrimary.setText(editTextSecondary.getText());
			}
			// A changed cable also sends the box number and empties the locally stored pairs.
			if(presenter.isCableChanged()) {
				i.putExtra("boxNumber", editTextBox.getText().toString());
				PairRepository repository = new PairRepository(getActivity());
				repository.clearStoredPairs();
			}
			if(presenter.allComponentsOk()) {
				refreshFacilityState();
				// A single component without a cable component opens only the matching pair screen
				// (PP for primary, PS for secondary). Any other single component is treated as
				// success only when the message is "Nada para atualizar".
				if (components.size() == 1 && !presenter.hasCableComponent()) {
					if(components.get(0).getName().equals(FacilityComponent.ComponentType.PP)) {
						i.putExtra("primaryPairNumber", editTextPrimary.getText().toString());
						PairState.setPairInfo(FacilityUpdateState.getFacilityDate(), true, true);
						startActivityForResult(i, ApplicationConstants.SAVE_FACILITY_PAIR);
					} else if(components.get(0).getName().equals(FacilityComponent.ComponentType.PS)) {
						i.putExtra("secondaryPairNumber", editTextSecondary.getText().toString());
						PairState.setPairInfo(FacilityUpdateState.getFacilityNote(), false, true);
						startActivityForResult(i, ApplicationConstants.SAVE_FACILITY_PAIR);
					} else if(presenter.getComponentMessages().trim().equalsIgnoreCase("Nada para atualizar")) {
						refreshFacilityState();
						resetFlags();
						if(FacilityUpdateState.isUpdated()) {
							setupUi();
						}
						isLoaded = true;
						baListener.getView().showResult(BaResult.SUCCESSUPDATEFACILITY);
					}
				} else {
					// The primary goes first. The pending flag makes onActivityResult open the
					// secondary screen when this one returns RESULT_OK.
					i.putExtra("primaryPairNumber", editTextPrimary.getText().toString());
					PairState.setPairInfo(FacilityUpdateState.getFacilityDate(), true, true);
					presenter.setOpenFlag(true);
					startActivityForResult(i, ApplicationConstants.SAVE_FACILITY_PAIR);
				}
			} else {
				// Unless the message is "Nada para atualizar", failed components are shown in an
				// alert whose OK continues in startUpdatePairFlow.
				if(!presenter.getComponentMessages().trim().equalsIgnoreCase("Nada para atualizar")) {
					showAlertDialog(getString(R.string.attention), presenter.getComponentDetails(), "OK", getContext(), false);
				} else {
					refreshFacilityState();
					resetFlags();
					if(FacilityUpdateState.isUpdated()) {
						setupUi();
					}
					isLoaded = true;
					baListener.getView().showResult(BaResult.SUCCESSUPDATEFACILITY);
				}
			}
			// Reached after every branch that does not return early, including those that started
			// UpdatePairActivity.
			hideLoadingIndicator();
		}
	}

	@OnTextChanged({R.id.edittext_facility_box})
	void onTxtBoxChanged(CharSequence c, int start, int before, int count) {
		// An empty box turns the EQN flag on. Every box change also blanks the secondary pair
		// field.
		if(!editTextBox.getText().toString().equals("")) {
			presenter.validateSecondaryPair(editTextBox.getText().toString());
			presenter.setEqnFlag(false);
		} else {
			presenter.setEqnFlag(true);
		}
		btnSaveUpdates.setEnabled(presenter.canSave());
		editTextSecondary.setText("");
	}

	@OnTextChanged({R.id.edittext_facility_cable})
	void onTxtCableChanged(CharSequence c, int start, int before, int count) {
		// Ignored until onResume has finished its setupUi, so filling the form does not clear the
		// pair fields.
		if(!isLoaded) return;
		if(!editTextCable.getText().toString().equals("")) {
			presenter.validateSecondaryInput(editTextCable.getText().toString());
			presenter.setSecondaryFlag(false);
		} else {
			presenter.setSecondaryFlag(true);
		}
		if(!cableFieldCleared) clearPairFields(false);
		btnSaveUpdates.setEnabled(presenter.canSave());
	}

	@OnFocusChange(R.id.edittext_facility_cable)
	void onTxtCableFocusChanged(boolean hasFocus) {
		// Leaving the field after a clearing edit resets both flags, so the next edit clears
		// again.
		if(!hasFocus) {
			if(cableFieldCleared) {
				serviceFieldCleared = false;
				cableFieldCleared = false;
			}
		}
	}

	@OnTextChanged({R.id.edittext_primary_pair})
	void onTxtPrimaryPairChanged(CharSequence c, int start, int before, int count) {
		// The primary flag is on while the field is empty. canSave is rechecked after each change.
		if(!editTextPrimary.getText().toString().equals("")) {
			presenter.validatePrimaryPair(editTextPrimary.getText().toString());
			presenter.setPrimaryFlag(false);
		} else {
			presenter.setPrimaryFlag(true);
		}
		btnSaveUpdates.setEnabled(presenter.canSave());
	}

	@OnTextChanged({R.id.edittext_secondary_pair})
	void onTxtSecondaryPairChanged(CharSequence c, int start, int before, int count) {
		// Secondary pair text goes to validateServiceInput. The rigid flag is on while the field
		// is empty.
		if(!editTextSecondary.getText().toString().equals("")) {
			presenter.validateServiceInput(editTextSecondary.getText().toString());
			presenter.setRigidFlag(false);
		} else {
			presenter.setRigidFlag(true);
		}
		btnSaveUpdates.setEnabled(presenter.canSave());
	}

	@OnTextChanged({R.id.edittext_facility_service_number})
	void onTxtServiceChanged(CharSequence c, int start, int before, int count) {
		if(!isLoaded) return;
		// Service text goes to validateRegionInput. The first-pair flag is on while the field is
		// empty.
		if(!editTextSec.getText().toString().equals("")) {
			presenter.validateRegionInput(editTextSec.getText().toString());
			presenter.setFirstPairFlag(false);
		} else {
			presenter.setFirstPairFlag(true);
		}
		if(!serviceFieldCleared) clearPairFields(true);
		btnSaveUpdates.setEnabled(presenter.canSave());
	}

	@OnFocusChange(R.id.edittext_facility_service_number)
	void onTxtServiceFocusChanged(boolean hasFocus) {
		if(!hasFocus) {
			if(serviceFieldCleared) {
				serviceFieldCleared = false;
				cableFieldCleared = false;
			}
		}
	}

	@Subscribe
	public void onUpdateFacilityError(TextValueHolder holder) {
		if (getActivity() != null) {
			// The error is logged remotely with the current BA, then the indicator is hidden, the
			// message shown and save re-enabled according to canSave.
			RemoteLogger.logError(getActivity(), "FacilidadesBA", "onUpdateFacilityError: " + holder.getText(), businessAccount, null);
			hideLoadingIndicator();
			showMessage(holder.getText());
			btnSaveUpdates.setEnabled(presenter.canSave());
		}
	}

	@Override
	public void hideLoadingIndicator() {
		((BA_Activity)getActivity()).hideLoadingIndicator();
	}

	@OnClick(R.id.btn_save_updates)
	public void saveFacility() {
		// Each field is sent only when one of its presenter change flags holds, and empty
		// otherwise. Example: when only isCableChanged() is true, box and secondary are sent,
		// while service, cable and primary go as "". For rigid or URA networks, a box change alone
		// does not send the primary.
		boolean namesHaveChanged = presenter.isRegionChanged() || presenter.isSecondaryChanged();
		String serviceString = namesHaveChanged ? editTextSec.getText().toString() : "";
		String cableString = namesHaveChanged ? editTextCable.getText().toString() : "";
		String boxString = (presenter.isCableChanged() || presenter.isRegionChanged() || presenter.isSecondaryChanged()) ? editTextBox.getText().toString() : "";
		String primaryString = (presenter.isBoxChanged() && !rigidNetwork && !uraNetwork) || presenter.isSecondaryChanged() || presenter.isRegionChanged() ?
				editTextPrimary.getText().toString() : "";
		String secondaryString = (presenter.isServiceChanged() || presenter.isCableChanged() || presenter.isRegionChanged() || presenter.isSecondaryChanged()) ?
				editTextSecondary.getText().toString() : "";
		// The button stays disabled until the error handlers or the pair flow call canSave again.
		btnSaveUpdates.setEnabled(false);
		sendFacilityUpdate(serviceString, cableString, boxString, primaryString, secondaryString, rigidNetwork);
	}

	@OnClick(R.id.rl_eqn)
	public void showEQNInfo() {
		Intent intent = new Intent(this.getContext(), EQNDialogActivity.class);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_facilities_ba, viewGroup, false);
		// Views are bound before setPresenter and setupUi touch them, and the bus registration
		// comes after the fields have been filled.
		ButterKnife.bind(this, view);
		setPresenter(new FacilitiesBAPresenterImpl(this));
		presenter.onDismiss();
		rigidNetworkTextView.setVisibility(View.GONE);
		setupUi();
		eventBus.register(this);
		return view;
	}

	public void showMessage(String message) {
		((BA_Activity)getActivity()).showMessage(message);
	}

	@OnClick(R.id.btn_consult_primary_pair)
	public void openFirstPair() {
		// The primary and secondary consult buttons share onPairSelected and differ only in the
		// flag.
		onPairSelected(true);
	}

	@OnClick(R.id.btn_consult_secondary_pair)
	public void openSecondPair() {
		onPairSelected(false);
	}

	@OnClick(R.id.rl_velox_facilities)
	public void openVeloxFacilities() {
		// Both panels only open their dialog activities; their visibility is set in setupUi.
		Intent intent = new Intent(getActivity(), VeloxFacilityDialogActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.rl_carrier_facilities)
	public void openCarrierFacilities() {
		Intent intent = new Intent(getActivity(), CarrierFacilityDialogActivity.class);
		startActivity(intent);
	}
}
