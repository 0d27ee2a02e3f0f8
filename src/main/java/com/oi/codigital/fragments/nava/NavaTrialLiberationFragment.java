/*
 * Collects a responsible person's name and phone number and hands them to the host activity as a
 * map. onAttach requires the host to implement MapCallback. onCreateView binds the views, loads
 * the current account through a lazily built repository and sets the titles for the client type.
 * Every text change re-checks whether the proceed button may be enabled. A click sends both values
 * under "cecName" and "cecContact" to listener.onParamsReceived.
 */
package com.oi.codigital.fragments.nava;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.presenter.callback.MapCallback;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.Map;

public class NavaTrialLiberationFragment extends BaseFragment {

	/**
	 * Built on first use by getRepository and reused after that.
	 */
	private BARepository repository;
	/**
	 * Filled by getAccount in onCreateView. When it is null, updateTexts changes nothing and the
	 * layout's own texts stay.
	 */
	BADetails account;
	private MapCallback listener;

	@BindView(R.id.proceedButton)
	Button proceedBtn;
	@BindView(R.id.client_info_name_edit)
	EditText responsibleNameField;
	@BindView(R.id.client_info_name_title)
	TextView responsibleNameTitle;
	@BindView(R.id.client_info_contact_edit)
	EditText responsiblePhoneField;
	@BindView(R.id.client_info_contact_title)
	TextView responsiblePhoneTitle;
	@BindView(R.id.clientInfoTitle)
	TextView responsibleTitle;

	/**
	 * Uses getContext(), so it must run while the fragment is attached, as it does from
	 * onCreateView.
	 */
	private BARepository getRepository()
	{
		if ( repository == null )
		{
			repository = new BARepository( getContext() );
		}
		return repository;
	}

	/**
	 * Returns the cached account, or reads the current one from the repository. When there is
	 * none, it starts MainActivity and still stores what getCurrentBA returns, which can be null.
	 */
	private BADetails getAccount()
	{
		if ( account == null )
		{
			if ( getRepository() == null || getRepository().getCurrentBA() == null )
			{
				goToInicialScreen();
			}
			account = getRepository().getCurrentBA();
		}
		return account;
	}

	public static NavaTrialLiberationFragment newInstance()
	{
		NavaTrialLiberationFragment fragment = new NavaTrialLiberationFragment();
		return fragment;
	}

	/**
	 * "ATACADO" is compared ignoring case, so "atacado" also picks the support strings. Any other
	 * client type gets the CEC strings.
	 */
	private void updateTexts() {
		if (account != null) {

			if (account.getClientInfo().getTypeClient().equalsIgnoreCase("ATACADO")) {
				responsibleTitle.setText(R.string.suporte_vtal_fragment_title);
				responsibleNameTitle.setText(R.string.suporte_vtal_fragment_name);
				responsiblePhoneTitle.setText(R.string.suporte_vtal_phone);
			} else {
				responsibleTitle.setText(R.string.CEC_fragment_title);
				responsibleNameTitle.setText(R.string.CEC_fragment_name);
				responsiblePhoneTitle.setText(R.string.CEC_fragment_phone);
			}


			responsibleNameField.setHint(R.string.nava_contact_fragment_name_hint);
			responsiblePhoneField.setHint(R.string.nava_contact_fragment_phone_hint);

			// Clearing the fields fires their watchers. Together with the next line, this leaves
			// the button disabled to match the empty fields.
			responsibleNameField.setText("");
			responsiblePhoneField.setText("");
			proceedBtn.setEnabled(false);
		}
	}

	private void updateProceedButton() {
		// The check is against the exact empty string. A single space counts as content, so " " in
		// both fields enables the button.
		boolean n = responsibleNameField.getText().toString().equals("");
		boolean d = responsiblePhoneField.getText().toString().equals("");

		if(n || d){
			proceedBtn.setEnabled(false);
		} else {
			proceedBtn.setEnabled(true);
		}
	}

	private void goToInicialScreen()
	{
		Intent intentActivity = new Intent( getContext(), MainActivity.class );
		// If MainActivity is already in the back stack, the activities above it are finished
		// instead of a second copy being opened.
		intentActivity.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity( intentActivity );
	}

	/**
	 * Releases the listener.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Any other host type stops attachment with a RuntimeException.
		if (context instanceof MapCallback) {
			listener = (MapCallback) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement NavaTrialLiberationFragmentListener");
		}
	}

	/**
	 * The annotation has no id. The binding class attaches this handler to the proceed button
	 * through a debouncing listener.
	 */
	@OnClick
	public void onClickBtnProceedBtn()
	{
		Map<String, String> m = new HashMap<String, String>();
		// Values are sent as typed, without trimming.
		m.put("cecName", responsibleNameField.getText().toString());
		m.put("cecContact", responsiblePhoneField.getText().toString());

		listener.onParamsReceived(m);
	}

	/**
	 * Called from the watcher on the name field for every change.
	 */
	@OnTextChanged
	public void responsibleNameChanged()
	{
		updateProceedButton();
	}

	/**
	 * Called from the watcher on the phone field for every change.
	 */
	@OnTextChanged
	public void responsiblePhoneChanged()
	{
		updateProceedButton();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                                   Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		/*
		 The inflater utility class is used to fill layout XML files into its corresponding
		 View components.
		 */
		View view = inflater
				.inflate(R.layout.fragment_ba_vada_closing_client_info, container, false);
		// Binding must come before updateTexts, which writes to the bound views.
		ButterKnife.bind(this, view);

		account = getAccount();
		updateTexts();

		return view;
	}
}
