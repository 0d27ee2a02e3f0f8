/*
 * Fills the label, txtDescription and rltContent fields of a CustomPendencyDescriptionText from a
 * source view, and clears them again on unbind.
 */
package com.oi.codigital.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class CustomPendencyDescriptionText_ViewBinding implements Unbinder {
	private CustomPendencyDescriptionText target;


	public CustomPendencyDescriptionText_ViewBinding( CustomPendencyDescriptionText target, View source ) {
		this.target = target;
		// Each lookup throws if the id is missing or the view has another type, so the layout must
		// provide all three views.
		target.label = Utils.findRequiredViewAsType( source, R.id.label, "field 'label'", TextView.class );
		target.txtDescription = Utils.findRequiredViewAsType( source, R.id.txtDescription, "field 'txtDescription'", EditText.class );
		target.rltContent = Utils.findRequiredViewAsType( source, R.id.rltContent, "field 'rltContent'", RelativeLayout.class );
	}

	@Override
	public void unbind() {
		CustomPendencyDescriptionText target = this.target;
		// Unbinding twice throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.label = null;
		target.txtDescription = null;
		target.rltContent = null;
	}
}
