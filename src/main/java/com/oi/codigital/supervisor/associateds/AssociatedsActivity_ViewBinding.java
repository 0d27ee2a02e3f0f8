package com.oi.codigital.supervisor.associateds;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Wires the close and refresh buttons of the technicians dialog; btnRefresh has no field, only its
 * click.
 */
public class AssociatedsActivity_ViewBinding implements Unbinder {

  public AssociatedsActivity_ViewBinding(final AssociatedsActivity target, View source) {
    View view;
    view = c_2.c(source, R.id.btnClose, "field \'btnClose\' and method \'close\'");
    target.btnClose =
        c_2.b(view, R.id.btnClose, "field \'btnClose\'", ImageButton.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.close();
      }
    });
    view = c_2.c(source, R.id.btnRefresh, "method \'refreshAssociateds\'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.refreshAssociateds();
      }
    });
  }

  /**
   * Empty, so btnClose stays set after unbind.
   */
  @Override
  public void unbind() {
  }
}
