/*
 * Connects MainTesterActivity's annotated view fields and click handlers to the inflated layout.
 * The constructor looks up each id under the given root view and assigns it to the matching field,
 * and it fails at bind time if a required view is missing or has the wrong type. Three debouncing
 * listeners are created; each is handed with its view to i_2.v, and its doClick calls uraTest,
 * goout or refreshBAInformation.
 */
package com.oi.codigital.tester;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MainTesterActivity_ViewBinding implements Unbinder{

  public MainTesterActivity_ViewBinding(final MainTesterActivity target, View source) {
    // The quoted text names the field in the error raised when the id is absent.
    target.raListView = Utils.findRequiredViewAsType(source, R.id.ras_list, "field 'raListView'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtVersion=Utils.findRequiredViewAsType(source,R.id.txtVersion,"field 'txtVersion'", TextView.class);
    target.availability=Utils.findRequiredViewAsType(source, R.id.availability, "field 'availability'", FrameLayout.class);
    // uraTest is both a field and a click target, so its view is looked up once, then cast and
    // passed on with its listener.
    View viewSource = Utils.findRequiredView(source, R.id.uraTest, "field 'uraTest' and method 'uraTest'");
    target.uraTest = Utils.castView(viewSource, R.id.uraTest, "field 'uraTest'", RelativeLayout.class);
    // DebouncingOnClickListener ignores repeat taps that come in quick succession before passing a
    // tap to doClick.
    i_2.v(viewSource, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uraTest();
      }
    });
    target.noRequestLayout = Utils.findRequiredViewAsType(source, R.id.no_request_layout, "field 'noRequestLayout'", RelativeLayout.class);
    target.headerDelegation = Utils.findRequiredViewAsType(source, R.id.headerDelegation, "field 'headerDelegation'", LinearLayout.class);
    target.txtHeaderDelegate = Utils.findRequiredViewAsType(source, R.id.txtHeaderDelegate, "field 'txtHeaderDelegate'", TextView.class);
    target.headerFail = Utils.findRequiredViewAsType(source, R.id.headerFail, "field 'headerFail'", LinearLayout.class);
    target.txtHeaderFail = Utils.findRequiredViewAsType(source, R.id.txtHeaderFail, "field 'txtHeaderFail'", TextView.class);
 
    
    // goout and the refresh button are bound only for clicks; the activity keeps no field for
    // them.
    viewSource = Utils.findRequiredView(source, R.id.goout, "method 'goout'");
    i_2.v(viewSource, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goout();
      }
    });
    
    viewSource = Utils.findRequiredView(source, R.id.main_refresh_button, "method 'refreshBAInformation'");
    i_2.v(viewSource, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshBAInformation();
      }
    });
  
  }
  
  /**
   * The body is empty, so the bound fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
  

}
