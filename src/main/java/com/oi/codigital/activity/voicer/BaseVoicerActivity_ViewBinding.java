/*
 * Binds BaseVoicerActivity's calling header and its loading text by looking up their ids in the
 * given root view. findRequiredViewAsType throws when a view is missing or has the wrong type;
 * unbind does nothing.
 */
package com.oi.codigital.activity.voicer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class BaseVoicerActivity_ViewBinding implements Unbinder {
  public BaseVoicerActivity_ViewBinding(BaseVoicerActivity target, View source) {
    target.headerCalling = Utils.findRequiredViewAsType(source, R.id.headerCalling, "field 'headerCalling'", LinearLayout.class);
    target.txtViewHeaderLoading = Utils.findRequiredViewAsType(source, R.id.txtHeaderLoading, "field 'txtViewHeaderLoading'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
