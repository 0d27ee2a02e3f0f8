/*
 * Binds tvEQNValue and passes relativeLayout2, with a DebouncingOnClickListener whose doClick
 * calls onClickCloseDialog, to i_2.v; a missing id or wrong view type makes the lookup throw.
 */
package com.oi.codigital.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class EQNDialogActivity_ViewBinding implements Unbinder {
  public EQNDialogActivity_ViewBinding(final EQNDialogActivity target, View source) {
    target.tvEQNValue = Utils.findRequiredViewAsType(source, R.id.tvEQNValue, "field 'tvEQNValue'", TextView.class);
    i_2.v(Utils.findRequiredView(source, R.id.relativeLayout2, "method 'onClickCloseDialog'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseDialog();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
