/*
 * Fills each @BindView field of SpinnerInfoDialogActivity with the view that has the matching id
 * under the given root, checking its type. ButterKnife.bind in onCreate runs this, and setupHeader
 * relies on every field being set. No click handlers are bound here, because the activity attaches
 * its close listeners in code.
 */
package com.oi.codigital.activity.spinnerInfoDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class SpinnerInfoDialogActivity_ViewBinding implements Unbinder {
  public SpinnerInfoDialogActivity_ViewBinding(SpinnerInfoDialogActivity target, View source) {
    // findRequiredViewAsType fails, quoting the field name, when an id is missing or the view has
    // another type.
    target.headerMiddleArea = Utils.findRequiredViewAsType(source, R.id.headerMiddleArea, "field 'headerMiddleArea'", RelativeLayout.class);
    target.headerRightArea = Utils.findRequiredViewAsType(source, R.id.headerRightArea, "field 'headerRightArea'", RelativeLayout.class);
    target.headerLeftArea = Utils.findRequiredViewAsType(source, R.id.headerLeftArea, "field 'headerLeftArea'", RelativeLayout.class);
    target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarlayout'", Toolbar.class);
    target.titleBox = Utils.findRequiredViewAsType(source, R.id.titleBox, "field 'titleBox'", LinearLayout.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.titleIcon, "field 'titleIcon'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.titleSub, "field 'titleSub'", TextView.class);
  }
  
  @Override
  public void unbind() {}
}
