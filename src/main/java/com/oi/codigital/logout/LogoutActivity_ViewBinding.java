/*
 * Binds the logout dialog's two buttons to LogoutActivity. Each view is looked up as a required
 * view, cast to Button and stored in the activity's field, then passed to i_2.v with a
 * DebouncingOnClickListener whose doClick forwards to cancelar() or confirm().
 */
package com.oi.codigital.logout;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {

    View view;
    // findRequiredView throws if btnCancelar is missing from the layout; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.btnCancelar, "field 'btnCancelar' and method 'cancelar'");
    target.btnCancelar = Utils.castView(view, R.id.btnCancelar, "field 'btnCancelar'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelar();
      }
    });
    // The same steps as for btnCancelar, but the listener forwards to confirm(), which starts the
    // logout.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
