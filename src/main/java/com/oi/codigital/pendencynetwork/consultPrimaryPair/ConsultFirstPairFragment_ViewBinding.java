/*
 * Binds the cabinet field, pairs label, pair grid and the initial and end count texts of
 * ConsultFirstPairFragment by id. ButterKnife.bind finds this class by the target's class name
 * plus _ViewBinding and calls this constructor. Each lookup throws if the view is absent or of
 * another type, and unbind does nothing.
 */
package com.oi.codigital.pendencynetwork.consultPrimaryPair;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class ConsultFirstPairFragment_ViewBinding implements Unbinder {
  public ConsultFirstPairFragment_ViewBinding(ConsultFirstPairFragment target, View source) {
    target.txtCabinetInfo = Utils.findRequiredViewAsType(source, R.id.txtCabinetInfo, "field 'txtCabinetInfo'", EditText.class);
    target.viewPairs = Utils.findRequiredViewAsType(source, R.id.viewPairs, "field 'viewPairs'", TextView.class);
    target.gridViewButtons = Utils.findRequiredViewAsType(source, R.id.gridViewButtons, "field 'gridViewButtons'", GridView.class);
    target.textViewInitialCountValue = Utils.findRequiredViewAsType(source, R.id.textViewInitialCountValue, "field 'textViewInitialCountValue'", TextView.class);
    target.textViewEndCountValue = Utils.findRequiredViewAsType(source, R.id.textViewEndCountValue, "field 'textViewEndCountValue'", TextView.class);
  }

  @Override
  public void unbind() { }
}
