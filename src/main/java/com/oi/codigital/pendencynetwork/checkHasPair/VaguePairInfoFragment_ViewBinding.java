/*
 * Binds the fragment's description texts, no-pair image, pair count text and action button from
 * the layout into its fields. Each required lookup throws if the id is missing or the type
 * differs, and unbind leaves the fields as they are.
 */
package com.oi.codigital.pendencynetwork.checkHasPair;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class VaguePairInfoFragment_ViewBinding implements Unbinder {

  public VaguePairInfoFragment_ViewBinding(final VaguePairInfoFragment fragment, View source) {
    fragment.viewVaguePairDesc = Utils.findRequiredViewAsType(source, R.id.viewVaguePairDesc, "field 'viewVaguePairDesc'", TextView.class);
    fragment.imgNoPair = Utils.findRequiredViewAsType(source, R.id.imgNoPair, "field 'imgNoPair'", ImageView.class);
    // Kept in a local so the same view is both cast into the field and passed to i_2.v with a
    // DebouncingOnClickListener, whose clicks call decideNextAction.
    View btnVaguePairActionView = Utils.findRequiredView(source, R.id.btnVaguePairAction, "field 'btnVaguePairAction' and method 'decideNextAction'");
    fragment.btnVaguePairAction = Utils.castView(btnVaguePairActionView, R.id.btnVaguePairAction, "field 'btnVaguePairAction'", Button.class);
    i_2.v(btnVaguePairActionView, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { fragment.decideNextAction(); }
    });
    fragment.txtQtdPairs = Utils.findRequiredViewAsType(source, R.id.txtQtdPairs, "field 'txtQtdPairs'", TextView.class);
    fragment.viewVaguePairSubDesc = Utils.findRequiredViewAsType(source, R.id.viewVaguePairSubDesc, "field 'viewVaguePairSubDesc'", TextView.class);
  }

  @Override
  public void unbind() { }
}
