/*
 * Connects MessageActivity to its layout. It stores the back and refresh buttons in the activity's
 * fields, and gives all four clickable views DebouncingOnClickListener objects that call the
 * matching activity method. The back and refresh areas call different methods from the buttons,
 * but those methods run the same back and refresh logic. unbind clears only the two stored fields
 * and the target.
 */
package com.oi.codigital.message;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * target is final so the anonymous listeners below can call it.
   */
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;
    View view;
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.message_back_button, "field 'message_back_button' and method 'onBackButtonPressed'");
    target.message_back_button = Utils.castView(view, R.id.message_back_button, "field 'message_back_button'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackButtonPressed();
      }
    });
    
    // The refresh button is stored because onItemClick and onConfirmClicked change its visibility.
    view = Utils.findRequiredView(source, R.id.message_refresh_button, "field 'message_refresh_button' and method 'onRefreshButtonPressed'");
    target.message_refresh_button = Utils.castView(view, R.id.message_refresh_button, "field 'message_refresh_button'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRefreshButtonPressed();
      }
    });
    
    // The areas have no field on the activity; only their click methods are bound.
    view = Utils.findRequiredView(source, R.id.message_back_area, "method 'onBackButtonAreaPressed'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackButtonAreaPressed();
      }
    });
    
    view = Utils.findRequiredView(source, R.id.message_refresh_area, "method 'onRefreshAreaPressed'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRefreshAreaPressed();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // The listeners on the area views are not referenced here, so only the two button fields are
    // nulled.
    target.message_back_button = null;
    target.message_refresh_button = null;
  }
}
