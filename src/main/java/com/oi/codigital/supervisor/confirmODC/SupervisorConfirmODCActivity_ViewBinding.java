/*
 * Binds the views of SupervisorConfirmODCActivity for ButterKnife.bind, which finds this class by
 * its name. It looks up the title TextView and the confirm and go-back buttons, failing with an
 * exception if any id is missing from the layout. Clicks on the two buttons pass through
 * debouncing listeners to btnConfirmAuthorizationClicked and btnGoBackClicked.
 */
package com.oi.codigital.supervisor.confirmODC;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SupervisorConfirmODCActivity_ViewBinding implements Unbinder {
  public SupervisorConfirmODCActivity_ViewBinding(final SupervisorConfirmODCActivity target, View source) {
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'txtViewTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirmAuthorization, "method 'btnConfirmAuthorizationClicked'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmAuthorizationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoBack, "method 'btnGoBackClicked'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoBackClicked();
      }
    });
  }

  // Nothing to release.
  @Override
  public void unbind() {
  }
}
