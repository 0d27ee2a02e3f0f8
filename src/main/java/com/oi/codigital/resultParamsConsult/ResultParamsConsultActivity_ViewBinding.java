/*
 * Connects ResultParamsConsultActivity's eleven text fields to views found by id in the given
 * source view, and wires the close icon and the close button to closeActivity. unbind clears the
 * target reference and every bound field. A second unbind throws, because target is already null
 * by then.
 */
package com.oi.codigital.resultParamsConsult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class ResultParamsConsultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is what marks the bindings as cleared.
   */
  private ResultParamsConsultActivity target;


  public ResultParamsConsultActivity_ViewBinding(final ResultParamsConsultActivity target, View source) {
    this.target = target;

      // findRequiredViewAsType fails if a view is missing or has another type; the quoted text
      // names the field in that error.
      target.txtViewStatusTxtUs = Utils.findRequiredViewAsType(source, R.id.txtViewStatusTxtUs, "field 'txtViewStatusTxtUs'", TextView.class);
      target.txtViewStatusTxtDs = Utils.findRequiredViewAsType(source, R.id.txtViewStatusTxtDs, "field 'txtViewStatusTxtDs'", TextView.class);
      // Field names and ids differ here, for example txtViewAlignMode comes from R.id.alignModem,
      // so each id must match the @BindView id on the activity's field.
      target.txtViewAlignMode = Utils.findRequiredViewAsType(source, R.id.alignModem, "field 'txtViewAlignMode'", TextView.class);
      target.txtViewTaxaUs = Utils.findRequiredViewAsType(source, R.id.upstreamRate, "field 'txtViewTaxaUs'", TextView.class);
      target.txtViewMaxRateUs = Utils.findRequiredViewAsType(source, R.id.maxUpstreamRate, "field 'txtViewMaxRateUs'", TextView.class);
      target.txtViewSnrUs = Utils.findRequiredViewAsType(source, R.id.SNRUpstream, "field 'txtViewSnrUs'", TextView.class);
      target.txtViewAtenuationUs = Utils.findRequiredViewAsType(source, R.id.upstreamAtenuation, "field 'txtViewAtenuationUs'", TextView.class);
      target.txtViewTaxaDs = Utils.findRequiredViewAsType(source, R.id.downstreamRate, "field 'txtViewTaxaDs'", TextView.class);
      target.txtViewMaxRateDs = Utils.findRequiredViewAsType(source, R.id.maxRateDownstream, "field 'txtViewMaxRateDs'", TextView.class);
      target.txtViewSnrDs = Utils.findRequiredViewAsType(source, R.id.SNRDownstream, "field 'txtViewSnrDs'", TextView.class);
      target.txtViewAtenuationDs = Utils.findRequiredViewAsType(source, R.id.atenuationDownstream, "field 'txtViewAtenuationDs'", TextView.class);

      View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'closeActivity'");
    // The click goes through a DebouncingOnClickListener whose doClick calls closeActivity on the
    // activity.
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    // The close button uses the same handler as the close icon.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeActivity'");
    i_2.v(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    ResultParamsConsultActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field drops the activity's references to the layout's views.
    target.txtViewStatusTxtUs = null;
    target.txtViewStatusTxtDs = null;
    target.txtViewAlignMode = null;
    target.txtViewTaxaUs = null;
    target.txtViewMaxRateUs = null;
    target.txtViewSnrUs = null;
    target.txtViewAtenuationUs = null;
    target.txtViewTaxaDs = null;
    target.txtViewMaxRateDs = null;
    target.txtViewSnrDs = null;
    target.txtViewAtenuationDs = null;
  }
}
