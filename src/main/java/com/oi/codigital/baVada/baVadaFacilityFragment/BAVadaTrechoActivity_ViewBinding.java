/*
 * Binds BAVadaTrechoActivity to its layout. The constructor looks up every view by id, casts it to
 * its declared type and stores it in the activity's matching field. It also wires debounced clicks
 * on trecho_frame_layout to onClickTrechoLayout. unbind nulls all those fields and refuses to run
 * twice. Each lookup passes a description that ButterKnife puts into its error if the id is
 * missing or the type is wrong.
 */
package com.oi.codigital.baVada.baVadaFacilityFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.a.a.a.i_2;

import com.vtal.codigital.R;

public class BAVadaTrechoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null here marks the binding as already cleared.
   */
  private BAVadaTrechoActivity target;

  /**
   * source is the root view searched for every id. All lookups are required, so the first absent
   * or mistyped view throws and the activity's later fields stay unset.
   */
  public BAVadaTrechoActivity_ViewBinding(final BAVadaTrechoActivity target, View source) {
    this.target = target;

    // The frame layout is looked up once as a plain View, so the same reference serves both the
    // field, after casting to FrameLayout, and the click listener below.
    View viewBinder1 = Utils.findRequiredView(source, R.id.trecho_frame_layout, "field 'trecho_frame_layout' and method 'onClickTrechoLayout'");
    target.trecho_frame_layout = Utils.castView(viewBinder1, R.id.trecho_frame_layout, "field 'trecho_frame_layout'", FrameLayout.class);
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // one has been handled, so a fast double tap runs onClickTrechoLayout once; the listener is
    // passed to i_2.v together with the view.
    i_2.v(viewBinder1, new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClickTrechoLayout();
      }
    });

        // The remaining views need no listener, so findRequiredViewAsType looks up and casts each
        // one in a single call.
        target.trecho_title = Utils.findRequiredViewAsType(source, R.id.trecho_title, "field 'trecho_title'", TextView.class);
        target.tecnologia = Utils.findRequiredViewAsType(source, R.id.tecnologia, "field 'tecnologia'", EditText.class);
        target.hierarquia = Utils.findRequiredViewAsType(source, R.id.hierarquia, "field 'hierarquia'", EditText.class);
        target.feixe = Utils.findRequiredViewAsType(source, R.id.feixe, "field 'feixe'", EditText.class);
        target.estacao_a = Utils.findRequiredViewAsType(source, R.id.estacao_a, "field 'estacao_a'", EditText.class);
        // Layout id uf_a goes into the field uf_gra_a; the description names the field, so an
        // error here mentions uf_gra_a.
        target.uf_gra_a = Utils.findRequiredViewAsType(source, R.id.uf_a, "field 'uf_gra_a'", EditText.class);
        target.empresa_a = Utils.findRequiredViewAsType(source, R.id.empresa_a, "field 'empresa_a'", EditText.class);
        target.gra_a = Utils.findRequiredViewAsType(source, R.id.gra_a, "field 'gra_a'", EditText.class);
        target.estacao_b = Utils.findRequiredViewAsType(source, R.id.estacao_b, "field 'estacao_b'", EditText.class);
        // Same split for side B: id uf_b, field uf_gra_b.
        target.uf_gra_b = Utils.findRequiredViewAsType(source, R.id.uf_b, "field 'uf_gra_b'", EditText.class);
        target.empresa_b = Utils.findRequiredViewAsType(source, R.id.empresa_b, "field 'empresa_b'", EditText.class);
        target.gra_b = Utils.findRequiredViewAsType(source, R.id.gra_b, "field 'gra_b'", EditText.class);
        // The fourteen A-side views are bound from here, followed by the fourteen B-side views
        // with the same names ending in _b.
        target.carreira_a = Utils.findRequiredViewAsType(source, R.id.carreira_a, "field 'carreira_a'", EditText.class);
        target.interface_a = Utils.findRequiredViewAsType(source, R.id.interface_a, "field 'interface_a'", EditText.class);
        target.pino_did_a = Utils.findRequiredViewAsType(source, R.id.pino_did_a, "field 'pino_did_a'", EditText.class);
        target.pino_da_a = Utils.findRequiredViewAsType(source, R.id.pino_da_a, "field 'pino_da_a'", EditText.class);
        target.slot_a = Utils.findRequiredViewAsType(source, R.id.slot_a, "field 'slot_a'", EditText.class);
        target.horizontal_a = Utils.findRequiredViewAsType(source, R.id.horizontal_a, "field 'horizontal_a'", EditText.class);
        target.mux_a = Utils.findRequiredViewAsType(source, R.id.mux_a, "field 'mux_a'", EditText.class);
        target.porta_a = Utils.findRequiredViewAsType(source, R.id.porta_a, "field 'porta_a'", EditText.class);
        target.vertical_a = Utils.findRequiredViewAsType(source, R.id.vertical_a, "field 'vertical_a'", EditText.class);
        target.bloco_a = Utils.findRequiredViewAsType(source, R.id.bloco_a, "field 'bloco_a'", EditText.class);
        target.bastidor_a = Utils.findRequiredViewAsType(source, R.id.bastidor_a, "field 'bastidor_a'", EditText.class);
        target.posicao_did_a = Utils.findRequiredViewAsType(source, R.id.posicao_did_a, "field 'posicao_did_a'", EditText.class);
        target.fila_a = Utils.findRequiredViewAsType(source, R.id.fila_a, "field 'fila_a'", EditText.class);
        target.descricao_a = Utils.findRequiredViewAsType(source, R.id.descricao_a, "field 'descricao_a'", EditText.class);
        target.carreira_b = Utils.findRequiredViewAsType(source, R.id.carreira_b, "field 'carreira_b'", EditText.class);
        target.interface_b = Utils.findRequiredViewAsType(source, R.id.interface_b, "field 'interface_b'", EditText.class);
        target.pino_did_b = Utils.findRequiredViewAsType(source, R.id.pino_did_b, "field 'pino_did_b'", EditText.class);
        target.pino_da_b = Utils.findRequiredViewAsType(source, R.id.pino_da_b, "field 'pino_da_b'", EditText.class);
        target.slot_b = Utils.findRequiredViewAsType(source, R.id.slot_b, "field 'slot_b'", EditText.class);
        target.horizontal_b = Utils.findRequiredViewAsType(source, R.id.horizontal_b, "field 'horizontal_b'", EditText.class);
        target.mux_b = Utils.findRequiredViewAsType(source, R.id.mux_b, "field 'mux_b'", EditText.class);
        target.porta_b = Utils.findRequiredViewAsType(source, R.id.porta_b, "field 'porta_b'", EditText.class);
        target.vertical_b = Utils.findRequiredViewAsType(source, R.id.vertical_b, "field 'vertical_b'", EditText.class);
        target.bloco_b = Utils.findRequiredViewAsType(source, R.id.bloco_b, "field 'bloco_b'", EditText.class);
        target.bastidor_b = Utils.findRequiredViewAsType(source, R.id.bastidor_b, "field 'bastidor_b'", EditText.class);
        target.posicao_did_b = Utils.findRequiredViewAsType(source, R.id.posicao_did_b, "field 'posicao_did_b'", EditText.class);
        target.fila_b = Utils.findRequiredViewAsType(source, R.id.fila_b, "field 'fila_b'", EditText.class);
        target.descricao_b = Utils.findRequiredViewAsType(source, R.id.descricao_b, "field 'descricao_b'", EditText.class);
    }

  /**
   * The view fields nulled here are exactly the forty-one set in the constructor.
   */
  @Override
  public void unbind() {
    BAVadaTrechoActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Afterwards the activity's view fields are null, so populateFields would fail if called again
    // without rebinding.
    target.trecho_frame_layout = null;
    target.trecho_title = null;
    target.tecnologia = null;
    target.hierarquia = null;
    target.feixe = null;
    target.estacao_a = null;
    target.uf_gra_a = null;
    target.empresa_a = null;
    target.gra_a = null;
    target.estacao_b = null;
    target.uf_gra_b = null;
    target.empresa_b = null;
    target.gra_b = null;
    target.carreira_a = null;
    target.interface_a = null;
    target.pino_did_a = null;
    target.pino_da_a = null;
    target.slot_a = null;
    target.horizontal_a = null;
    target.mux_a = null;
    target.porta_a = null;
    target.vertical_a = null;
    target.bloco_a = null;
    target.bastidor_a = null;
    target.posicao_did_a = null;
    target.fila_a = null;
    target.descricao_a = null;
    target.carreira_b = null;
    target.interface_b = null;
    target.pino_did_b = null;
    target.pino_da_b = null;
    target.slot_b = null;
    target.horizontal_b = null;
    target.mux_b = null;
    target.porta_b = null;
    target.vertical_b = null;
    target.bloco_b = null;
    target.bastidor_b = null;
    target.posicao_did_b = null;
    target.fila_b = null;
    target.descricao_b = null;
  }
}
