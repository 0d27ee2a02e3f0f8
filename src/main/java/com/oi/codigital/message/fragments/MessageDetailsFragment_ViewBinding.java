package com.oi.codigital.message.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Fills the fragment's views from the inflated layout and wires the confirm button. Each lookup
 * throws if its id is missing from the layout.
 */
public class MessageDetailsFragment_ViewBinding implements Unbinder {
  public MessageDetailsFragment_ViewBinding(final MessageDetailsFragment target, View source) {
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.messageDate, "field 'messageDate'", TextView.class);
    target.messageOwner = Utils.findRequiredViewAsType(source, R.id.messageOwner, "field 'messageOwner'", TextView.class);
    target.messageSubjectText = Utils.findRequiredViewAsType(source, R.id.messageSubjectText, "field 'messageSubjectText'", TextView.class);
    target.messageMessageText = Utils.findRequiredViewAsType(source, R.id.messageMessageText, "field 'messageMessageText'", TextView.class);
    // The debouncing listener ignores repeated taps in quick succession, so a fast double tap
    // confirms once.
    i_2.v(Utils.findRequiredView(source, R.id.confirmButton, "method 'onClickConfirmButton'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickConfirmButton();
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
