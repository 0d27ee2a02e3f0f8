package com.oi.codigital.supervisor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

/**
 * Binds the views of MainSupervisorActivity and routes their clicks to its methods. Each id must
 * exist in the inflated layout with the Java type named in its call.
 */
public class MainSupervisorActivity_ViewBinding implements Unbinder {

  public MainSupervisorActivity_ViewBinding(final MainSupervisorActivity target, View source) {
    target.toolbar =
        c_2.d(
            source,
            R.id.toolbar,
            "field \'toolbar\'",
            Toolbar.class);
    target.txtVersion =
        c_2.d(
            source,
            R.id.txtVersion,
            "field \'txtVersion\'",
            TextView.class);
    target.availability =
        c_2.d(
            source,
            R.id.availability,
            "field \'availability\'",
            FrameLayout.class);
    // One local is reused for every clickable id. Each field is read from that same view before
    // its click callback is attached, so the field and the listener always belong to one view.
    View view;
    view = c_2.c(source, R.id.headerDelegation, "field \'headerDelegation\' and method \'checkHeader\'");
    target.headerDelegation =
        c_2.b(view, R.id.headerDelegation, "field \'headerDelegation\'", LinearLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.checkHeader();
      }
    });
    target.txtHeaderDelegate =
        c_2.d(
            source,
            R.id.txtHeaderDelegate,
            "field \'txtHeaderDelegate\'",
            TextView.class);
    view = c_2.c(source, R.id.testURA, "field \'testURA\' and method \'uraTest\'");
    target.testURA =
        c_2.b(view, R.id.testURA, "field \'testURA\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.uraTest();
      }
    });
    // The id and field names differ here: R.id.dashboard feeds dashboardInformation. The same
    // happens for help and helpMenu, and for delegate and delegateMenu.
    view = c_2.c(source, R.id.dashboard, "field \'dashboardInformation\' and method \'dashboard\'");
    target.dashboardInformation =
        c_2.b(view, R.id.dashboard, "field \'dashboardInformation\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.dashboard();
      }
    });
    view = c_2.c(source, R.id.changeRegistration, "field \'changeRegistration\' and method \'changeRegistration\'");
    target.changeRegistration =
        c_2.b(view, R.id.changeRegistration, "field \'changeRegistration\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.changeRegistration();
      }
    });
    view = c_2.c(source, R.id.changeParameter, "field \'changeParameter\' and method \'changeParameter\'");
    target.changeParameter =
        c_2.b(view, R.id.changeParameter, "field \'changeParameter\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.changeParameter();
      }
    });
    view = c_2.c(source, R.id.headerFail, "field \'headerFail\' and method \'checkHeaderFail\'");
    target.headerFail =
        c_2.b(view, R.id.headerFail, "field \'headerFail\'", LinearLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.checkHeaderFail();
      }
    });
    view = c_2.c(source, R.id.technicians, "field \'technicians\' and method \'technicians\'");
    target.technicians =
        c_2.b(view, R.id.technicians, "field \'technicians\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.technicians();
      }
    });
    view = c_2.c(source, R.id.myTeam, "field \'myTeam\' and method \'myTeam\'");
    target.myTeam =
        c_2.b(view, R.id.myTeam, "field \'myTeam\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.myTeam();
      }
    });
    target.txtHeaderFail =
        c_2.d(
            source,
            R.id.txtHeaderFail,
            "field \'txtHeaderFail\'",
            TextView.class);
    view = c_2.c(source, R.id.help, "field \'helpMenu\' and method \'help\'");
    target.helpMenu =
        c_2.b(view, R.id.help, "field \'helpMenu\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.help();
      }
    });
    view = c_2.c(source, R.id.delegate, "field \'delegateMenu\' and method \'delegate\'");
    target.delegateMenu =
        c_2.b(view, R.id.delegate, "field \'delegateMenu\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.delegate();
      }
    });
    // The message button is clickable. messageBadge, bound just below from its own id, only
    // receives text.
    view = c_2.c(source, R.id.main_message_button, "field \'mainMessageButton\' and method \'showNotifications\'");
    target.mainMessageButton =
        c_2.b(view, R.id.main_message_button, "field \'mainMessageButton\'", ImageButton.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.showNotifications();
      }
    });
    target.messageBadge =
        c_2.d(
            source,
            R.id.message_badge,
            "field \'messageBadge\'",
            TextView.class);
    view = c_2.c(source, R.id.health_security_check, "field \'health_security_check\' and method \'healthCheck\'");
    target.health_security_check =
        c_2.b(view, R.id.health_security_check, "field \'health_security_check\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.healthCheck();
      }
    });
    view = c_2.c(source, R.id.sst_knowledge, "field \'sst_knowledge\' and method \'sstKnowledge\'");
    target.sst_knowledge =
        c_2.b(view, R.id.sst_knowledge, "field \'sst_knowledge\'", RelativeLayout.class);
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.sstKnowledge();
      }
    });
    // goout and main_refresh_button have no field in the activity; only their clicks are wired.
    view = c_2.c(source, R.id.goout, "method \'goout\'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.goout();
      }
    });
    view = c_2.c(source, R.id.main_refresh_button, "method \'refreshBAInformation\'");
    i_2.v(view, new b_2() {
      @Override
      public void a(View p0) {
        target.refreshBAInformation();
      }
    });
  }

  /**
   * Nothing is released here, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
