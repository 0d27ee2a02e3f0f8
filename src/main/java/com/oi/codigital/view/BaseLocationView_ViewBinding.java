/*
 * Generated ButterKnife binder for BaseLocationView: its constructor resolves the five view fields
 * from the given root view and routes clicks on the activate-GPS panel to onActivateGPSClicked.
 */
package com.oi.codigital.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BaseLocationView_ViewBinding implements Unbinder {
  /**
   * Each view is fetched as required, so binding fails with an error naming the field if a layout
   * lacks any of the five ids. The activate-GPS view is both cast into its field and given a
   * debouncing click listener, passed through i_2.v, whose click calls the target's
   * onActivateGPSClicked.
   */
  public BaseLocationView_ViewBinding(final BaseLocationView target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.ba_activate_gps, "field 'ba_activate_gps' and method 'onActivateGPSClicked'");
    target.ba_activate_gps = Utils.castView(view, R.id.ba_activate_gps, "field 'ba_activate_gps'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActivateGPSClicked();
      }
    });
    target.ba_searching_location = Utils.findRequiredViewAsType(source, R.id.ba_searching_location, "field 'ba_searching_location'", LinearLayout.class);
    target.ba_validated_location = Utils.findRequiredViewAsType(source, R.id.ba_validated_location, "field 'ba_validated_location'", LinearLayout.class);
    target.txtHeaderLocation = Utils.findRequiredViewAsType(source, R.id.txtHeaderLocation, "field 'txtHeaderLocation'", TextView.class);
    target.ba_major_details = Utils.findRequiredViewAsType(source, R.id.ba_major_details, "field 'ba_major_details'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
