/*
 * Binds the PendencyNetworkActivity's header, BA detail and status views from the inflated layout
 * into its fields, after the base class has done its own binding, and hooks three views to
 * activity methods. Each required lookup throws if the id is absent or the view has another type.
 * The back button, the information header and the back area each pass their view and a
 * DebouncingOnClickListener to i_2.v. Those listeners call proceedBack, closeSucessInformation and
 * backBAs on the target.
 */
package com.oi.codigital.pendencynetwork;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.oi.codigital.view.BaseLocationView_ViewBinding;
import com.vtal.codigital.R;

public class PendencyNetworkActivity_ViewBinding extends BaseLocationView_ViewBinding {
  public PendencyNetworkActivity_ViewBinding(final PendencyNetworkActivity target, View source) {
    // Runs first so the base class binding is done before this class's own lookups.
    super(target, source);

    target.title = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'title'", TextView.class);
    target.refreshArea = Utils.findRequiredViewAsType(source, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
    target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
    target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
    target.txtBaCustomerContract = Utils.findRequiredViewAsType(source, R.id.ba_customer_contract, "field 'txtBaCustomerContract'", TextView.class);
    target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
    target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
    target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
    // The view is looked up once and kept in a local, so the same instance is both cast into the
    // field and given the click listener. The description string names both uses for the error
    // message.
    View btnBaBackView = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btn_ba_back' and method 'proceedBack'");
    target.btn_ba_back = Utils.castView(btnBaBackView, R.id.btn_ba_back, "field 'btn_ba_back'", ImageButton.class);
    i_2.v(btnBaBackView, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedBack();
      }
    });
    View headerInformationView = Utils.findRequiredView(source, R.id.headerInformation, "field 'headerInformation' and method 'closeSucessInformation'");
    target.headerInformation = Utils.castView(headerInformationView, R.id.headerInformation, "field 'headerInformation'", LinearLayout.class);
    i_2.v(headerInformationView, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeSucessInformation();
      }
    });
    target.txtHeaderStatus = Utils.findRequiredViewAsType(source, R.id.txtHeaderStatus, "field 'txtHeaderStatus'", TextView.class);
    target.ba_major_details = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'ba_major_details'", LinearLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.txtHeaderLocation, "field 'headerText'", TextView.class);
    // This view is looked up only for its click handler and is stored in no field.
    View view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'backBAs'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBAs();
      }
    });
  }
}
