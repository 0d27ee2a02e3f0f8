/*
 * Wires the port reset screen's header views into fields of PortResetActivity and clears them
 * again. The constructor looks up each view by id in the source view and checks it against the
 * field's widget type before storing it on the target. A missing or wrongly typed view fails with
 * an exception naming the field. unbind nulls the same fields and drops the target reference.
 */
package com.oi.codigital.activity.portreset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class PortResetActivity_ViewBinding implements Unbinder {
  private PortResetActivity target;

  public PortResetActivity_ViewBinding(PortResetActivity target, View source) {
    this.target = target;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'headerTitle'", TextView.class);
    target.backArea = Utils.findRequiredViewAsType(source, R.id.ba_back_area, "field 'backArea'", LinearLayout.class);
    target.refreshArea = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
    target.headerCheckList = Utils.findRequiredViewAsType(source, R.id.headerChecklistSteps, "field 'headerCheckList'",
        RelativeLayout.class);
    target.btn_ba_back = Utils.findRequiredViewAsType(source, R.id.btn_ba_back, "field 'btn_ba_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PortResetActivity target = this.target;
    // A second unbind call throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.headerTitle = null;
    target.backArea = null;
    target.refreshArea = null;
    target.appBarLayout = null;
    target.headerCheckList = null;
    target.btn_ba_back = null;
  }
}
