/*
 * Binds the list and title views of SpinnerMultiSelecionDialogActivity and routes two clicks to
 * it: relativeLayout2 to onClickCloseDialog and btnAction to onClickBtnAction. Each click goes
 * through a DebouncingOnClickListener that calls the target method.
 */
package com.oi.codigital.activity.spinnerMultiSelecionDialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SpinnerMultiSelecionDialogActivity_ViewBinding implements Unbinder {
  public SpinnerMultiSelecionDialogActivity_ViewBinding(SpinnerMultiSelecionDialogActivity target, View source) {
    target.listItems = Utils.findRequiredViewAsType(source, R.id.spinner_list, "field 'listItems'", ListView.class);
    target.viewTitleSpinner = Utils.findRequiredViewAsType(source, R.id.view_title_spinner, "field 'viewTitleSpinner'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.relativeLayout2, "method 'onClickCloseDialog'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCloseDialog();
      }
    });
    // view is reassigned only after its first listener has been built, so each listener belongs to
    // its own view.
    view = Utils.findRequiredView(source, R.id.btnAction, "method 'onClickBtnAction'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnAction();
      }
    });
  }
  
  @Override
  public void unbind() {}
}
