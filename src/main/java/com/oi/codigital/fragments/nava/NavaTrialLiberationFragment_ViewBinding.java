/*
 * Connects the fragment's view fields and handlers to the inflated layout. The constructor finds
 * each required view by id, casts it and assigns it to the fragment. It forwards text changes from
 * both input fields to the fragment's change handlers. It routes proceed-button clicks through a
 * debouncing listener passed to i_2.v. unbind detaches the target and nulls the view fields.
 */
package com.oi.codigital.fragments.nava;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class NavaTrialLiberationFragment_ViewBinding implements Unbinder {
	private NavaTrialLiberationFragment target;


	/**
	 * Hold the watchers registered on the name and phone fields.
	 */
	private TextWatcher responsibleNameWatcher;
	private TextWatcher responsiblePhoneWatcher;

	/**
	 * AppComponent is the inflated root view. A missing or wrongly typed id throws, and the quoted
	 * field and method names appear in that error.
	 */
	public NavaTrialLiberationFragment_ViewBinding(final NavaTrialLiberationFragment target, View AppComponent) {
		this.target = target;

		target.responsibleTitle = Utils.findRequiredViewAsType(AppComponent,
				R.id.clientInfoTitle, "field \'responsibleTitle\'", TextView.class);
		target.responsibleNameTitle = Utils.findRequiredViewAsType(AppComponent,
				R.id.client_info_name_title, "field \'responsibleNameTitle\'", TextView.class);
		// The view is fetched untyped so that one reference can be cast into the field and also
		// receive the watcher.
		View view = Utils
				.findRequiredView(AppComponent, R.id.client_info_name_edit, "field \'responsibleNameField\' and method \'responsibleNameChanged\'");
		target.responsibleNameField = Utils
				.castView(view, R.id.client_info_name_edit, "field \'responsibleNameField\'", EditText.class);
		this.responsibleNameWatcher = new TextWatcher() {
			// Only onTextChanged forwards, and it also fires for changes made in code, such as
			// setText("") in updateTexts.
			public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
				target.responsibleNameChanged();
			}

			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
			}

			public void afterTextChanged(Editable p1) {
			}
		};
		((TextView) view).addTextChangedListener(this.responsibleNameWatcher);
		target.responsiblePhoneTitle = Utils
				.findRequiredViewAsType(AppComponent, R.id.client_info_contact_title, "field \'responsiblePhoneTitle\'", TextView.class);
		View view2 = Utils
				.findRequiredView(AppComponent, R.id.client_info_contact_edit, "field \'responsiblePhoneField\' and method \'responsiblePhoneChanged\'");
		target.responsiblePhoneField = Utils
				.castView(view2, R.id.client_info_contact_edit, "field \'responsiblePhoneField\'", EditText.class);
		this.responsiblePhoneWatcher = new TextWatcher() {
			public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
				target.responsiblePhoneChanged();
			}

			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
			}

			public void afterTextChanged(Editable p1) {
			}
		};
		((TextView) view2).addTextChangedListener(this.responsiblePhoneWatcher);
		View viewSource = Utils
				.findRequiredView(AppComponent, R.id.proceedButton, "field \'proceedBtn\' and method \'onClickBtnProceedBtn\'");
		target.proceedBtn = Utils
				.castView(viewSource, R.id.proceedButton, "field \'proceedBtn\'", Button.class);
		// The debouncing listener drops rapid repeat clicks, so one quick double tap sends the map
		// once.
		i_2.v(viewSource, new DebouncingOnClickListener() {
			public void doClick(View p1) {
				target.onClickBtnProceedBtn();
			}
		});
	}

	@Override
	public void unbind() {
		NavaTrialLiberationFragment target = this.target;
		// A second unbind call fails here instead of silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is cleared before its fields, so the guard above trips on any later
		// call.
		this.target = null;
		target.responsibleTitle = null;
		target.responsibleNameTitle = null;
		target.responsibleNameField = null;
		target.responsiblePhoneTitle = null;
		target.responsiblePhoneField = null;
		target.proceedBtn = null;
	}
}
