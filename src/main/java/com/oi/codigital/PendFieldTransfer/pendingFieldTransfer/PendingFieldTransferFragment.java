/*
 * Lets the user pick a field-transfer reason and fill in the inputs that the reason's flow item
 * asks for. It then builds the request held in PaRequestHolder and moves on to the description
 * step. onCreateView binds views and loads reasons for the current BA from BARepository under the
 * group "Repasse para campo". A single reason is applied at once; several open a picker activity,
 * whose choice comes back in onActivityResult. Input views are added to mainLayout at run time,
 * and their ids are kept in viewIds so other methods can read or remove them.
 */
package com.oi.codigital.PendFieldTransfer.pendingFieldTransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.a.a.i_2;

import com.oi.codigital.PendFieldTransfer.PendFieldTransferActivity;
import com.oi.codigital.PendFieldTransfer.descriptionPendency.DescriptionPendencyFieldTransferFragment;
import com.oi.codigital.util.IdGenerator;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.oi.codigital.view.custom.CustomPendencyDescriptionText;
import com.oi.codigital.view.custom.CustomPendencyEditText;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class PendingFieldTransferFragment extends Fragment {

	/**
	 * Ids of the inputs added by addFields, top to bottom on screen. The list is null until the
	 * first addFields call.
	 */
	private List<Integer> viewIds;
	/**
	 * service and config are filled on first use by getService and getConfig and then reused, so
	 * config is fetched once per fragment instance.
	 */
	private BARepository service;
	private BADetails config;
	private PendFieldTransferActivity.FragmentCallbacks listener;

	@BindView(R.id.pendNet_main_layout)
	ViewGroup mainLayout;
	@BindView(R.id.reason)
	TextView reason;
	@BindView(R.id.reasonArrow)
	ImageView reasonArrow;
	@BindView(R.id.btnAction)
	Button btnAction;
	@BindView(R.id.containerItem)
	View containerItem;
	@BindView(R.id.itemLabel)
	View itemLabel;
	@BindView(R.id.itens)
	TextView item;

	/**
	 * Sets the request type to DIRECT and its source to FIELD_TRANSFER, and adds the chosen reason
	 * under the key "motivo". It then appends one item per dynamic input, in viewIds order, using
	 * the view's name, label and text.
	 */
	private void buildRequest(String reason) {
		PaRequestHolder.setType(ApiPARequest.PAType.DIRECT);
		ApiPARequest paRequest = PaRequestHolder.getPaRequest();
		paRequest.setSource(ApiPARequest.Source.FIELD_TRANSFER);
		PaRequestHolder.setPaRequest(paRequest);
		PaRequestHolder.addItemWithValue("motivo", "Motivo", reason, "MOT");
		// The null check is part of the loop condition, so with no inputs only the reason item is
		// added.
		for (int i = 0; viewIds != null && i < viewIds.size(); i++) {
			if (mainLayout.findViewById(viewIds.get(i)) instanceof CustomPendencyDescriptionText) {
				CustomPendencyDescriptionText actualView = (CustomPendencyDescriptionText) mainLayout.findViewById(viewIds.get(i));
				PaRequestHolder.addItem(actualView.getName(), actualView.getLabel(), actualView.getText());
			} else if (mainLayout.findViewById(viewIds.get(i)) instanceof CustomPendencyEditText) {
				CustomPendencyEditText actualView = (CustomPendencyEditText) mainLayout.findViewById(viewIds.get(i));
				PaRequestHolder.addItem(actualView.getName(), actualView.getLabel(), actualView.getText());
			}
		}
	}

	/**
	 * Hides the item picker together with its label; setupReasons calls this when the first
	 * reason's first item has an empty name.
	 */
	private void hideItem() {
		itemLabel.setVisibility(View.GONE);
		containerItem.setVisibility(View.GONE);
	}

	private void enableAction() {
		setActionEnabled(true);
	}

	/**
	 * This always enables the button; whether the user may go on is checked on click by canAct.
	 */
	private void refreshAction() {
		enableAction();
	}

	private BADetails getConfig() {
		if (config == null) {
			config = getService().getCurrentBA();
		}
		return config;
	}

	private BARepository getService() {
		if (service == null) {
			service = new BARepository(getContext());
		}
		return service;
	}

	public static PendingFieldTransferFragment newInstance(PendFieldTransferActivity.FragmentCallbacks listener) {
		PendingFieldTransferFragment fragment = new PendingFieldTransferFragment();
		fragment.setListener(listener);
		return fragment;
	}

	private void openSpinner(ArrayList<String> list) {
		Intent intent = new Intent(getActivity(), SpinnerSelecionDialogActivity.class);
		PaRequestHolder.setPaRequest(null);
		intent.putStringArrayListExtra("LIST_STRING_SPINNER", list);
		// Request code 1 marks the reason picker; onActivityResult reads the choice from the same
		// LIST_STRING_SPINNER key used to send the list.
		startActivityForResult(intent, 1);
	}

	private View.OnClickListener createSpinnerListener(final ArrayList<String> list) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSpinner(list);
			}
		};

	}

	/**
	 * Nothing is cached here, so each call goes to the repository again; the reason-picker result
	 * path calls it twice.
	 */
	private ArrayList<Reason> loadReasons() {
		return getService().getGroupList(getConfig(), "Repasse para campo");
	}

	/**
	 * Returns null for a null reason or for a reason with no items.
	 */
	private FlowItem firstEntry(Reason pendency) {
		if (pendency != null && pendency.getItems() != null && !pendency.getItems().isEmpty()) {
			return pendency.getItems().get(0);
		}
		return null;
	}

	private void setActionEnabled(boolean enabled) {
		btnAction.setEnabled(enabled);
	}

	private void initialize() {
		setupReasons();
		notifyStep();
	}

	public void setListener(PendFieldTransferActivity.FragmentCallbacks listener) {
		this.listener = listener;
	}

	private void showReasonSpinner(ArrayList<String> names) {
		reasonArrow.setVisibility(View.VISIBLE);
		i_2.v(reason, createSpinnerListener(names));
	}

	/**
	 * Returns early when the views are not bound or when there are no reasons. With exactly one
	 * reason, it is applied without asking. With three reasons, for example, showReasonSpinner
	 * shows the arrow and passes a listener that opens the picker with all three names.
	 */
	private void setupReasons() {
		if (reason == null) {
			return;
		}
		ArrayList<Reason> list = loadReasons();
		if (list.isEmpty()) {
			return;
		}
		if (isEmptyReason(list)) {
			hideItem();
		}
		ArrayList<String> names = PendencyHelper.getPendencyNames(list);
		if (list.size() == 1) {
			applyReason(list.get(0));
		} else {
			showReasonSpinner(names);
		}
	}

	/**
	 * Uses only the reason's first flow item. It stores that item as the session, shows the reason
	 * name with the arrow hidden, enables the button and builds the item's inputs. A null reason,
	 * or one with no items, changes nothing.
	 */
	private void applyReason(Reason select) {
		if (select == null) {
			return;
		}
		if (select.getItems() != null && !select.getItems().isEmpty()) {
			FlowItem item = select.getItems().get(0);
			PaRequestHolder.setSession(item);
			reasonArrow.setVisibility(View.GONE);
			reason.setText(select.getName());
			refreshAction();
			addFields(item);
		}


	}

	private void notifyStep() {
		if (listener != null) {
			listener.updateChecklist(listener.getReasonList(), 1);
		}
	}

	// True when the first reason's first item has an empty name
	private boolean isEmptyReason(List<Reason> pendencies) {
		return !pendencies.isEmpty() && pendencies.get(0) != null && pendencies.get(0).getItems() != null && !pendencies.get(0).getItems().isEmpty() && pendencies.get(0).getItems().get(0) != null && pendencies.get(0).getItems().get(0).getName() != null && pendencies.get(0).getItems().get(0).getName().isEmpty();
	}

	/**
	 * True only when every dynamic input has text and a reason is shown; before any input is
	 * added, only the reason counts.
	 */
	private boolean canAct() {
		return areFieldsFilled(viewIds) && hasText(reason);
	}

	private boolean areFieldsFilled(List<Integer> viewIds) {
		if (viewIds == null) {
			return true;
		}
		for (int i = 0; i < viewIds.size(); i++) {
			// Each id is looked up again for each check. Ids whose view is missing, or is of
			// another type, count as filled.
			if (mainLayout.findViewById(viewIds.get(i)) instanceof CustomPendencyDescriptionText) {
				if (((CustomPendencyDescriptionText) mainLayout.findViewById(viewIds.get(i))).getText().isEmpty()) {
					return false;
				}
			} else if (mainLayout.findViewById(viewIds.get(i)) instanceof CustomPendencyEditText) {
				if (((CustomPendencyEditText) mainLayout.findViewById(viewIds.get(i))).getText().isEmpty()) {
					return false;
				}
			}
		}
		return true;
	}


	private boolean hasText(TextView field) {
		return field != null && field.getText() != null && !field.getText().toString().isEmpty();
	}

	/**
	 * Removes the listed inputs from mainLayout and empties viewIds; does nothing before the first
	 * addFields.
	 */
	public void clearFields() {
		if (viewIds == null) {
			return;
		}
		for (int i = 0; i < viewIds.size(); i++) {
			mainLayout.removeView(mainLayout.findViewById(viewIds.get(i)));
		}
		viewIds.clear();
	}

	// Adds an input below the previous one for each field the user has to fill in
	public void addFields(FlowItem item) {
		// Only entries marked for user entry become inputs.
		List<FieldTechEntry> filtered = filterVisibleFields(item);
		// The old ids are dropped here, so callers remove the previous inputs with clearFields
		// first.
		viewIds = new ArrayList<>();

		for (int i = 0; i < filtered.size(); i++) {
			FieldTechEntry entry = filtered.get(i);
			if (entry != null) {
				CustomPendencyEditText inputView = new CustomPendencyEditText(getActivity());
				// The first display name gets a text input type, and "RSR" gets a 15-character
				// limit; other fields keep the view's defaults.
				if (entry.getDisplay().equals("Observa\u00e7\u00e3o")) {
					inputView.setTextInputType();
				} else if (entry.getDisplay().equals("RSR")) {
					inputView.setMaxLength(15);
				}
				inputView.setLabel(entry.getDisplay());
				inputView.setName(entry.getName());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// The BELOW rule must read the last id before the new id is appended. For example,
				// three fields get ids a, b and c: b is placed below a, c below b, and a keeps
				// default placement.
				if (!viewIds.isEmpty()) {
					params.addRule(RelativeLayout.BELOW, viewIds.get(viewIds.size() - 1));
					viewIds.add(IdGenerator.nextId());
					inputView.setId(viewIds.get(viewIds.size() - 1));
				} else {
					viewIds.add(IdGenerator.nextId());
					inputView.setId(viewIds.get(viewIds.size() - 1));
				}
				mainLayout.addView(inputView, params);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is the reason picker. The chosen text becomes the reason and the old inputs are
		// removed. Inputs from the chosen reason's first item are rebuilt only when the first
		// listed reason has an empty-named first item.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getStringExtra("LIST_STRING_SPINNER");
				reason.setText(result);
				clearFields();
				Reason pendency = PendencyHelper.findPendencyByCode(loadReasons(), result);
				if (isEmptyReason(loadReasons())) {
					FlowItem first = firstEntry(pendency);
					if (first != null) {
						addFields(first);
					}
				}
				refreshAction();
			}
		} else if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				clearFields();
				String result = data.getStringExtra("LIST_STRING_SPINNER");
				item.setText(result);
				clearFields();
				Reason pendency = PendencyHelper.findPendencyByCode(loadReasons(), reason.getText().toString());
				FlowItem selected = PendencyHelper.findPendencyByName(pendency, result);
				PaRequestHolder.setSession(selected);
				addFields(selected);
			}
		}
	}

	/**
	 * Keeps the entries whose getUserEntry is true, in their original order.
	 */
	public ArrayList<FieldTechEntry> filterVisibleFields(FlowItem flowItem) {
		ArrayList<FieldTechEntry> filteredFields = new ArrayList<>();
		for (FieldTechEntry field : flowItem.getFieldEntries()) {
			if (field.getUserEntry()) {
				filteredFields.add(field);
			}
		}
		return filteredFields;
	}

	/**
	 * When the form is complete, this writes the request and then hands over to the description
	 * step through the listener. Otherwise it shows the can_act_information text.
	 */
	@OnClick(R.id.btnAction)
	public void onClickBtnActon() {
		if (canAct()) {
			buildRequest(reason.getText().toString());
			if (listener != null) {
				listener.replaceFragment(this, DescriptionPendencyFieldTransferFragment.newInstance(listener));
			}
		} else {
			showMessage(getString(R.string.can_act_information));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_pending_field_repass, container, false);
		ButterKnife.bind(this, v);
		initialize();
		return v;
	}

	/**
	 * Does nothing when the fragment is hosted by any activity other than
	 * PendFieldTransferActivity.
	 */
	public void showMessage(String msg) {
		if (getActivity() instanceof PendFieldTransferActivity) {
			((PendFieldTransferActivity) getActivity()).showError(msg);
		}
	}
}
