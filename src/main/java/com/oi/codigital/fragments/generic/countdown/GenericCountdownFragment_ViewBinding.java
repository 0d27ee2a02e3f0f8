/*
 * Assigns GenericCountdownFragment's timer and its two text views from an inflated layout, and
 * clears them again on unbind. Each lookup is required and fails when the id is missing or the
 * view has another type. unbind may run only once, as a second call throws.
 */
package com.oi.codigital.fragments.generic.countdown;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class GenericCountdownFragment_ViewBinding implements Unbinder {
  private GenericCountdownFragment target;

  public GenericCountdownFragment_ViewBinding(GenericCountdownFragment target, View source) {
    this.target = target;
    target.customTimer = Utils.findRequiredViewAsType(source, R.id.customTimer, "field 'customTimer'", TimerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtChangeEqn = Utils.findRequiredViewAsType(source, R.id.txtChangeEqn, "field 'txtChangeEqn'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericCountdownFragment target = this.target;
    // Nulling target first marks the binding as released before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.customTimer = null;
    target.txtTitle = null;
    target.txtChangeEqn = null;
  }
}
