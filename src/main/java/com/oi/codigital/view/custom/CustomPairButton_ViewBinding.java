/*
 * Binds CustomPairButton's btnPair field from a source view and passes that view to i_2.v together
 * with a debouncing listener that calls proceedWithValidationPair; unbind releases the reference.
 */
package com.oi.codigital.view.custom;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class CustomPairButton_ViewBinding implements Unbinder {
	private CustomPairButton target;


	public CustomPairButton_ViewBinding(final CustomPairButton target, View source) {
		this.target = target;
		View view;
		// Throws if source has no view with id btnPair, so the inflated layout must contain it.
		view = Utils.findRequiredView(source, R.id.btnPair, "field 'btnPair' and method 'proceedWithValidationPair'");
		target.btnPair = Utils.castView(view, R.id.btnPair, "field 'btnPair'", Button.class);
		i_2.v(view, new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.proceedWithValidationPair();
			}
		});
	}

	@Override
	public void unbind() {
		CustomPairButton target = this.target;
		// A second unbind call throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.btnPair = null;
	}
}
