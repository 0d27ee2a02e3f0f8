/*
 * Wires the header views of SaleOrderFormActivity to its fields when the binding is constructed.
 * Three header areas are looked up and type-checked in one step each. headerLeftArea is first
 * found and then cast, so the same View both fills the field and gets a DebouncingOnClickListener
 * whose doClick calls headerLeftAreaClick.
 */
package com.oi.codigital.activity.sallesArea.sellerOrderForm;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SaleOrderFormActivity_ViewBinding implements Unbinder {
  public SaleOrderFormActivity_ViewBinding(SaleOrderFormActivity target, View source) {
    target.headerCheckList = Utils.findRequiredViewAsType(source, R.id.headerChecklistSteps, "field 'headerCheckList'", RelativeLayout.class);
    target.headerMiddleArea = Utils.findRequiredViewAsType(source, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
    target.headerRightArea = Utils.findRequiredViewAsType(source, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
    // The description string names both the field and the click method, so the error raised for a
    // missing view mentions each of them.
    View view = Utils.findRequiredView(source, R.id.headerLeftArea, "field 'headerLeftArea' and method 'headerLeftAreaClick'");
    target.headerLeftArea = Utils.castView(view, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.headerLeftAreaClick();
      }
    });
  }

  @Override
  public void unbind() {}
}
