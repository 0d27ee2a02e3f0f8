/*
 * Binds the graph, title, metric, value and icon views of a SpeedTestItemView from a source view,
 * and nulls them again on unbind.
 */
package com.oi.codigital.view.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class SpeedTestItemView_ViewBinding implements Unbinder {
	private SpeedTestItemView target;

	public SpeedTestItemView_ViewBinding( SpeedTestItemView target, View sourceView ) {
		this.target = target;
		// Every lookup throws if its id is missing or the view has another class, so the inflated
		// layout must hold all five views.
		target.graph = Utils.findRequiredViewAsType( sourceView, R.id.graph, "field 'graph'", FrameLayout.class );
		// The title and icon ids come from the app's R, so the layout must use
		// those ids or binding throws.
		target.titleTv = Utils.findRequiredViewAsType( sourceView, com.vtal.codigital.R.id.title, "field 'titleTv'", TextView.class );
		target.metricTv = Utils.findRequiredViewAsType( sourceView, R.id.metric, "field 'metricTv'", TextView.class );
		target.valueTv = Utils.findRequiredViewAsType( sourceView, R.id.value, "field 'valueTv'", TextView.class );
		target.iconIv = Utils.findRequiredViewAsType( sourceView, com.vtal.codigital.R.id.icon, "field 'iconIv'", ImageView.class );
	}

	@Override
	public void unbind() {
		SpeedTestItemView target = this.target;
		// The target is set to null on the first unbind, so calling it again throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.graph = null;
		target.titleTv = null;
		target.metricTv = null;
		target.valueTv = null;
		target.iconIv = null;
	}
}
