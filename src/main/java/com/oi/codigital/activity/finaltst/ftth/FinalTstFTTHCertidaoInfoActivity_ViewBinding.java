/*
 * Binds the certificate info activity's views on construction: btnVoltar is looked up as a
 * required ImageView, and the required top header view is passed with a debouncing listener that
 * calls onClickHeader.
 */
package com.oi.codigital.activity.finaltst.ftth;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class FinalTstFTTHCertidaoInfoActivity_ViewBinding implements Unbinder {
  public FinalTstFTTHCertidaoInfoActivity_ViewBinding(final FinalTstFTTHCertidaoInfoActivity target,
      View source) {
    // findRequiredViewAsType throws when the view is missing or is not an ImageView.
    target.btnVoltar = Utils.findRequiredViewAsType(source, R.id.btnVoltar, "field 'btnVoltar'", ImageView.class);
    i_2.v(Utils.findRequiredView(source, R.id.topHeader, "method 'onClickHeader'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeader();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
