package com.oi.codigital.eqnV2.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Connects EqnConsultFragment's layout views and click handlers to its fields and methods.
 */
public class EqnConsultFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  public EqnConsultFragment_ViewBinding(final EqnConsultFragment target, View source) {
    View view;

    target.txtChangeEqnExplain = c_2.d(source, R.id.txtChangeEqnExplain, "field 'txtChangeEqnExplain'", TextView.class);
    view = c_2.c(source, R.id.ivClose, "field 'ivClose' and method 'onClickIvClose'");
    target.ivClose = view;
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.onClickIvClose();
      }
    });
    view = c_2.c(source, R.id.btnClose, "field 'btnClose' and method 'onClickBtnVoltar'");
    // btnClose is stored as an ImageButton, while ivClose stays a plain View.
    target.btnClose = c_2.b(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.onClickBtnVoltar();
      }
    });
    // btIniciar has no field, only a click handler. The clicked view is passed on so iniciar can
    // disable it.
    view = c_2.c(source, R.id.btIniciar, "method 'iniciar'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.iniciar(v);
      }
    });
  }
}
