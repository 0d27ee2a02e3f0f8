/*
 * Binds the version label, toolbar and four admin entry layouts of MainSellerActivity, and
 * attaches click handlers that call the matching activity methods. Each admin entry is found once
 * and that one view serves both its field and its click handler. The logout view and both refresh
 * views get click handlers only, and both refresh views call clickRefreshArea. Every handler is a
 * DebouncingOnClickListener, which drops further clicks until the main thread has handled the
 * first. unbind nulls the six fields and the target, so a second call throws.
 */
package com.oi.codigital.activity.sallesArea.mainSeller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MainSellerActivity_ViewBinding implements Unbinder {
  private MainSellerActivity target;

  public MainSellerActivity_ViewBinding(final MainSellerActivity target, View source) {
    this.target = target;
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.dashboard, "field 'dashboardInformation' and method 'dashboard'");
    target.dashboardInformation = Utils.castView(view, R.id.dashboard, "field 'dashboardInformation'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.testURA, "field 'testUra' and method 'uraTest'");
    target.testUra = Utils.castView(view, R.id.testURA, "field 'testUra'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uraTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeRegistration, "field 'changeRegistration' and method 'changeRegistration'");
    target.changeRegistration = Utils.castView(view, R.id.changeRegistration, "field 'changeRegistration'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeParameter, "field 'changeParameter' and method 'changeParameter'");
    target.changeParameter = Utils.castView(view, R.id.changeParameter, "field 'changeParameter'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeParameter();
      }
    });
    // No field is bound for goout; this view only triggers the logout method.
    view = Utils.findRequiredView(source, R.id.goout, "method 'goout'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goout();
      }
    });
    // The refresh area and button share one handler, so a tap on either has the same effect.
    view = Utils.findRequiredView(source, R.id.main_refresh_area, "method 'clickRefreshArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefreshArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_refresh_button, "method 'clickRefreshArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefreshArea();
      }
    });
  }

  @Override
  public void unbind() {
    MainSellerActivity target = this.target;
    // The target was nulled by the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtVersion = null;
    target.toolbar = null;
    target.dashboardInformation = null;
    target.testUra = null;
    target.changeRegistration = null;
    target.changeParameter = null;
  }
}
