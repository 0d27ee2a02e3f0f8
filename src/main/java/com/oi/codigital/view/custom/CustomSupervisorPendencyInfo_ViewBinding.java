/*
 * Looks up viewKey, viewValue and rltContent in a source view for a CustomSupervisorPendencyInfo
 * and assigns them to its fields; unbind nulls them.
 */
package com.oi.codigital.view.custom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class CustomSupervisorPendencyInfo_ViewBinding implements Unbinder {
	private CustomSupervisorPendencyInfo target;


	public CustomSupervisorPendencyInfo_ViewBinding( CustomSupervisorPendencyInfo target, View source ) {
		this.target = target;
		// Each required lookup throws if the id is absent or the view is not of the stated class.
		target.viewKey = Utils.findRequiredViewAsType( source, R.id.viewKey, "field 'viewKey'", TextView.class );
		target.viewValue = Utils.findRequiredViewAsType( source, R.id.viewValue, "field 'viewValue'", TextView.class );
		target.rltContent = Utils.findRequiredViewAsType( source, R.id.rltContent, "field 'rltContent'", RelativeLayout.class );
	}

	@Override
	public void unbind() {
		CustomSupervisorPendencyInfo target = this.target;
		// Target is cleared on the first call, so a repeated unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.viewKey = null;
		target.viewValue = null;
		target.rltContent = null;
	}
}
