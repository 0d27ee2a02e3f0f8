/*
 * Binds the views of a BA_Activity layout to that activity's fields and routes clicks on six of
 * those views to its methods. The constructor finds each view under the given root, casts it,
 * stores it on the target, and for clickable views pairs it with a debouncing listener that calls
 * a target method. unbind later clears the stored references. The binding keeps the target between
 * the two calls, so unbind must come after construction and only once.
 */
package com.oi.codigital.ba;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BA_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BA_Activity target;

  public BA_Activity_ViewBinding(final BA_Activity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
    // message, when the id is missing from the layout or the view has a different type. A layout
    // change therefore fails here rather than later, when the field is used.
    target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
    target.txtBaCustomerContract =
        Utils.findRequiredViewAsType(source, R.id.ba_customer_contract, "field 'txtBaCustomerContract'",
            TextView.class);
    target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'",
        TextView.class);
    target.txtBaScheduled =
        Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
    target.txtBaFromProcon =
        Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
    target.txtBaRepetead =
        Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
    target.viewBATitle =
        Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'viewBATitle'", TextView.class);
    View view;
    // A view that both fills a field and takes a click is fetched once untyped. The same instance
    // is then cast into the field and handed, with its listener, to i_2.v.
    view = Utils.findRequiredView(source, R.id.ba_refresh_button, "field 'btnRefresh' and method 'refreshBAs'");
    target.btnRefresh = Utils.castView(view, R.id.ba_refresh_button, "field 'btnRefresh'", ImageButton.class);
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs a re-enable step posted by the first click, so a rapid double tap calls refreshBAs
    // once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.refreshBAs();
      }
    });

    view = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'btnRefreshArea' and method 'refreshAreaBAs'");
    target.btnRefreshArea = Utils.castView(view, R.id.ba_refresh_area, "field 'btnRefreshArea'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.refreshAreaBAs();
      }
    });

    target.txtHeaderStatus =
            Utils.findRequiredViewAsType(source, R.id.txtHeaderStatus, "field 'txtHeaderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerInformation, "field 'headerInformation' and method 'showBaHeaderFragment'");
    target.headerInformation = Utils.castView(view, R.id.headerInformation, "field 'headerInformation'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showBaHeaderFragment();
      }
    });

    target.headerLoading =
            Utils.findRequiredViewAsType(source, R.id.headerLoading, "field 'headerLoading'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.headerFail, "field 'headerFail' and method 'closeFailFragment'");
    target.headerFail = Utils.castView(view, R.id.headerFail, "field 'headerFail'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeFailFragment();
      }
    });

    target.ba_major_details =
            Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'ba_major_details'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btn_ba_back' and method 'proceedBack'");
    target.btn_ba_back = Utils.castView(view, R.id.btn_ba_back, "field 'btn_ba_back'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.proceedBack();
      }
    });

    // ba_back_area is looked up only for its click handler; no field receives it, so unbind has
    // nothing to clear for it.
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'backBAs'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backBAs();
      }
    });
  }

  @Override
  public void unbind() {
    BA_Activity target = this.target;
    // A second unbind call fails fast, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only field references are dropped; the click listeners attached in the constructor stay on
    // the views.
    target.txtBaPhone = null;
    target.txtBaCustomerContract = null;
    target.txtBaProduct = null;
    target.txtBaScheduled = null;
    target.txtBaFromProcon = null;
    target.txtBaRepetead = null;
    target.viewBATitle = null;
    target.btnRefresh = null;
    target.btnRefreshArea = null;
    target.txtHeaderStatus = null;
    target.headerInformation = null;
    target.headerLoading = null;
    target.headerFail = null;
    target.ba_major_details = null;
    target.btn_ba_back = null;
  }
}
