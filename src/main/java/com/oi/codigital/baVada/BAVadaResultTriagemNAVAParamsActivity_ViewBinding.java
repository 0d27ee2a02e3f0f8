/*
 * Binds the five result TextViews of BAVadaResultTriagemNAVAParamsActivity and gives ivClose and
 * btnClose each their own debouncing listener that calls closeActivity(). A lookup throws
 * IllegalStateException when an ID is missing from the layout, naming the field or method in its
 * message.
 */
package com.oi.codigital.baVada;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaResultTriagemNAVAParamsActivity_ViewBinding implements Unbinder {
  private BAVadaResultTriagemNAVAParamsActivity target;

  public BAVadaResultTriagemNAVAParamsActivity_ViewBinding(final BAVadaResultTriagemNAVAParamsActivity target, View source) {
    this.target = target;
    target.txtAcessoPE = Utils.findRequiredViewAsType(source, R.id.txtAcessoPE, "field 'txtAcessoPE'", TextView.class);
    target.txtPing = Utils.findRequiredViewAsType(source, R.id.txtPing, "field 'txtPing'", TextView.class);
    target.txtInterface = Utils.findRequiredViewAsType(source, R.id.txtInterface, "field 'txtInterface'", TextView.class);
    target.txtResultNavaTriagem = Utils.findRequiredViewAsType(source, R.id.txtResultNavaTriagem, "field 'txtResultNavaTriagem'", TextView.class);
    target.txtResultCliMessage = Utils.findRequiredViewAsType(source, R.id.txtResultCliMessage, "field 'txtResultCliMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'closeActivity'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    // btnClose gets a second listener instance for the same method, so either control closes the
    // screen on its own.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeActivity'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind() may run once; the target is cleared first so a repeat call throws, then the five
    // view fields are nulled. The close controls have no fields, so nothing is cleared for them.
    BAVadaResultTriagemNAVAParamsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtAcessoPE = null;
    target.txtPing = null;
    target.txtInterface = null;
    target.txtResultNavaTriagem = null;
    target.txtResultCliMessage = null;
  }
}
