/*
 * Connects the fragment's @BindView fields to views of its inflated layout: ButterKnife.bind
 * creates this object with the fragment and its root view, and unbind clears the fields again.
 */
package com.oi.codigital.ba.searchPrimaryPair;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vtal.codigital.R;

public class SearchFirstPairBAFragment_ViewBinding implements Unbinder {
  private SearchFirstPairBAFragment target;

  /**
   * Each view is looked up by id and type; a missing or wrongly typed view makes
   * findRequiredViewAsType throw, with the quoted field name in its message.
   */
  public SearchFirstPairBAFragment_ViewBinding(SearchFirstPairBAFragment target, View source) {
    this.target = target;
    target.txtCabinetInfo = Utils.findRequiredViewAsType(source, R.id.txtCabinetInfo, "field 'txtCabinetInfo'", EditText.class);
    target.viewPairs = Utils.findRequiredViewAsType(source, R.id.viewPairs, "field 'viewPairs'", TextView.class);
    target.gridViewButtons = Utils.findRequiredViewAsType(source, R.id.gridViewButtons, "field 'gridViewButtons'", GridView.class);
    target.textViewInitialCountValue = Utils.findRequiredViewAsType(source, R.id.textViewInitialCountValue, "field 'textViewInitialCountValue'", TextView.class);
    target.textViewEndCountValue = Utils.findRequiredViewAsType(source, R.id.textViewEndCountValue, "field 'textViewEndCountValue'", TextView.class);
  }
  

  @Override
  public void unbind() {
    SearchFirstPairBAFragment target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtCabinetInfo = null;
    target.viewPairs = null;
    target.gridViewButtons = null;
    target.textViewInitialCountValue = null;
    target.textViewEndCountValue = null;
  }
}
