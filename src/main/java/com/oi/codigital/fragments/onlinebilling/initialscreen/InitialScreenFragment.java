/*
 * Shows one action button that passes the tap to the host activity through InitialScreenListener.
 * onAttach stores the host as the listener and onDetach clears it. A click while the listener is
 * null restarts MainActivity instead. The button field is only usable after onCreateView has run
 * ButterKnife.bind on the inflated layout.
 */
package com.oi.codigital.fragments.onlinebilling.initialscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class InitialScreenFragment extends Fragment {

    @BindView(R.id.btnAction) Button buttonAction;

    private InitialScreenListener listener;

    public static InitialScreenFragment newInstance() {
        return new InitialScreenFragment();
    }

    @OnClick(R.id.btnAction)
    public void listAvailableProducts() {
        if (listener != null) {
            listener.onAvailableProductsClicked();
            // Disabled after the callback so further taps on this instance send nothing more;
            // nothing in this fragment enables it again.
            buttonAction.setEnabled(false);
        } else {
            goToInicialScreen();
        }
    }

    private void goToInicialScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task forward and finishes
        // the activities stacked above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time with a
        // RuntimeException.
        if(context  instanceof InitialScreenListener) {
            listener = (InitialScreenListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement InitialScreenListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_online_billing_initial_screen, container, false);
        ButterKnife.bind(this, view);
        return view;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
