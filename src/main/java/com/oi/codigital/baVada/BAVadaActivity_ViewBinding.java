/*
 * Binds the views of a BAVadaActivity layout to the activity's fields and wires four of them to
 * click handlers, then releases those references on unbind. The constructor looks up each view by
 * ID in the given source view and assigns it straight into the target's fields, so those fields
 * must be visible to this package. Views that also have a click handler are found once, cast for
 * their field, and given a DebouncingOnClickListener that forwards to one target method. unbind()
 * nulls every field the constructor set and may run only once.
 */
package com.oi.codigital.baVada;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private BAVadaActivity target;

  /**
   * Each lookup throws IllegalStateException if the ID is missing from source or the view has
   * another type; the quoted string names the field in that message, so a layout change fails here
   * instead of leaving a null field.
   */
  public BAVadaActivity_ViewBinding(final BAVadaActivity target, View source) {
    this.target = target;
    target.ba_vada_designation = Utils.findRequiredViewAsType(source, R.id.ba_vada_designation, "field 'ba_vada_designation'", TextView.class);
    target.ba_vada_product = Utils.findRequiredViewAsType(source, R.id.ba_vada_product, "field 'ba_vada_product'", TextView.class);
    target.ba_vada_schedulled = Utils.findRequiredViewAsType(source, R.id.ba_vada_schedulled, "field 'ba_vada_schedulled'", TextView.class);
    target.ba_vada_priority = Utils.findRequiredViewAsType(source, R.id.ba_vada_priority, "field 'ba_vada_priority'", TextView.class);
    target.ba_vada_repetead = Utils.findRequiredViewAsType(source, R.id.ba_vada_repetead, "field 'ba_vada_repetead'", TextView.class);
    target.ba_vada_status = Utils.findRequiredViewAsType(source, R.id.ba_vada_status, "field 'ba_vada_status'", TextView.class);
    View view;
    // The refresh button, refresh area, back button and back area each follow the same three
    // steps: find the view, cast it for the field, then attach a listener that calls the matching
    // target method.
    view = Utils.findRequiredView(source, R.id.ba_refresh_button, "field 'ba_refresh_button' and method 'refreshBAButtonClicked'");
    target.ba_refresh_button = Utils.castView(view, R.id.ba_refresh_button, "field 'ba_refresh_button'", ImageButton.class);
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // reset, so a fast double tap calls refreshBAButtonClicked once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshBAButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_refresh_area, "field 'ba_refresh_area' and method 'refreshBAAreaClicked'");
    target.ba_refresh_area = Utils.castView(view, R.id.ba_refresh_area, "field 'ba_refresh_area'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshBAAreaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba_back, "field 'btn_ba_back' and method 'proceedBackActionBackButton'");
    target.btn_ba_back = Utils.castView(view, R.id.btn_ba_back, "field 'btn_ba_back'", ImageButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedBackActionBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.ba_back_area, "field 'ba_back_area' and method 'proceedBackActionBackArea'");
    target.ba_back_area = Utils.castView(view, R.id.ba_back_area, "field 'ba_back_area'", LinearLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedBackActionBackArea();
      }
    });
    target.ba_vada_img = Utils.findRequiredViewAsType(source, R.id.ba_vada_img, "field 'ba_vada_img'", ImageView.class);
    target.container_header = Utils.findRequiredViewAsType(source, R.id.container_header, "field 'container_header'", FrameLayout.class);
    target.header_title_text_view = Utils.findRequiredViewAsType(source, R.id.header_title_text_view, "field 'header_title_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    BAVadaActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail here instead of writing null
    // into an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ba_vada_designation = null;
    target.ba_vada_product = null;
    target.ba_vada_schedulled = null;
    target.ba_vada_priority = null;
    target.ba_vada_repetead = null;
    target.ba_vada_status = null;
    target.ba_refresh_button = null;
    target.ba_refresh_area = null;
    target.btn_ba_back = null;
    target.ba_back_area = null;
    target.ba_vada_img = null;
    target.container_header = null;
    target.header_title_text_view = null;
  }
}
