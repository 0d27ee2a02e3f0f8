/*
 * Connects MessageDetailsFragment's fields to views in its layout and routes confirm button taps
 * to onClickConfirmButton. The constructor does the lookups and needs the inflated layout; unbind
 * undoes them once.
 */
package com.oi.codigital.message.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MessageDetailsFragment_ViewBinding implements Unbinder {
  private MessageDetailsFragment target;

  private View confirmButtonView;

  public MessageDetailsFragment_ViewBinding(final MessageDetailsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout has no view with that id or if the view is not a TextView.
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.messageDate, "field 'messageDate'", TextView.class);
    target.messageOwner = Utils.findRequiredViewAsType(source, R.id.messageOwner, "field 'messageOwner'", TextView.class);
    target.messageSubjectText = Utils.findRequiredViewAsType(source, R.id.messageSubjectText, "field 'messageSubjectText'", TextView.class);
    target.messageMessageText = Utils.findRequiredViewAsType(source, R.id.messageMessageText, "field 'messageMessageText'", TextView.class);
    confirmButtonView = Utils.findRequiredView(source, R.id.confirmButton, "method 'onClickConfirmButton'");
    // DebouncingOnClickListener ignores taps that come too soon after an accepted one, so a quick
    // double tap confirms only once.
    i_2.v(confirmButtonView, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickConfirmButton();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the bound views and the confirm listener.
    MessageDetailsFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageDate = null;
    target.messageOwner = null;
    target.messageSubjectText = null;
    target.messageMessageText = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
