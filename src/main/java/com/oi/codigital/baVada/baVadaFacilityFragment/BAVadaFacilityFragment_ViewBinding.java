/*
 * Binds the facility fragment's expandable list view from the inflated layout and clears it in
 * unbind; a second unbind throws because the first call nulls target.
 */
package com.oi.codigital.baVada.baVadaFacilityFragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class BAVadaFacilityFragment_ViewBinding implements Unbinder {
  private BAVadaFacilityFragment target;

  public BAVadaFacilityFragment_ViewBinding(BAVadaFacilityFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view found is not an
    // ExpandableListView.
    target.facilityExpandableListView = Utils.findRequiredViewAsType(source, R.id.facilityExpandableListView, "field 'facilityExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    BAVadaFacilityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.facilityExpandableListView = null;
  }
}
