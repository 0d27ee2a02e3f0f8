/*
 * Fills the five header and app bar fields of EquipmentPreUseCheckActivity from the given source
 * view. Each lookup checks both that the id exists and that the view has the expected type. No
 * click listeners are attached here; the activity adds its own in setupHeader.
 */
package com.oi.codigital.equipmentPreUseCheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class EquipmentPreUseCheckActivity_ViewBinding implements Unbinder {

  @Override
  public void unbind() {

  }

  public EquipmentPreUseCheckActivity_ViewBinding(EquipmentPreUseCheckActivity target, View source) {

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
    target.headerMiddleArea = Utils.findRequiredViewAsType(source, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
    target.headerRightArea = Utils.findRequiredViewAsType(source, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
    target.headerLeftArea = Utils.findRequiredViewAsType(source, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
    // Uses the androidx Toolbar class, matching the activity's field type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
