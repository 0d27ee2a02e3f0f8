/*
 * Connects InitialFragment to its inflated layout. The constructor looks up the start button, the
 * close button and the close icon, and stores the start button in the fragment's field. It passes
 * each view to i_2.v with a DebouncingOnClickListener that calls the matching fragment method, and
 * unbind releases the fragment.
 */
package com.oi.codigital.paramsConsult.InitialParamsConsult;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class InitialFragment_ViewBinding implements Unbinder {
  private InitialFragment target;

  public InitialFragment_ViewBinding(final InitialFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is absent from the layout, and its message names the field
    // and method that needed the view.
    view = Utils.findRequiredView(source, R.id.btIniciar, "field 'btConsultar' and method 'btIniciar'");
    target.btConsultar = Utils.castView(view, R.id.btIniciar, "field 'btConsultar'", Button.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btIniciar();
      }
    });

    view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnPressClose'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPressClose();
      }
    });

    view = Utils.findRequiredView(source, R.id.ivClose, "method 'btnPressIvClose'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPressIvClose();
      }
    });
  }

  @Override
  public void unbind() {
    InitialFragment target = this.target;
    // A second unbind finds the target already cleared and fails here; only btConsultar is reset
    // on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btConsultar = null;
  }
}
