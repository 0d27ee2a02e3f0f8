/*
 * Binds UpdatePairFacilityFragment's dialog text field and routes finalize button clicks, through
 * a DebouncingOnClickListener, to finalizeProcess. Unbind clears the field and fails if called
 * twice.
 */
package com.oi.codigital.updatePair.updatePairFacility;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class UpdatePairFacilityFragment_ViewBinding implements Unbinder {
  private UpdatePairFacilityFragment target;

  public UpdatePairFacilityFragment_ViewBinding(final UpdatePairFacilityFragment target, View source) {
    this.target = target;
    target.txtDialog = Utils.findRequiredViewAsType(source, R.id.txtDialog, "field 'txtDialog'", TextView.class);
    View view;
    // The finalize button has no field, only a click handler; findRequiredView throws if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.btnFinalize, "method 'finalizeProcess'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finalizeProcess();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePairFacilityFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtDialog = null;
  }
}
