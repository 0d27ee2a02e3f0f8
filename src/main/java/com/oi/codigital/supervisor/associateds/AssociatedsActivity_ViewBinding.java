/*
 * Binds AssociatedsActivity's close button as a field with close() as its click handler, and makes
 * btnRefresh call refreshAssociateds without a field; a missing id stops binding with an
 * exception.
 */
package com.oi.codigital.supervisor.associateds;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class AssociatedsActivity_ViewBinding implements Unbinder {

  public AssociatedsActivity_ViewBinding(final AssociatedsActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field \'btnClose\' and method \'close\'");
    target.btnClose =
        Utils.castView(view, R.id.btnClose, "field \'btnClose\'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method \'refreshAssociateds\'");
    // Refresh goes through a DebouncingOnClickListener, so a quick second press is dropped instead
    // of starting another reload.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshAssociateds();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
