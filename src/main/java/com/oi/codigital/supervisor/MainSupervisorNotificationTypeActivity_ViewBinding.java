/*
 * Connects MainSupervisorNotificationTypeActivity's header text view and its refresh and back
 * controls to the activity's handlers, stopping with an exception at the first id the layout
 * lacks.
 */
package com.oi.codigital.supervisor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MainSupervisorNotificationTypeActivity_ViewBinding implements Unbinder {

  public MainSupervisorNotificationTypeActivity_ViewBinding(
      final MainSupervisorNotificationTypeActivity target, View source) {
    target.header =
        Utils.findRequiredViewAsType(
            source,
            R.id.header_title_text_view,
            "field \'header\'",
            TextView.class);
    View view;
    // Both refresh views get their own listener, but the two handlers call requestUpdate with the
    // same argument.
    view = Utils.findRequiredView(source, R.id.ba_refresh_area, "method \'onRefresh\'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_refresh_button, "method \'onRefreshImageButton\'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshImageButton();
      }
    });
    // Both back views forward to onBack, the same method onBackPressed uses, so every exit follows
    // the BACK_TO_MAIN choice.
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method \'onBack\'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method \'onBack\'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
