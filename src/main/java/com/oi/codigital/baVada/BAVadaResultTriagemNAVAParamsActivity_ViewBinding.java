package com.oi.codigital.baVada;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the five result lines and attaches closeActivity to both ivClose and btnClose, so the icon
 * and the button close the dialog the same way.
 */
public class BAVadaResultTriagemNAVAParamsActivity_ViewBinding implements Unbinder {
  public BAVadaResultTriagemNAVAParamsActivity_ViewBinding(final BAVadaResultTriagemNAVAParamsActivity target, View source) {
    target.txtAcessoPE = c_2.d(source, R.id.txtAcessoPE, "field 'txtAcessoPE'", TextView.class);
    target.txtPing = c_2.d(source, R.id.txtPing, "field 'txtPing'", TextView.class);
    target.txtInterface = c_2.d(source, R.id.txtInterface, "field 'txtInterface'", TextView.class);
    target.txtResultNavaTriagem = c_2.d(source, R.id.txtResultNavaTriagem, "field 'txtResultNavaTriagem'", TextView.class);
    target.txtResultCliMessage = c_2.d(source, R.id.txtResultCliMessage, "field 'txtResultCliMessage'", TextView.class);
    View view;
    // These views get no field; only their click handlers are attached.
    view = c_2.c(source, R.id.ivClose, "method 'closeActivity'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.closeActivity();
      }
    });
    view = c_2.c(source, R.id.btnClose, "method 'closeActivity'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View v) {
        target.closeActivity();
      }
    });
  }
}
