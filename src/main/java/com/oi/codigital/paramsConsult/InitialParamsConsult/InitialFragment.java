/*
 * Shows the screen that lets the user start a parameters consultation or close it, forwarding each
 * tap to the host activity through InitialParamsConsultListener. The listener is taken from the
 * context in onAttach and dropped in onDetach, so taps reach the host only while the fragment is
 * attached; views are bound with ButterKnife when the layout is inflated.
 */
package com.oi.codigital.paramsConsult.InitialParamsConsult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vtal.codigital.R;

public class InitialFragment extends Fragment {

  @BindView(R.id.btIniciar) Button btConsultar;

  private InitialParamsConsultListener listener;

  View view;

  public InitialFragment() {
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick(R.id.btIniciar)
  public void btIniciar() {
    // Disabled before the host is notified so a repeated tap cannot start a second consultation;
    // it stays disabled until this fragment's view is inflated again.
    btConsultar.setEnabled(false);
    listener.onStartConsultation();
  }

  @OnClick(R.id.btnClose)
  public void btnPressClose() {
    listener.closeScreen();
  }

  @OnClick(R.id.ivClose)
  public void btnPressIvClose() {
    listener.closeScreen();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement InitialParamsConsultListener, or this cast throws
    // ClassCastException.
    listener = (InitialParamsConsultListener) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_params_consult, container, false);

    ButterKnife.bind(this, view);

    return view;
  }
}
