/*
 * Fills the orientation fragment's six bound views from the inflated source view. Each lookup
 * fails if its id is absent or the view is not of the requested class. The fragment reaches this
 * through ButterKnife.bind in onCreateView.
 */
package com.oi.codigital.appOrientation.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class OrientationMinhaOiFragment_ViewBinding implements Unbinder {
  public OrientationMinhaOiFragment_ViewBinding(OrientationMinhaOiFragment target, View source) {
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.orientationContainer, "field 'linearLayout'", LinearLayout.class);
    // Uses the same fully qualified R id as the fragment's title annotation.
    target.title = Utils.findRequiredViewAsType(source, com.vtal.codigital.R.id.title, "field 'title'", TextView.class);
    target.textOrientation = Utils.findRequiredViewAsType(source, R.id.orientationTextInfo, "field 'textOrientation'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.orientationImage, "field 'logo'", ImageView.class);
    target.clientConfirmTitle = Utils.findRequiredViewAsType(source, R.id.clientConfirmTitle, "field 'clientConfirmTitle'", TextView.class);
  }

  /**
   * Holds nothing of its own, so unbinding releases nothing.
   */
  @CallSuper
  public void unbind() {
  }
}
