/*
 * Looks up TimerFragment's timer view and label in the inflated layout and clears them again on
 * unbind; a missing view or a view of the wrong type makes findRequiredViewAsType throw with the
 * quoted field name in its message.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.timertoresponse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class TimerFragment_ViewBinding implements Unbinder {
  private TimerFragment target;

  public TimerFragment_ViewBinding(TimerFragment target, View source) {
    this.target = target;
    target.customTimer = Utils.findRequiredViewAsType(source, R.id.customTimer, "field 'customTimer'", TimerView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.txtChangeEqn, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerFragment target = this.target;
    // unbind may run only once, because the first call sets target to null and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.customTimer = null;
    target.label = null;
  }
}
