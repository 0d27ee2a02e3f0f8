/*
 * Fills the five view fields of OnlineBillingInfoActivity from the given root. The top-right
 * button and its area also each get a debounced listener, passed to i_2.v with the view, whose
 * doClick calls backToPreviousScreen. The back area and back button are only looked up, so
 * onCreate can hide them.
 */
package com.oi.codigital.onlineBilling;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class OnlineBillingInfoActivity_ViewBinding implements Unbinder {
  public OnlineBillingInfoActivity_ViewBinding(final OnlineBillingInfoActivity target, View source) {
    View view;
    // Each clickable view is found once, then cast for its field and reused for its listener.
    view = Utils.findRequiredView(source, R.id.ba_refresh_button, "field 'infoButton' and method 'backToPreviousScreen'");
    target.infoButton = Utils.castView(view, R.id.ba_refresh_button, "field 'infoButton'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToPreviousScreen();
      }
    });
    target.backArea = Utils.findRequiredViewAsType(source, R.id.ba_back_area, "field 'backArea'", LinearLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.btn_ba_back, "field 'backButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'infoArea' and method 'backToPreviousScreen'");
    target.infoArea = Utils.castView(view, R.id.ba_refresh_area, "field 'infoArea'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToPreviousScreen();
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'titleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
