package com.oi.codigital.supervisor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the header text and the four click targets of the notification type screen.
 */
public class MainSupervisorNotificationTypeActivity_ViewBinding implements Unbinder {

  public MainSupervisorNotificationTypeActivity_ViewBinding(
      final MainSupervisorNotificationTypeActivity target, View source) {
    target.header =
        c_2.d(
            source,
            R.id.header_title_text_view,
            "field \'header\'",
            TextView.class);
    View view;
    view = c_2.c(source, R.id.ba_refresh_area, "method \'onRefresh\'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.onRefresh();
      }
    });
    // The refresh area and the refresh button lead to the same requestUpdate call.
    view = c_2.c(source, R.id.ba_refresh_button, "method \'onRefreshImageButton\'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.onRefreshImageButton();
      }
    });
    // Both back ids call onBack, which also handles the system back key.
    view = c_2.c(source, R.id.ba_back_area, "method \'onBack\'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.onBack();
      }
    });
    view = c_2.c(source, R.id.btn_ba_back, "method \'onBack\'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Empty: no bound reference is cleared.
   */
  @Override
  public void unbind() {
  }
}
