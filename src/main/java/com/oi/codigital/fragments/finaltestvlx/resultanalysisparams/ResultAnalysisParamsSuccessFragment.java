package com.oi.codigital.fragments.finaltestvlx.resultanalysisparams;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.a.d_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vtal.codigital.R;

/**
 * Shows the approved result. The title depends on which table validated the test.
 */
public class ResultAnalysisParamsSuccessFragment extends d_2 {
    View rootView;
    private ResultAnalysisParamsSuccessFragmentListener listener;

    @BindView(R.id.tv_final_title)
    TextView tvFinalTitle;

    public ResultAnalysisParamsSuccessFragment() { }

    /*
        Factory function that returns an instance of ResultAnalysisParamsSuccessFragment.
     */
    public static ResultAnalysisParamsSuccessFragment newInstance(int tableNumber) {
        ResultAnalysisParamsSuccessFragment fragment = new ResultAnalysisParamsSuccessFragment();

        Bundle args = new Bundle();
        // This key must match the one read in showApprovedTitle.
        args.putInt("TableUsedForValidateFinalTestVlx", tableNumber);
        fragment.x1(args);
        return fragment;
    }

    /**
     * With no listener the tap does nothing, rather than navigating home as the other screens do.
     */
    private void notifyNext(){
        if(listener != null) {
            listener.onFinalResultConfirmed();
        }
    }

    private void showApprovedTitle(Bundle arguments){
        // Expects non-null arguments, which newInstance always sets. A missing key reads as table
        // 1, and only table 2 shows the flex title.
        if(arguments.getInt("TableUsedForValidateFinalTestVlx", 1) == 2){
            tvFinalTitle.setText(P(R.string.result_final_text_vlx_approved_flex));
        } else {
            tvFinalTitle.setText(P(R.string.result_final_text_vlx_approved));
        }
    }

    @Override
    public void A0() {
        super.A0();
        // Cleared so later taps on the next button are ignored.
        listener = null;
    }

    @OnClick(R.id.btnNextAction)
    public void nextAction(){
        notifyNext();
    }

    @Override
    public void o0(Context context) {
        super.o0(context);
        if (!(context instanceof ResultAnalysisParamsSuccessFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement ResultAnalysisParamsSuccessFragmentListener");
        }
        listener = (ResultAnalysisParamsSuccessFragmentListener) context;
    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_final_test_result_analysis_success, container, false);
        ButterKnife.d(this, rootView);
        Bundle arguments = w();
        showApprovedTitle(arguments);

        return rootView;
    }
}
