/*
 * Shows, as a dialog-style activity, a set of string values: some shared, the rest suffixed A or
 * B. onExtrasReceived stores each value in a String field. onCreate sets the layout, binds the
 * views and copies those fields into the text views through populateFields. onSaveInstanceState
 * writes the same fields back under the same keys, and a tap on the frame layout closes the
 * activity.
 */
package com.oi.codigital.baVada.baVadaFacilityFragment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class BAVadaTrechoActivity extends BaseDialogActivity {

  /**
   * Shown in trecho_title; read from the TRECHO_TITLE extra.
   */
  private String trechoTitle;

  /**
   * A click on this view reaches onClickTrechoLayout, which finishes the activity.
   */
  @BindView(R.id.trecho_frame_layout)
  FrameLayout trecho_frame_layout;

  @BindView(R.id.trecho_title)
  TextView trecho_title;

  @BindView(R.id.tecnologia)
  EditText tecnologia;
  @BindView(R.id.hierarquia)
  EditText hierarquia;
  @BindView(R.id.feixe)
  EditText feixe;

  @BindView(R.id.estacao_a)
  EditText estacao_a;
  /**
   * The view field is named uf_gra_a but the layout id is uf_a; it displays the string field uf_a,
   * read from the TRECHO_UFF_A extra.
   */
  @BindView(R.id.uf_a)
  EditText uf_gra_a;
  @BindView(R.id.empresa_a)
  EditText empresa_a;
  @BindView(R.id.gra_a)
  EditText gra_a;

  @BindView(R.id.estacao_b)
  EditText estacao_b;
  /**
   * Same naming split as on side A: this view shows uf_b, read from TRECHO_UFF_B.
   */
  @BindView(R.id.uf_b)
  EditText uf_gra_b;
  @BindView(R.id.empresa_b)
  EditText empresa_b;
  @BindView(R.id.gra_b)
  EditText gra_b;

  @BindView(R.id.carreira_a)
  EditText carreira_a;
  @BindView(R.id.interface_a)
  EditText interface_a;
  @BindView(R.id.pino_did_a)
  EditText pino_did_a;
  @BindView(R.id.pino_da_a)
  EditText pino_da_a;
  @BindView(R.id.slot_a)
  EditText slot_a;
  @BindView(R.id.horizontal_a)
  EditText horizontal_a;
  @BindView(R.id.mux_a)
  EditText mux_a;
  @BindView(R.id.porta_a)
  EditText porta_a;
  @BindView(R.id.vertical_a)
  EditText vertical_a;
  @BindView(R.id.bloco_a)
  EditText bloco_a;
  @BindView(R.id.bastidor_a)
  EditText bastidor_a;
  @BindView(R.id.posicao_did_a)
  EditText posicao_did_a;
  @BindView(R.id.fila_a)
  EditText fila_a;
  @BindView(R.id.descricao_a)
  EditText descricao_a;

  @BindView(R.id.carreira_b)
  EditText carreira_b;
  @BindView(R.id.interface_b)
  EditText interface_b;
  @BindView(R.id.pino_did_b)
  EditText pino_did_b;
  @BindView(R.id.pino_da_b)
  EditText pino_da_b;
  @BindView(R.id.slot_b)
  EditText slot_b;
  @BindView(R.id.horizontal_b)
  EditText horizontal_b;
  @BindView(R.id.mux_b)
  EditText mux_b;
  @BindView(R.id.porta_b)
  EditText porta_b;
  @BindView(R.id.vertical_b)
  EditText vertical_b;
  @BindView(R.id.bloco_b)
  EditText bloco_b;
  @BindView(R.id.bastidor_b)
  EditText bastidor_b;
  @BindView(R.id.posicao_did_b)
  EditText posicao_did_b;
  @BindView(R.id.fila_b)
  EditText fila_b;
  @BindView(R.id.descricao_b)
  EditText descricao_b;
  /**
   * These strings hold the received values. The trailing underscore keeps each apart from the
   * EditText of the same name, except for uf_a and uf_b, whose views are named uf_gra_a and
   * uf_gra_b. They are written only in onExtrasReceived.
   */
  private String tecnologia_,hierarquia_,feixe_;
  private String estacao_a_,uf_a,empresa_a_,gra_a_;
  private String estacao_b_,uf_b,empresa_b_,gra_b_;
  private String carreira_a_,interface_a_,pino_did_a_,pino_da_a_,slot_a_,horizontal_a_,mux_a_,porta_a_,vertical_a_,bloco_a_,bastidor_a_,posicao_did_a_,fila_a_,descricao_a_;
  private String carreira_b_,interface_b_,pino_did_b_,pino_da_b_,slot_b_,horizontal_b_,mux_b_,porta_b_,vertical_b_,bloco_b_,bastidor_b_,posicao_did_b_,fila_b_,descricao_b_;


  /**
   * Needs ButterKnife.bind to have run, since every view field is dereferenced. A value whose
   * extra was missing is null, and TextView.setText shows null as empty text.
   */
  public void populateFields() {
    trecho_title.setText(trechoTitle);

    hierarquia.setText(hierarquia_);
    feixe.setText(feixe_);
    tecnologia.setText(tecnologia_);

    estacao_a.setText(estacao_a_);
    estacao_b.setText(estacao_b_);
    uf_gra_a.setText(uf_a);
    uf_gra_b.setText(uf_b);
    gra_a.setText(gra_a_);
    gra_b.setText(gra_b_);
    empresa_a.setText(empresa_a_);
    empresa_b.setText(empresa_b_);

    carreira_a.setText(carreira_a_);
    interface_a.setText(interface_a_);
    pino_did_a.setText(pino_did_a_);
    pino_da_a.setText(pino_da_a_);
    slot_a.setText(slot_a_);
    horizontal_a.setText(horizontal_a_);
    mux_a.setText(mux_a_);
    porta_a.setText(porta_a_);
    vertical_a.setText(vertical_a_);
    bloco_a.setText(bloco_a_);
    bastidor_a.setText(bastidor_a_);
    posicao_did_a.setText(posicao_did_a_);
    fila_a.setText(fila_a_);
    descricao_a.setText(descricao_a_);

    carreira_b.setText(carreira_b_);
    interface_b.setText(interface_b_);
    pino_did_b.setText(pino_did_b_);
    pino_da_b.setText(pino_da_b_);
    slot_b.setText(slot_b_);
    horizontal_b.setText(horizontal_b_);
    mux_b.setText(mux_b_);
    porta_b.setText(porta_b_);
    vertical_b.setText(vertical_b_);
    bloco_b.setText(bloco_b_);
    bastidor_b.setText(bastidor_b_);
    posicao_did_b.setText(posicao_did_b_);
    fila_b.setText(fila_b_);
    descricao_b.setText(descricao_b_);
  }

  @Override
  protected void onExtrasReceived(Bundle extras) {
    super.onExtrasReceived(extras);
    trechoTitle = extras.getString("TRECHO_TITLE");

    // Shared values, with no side suffix.
    hierarquia_ = extras.getString("TRECHO_HIERARQUIA");
    feixe_ = extras.getString("TRECHO_FEIXE");
    tecnologia_ = extras.getString("TRECHO_TECNOLOGIA");

    estacao_a_ = extras.getString("TRECHO_ESTACAO_A");
    estacao_b_ = extras.getString("TRECHO_ESTACAO_B");
    // The key is spelled UFF while the field is uf_a; onSaveInstanceState uses the same key.
    uf_a = extras.getString("TRECHO_UFF_A");
    uf_b = extras.getString("TRECHO_UFF_B");
    gra_a_ = extras.getString("TRECHO_GRA_A");
    gra_b_ = extras.getString("TRECHO_GRA_B");
    empresa_a_ = extras.getString("TRECHO_EMPRESA_A");
    empresa_b_ = extras.getString("TRECHO_EMPRESA_B");

    // Fourteen A-side keys follow, mirrored by fourteen B-side keys below; populateFields puts
    // each into the view with the same name ending in _a or _b.
    carreira_a_ = extras.getString("TRECHO_CARREIRA_A");
    interface_a_ = extras.getString("TRECHO_INTERFACE_A");
    pino_did_a_ = extras.getString("TRECHO_PINO_DID_A");
    pino_da_a_ = extras.getString("TRECHO_PINO_DA_A");
    slot_a_ = extras.getString("TRECHO_SLOT_A");
    horizontal_a_ = extras.getString("TRECHO_HORIZONTAL_A");
    mux_a_ = extras.getString("TRECHO_MUX_A");
    porta_a_ = extras.getString("TRECHO_PORTA_A");
    vertical_a_ = extras.getString("TRECHO_VERTICAL_A");
    bloco_a_ = extras.getString("TRECHO_BLOCO_A");
    bastidor_a_ = extras.getString("TRECHO_BASTIDOR_A");
    posicao_did_a_ = extras.getString("TRECHO_POSICAO_DID_A");
    fila_a_ = extras.getString("TRECHO_FILA_A");
    descricao_a_ = extras.getString("TRECHO_DESCRICAO_A");

    carreira_b_ = extras.getString("TRECHO_CARREIRA_B");
    interface_b_ = extras.getString("TRECHO_INTERFACE_B");
    pino_did_b_ = extras.getString("TRECHO_PINO_DID_B");
    pino_da_b_ = extras.getString("TRECHO_PINO_DA_B");
    slot_b_ = extras.getString("TRECHO_SLOT_B");
    horizontal_b_ = extras.getString("TRECHO_HORIZONTAL_B");
    mux_b_ = extras.getString("TRECHO_MUX_B");
    porta_b_ = extras.getString("TRECHO_PORTA_B");
    vertical_b_ = extras.getString("TRECHO_VERTICAL_B");
    bloco_b_ = extras.getString("TRECHO_BLOCO_B");
    bastidor_b_ = extras.getString("TRECHO_BASTIDOR_B");
    posicao_did_b_ = extras.getString("TRECHO_POSICAO_DID_B");
    fila_b_ = extras.getString("TRECHO_FILA_B");
    descricao_b_ = extras.getString("TRECHO_DESCRICAO_B");

  }

  /**
   * ButterKnife routes a click on trecho_frame_layout here through the binding, and this ends the
   * activity.
   */
  @OnClick(R.id.trecho_frame_layout)
  public void onClickTrechoLayout() {
    this.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.activity_bavada_trecho);

    // Binding must follow setContentView, since it looks the views up in the layout just set, and
    // must precede populateFields, which writes into the bound views.
    ButterKnife.bind(this);

    // populateFields uses whatever onExtrasReceived stored; if that has not run, every field is
    // null and every view shows empty text.
    populateFields();
  }

  /**
   * Saves the stored strings, not the current text of the views, under the same keys
   * onExtrasReceived reads, so the saved bundle has the same shape as the incoming extras.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putString("TRECHO_TITLE", trechoTitle);


    outState.putString("TRECHO_HIERARQUIA", hierarquia_);
    outState.putString("TRECHO_FEIXE", feixe_);
    outState.putString("TRECHO_TECNOLOGIA", tecnologia_);

    outState.putString("TRECHO_ESTACAO_A", estacao_a_);
    outState.putString("TRECHO_ESTACAO_B", estacao_b_);
    outState.putString("TRECHO_UFF_A", uf_a);
    outState.putString("TRECHO_UFF_B", uf_b);
    outState.putString("TRECHO_GRA_A", gra_a_);
    outState.putString("TRECHO_GRA_B", gra_b_);
    outState.putString("TRECHO_EMPRESA_A", empresa_a_);
    outState.putString("TRECHO_EMPRESA_B", empresa_b_);

    outState.putString("TRECHO_CARREIRA_A", carreira_a_);
    outState.putString("TRECHO_INTERFACE_A", interface_a_);
    outState.putString("TRECHO_PINO_DID_A", pino_did_a_);
    outState.putString("TRECHO_PINO_DA_A", pino_da_a_);
    outState.putString("TRECHO_SLOT_A", slot_a_);
    outState.putString("TRECHO_HORIZONTAL_A", horizontal_a_);
    outState.putString("TRECHO_MUX_A", mux_a_);
    outState.putString("TRECHO_PORTA_A", porta_a_);
    outState.putString("TRECHO_VERTICAL_A", vertical_a_);
    outState.putString("TRECHO_BLOCO_A", bloco_a_);
    outState.putString("TRECHO_BASTIDOR_A", bastidor_a_);
    outState.putString("TRECHO_POSICAO_DID_A", posicao_did_a_);
    outState.putString("TRECHO_FILA_A", fila_a_);
    outState.putString("TRECHO_DESCRICAO_A", descricao_a_);

    outState.putString("TRECHO_CARREIRA_B", carreira_b_);
    outState.putString("TRECHO_INTERFACE_B", interface_b_);
    outState.putString("TRECHO_PINO_DID_B", pino_did_b_);
    outState.putString("TRECHO_PINO_DA_B", pino_da_b_);
    outState.putString("TRECHO_SLOT_B", slot_b_);
    outState.putString("TRECHO_HORIZONTAL_B", horizontal_b_);
    outState.putString("TRECHO_MUX_B", mux_b_);
    outState.putString("TRECHO_PORTA_B", porta_b_);
    outState.putString("TRECHO_VERTICAL_B", vertical_b_);
    outState.putString("TRECHO_BLOCO_B", bloco_b_);
    outState.putString("TRECHO_BASTIDOR_B", bastidor_b_);
    outState.putString("TRECHO_POSICAO_DID_B", posicao_did_b_);
    outState.putString("TRECHO_FILA_B", fila_b_);
    outState.putString("TRECHO_DESCRICAO_B", descricao_b_);

  }
}
