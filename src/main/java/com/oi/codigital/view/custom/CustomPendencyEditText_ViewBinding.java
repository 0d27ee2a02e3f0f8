/*
 * Assigns the label, editText and rltContent fields of a CustomPendencyEditText from a source
 * view, and nulls them on unbind so the target no longer holds its views.
 */
package com.oi.codigital.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class CustomPendencyEditText_ViewBinding implements Unbinder {
	private CustomPendencyEditText target;


	public CustomPendencyEditText_ViewBinding( CustomPendencyEditText target, View source ) {
		this.target = target;
		// A missing id or a view of another class makes the lookup throw, so the layout must
		// contain all three.
		target.label = Utils.findRequiredViewAsType( source, R.id.label, "field 'label'", TextView.class );
		target.editText = Utils.findRequiredViewAsType( source, R.id.editText, "field 'editText'", EditText.class );
		target.rltContent = Utils.findRequiredViewAsType( source, R.id.rltContent, "field 'rltContent'", RelativeLayout.class );
	}

	@Override
	public void unbind() {
		CustomPendencyEditText target = this.target;
		// Calling unbind a second time throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.label = null;
		target.editText = null;
		target.rltContent = null;
	}
}
