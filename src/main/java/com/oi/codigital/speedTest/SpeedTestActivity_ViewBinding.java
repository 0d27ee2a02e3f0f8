/*
 * Fills SpeedTestActivity's header, refresh, back-area, back-button and app bar fields from the
 * given root. It connects both back controls to their click handlers through
 * DebouncingOnClickListener instances. unbind nulls those fields and throws if it is called twice.
 */
package com.oi.codigital.speedTest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SpeedTestActivity_ViewBinding implements Unbinder {
  private SpeedTestActivity target;


  public SpeedTestActivity_ViewBinding(final SpeedTestActivity target, View source) {
    this.target = target;

      target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'headerTitle'", TextView.class);

      target.refresh = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'refresh'");

      View view;
      // The back area is stored in a field and also gets a click handler that calls
      // onClickUpperBackButton.
      view = target.backButton = Utils.findRequiredView(source, R.id.ba_back_area, "field 'backButton' and method 'onClickUpperBackButton'");

      i_2.v(target.backButton, new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClickUpperBackButton();
          }
      });
      view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'backBtn' and method 'onClickBackButton'");
      // castView checks that the found view is an ImageButton before assigning it; the click
      // handler is attached to the uncast view.
      target.backBtn = Utils.castView(view, R.id.btn_ba_back, "field 'backBtn'", ImageButton.class);

      i_2.v(view, new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClickBackButton();
          }
      });

      // appbarlayout is bound as a plain View with no listener.
      target.appbarlayout = Utils.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
  }

  @Override
  public void unbind() {
    SpeedTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.headerTitle = null;
    target.refresh = null;
    target.backButton = null;
    target.backBtn = null;
    target.appbarlayout = null;
  }
}
