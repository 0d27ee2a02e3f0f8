package com.oi.codigital.fragments.nava;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Wires the layout's views into the fragment's fields and forwards text changes and the proceed
 * click to its methods.
 */
public class NavaTrialLiberationFragment_ViewBinding implements Unbinder {

	private TextWatcher responsibleNameWatcher;
	private TextWatcher responsiblePhoneWatcher;

	public NavaTrialLiberationFragment_ViewBinding(final NavaTrialLiberationFragment target, View AppComponent) {

		target.responsibleTitle = c_2.d(AppComponent,
				R.id.clientInfoTitle, "field \'responsibleTitle\'", TextView.class);
		target.responsibleNameTitle = c_2.d(AppComponent,
				R.id.client_info_name_title, "field \'responsibleNameTitle\'", TextView.class);
		// One lookup serves both the field and its watcher, so the watcher is attached to the same
		// view the field holds.
		View view = c_2
				.c(AppComponent, R.id.client_info_name_edit, "field \'responsibleNameField\' and method \'responsibleNameChanged\'");
		target.responsibleNameField = c_2
				.b(view, R.id.client_info_name_edit, "field \'responsibleNameField\'", EditText.class);
		// Only onTextChanged forwards. It fires on every edit, including the setText("") calls in
		// updateTexts.
		this.responsibleNameWatcher = new TextWatcher() {
			public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
				target.responsibleNameChanged();
			}

			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
			}

			public void afterTextChanged(Editable p1) {
			}
		};
		((TextView) view).addTextChangedListener(this.responsibleNameWatcher);
		target.responsiblePhoneTitle = c_2
				.d(AppComponent, R.id.client_info_contact_title, "field \'responsiblePhoneTitle\'", TextView.class);
		View view2 = c_2
				.c(AppComponent, R.id.client_info_contact_edit, "field \'responsiblePhoneField\' and method \'responsiblePhoneChanged\'");
		target.responsiblePhoneField = c_2
				.b(view2, R.id.client_info_contact_edit, "field \'responsiblePhoneField\'", EditText.class);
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
		// The click is forwarded to onClickBtnProceedBtn, which reads both fields at the moment of
		// the click.
		View viewSource = c_2
				.c(AppComponent, R.id.proceedButton, "field \'proceedBtn\' and method \'onClickBtnProceedBtn\'");
		target.proceedBtn = c_2
				.b(viewSource, R.id.proceedButton, "field \'proceedBtn\'", Button.class);
		i_2.v(viewSource, new b_2() {
			public void a(View p1) {
				target.onClickBtnProceedBtn();
			}
		});
	}
}
