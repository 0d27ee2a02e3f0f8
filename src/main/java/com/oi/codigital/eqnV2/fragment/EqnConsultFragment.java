/*
 * Shows the first screen of the EQN flow and hands its buttons' actions to the host. The start
 * button swaps the explanation text, disables itself and asks the host to run the consult. Both
 * close controls ask the host to go back. The views are bound in onViewCreated and the listener is
 * taken in onAttach, so clicks work only after both have run.
 */
package com.oi.codigital.eqnV2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.eqnV2.EqnNavigationListener;
import com.vtal.codigital.R;

/**
 * First screen of the EQN flow. The host context must implement EqnNavigationListener, because
 * onAttach casts it.
 */
public class EqnConsultFragment extends Fragment {

  @BindView(R.id.txtChangeEqnExplain)
  TextView txtChangeEqnExplain;

  @BindView(R.id.ivClose)
  View ivClose;

  @BindView(R.id.btnClose)
  ImageButton btnClose;

  /**
   * Set in onAttach from the host context, and used by every click handler.
   */
  EqnNavigationListener consultListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_eqn_consult, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Fills the annotated view fields from the inflated layout, so iniciar can reach
    // txtChangeEqnExplain.
    ButterKnife.bind(this, view);
    super.onViewCreated(view, savedInstanceState);
  }

  public static EqnConsultFragment newInstance() {
    return new EqnConsultFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.consultListener = (EqnNavigationListener) context;
  }

  @OnClick(R.id.btIniciar)
  public void iniciar(View view) {
    txtChangeEqnExplain.setText(R.string.consulting_eqn_duration_explain);
    // Disables the tapped button so a second tap cannot call onConsultEqn again; nothing in this
    // class re-enables it.
    view.setEnabled(false);
    this.consultListener.onConsultEqn();
  }

  @OnClick(R.id.ivClose)
  public void onClickIvClose() {
    consultListener.onBackPressed();
  }

  @OnClick(R.id.btnClose)
  public void onClickBtnVoltar() {
    consultListener.onBackPressed();
  }
}
