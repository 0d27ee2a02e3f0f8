/*
 * Connects ManagerAssociatedsActivity to its layout. It stores the close button in the activity's
 * field and gives the close and refresh views DebouncingOnClickListener objects that call onClose
 * and onRefresh. unbind drops the stored target and btnClose.
 */
package com.oi.codigital.manager.associateds;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ManagerAssociatedsActivity_ViewBinding implements Unbinder {
  private ManagerAssociatedsActivity target;

  public ManagerAssociatedsActivity_ViewBinding(ManagerAssociatedsActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails with an error built from this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClose();
      }
    });
    
    // Refresh is only bound to a method, so no field on the activity holds this view.
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onRefresh'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    ManagerAssociatedsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnClose = null;
  }
}
