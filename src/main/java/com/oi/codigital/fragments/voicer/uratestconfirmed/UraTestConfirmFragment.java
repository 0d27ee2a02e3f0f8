/*
 * Confirmation screen whose single action returns to MainTesterActivity; besides the inflated root
 * view it keeps no state.
 */
package com.oi.codigital.fragments.voicer.uratestconfirmed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.tester.MainTesterActivity;
import com.vtal.codigital.R;

public class UraTestConfirmFragment extends Fragment {

    View rootView;

    public UraTestConfirmFragment() {

    }

    public static UraTestConfirmFragment newInstance() {
        return new UraTestConfirmFragment();
    }

    @OnClick(R.id.btnBackToInitialScreen)
    void  BackToInitialScreen(){
        // As on the other voicer screens, the CLEAR_TOP flag is set on this intent.
        Intent intent = new Intent(getActivity(), MainTesterActivity.class);
        // With SINGLE_TOP added to CLEAR_TOP, an existing MainTesterActivity is kept and receives
        // the intent through onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_voicer_uratest_confirm, container, false);
        // Binding connects the back button's click to BackToInitialScreen.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
