/*
 * Connects SSTKnowledgeActivity's header fields and back controls to its layout. The constructor
 * fills both fields by id. It also gives both ba_back_area and btn_ba_back a
 * DebouncingOnClickListener, passed to i_2.v, that calls onClickBackArea. unbind clears the fields
 * and the target, and it throws IllegalStateException if called again.
 */
package com.oi.codigital.sstKnowledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class SSTKnowledgeActivity_ViewBinding implements Unbinder {
  private SSTKnowledgeActivity target;


  public SSTKnowledgeActivity_ViewBinding(final SSTKnowledgeActivity target, View source) {
    this.target = target;
    target.ba_refresh_area = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'ba_refresh_area'", LinearLayout.class);
    target.header_title_text_view = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'header_title_text_view'", TextView.class);
    View view;
    // Two separate views share one handler, so tapping either one runs the same back logic.
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'onClickBackArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBackArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "method 'onClickBackArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBackArea();
      }
    });
  }

  

  @Override
  public void unbind() {
    SSTKnowledgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ba_refresh_area = null;
    target.header_title_text_view = null;
  }
}
