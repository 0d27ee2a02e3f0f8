/*
 * Fills the info fragment's five bound views from the inflated source view. Each lookup fails if
 * its id is missing or the view has another type.
 */
package com.oi.codigital.appOrientation.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class OrientationMinhaOiInfoFragment_ViewBinding implements Unbinder {
  public OrientationMinhaOiInfoFragment_ViewBinding(OrientationMinhaOiInfoFragment target,
      View source) {
    target.firstInfoText = Utils.findRequiredViewAsType(source, R.id.firstInfoText, "field 'firstInfoText'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.orientationImage, "field 'logo'", ImageView.class);
    // The title field here maps to txtTitle, not to the title id used by the other orientation
    // fragment.
    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.txtSubTitle, "field 'subTitle'", TextView.class);
    target.secondInfoText = Utils.findRequiredViewAsType(source, R.id.secondInfoText, "field 'secondInfoText'", TextView.class);
  }

  @CallSuper
  public void unbind() {
  }
}
