/*
 * Binds the fragment's annotated fields to views found in the inflated layout and sends clicks on
 * four views to fragment methods. It must run, through ButterKnife.bind in onCreateView, before
 * updateViews touches any field. Each required lookup fails if its id is missing from the layout
 * or has the wrong type. unbind sets the fields back to null.
 */
package com.oi.codigital.paramsConsult.resultParamsConsult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ResultParamsConsultFragment_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, which is how a second call is detected.
	 */
	private ResultParamsConsultFragment target;

	public ResultParamsConsultFragment_ViewBinding(final ResultParamsConsultFragment target, View source)
	{
		this.target = target;
		target.tvAtenuation = Utils.findRequiredViewAsType(source, R.id.atenuation, "field 'tvAtenuation'", TextView.class);
		target.tvProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'tvProfile'", TextView.class);
		target.tvMaxRate = Utils.findRequiredViewAsType(source, R.id.maxRate, "field 'tvMaxRate'", TextView.class);
		target.tvSnr = Utils.findRequiredViewAsType(source, R.id.snr, "field 'tvSnr'", TextView.class);
		target.tvWaitMessage = Utils.findRequiredViewAsType(source, R.id.waitMessage, "field 'tvWaitMessage'", TextView.class);
		View view;
		// The button is looked up once as a View, so the same view fills the field and gets the
		// click listener.
		view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClickBtnAction'");
		target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
		// The listener calls onClickBtnAction; DebouncingOnClickListener drops a click that comes
		// too soon after another.
		i_2.v(view, new DebouncingOnClickListener() {
			public void doClick(View clickedView) { target.onClickBtnAction(); }
		});
		target.consultParamsResultBox = Utils.findRequiredViewAsType(source, R.id.consultParamsResultBox, "field 'consultParamsResultBox'", LinearLayout.class);
		target.txtDialogInfoPhone = Utils.findRequiredViewAsType(source, R.id.txtDialogInfoPhone, "field 'txtDialogInfoPhone'", TextView.class);
		target.iconConsultParams = Utils.findRequiredViewAsType(source, R.id.iconConsultParams, "field 'iconConsultParams'", ImageView.class);
		// This button has no field, only a click handler that goes back to the main screen.
		view = Utils.findRequiredView(source, R.id.btnBackToInitialScreen, "method 'goToInitialScreen'");
		i_2.v(view, new DebouncingOnClickListener() {
			public void doClick(View clickedView) { target.goToInitialScreen(); }
		});
		// Both back views forward to onLinearPressBack, matching the fragment's two-id @OnClick.
		view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'onLinearPressBack'");
		i_2.v(view, new DebouncingOnClickListener() {
			public void doClick(View clickedView) { target.onLinearPressBack(); }
		});
		view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onLinearPressBack'");
		i_2.v(view, new DebouncingOnClickListener() {
			public void doClick(View clickedView) { target.onLinearPressBack(); }
		});
	}

	@Override
	public void unbind() {
		ResultParamsConsultFragment target = this.target;
		// Calling unbind twice throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.tvAtenuation = null;
		target.tvProfile = null;
		target.tvMaxRate = null;
		target.tvSnr = null;
		target.tvWaitMessage = null;
		target.btnAction = null;
		target.consultParamsResultBox = null;
		target.txtDialogInfoPhone = null;
		target.iconConsultParams = null;
	}
}
