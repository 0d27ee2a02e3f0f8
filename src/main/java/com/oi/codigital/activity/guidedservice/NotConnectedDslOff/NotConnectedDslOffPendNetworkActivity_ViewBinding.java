/*
 * Binds a NotConnectedDslOffPendNetworkActivity's view fields and its two click handlers to views
 * found by resource id under a root view. Each field lookup fails at bind time if its id is
 * missing or the view has the wrong type. The refresh area is both a field and a click target, and
 * the refresh button is only a click target. Each click listener is a DebouncingOnClickListener
 * whose doClick calls the activity's handler, and each is passed to i_2.v together with its view.
 */
package com.oi.codigital.activity.guidedservice.NotConnectedDslOff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class NotConnectedDslOffPendNetworkActivity_ViewBinding implements Unbinder {
  /**
   * target is final because the anonymous listeners below capture it and call its handlers.
   */
  public NotConnectedDslOffPendNetworkActivity_ViewBinding(final NotConnectedDslOffPendNetworkActivity target,
      View source) {
    target.titleActivity = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'titleActivity'", TextView.class);
    target.baBackArea = Utils.findRequiredViewAsType(source, R.id.ba_back_area, "field 'baBackArea'", LinearLayout.class);
    target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
    target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
    target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
    target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
    target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
    target.baMajorDetails = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'baMajorDetails'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
    View view;
    // Looked up once with findRequiredView and cast afterwards, because the same view serves as
    // the refreshArea field and as the onClickRefreshArea target; the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'refreshArea' and method 'onClickRefreshArea'");
    target.refreshArea = Utils.castView(view, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap starts one status fetch and not two.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshArea();
      }
    });
    // The refresh button has no field in the activity; it is looked up only to attach
    // onClickBaRefreshButton.
    view = Utils.findRequiredView(source, R.id.ba_refresh_button, "method 'onClickBaRefreshButton'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBaRefreshButton();
      }
    });
  }

  /**
   * Empty: the target's fields and the listeners stay as they were after unbinding.
   */
  @Override
  public void unbind() {
  }
}
