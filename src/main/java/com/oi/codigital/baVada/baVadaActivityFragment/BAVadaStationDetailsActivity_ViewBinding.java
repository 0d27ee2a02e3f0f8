/*
 * Fills the eight TextView fields of BAVadaStationDetailsActivity by id with required typed
 * lookups. It also connects the back image to onClickCloseButton through a debouncing listener.
 * Unlike the fragment binding, it stores no reference to the activity.
 */
package com.oi.codigital.baVada.baVadaActivityFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaStationDetailsActivity_ViewBinding implements Unbinder {
  public BAVadaStationDetailsActivity_ViewBinding(final BAVadaStationDetailsActivity target,
      View source) {
    target.endereco_ponta_a = Utils.findRequiredViewAsType(source, R.id.endereco_ponta_a, "field 'endereco_ponta_a'", TextView.class);
    target.contato_ponta_a_lbl = Utils.findRequiredViewAsType(source, R.id.contato_ponta_a_lbl, "field 'contato_ponta_a_lbl'", TextView.class);
    target.contato_ponta_a = Utils.findRequiredViewAsType(source, R.id.contato_ponta_a, "field 'contato_ponta_a'", TextView.class);
    target.estacao_ponta_a = Utils.findRequiredViewAsType(source, R.id.estacao_ponta_a, "field 'estacao_ponta_a'", TextView.class);
    target.endereco_ponta_b = Utils.findRequiredViewAsType(source, R.id.endereco_ponta_b, "field 'endereco_ponta_b'", TextView.class);
    target.contato_ponta_b_lbl = Utils.findRequiredViewAsType(source, R.id.contato_ponta_b_lbl, "field 'contato_ponta_b_lbl'", TextView.class);
    target.contato_ponta_b = Utils.findRequiredViewAsType(source, R.id.contato_ponta_b, "field 'contato_ponta_b'", TextView.class);
    target.estacao_ponta_b = Utils.findRequiredViewAsType(source, R.id.estacao_ponta_b, "field 'estacao_ponta_b'", TextView.class);
    // The back image is looked up only for its click and is never stored in a field; if it is
    // missing, the binding fails just as the field lookups do.
    View clickFinder = Utils.findRequiredView(source,R.id.imageGoBack, "method 'onClickCloseButton'");
    i_2.v(clickFinder, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseButton();
      }
    });
  }

  // No references are kept, so there is nothing to release.
  @Override
  public void unbind() {
  }
}
