/*
 * Binds the four views of AnswerNewPhoneDialogActivity by id and connects btnDialogGoBack to its
 * close handler. ButterKnife.bind in the activity reaches this constructor. Each lookup throws an
 * exception naming the quoted field when the id is missing from the layout or the view has the
 * wrong type.
 */
package com.oi.codigital.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class AnswerNewPhoneDialogActivity_ViewBinding implements Unbinder {
  public AnswerNewPhoneDialogActivity_ViewBinding(final AnswerNewPhoneDialogActivity target,
      View source) {
    target.txtDialogInfoPhoneDesc = Utils.findRequiredViewAsType(source, R.id.txtDialogInfoPhoneDesc, "field 'txtDialogInfoPhoneDesc'", TextView.class);
    target.txtDialogInfoPhone = Utils.findRequiredViewAsType(source, R.id.txtDialogInfoPhone, "field 'txtDialogInfoPhone'", TextView.class);
    target.imgStatusConfirmation = Utils.findRequiredViewAsType(source, R.id.imgStatusConfirmation, "field 'imgStatusConfirmation'", ImageView.class);
    target.txtQtdPhone = Utils.findRequiredViewAsType(source, R.id.txtQtdPhone, "field 'txtQtdPhone'", TextView.class);
    // DebouncingOnClickListener keeps one debounce flag shared by all its instances, so a tap
    // arriving before the main thread re-enables clicks is dropped; doClick only forwards to
    // onClickCloseDescription.
    i_2.v(Utils.findRequiredView(source, R.id.btnDialogGoBack, "method 'onClickCloseDescription'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseDescription();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
