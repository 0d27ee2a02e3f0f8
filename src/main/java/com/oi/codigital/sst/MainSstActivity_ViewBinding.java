/*
 * Connects MainSstActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id and casts it into the matching activity field. For each clickable view
 * it passes i_2.v a DebouncingOnClickListener that calls the activity's handler. unbind clears the
 * same fields and the stored target, so it may run once; a second call throws
 * IllegalStateException.
 */
package com.oi.codigital.sst;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MainSstActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared mark.
   */
  private MainSstActivity target;


  public MainSstActivity_ViewBinding(final MainSstActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    View view;
    // The view is looked up once and used for both the field and the click binding, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.testURA, "field 'testURA' and method 'uraTest'");
    target.testURA = Utils.castView(view, R.id.testURA, "field 'testURA'", RelativeLayout.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls uraTest once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.uraTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard, "field 'dashboardInformation' and method 'dashboard'");
    target.dashboardInformation = Utils.castView(view, R.id.dashboard, "field 'dashboardInformation'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeRegistration, "field 'changeRegistration' and method 'changeRegistration'");
    target.changeRegistration = Utils.castView(view, R.id.changeRegistration, "field 'changeRegistration'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changeRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeParameter, "field 'changeParameter' and method 'changeParameter'");
    target.changeParameter = Utils.castView(view, R.id.changeParameter, "field 'changeParameter'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changeParameter();
      }
    });
    target.availability = Utils.findRequiredViewAsType(source, R.id.availability, "field 'availability'", FrameLayout.class);
    target.mainRefreshArea = Utils.findRequiredViewAsType(source, R.id.main_refresh_area, "field 'mainRefreshArea'", LinearLayout.class);
    // goout and health_security_check get click handlers only. No activity field holds these
    // views, so unbind has nothing to clear for them.
    view = Utils.findRequiredView(source, R.id.goout, "method 'goout'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goout();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_security_check, "method 'healthCheck'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.healthCheck();
      }
    });
  }

  

  @Override
  public void unbind() {
    MainSstActivity target = this.target;
    // Reading the target, checking it and then nulling it makes a repeat unbind fail at once
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.txtVersion = null;
    target.testURA = null;
    target.dashboardInformation = null;
    target.changeRegistration = null;
    target.changeParameter = null;
    target.availability = null;
    target.mainRefreshArea = null;
  }
}
