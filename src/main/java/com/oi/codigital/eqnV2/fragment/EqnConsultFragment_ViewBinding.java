/*
 * Fills EqnConsultFragment's fields from the given source view and attaches debouncing click
 * listeners that call its handler methods. Each required lookup uses a description that names the
 * field or method it serves. ivClose is stored as a plain View, btnClose is cast to ImageButton,
 * and btIniciar gets only a listener, with no field.
 */
package com.oi.codigital.eqnV2.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EqnConsultFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  public EqnConsultFragment_ViewBinding(final EqnConsultFragment target, View source) {
    View view;

    target.txtChangeEqnExplain = Utils.findRequiredViewAsType(source, R.id.txtChangeEqnExplain, "field 'txtChangeEqnExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickIvClose'");
    target.ivClose = view;
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClickBtnVoltar'");
    // castView checks that the view found for btnClose is an ImageButton before it is stored in
    // the field.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnVoltar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btIniciar, "method 'iniciar'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so iniciar disables the very button that was tapped.
        target.iniciar(v);
      }
    });
  }
}
