/*
 * Shows the analysis-parameters screen and passes its single next button on to the host activity.
 * ButterKnife binds the button in onCreateView, and a click runs btnPARequest, then requestNext,
 * then proceedToNext. onAttach stores the host as the listener and onDetach clears it.
 * proceedToNext therefore either calls onParamsConfirmed or, when no listener is set, restarts
 * MainActivity.
 */
package com.oi.codigital.fragments.finaltestvlx.analysisparams;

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
import com.vtal.codigital.R;

/**
 * Host activities must implement AnalysisParamsFragmentListener, because onAttach throws for any
 * other context.
 */
public class AnalysisParamsFragment extends Fragment {

    private AnalysisParamsFragmentListener listener;

    public AnalysisParamsFragment() {
    }

    public static AnalysisParamsFragment newInstance() {
        return new AnalysisParamsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_analisys_parameter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_next_consult_params)
    public void btnPARequest(){
        requestNext();
    }

    private void requestNext(){
        proceedToNext();
    }

    private void goToInicialScreen() {
        Intent i = new Intent(getContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the
        // task instead of stacking another copy on top of them.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void proceedToNext() {
        // Once onDetach has cleared the listener, a click goes back to MainActivity instead of
        // being ignored.
        if (listener != null){
            listener.onParamsConfirmed();
        }else {
            goToInicialScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AnalysisParamsFragmentListener) {
            listener = (AnalysisParamsFragmentListener) context;
        }else{
            // Failing at attach time means a wrong host is reported before any click could need
            // the listener.
            throw new RuntimeException(context.toString() + " must implement AnalysisParamsFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
