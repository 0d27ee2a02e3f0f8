/*
 * Connects the header, menu entries and chat views of MainActivity to fields, and each menu entry
 * to its handler method. For a view that is both a field and a click target, one findRequiredView
 * call fetches it and castView checks its type. That same view is then passed with a
 * DebouncingOnClickListener to i_2.v. Missing ids or wrong types throw with the quoted field and
 * method in the message. The constructor sets every field before returning.
 */
package com.oi.codigital.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Reused for each view that is both a field and a click target, so each such id is looked up
    // once.
    View view;
    view = Utils.findRequiredView(source, R.id.main_refresh_button, "field 'btnRefresh' and method 'refreshBAs'");
    target.btnRefresh = Utils.castView(view, R.id.main_refresh_button, "field 'btnRefresh'", ImageButton.class);
    // doClick only forwards to refreshBAs. The shared debounce in DebouncingOnClickListener drops
    // a tap on any of these targets that lands before the main thread re-enables clicks.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshBAs();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_message_button, "field 'main_message_button' and method 'showNotifications'");
    target.main_message_button = Utils.castView(view, R.id.main_message_button, "field 'main_message_button'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotifications();
      }
    });
    // Views that need only a field get findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.refreshArea = Utils.findRequiredViewAsType(source, R.id.main_refresh_area, "field 'refreshArea'", LinearLayout.class);
    target.imgHeaderOi = Utils.findRequiredViewAsType(source, R.id.main_img_oi, "field 'imgHeaderOi'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sst_knowledge, "field 'sst_knowledge' and method 'sstKnowledge'");
    target.sst_knowledge = Utils.castView(view, R.id.sst_knowledge, "field 'sst_knowledge'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sstKnowledge();
      }
    });
    // availability is bound as a FrameLayout field only; no handler is attached to it here.
    target.availability = Utils.findRequiredViewAsType(source, R.id.availability, "field 'availability'", FrameLayout.class);
    // The field name dashboardInformation differs from the id and method name dashboard, so
    // renaming the field means editing this line and its description string.
    view = Utils.findRequiredView(source, R.id.dashboard, "field 'dashboardInformation' and method 'dashboard'");
    target.dashboardInformation = Utils.castView(view, R.id.dashboard, "field 'dashboardInformation'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dashboard();
      }
    });
    // The id testURA differs in case from the field testUra; the lookup goes through the R.id
    // constant, not the name.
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
    // techPendTup is bound from the technicalPendencyTup id, which is also the name of its
    // handler.
    view = Utils.findRequiredView(source, R.id.technicalPendencyTup, "field 'techPendTup' and method 'technicalPendencyTup'");
    target.techPendTup = Utils.castView(view, R.id.technicalPendencyTup, "field 'techPendTup'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.technicalPendencyTup();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'help'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial, "field 'tutorial' and method 'tutorial'");
    target.tutorial = Utils.castView(view, R.id.tutorial, "field 'tutorial'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationList, "field 'notificationList' and method 'notificationList'");
    target.notificationList = Utils.castView(view, R.id.notificationList, "field 'notificationList'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationList();
      }
    });
    // health_security_check routes to healthCheck; the field name follows the id, not the method.
    view = Utils.findRequiredView(source, R.id.health_security_check, "field 'health_security_check' and method 'healthCheck'");
    target.health_security_check = Utils.castView(view, R.id.health_security_check, "field 'health_security_check'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthCheck();
      }
    });
    // The chat-area views below are fields only; none of them gets a click listener in this
    // binding.
    target.messageBadge = Utils.findRequiredViewAsType(source, R.id.message_badge, "field 'messageBadge'", TextView.class);
    target.flAvailableChat = Utils.findRequiredViewAsType(source, R.id.flAvailableChat, "field 'flAvailableChat'", FrameLayout.class);
    target.txtClientInitialsName = Utils.findRequiredViewAsType(source, R.id.txtClientInitialsName, "field 'txtClientInitialsName'", TextView.class);
    target.txtTalkLabel = Utils.findRequiredViewAsType(source, R.id.txtTalkLabel, "field 'txtTalkLabel'", TextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
    // buttonChatNow stays a plain View: findRequiredView does no cast, so any view type with that
    // id is accepted.
    target.buttonChatNow = Utils.findRequiredView(source, R.id.buttonChatNow, "field 'buttonChatNow'");
    // goout has no field; its view is fetched only to pass the forwarding listener, and a missing
    // id still throws.
    i_2.v(Utils.findRequiredView(source, R.id.goout, "method 'goout'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goout();
      }
    });
  }

  /**
   * Nothing is released here, so the bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
