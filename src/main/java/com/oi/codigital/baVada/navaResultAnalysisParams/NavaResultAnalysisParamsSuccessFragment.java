/*
 * Shows a success screen with one next button, whose click is passed to the hosting context
 * through NavaResultAnalysisParamsSuccessFragmentListener. onAttach requires the host to implement
 * that interface and onDetach drops it, so nextAction forwards clicks only while the fragment is
 * attached.
 */
package com.oi.codigital.baVada.navaResultAnalysisParams;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vtal.codigital.R;

public class NavaResultAnalysisParamsSuccessFragment extends Fragment {

    View rootView;

    private NavaResultAnalysisParamsSuccessFragmentListener listener;

    /**
     * Takes no arguments, since the screen has no state to restore.
     */
    public static NavaResultAnalysisParamsSuccessFragment newInstance() {
        NavaResultAnalysisParamsSuccessFragment fragment = new NavaResultAnalysisParamsSuccessFragment();

        return fragment;
    }

    // Interface for communication with the hosting activity.
    public interface NavaResultAnalysisParamsSuccessFragmentListener {
        void onNextClicked();
    }
    // Lifecycle methods
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here with a RuntimeException, at attach time.
        if (context instanceof NavaResultAnalysisParamsSuccessFragment.NavaResultAnalysisParamsSuccessFragmentListener) {
            this.listener = (NavaResultAnalysisParamsSuccessFragment.NavaResultAnalysisParamsSuccessFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavaResultAnalysisParamsSuccessFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nava_result_analysis_success, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.btnNextAction)
    public void nextAction() {
        // A click after onDetach finds the listener null and does nothing.
        if (listener != null) {
            listener.onNextClicked();
        }
    }


}
