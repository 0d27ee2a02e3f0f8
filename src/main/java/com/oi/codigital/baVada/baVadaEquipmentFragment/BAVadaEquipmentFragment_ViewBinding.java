/*
 * Binds the fragment's expandable list field from the given view when constructed and clears it
 * again on unbind.
 */
package com.oi.codigital.baVada.baVadaEquipmentFragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class BAVadaEquipmentFragment_ViewBinding implements Unbinder
{
	private BAVadaEquipmentFragment target;

	public BAVadaEquipmentFragment_ViewBinding(BAVadaEquipmentFragment fragment, View source) {
		this.target = fragment;
		// Throws if the view is missing or is not an ExpandableListView.
		fragment.equipmentExpandableListView = Utils.findRequiredViewAsType(source, R.id.equipmentExpandableListView, "field 'equipmentExpandableListView'", ExpandableListView.class);
	}

	@Override
	public void unbind() {
		BAVadaEquipmentFragment target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.equipmentExpandableListView = null;
	}
}
