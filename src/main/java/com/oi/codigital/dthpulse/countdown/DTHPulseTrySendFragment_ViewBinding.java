/*
 * Binds the countdown screen's views to DTHPulseTrySendFragment and routes both back controls to
 * its goBack. The constructor assigns the two view fields and passes a debouncing click listener
 * for each back id to i_2.v, and unbind clears the fields again.
 */
package com.oi.codigital.dthpulse.countdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class DTHPulseTrySendFragment_ViewBinding implements Unbinder {
  private DTHPulseTrySendFragment target;

  public DTHPulseTrySendFragment_ViewBinding(final DTHPulseTrySendFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold both views.
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txtCountDown, "field 'txtCountDown'", TextView.class);
    target.imgCountDown = Utils.findRequiredViewAsType(source, R.id.imgCountDown, "field 'imgCountDown'", ImageView.class);
    
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'goBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'goBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    DTHPulseTrySendFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtCountDown = null;
    target.imgCountDown = null;
  }
}
