/*
 * Shows a message that the primary or secondary pair was updated and blocks the back action each
 * time the fragment resumes. When the finalize button is pressed it moves the host
 * UpdatePairActivity to the PAIRSTATUS step. setController must be called before onResume, which
 * uses controller.getView().
 */
package com.oi.codigital.updatePair.updatePairFacility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.util.PairState;
import com.oi.codigital.updatePair.UpdatePairActivity;
import com.oi.codigital.updatePair.UpdatePairModel;
import com.oi.codigital.updatePair.UpdatePairStep;
import com.vtal.codigital.R;

public class UpdatePairFacilityFragment extends Fragment {

    @BindView(R.id.txtDialog) TextView txtDialog;

    View view;
    UpdatePairModel controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_update_pair_facility, container, false);
        ButterKnife.bind(this, view);
        // The side, primary or secondary, is read from PairState once, when the view is created.
        updateDialogText();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume; nothing in this fragment lifts the block.
        controller.getView().setBackBlocked(true);
    }

    private void updateDialogText() {
        if(PairState.isPrimary())
            txtDialog.setText(this.getString(R.string.primary_pair_updated));
        else
            txtDialog.setText(this.getString(R.string.secondary_pair_updated));
    }

    public void setController(UpdatePairModel controller) {
        this.controller = controller;
    }

    @OnClick(R.id.btnFinalize)
    public void finalizeProcess(){
        ((UpdatePairActivity) getActivity()).showStep(UpdatePairStep.PAIRSTATUS);
    }
}
