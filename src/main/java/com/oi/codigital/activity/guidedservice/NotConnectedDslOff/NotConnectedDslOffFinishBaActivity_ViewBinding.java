/*
 * Copies view references from a root view into the fields of a NotConnectedDslOffFinishBaActivity,
 * looking each one up by resource id and casting it to the field's type. Each lookup uses
 * Utils.findRequiredViewAsType, so a layout that lacks any of these ids fails at bind time instead
 * of leaving a null field. The binding holds no state of its own.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class NotConnectedDslOffFinishBaActivity_ViewBinding implements Unbinder {
  /**
   * Runs every lookup in the constructor, so all ten fields are set as soon as the binding is
   * created; the string argument names the field in the error raised when a view is missing or has
   * the wrong type.
   */
  public NotConnectedDslOffFinishBaActivity_ViewBinding(NotConnectedDslOffFinishBaActivity target,
      View source) {
    target.titleActivity = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'titleActivity'", TextView.class);
    target.baBackArea = Utils.findRequiredViewAsType(source, R.id.ba_back_area, "field 'baBackArea'", LinearLayout.class);
    target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
    target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
    target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
    target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
    target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
    target.baMajorDetails = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'baMajorDetails'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
    // refreshArea gets only a field here; no click handler is attached to it in this binding.
    target.refreshArea = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
  }

  /**
   * Empty, so unbinding leaves the target's view fields pointing at the views it was given.
   */
  @Override
  public void unbind() {
  }
}
