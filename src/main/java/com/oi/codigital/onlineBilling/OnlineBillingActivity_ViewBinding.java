/*
 * Connects OnlineBillingActivity's view fields and click handlers to the given root. The title
 * text and info button are looked up and cast. The info button, its area and both back controls
 * each get a debounced listener, passed to i_2.v with the view, whose doClick calls goToInfoScreen
 * or backToPreviousScreen.
 */
package com.oi.codigital.onlineBilling;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class OnlineBillingActivity_ViewBinding implements Unbinder {
  public OnlineBillingActivity_ViewBinding(final OnlineBillingActivity target, View source) {
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'titleToolbar'", TextView.class);
    View view;
    // One lookup serves both the infoButton field and its handler; the description names both for
    // the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.ba_refresh_button, "field 'infoButton' and method 'goToInfoScreen'");
    target.infoButton = Utils.castView(view, R.id.ba_refresh_button, "field 'infoButton'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInfoScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'backToPreviousScreen'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToPreviousScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'backToPreviousScreen'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToPreviousScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_refresh_area, "method 'goToInfoScreen'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInfoScreen();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
