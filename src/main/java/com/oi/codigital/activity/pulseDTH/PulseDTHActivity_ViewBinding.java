/*
 * Fills the five header and toolbar fields of PulseDTHActivity from the inflated layout and clears
 * them on unbind. Each lookup is by id and checked against the field's type, so the layout must
 * contain all five views. unbind nulls the fields and the target, after which a second call throws
 * IllegalStateException.
 */
package com.oi.codigital.activity.pulseDTH;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class PulseDTHActivity_ViewBinding implements Unbinder {
  private PulseDTHActivity target;

  public PulseDTHActivity_ViewBinding(PulseDTHActivity target, View source) {
    this.target = target;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
    target.headerMiddleArea = Utils.findRequiredViewAsType(source, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
    target.headerRightArea = Utils.findRequiredViewAsType(source, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
    target.headerLeftArea = Utils.findRequiredViewAsType(source, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PulseDTHActivity target = this.target;
    // The target is nulled on the first unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.appBarLayout = null;
    target.headerMiddleArea = null;
    target.headerRightArea = null;
    target.headerLeftArea = null;
    target.toolbar = null;
  }
}
