/*
 * Binds MessageFragment's RecyclerView and empty-state layout by id; the constructor fails if
 * either view is missing or has another type.
 */
package com.oi.codigital.message.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * No reference to the target is kept, so unbind has nothing to clear.
   */
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'recyclerView'", RecyclerView.class);
    target.messageListRelativelayout = Utils.findRequiredViewAsType(source, R.id.message_list_empty, "field 'messageListRelativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
