/*
 * Wires the activity's views: it finds the refresh area and the header title as required views of
 * the given types and attaches a debouncing click handler to both the back area and the back
 * button. unbind does nothing, so the fields and handlers stay set.
 */
package com.oi.codigital.healthSecurityCheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class HealthSecurityCheckActivity_ViewBinding implements Unbinder {
  public HealthSecurityCheckActivity_ViewBinding(final HealthSecurityCheckActivity target,
                                                 View source) {
    // ButterKnife's required lookups fail when the id is missing from the layout or the view is of
    // another type.
    target.ba_refresh_area = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'ba_refresh_area'", LinearLayout.class);
    target.header_title_text_view = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'header_title_text_view'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'onClickBackArea'");
    // Both back views get the same handler, so a tap on either runs onClickBackArea.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onClickBackArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArea();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
