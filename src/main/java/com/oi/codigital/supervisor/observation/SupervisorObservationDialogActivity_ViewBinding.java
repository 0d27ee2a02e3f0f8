/*
 * Wires the observation dialog's description and header text views and its two buttons from the
 * root view. Each lookup fails with a message naming the field or method when the id is missing or
 * the view has the wrong type. Each button gets its own debounced listener, so a double tap does
 * not open MainActivity or start the call twice.
 */
package com.oi.codigital.supervisor.observation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SupervisorObservationDialogActivity_ViewBinding implements Unbinder {
  public SupervisorObservationDialogActivity_ViewBinding(final SupervisorObservationDialogActivity target,
      View source) {
    View view;
    target.viewDescSupervisor = Utils.findRequiredViewAsType(source, R.id.viewDescSupervisor, "field 'viewDescSupervisor'", TextView.class);
    target.viewHeaderObservation = Utils.findRequiredViewAsType(source, R.id.viewHeaderObservation, "field 'viewHeaderObservation'", TextView.class);
    // The same local view variable is reused for each button, since each one is only needed until
    // its listener is attached.
    view = Utils.findRequiredView(source, R.id.btnBackToInitial, "method 'backToMainAcitivty'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToMainAcitivty();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallSupervisor, "method 'callSupervisor'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callSupervisor();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
