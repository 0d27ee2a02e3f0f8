package com.oi.codigital.baVada.baVadaEquipmentFragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class BAVadaEquipmentFragment_ViewBinding implements Unbinder
{
	/**
	 * Fills the fragment's equipmentExpandableListView from source. The fragment must not touch
	 * that field before this runs.
	 */
	public BAVadaEquipmentFragment_ViewBinding(BAVadaEquipmentFragment fragment, View source) {
		fragment.equipmentExpandableListView = Utils.findRequiredViewAsType(source, R.id.equipmentExpandableListView, "field 'equipmentExpandableListView'", ExpandableListView.class);
	}
}
