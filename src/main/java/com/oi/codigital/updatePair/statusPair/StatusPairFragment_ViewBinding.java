/*
 * Wires StatusPairFragment's views and click handlers from an inflated layout and clears them
 * again on unbind. The constructor looks up each view by id and assigns the five fields the
 * fragment uses. Each of the eight clickable views gets a DebouncingOnClickListener that forwards
 * to the matching fragment method. Unbind nulls the fields and refuses a second call.
 */
package com.oi.codigital.updatePair.statusPair;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class StatusPairFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private StatusPairFragment target;

  public StatusPairFragment_ViewBinding(final StatusPairFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.txtValueHeader = Utils.findRequiredViewAsType(source, R.id.txtValueHeader, "field 'txtValueHeader'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.radioDefect, "field 'radioDefect' and method 'setDefected'");
    target.radioDefect = Utils.castView(view, R.id.radioDefect, "field 'radioDefect'", RadioButton.class);
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // double tap runs setDefected once.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefected();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioOccupied, "field 'radioOccupied' and method 'setOccupied'");
    target.radioOccupied = Utils.castView(view, R.id.radioOccupied, "field 'radioOccupied'", RadioButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOccupied();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioAdjustment, "field 'radioAdjustment' and method 'setAdjustment'");
    target.radioAdjustment = Utils.castView(view, R.id.radioAdjustment, "field 'radioAdjustment'", RadioButton.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAdjustment();
      }
    });
    // The adjustment row is both a field, shown or hidden by updateHeader, and a click target.
    view = Utils.findRequiredView(source, R.id.layoutRadioAdjustment, "field 'layoutAdjustment' and method 'setAdjustmentByClickingRelativeLayout'");
    target.layoutAdjustment = Utils.castView(view, R.id.layoutRadioAdjustment, "field 'layoutAdjustment'", RelativeLayout.class);
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAdjustmentByClickingRelativeLayout();
      }
    });
    // The close buttons and the occupied and defect rows are click targets only, so no field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeStatus'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseArea, "method 'closeStatusArea'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeStatusArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRadioOccupied, "method 'setOccupiedByClickingRelativeLayout'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOccupiedByClickingRelativeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRadioDefect, "method 'setDefectedByClickingRelativeLayout'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefectedByClickingRelativeLayout();
      }
    });
  }

  @Override
  public void unbind() {
    StatusPairFragment target = this.target;
    // A second unbind throws; nulling the fields drops the fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtValueHeader = null;
    target.radioDefect = null;
    target.radioOccupied = null;
    target.radioAdjustment = null;
    target.layoutAdjustment = null;
  }
}
