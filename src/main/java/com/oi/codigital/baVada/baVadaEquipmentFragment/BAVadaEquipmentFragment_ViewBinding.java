package com.oi.codigital.baVada.baVadaEquipmentFragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.vtal.codigital.R;

public class BAVadaEquipmentFragment_ViewBinding implements Unbinder
{
	/**
	 * Fills the fragment's equipmentExpandableListView from source. The fragment must not touch
	 * that field before this runs.
	 */
	public BAVadaEquipmentFragment_ViewBinding(BAVadaEquipmentFragment fragment, View source) {
		fragment.equipmentExpandableListView = c_2.d(source, R.id.equipmentExpandableListView, "field 'equipmentExpandableListView'", ExpandableListView.class);
	}
}
