/*
 * Binds UraTestActivity's header title view and builds debouncing listeners for the back and
 * refresh areas, whose doClick calls backPressed and refreshStatus; each listener is handed with
 * its view to i_2.v. A missing required id fails at bind time, and unbind clears nothing.
 */
package com.oi.codigital.tester.uratest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class UraTestActivity_ViewBinding implements Unbinder{

  public UraTestActivity_ViewBinding(final UraTestActivity target, View source) {

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'headerTitle'", TextView.class);


    View viewSource = Utils.findRequiredView(source, R.id.ba_back_area, "method 'backPressed'");
    i_2.v(viewSource, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    // The refresh area has no field; it is looked up only for its click handler.
    viewSource = Utils.findRequiredView(source, R.id.ba_refresh_area, "method 'refreshStatus'");
    i_2.v(viewSource, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshStatus();
      }
    });
    
  }
  
  @Override
  public void unbind() {

  }
}
