/*
 * Binds the views of the final-test screen from a source view into fields of the target activity
 * and wires click handlers to its methods. Each lookup goes through ButterKnife's Utils, which
 * throws if a required id is missing or its view is not of the expected type, so the layout must
 * contain every id used here. A view that is both a field and clickable is looked up once, cast
 * and stored, then given a DebouncingOnClickListener so that a burst of taps runs its handler
 * once.
 */
package com.oi.codigital.finalTestVlx;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class FinalTestVlxActivity_ViewBinding implements Unbinder {
  public FinalTestVlxActivity_ViewBinding(final FinalTestVlxActivity target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'title'", TextView.class);
    View view;
    // The same view instance serves as the refreshArea field and as the onRefresh trigger; the
    // description string names both uses, so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'refreshArea' and method 'onRefresh'");
    target.refreshArea = Utils.castView(view, R.id.ba_refresh_area, "field 'refreshArea'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_refresh_button, "field 'refreshButton' and method 'onRefreshButton'");
    target.refreshButton = Utils.castView(view, R.id.ba_refresh_button, "field 'refreshButton'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onRefreshButton();
      }
    });
    target.txtBaPhone = Utils.findRequiredViewAsType(source, R.id.ba_phone, "field 'txtBaPhone'", TextView.class);
    target.txtBaProduct = Utils.findRequiredViewAsType(source, R.id.ba_product, "field 'txtBaProduct'", TextView.class);
    target.txtBaScheduled = Utils.findRequiredViewAsType(source, R.id.ba_scheduled, "field 'txtBaScheduled'", TextView.class);
    target.txtBaFromProcon = Utils.findRequiredViewAsType(source, R.id.ba_from_procon, "field 'txtBaFromProcon'", TextView.class);
    target.txtBaRepetead = Utils.findRequiredViewAsType(source, R.id.ba_repetead, "field 'txtBaRepetead'", TextView.class);
    // The back button is stored and also calls btnBackClick, a different handler from the one the
    // back area below calls.
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btnBack' and method 'btnBackClick'");
    target.btnBack = Utils.castView(view, R.id.btn_ba_back, "field 'btnBack'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.btnBackClick();
      }
    });
    target.headerCalling = Utils.findRequiredViewAsType(source, R.id.headerCalling, "field 'headerCalling'", LinearLayout.class);
    target.baMajorDetails = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'baMajorDetails'", LinearLayout.class);
    target.headerCheckList = Utils.findRequiredViewAsType(source, R.id.headerChecklistSteps, "field 'headerCheckList'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", LinearLayout.class);
    // The back area has no field in the target; only its click is bound, and it calls onBack.
    view = Utils.findRequiredView(source, R.id.ba_back_area, "method 'onBack'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
