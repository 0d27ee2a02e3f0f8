package com.oi.codigital.paramsConsult.resultParamsConsult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Wires the fields and click handlers declared by annotations on ResultParamsConsultFragment. The
 * ids and method names here must match those annotations.
 */
public class ResultParamsConsultFragment_ViewBinding implements Unbinder
{
	public ResultParamsConsultFragment_ViewBinding(final ResultParamsConsultFragment target, View source)
	{
		target.tvAtenuation = c_2.d(source, R.id.atenuation, "field 'tvAtenuation'", TextView.class);
		target.tvProfile = c_2.d(source, R.id.profile, "field 'tvProfile'", TextView.class);
		target.tvMaxRate = c_2.d(source, R.id.maxRate, "field 'tvMaxRate'", TextView.class);
		target.tvSnr = c_2.d(source, R.id.snr, "field 'tvSnr'", TextView.class);
		target.tvWaitMessage = c_2.d(source, R.id.waitMessage, "field 'tvWaitMessage'", TextView.class);
		View view;
		// btnAction is both a bound field and a click target, so its view is looked up once and
		// used for both.
		view = c_2.c(source, R.id.btnAction, "field 'btnAction' and method 'onClickBtnAction'");
		target.btnAction = c_2.b(view, R.id.btnAction, "field 'btnAction'", Button.class);
		i_2.v(view, new b_2() {
			public void a(View clickedView) { target.onClickBtnAction(); }
		});
		target.consultParamsResultBox = c_2.d(source, R.id.consultParamsResultBox, "field 'consultParamsResultBox'", LinearLayout.class);
		target.txtDialogInfoPhone = c_2.d(source, R.id.txtDialogInfoPhone, "field 'txtDialogInfoPhone'", TextView.class);
		target.iconConsultParams = c_2.d(source, R.id.iconConsultParams, "field 'iconConsultParams'", ImageView.class);
		view = c_2.c(source, R.id.btnBackToInitialScreen, "method 'goToInitialScreen'");
		i_2.v(view, new b_2() {
			public void a(View clickedView) { target.goToInitialScreen(); }
		});
		// Two views route to onLinearPressBack, matching the two ids in its @OnClick.
		view = c_2.c(source, R.id.ba_back_area, "method 'onLinearPressBack'");
		i_2.v(view, new b_2() {
			public void a(View clickedView) { target.onLinearPressBack(); }
		});
		view = c_2.c(source, R.id.btn_ba_back, "method 'onLinearPressBack'");
		i_2.v(view, new b_2() {
			public void a(View clickedView) { target.onLinearPressBack(); }
		});
	}
}
