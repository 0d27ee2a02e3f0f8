package com.oi.codigital.baVada.baVadaFacilityFragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

/**
 * Binds facilityExpandableListView, and throws if the layout lacks that id or the view is not an
 * ExpandableListView.
 */
public class BAVadaFacilityFragment_ViewBinding implements Unbinder {
  public BAVadaFacilityFragment_ViewBinding(BAVadaFacilityFragment target, View source) {

    target.facilityExpandableListView = Utils.findRequiredViewAsType(source, R.id.facilityExpandableListView, "field 'facilityExpandableListView'", ExpandableListView.class);
  }

}
