/*
 * Shows the approved final-test screen, choosing its title from a table number passed through
 * newInstance's arguments. When the next button is pressed, it tells the host through
 * ResultAnalysisParamsSuccessFragmentListener. onAttach requires the host to implement the
 * listener and onDetach clears it, so a press after detaching does nothing.
 */
package com.oi.codigital.fragments.finaltestvlx.resultanalysisparams;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vtal.codigital.R;

public class ResultAnalysisParamsSuccessFragment extends Fragment {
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
        // showApprovedTitle reads the same key; renaming it here alone makes the title always fall
        // back to the plain approved text.
        args.putInt("TableUsedForValidateFinalTestVlx", tableNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the other fragments here, a press with no listener is ignored instead of returning to
     * the main screen.
     */
    private void notifyNext(){
        if(listener != null) {
            listener.onFinalResultConfirmed();
        }
    }

    /**
     * Table 2 selects the flex title. Any other value, or a missing key read as 1, selects the
     * plain approved title. The arguments must be non-null, since getInt is called on them
     * directly.
     */
    private void showApprovedTitle(Bundle arguments){
        if(arguments.getInt("TableUsedForValidateFinalTestVlx", 1) == 2){
            tvFinalTitle.setText(getString(R.string.result_final_text_vlx_approved_flex));
        } else {
            tvFinalTitle.setText(getString(R.string.result_final_text_vlx_approved));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btnNextAction)
    public void nextAction(){
        notifyNext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ResultAnalysisParamsSuccessFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement ResultAnalysisParamsSuccessFragmentListener");
        }
        listener = (ResultAnalysisParamsSuccessFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_final_test_result_analysis_success, container, false);
        // Binding must come before showApprovedTitle, which writes to tvFinalTitle.
        ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        showApprovedTitle(arguments);

        return rootView;
    }
}
