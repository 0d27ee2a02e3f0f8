/*
 * Wires the views of MainSupervisorActivity's layout to its fields and click handlers. The
 * constructor looks up each id under the given root view, casts it to the field's widget type and
 * stores it on the target. For views that also react to clicks, it pairs the view with a
 * DebouncingOnClickListener whose doClick calls one target method. Lookups run in a fixed order,
 * and the first id missing from the layout stops the constructor with an exception, leaving later
 * fields unset. Two views, goout and main_refresh_button, get a click handler but no field.
 */
package com.oi.codigital.supervisor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MainSupervisorActivity_ViewBinding implements Unbinder {

  /**
   * target must be the activity whose content view is under source, and every field is assigned
   * directly from this class, so none of them can be private in MainSupervisorActivity.
   */
  public MainSupervisorActivity_ViewBinding(final MainSupervisorActivity target, View source) {
    // findRequiredViewAsType does lookup and cast in one call; the quoted text only names the
    // field in the error raised when R.id.toolbar is absent or has another widget type.
    target.toolbar =
        Utils.findRequiredViewAsType(
            source,
            R.id.toolbar,
            "field \'toolbar\'",
            Toolbar.class);
    target.txtVersion =
        Utils.findRequiredViewAsType(
            source,
            R.id.txtVersion,
            "field \'txtVersion\'",
            TextView.class);
    target.availability =
        Utils.findRequiredViewAsType(
            source,
            R.id.availability,
            "field \'availability\'",
            FrameLayout.class);
    // One local is reused for every view that is both a field and a click target, so each listener
    // below is paired with the view found just before it.
    View view;
    // A view serving both a field and a method is found once and then cast with castView, so both
    // uses share one instance; the description names both so a failure shows everything that
    // depended on the id.
    view = Utils.findRequiredView(source, R.id.headerDelegation, "field \'headerDelegation\' and method \'checkHeader\'");
    target.headerDelegation =
        Utils.castView(view, R.id.headerDelegation, "field \'headerDelegation\'", LinearLayout.class);
    // doClick forwards to checkHeader, and the debouncing base class drops a second click that
    // comes before its debounce resets, so a double tap does not run the handler twice.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkHeader();
      }
    });
    target.txtHeaderDelegate =
        Utils.findRequiredViewAsType(
            source,
            R.id.txtHeaderDelegate,
            "field \'txtHeaderDelegate\'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.testURA, "field \'testURA\' and method \'uraTest\'");
    target.testURA =
        Utils.castView(view, R.id.testURA, "field \'testURA\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uraTest();
      }
    });
    // The id is dashboard but the field is dashboardInformation, so renaming either side means
    // changing this lookup, the cast and the message text together.
    view = Utils.findRequiredView(source, R.id.dashboard, "field \'dashboardInformation\' and method \'dashboard\'");
    target.dashboardInformation =
        Utils.castView(view, R.id.dashboard, "field \'dashboardInformation\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeRegistration, "field \'changeRegistration\' and method \'changeRegistration\'");
    target.changeRegistration =
        Utils.castView(view, R.id.changeRegistration, "field \'changeRegistration\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeParameter, "field \'changeParameter\' and method \'changeParameter\'");
    target.changeParameter =
        Utils.castView(view, R.id.changeParameter, "field \'changeParameter\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeParameter();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerFail, "field \'headerFail\' and method \'checkHeaderFail\'");
    target.headerFail =
        Utils.castView(view, R.id.headerFail, "field \'headerFail\'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkHeaderFail();
      }
    });
    view = Utils.findRequiredView(source, R.id.technicians, "field \'technicians\' and method \'technicians\'");
    target.technicians =
        Utils.castView(view, R.id.technicians, "field \'technicians\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.technicians();
      }
    });
    view = Utils.findRequiredView(source, R.id.myTeam, "field \'myTeam\' and method \'myTeam\'");
    target.myTeam =
        Utils.castView(view, R.id.myTeam, "field \'myTeam\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myTeam();
      }
    });
    target.txtHeaderFail =
        Utils.findRequiredViewAsType(
            source,
            R.id.txtHeaderFail,
            "field \'txtHeaderFail\'",
            TextView.class);
    // Same split as dashboard: the id help fills helpMenu, and below the id delegate fills
    // delegateMenu.
    view = Utils.findRequiredView(source, R.id.help, "field \'helpMenu\' and method \'help\'");
    target.helpMenu =
        Utils.castView(view, R.id.help, "field \'helpMenu\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.delegate, "field \'delegateMenu\' and method \'delegate\'");
    target.delegateMenu =
        Utils.castView(view, R.id.delegate, "field \'delegateMenu\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delegate();
      }
    });
    // The notifications control is an ImageButton, unlike the RelativeLayout menu rows, so the
    // cast fails if the layout declares another widget type for this id.
    view = Utils.findRequiredView(source, R.id.main_message_button, "field \'mainMessageButton\' and method \'showNotifications\'");
    target.mainMessageButton =
        Utils.castView(view, R.id.main_message_button, "field \'mainMessageButton\'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotifications();
      }
    });
    // The badge TextView is bound for display only; no click handler is attached to it.
    target.messageBadge =
        Utils.findRequiredViewAsType(
            source,
            R.id.message_badge,
            "field \'messageBadge\'",
            TextView.class);
    // These field names keep underscores while their handlers are camel case, so the two names in
    // each description differ.
    view = Utils.findRequiredView(source, R.id.health_security_check, "field \'health_security_check\' and method \'healthCheck\'");
    target.health_security_check =
        Utils.castView(view, R.id.health_security_check, "field \'health_security_check\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.sst_knowledge, "field \'sst_knowledge\' and method \'sstKnowledge\'");
    target.sst_knowledge =
        Utils.castView(view, R.id.sst_knowledge, "field \'sst_knowledge\'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sstKnowledge();
      }
    });
    // goout and main_refresh_button are click targets only: the activity keeps no field for them
    // and cannot reach these views through this binding.
    view = Utils.findRequiredView(source, R.id.goout, "method \'goout\'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goout();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_refresh_button, "method \'refreshBAInformation\'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshBAInformation();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
