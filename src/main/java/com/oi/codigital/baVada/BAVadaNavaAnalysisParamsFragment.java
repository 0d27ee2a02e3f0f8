/*
 * Fragment with one button whose click asks the hosting activity, through NavaParamsListener, to
 * request parameters. The host is captured in onAttach and dropped in onDetach; if a click arrives
 * while no host is held, the fragment opens MainActivity instead. The layout is inflated
 * unattached and bound with ButterKnife so the @OnClick method is wired.
 */
package com.oi.codigital.baVada;

import com.vtal.codigital.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.activity.MainActivity;

public class BAVadaNavaAnalysisParamsFragment extends Fragment {

  private NavaParamsListener listener;

  public static BAVadaNavaAnalysisParamsFragment newInstance() {
    return new BAVadaNavaAnalysisParamsFragment();
  }

  public BAVadaNavaAnalysisParamsFragment() {
    //empty
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(com.vtal.codigital.R.layout.fragment_nava_analisys_parameter, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Attaching to an activity that does not implement NavaParamsListener throws at once, so a
    // wrong host fails early instead of on the first click.
    if (context instanceof NavaParamsListener) {
      listener = (NavaParamsListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement BAVadaNavaAnalysisParamsFragment");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();

    listener = null;
  }

  @OnClick(R.id.btn_next_consult_params)
  public void btnPARequest() {
    if (listener != null) {
      listener.onParamsRequested();
    } else {
      goToInicialScreen();
    }
  }

  private void goToInicialScreen() {
    Intent intent = new Intent(getContext(), MainActivity.class);
    // CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
    // stacking another copy on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  public interface NavaParamsListener {
    void onParamsRequested();
  }
}
