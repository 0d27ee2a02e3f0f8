/*
 * Connects the summary fragment's annotated fields and handlers to the views under a given root
 * view, and clears those fields again in unbind.
 */
package com.oi.codigital.fragments.sallesArea.saleOrderAbstractForm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SaleOrderAbstractFormFragment_ViewBinding implements Unbinder {
   private SaleOrderAbstractFormFragment target;

   /**
    * Each lookup throws if the id is missing from the layout, naming the field in the message.
    */
   public SaleOrderAbstractFormFragment_ViewBinding(final SaleOrderAbstractFormFragment target, View source) {
      this.target = target;
      target.txtPlano = Utils.findRequiredViewAsType(source, R.id.txtPlano, "field 'txtPlano'", EditText.class);
      target.txtPacotes = Utils.findRequiredViewAsType(source, R.id.txtPacotes, "field 'txtPacotes'", EditText.class);
      // The total field gets two handlers: a debounced click that calls onClickValorTotal and a
      // focus listener that calls onFocusChange on both gaining and losing focus.
      View view = Utils.findRequiredView(source, R.id.txtValorTotal, "field 'txtValorTotal', method 'onClickValorTotal', and method 'onFocusChange'");
      target.txtValorTotal = Utils.castView(view, R.id.txtValorTotal, "field 'txtValorTotal'", EditText.class);
      i_2.v(view, new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onClickValorTotal();
         }
      });
      i_2.w(view, new View.OnFocusChangeListener() {
         public void onFocusChange(View p0, boolean p1) {
            target.onFocusChange();
         }
      });
      // The button's debounced click calls salvar.
      view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'salvar'");
      target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
      i_2.v(view, new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.salvar();
         }
      });
      target.txtPlanoBox = Utils.findRequiredViewAsType(source, R.id.txtPlanoBox, "field 'txtPlanoBox'", LinearLayout.class);
      target.txtPacotesBox = Utils.findRequiredViewAsType(source, R.id.txtPacotesBox, "field 'txtPacotesBox'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      SaleOrderAbstractFormFragment target = this.target;
      // The target is dropped on the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.txtPlano = null;
      target.txtPacotes = null;
      target.txtValorTotal = null;
      target.btnAction = null;
      target.txtPlanoBox = null;
      target.txtPacotesBox = null;
   }
}
