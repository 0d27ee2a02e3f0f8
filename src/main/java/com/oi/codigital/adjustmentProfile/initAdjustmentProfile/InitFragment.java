/*
 * Shows the opening screen of the flow and reports two choices to the host activity through
 * InitFragmentListener: starting and closing. onAttach casts the context to the listener and
 * onDetach clears it. The clicks bound on btIniciar, btnClose and ivClose call through it.
 */
package com.oi.codigital.adjustmentProfile.initAdjustmentProfile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vtal.codigital.R;

public class InitFragment extends Fragment {

    View rootView;

    private InitFragmentListener listener;

    public interface InitFragmentListener {
        void onStartRequested();
        void onCloseRequested();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btIniciar)
    public void btIniciar(Button button) {
        // Disabling first keeps a second tap from requesting the start twice; nothing here enables
        // it again.
        button.setEnabled(false);
        listener.onStartRequested();
    }

    @OnClick(R.id.btnClose)
    public void btnPressClose() {
        listener.onCloseRequested();
    }

    /**
     * The ivClose image and the btnClose button lead to the same close request.
     */
    @OnClick(R.id.ivClose)
    public void btnPressIvClose() {
        listener.onCloseRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (InitFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_adjustment_profile_init, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
