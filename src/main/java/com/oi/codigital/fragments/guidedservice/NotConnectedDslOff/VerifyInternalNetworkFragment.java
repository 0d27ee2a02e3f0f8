/*
 * Shows three option buttons and reports the tapped button's text to the hosting context. onAttach
 * requires that context to implement OnInternalNetworkListener, each click handler passes its
 * button's current label to notifyListener, and onDetach drops the listener. Because the label
 * itself is the value sent, changing a button's text changes what the host receives.
 */
package com.oi.codigital.fragments.guidedservice.NotConnectedDslOff;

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

public class VerifyInternalNetworkFragment extends Fragment {

    @BindView(R.id.btnWhiteLeft)
    Button buttonwhiteLeft;

    @BindView(R.id.btnWhiteRight)
    Button buttonwhiteRight;

    @BindView(R.id.btnYellow)
    Button buttonYellow;

    private OnInternalNetworkListener listener;

    public static VerifyInternalNetworkFragment newInstance() {
        return new VerifyInternalNetworkFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach notifyListener finds no listener, so any later click is ignored.
        this.listener = null;
    }

    public void notifyListener(final String palavra) {

        if (this.listener != null) {
            this.listener.onOptionSelected(palavra);
        }
    }

    @OnClick(R.id.btnWhiteLeft)
    public void btnWhiteLeft() {
        notifyListener(buttonwhiteLeft.getText().toString());
    }

    @OnClick(R.id.btnWhiteRight)
    public void btnWhiteRight() {
        notifyListener(buttonwhiteRight.getText().toString());
    }

    @OnClick(R.id.btnYellow)
    public void btnYellowClick() {
        notifyListener(buttonYellow.getText().toString());
    }

    @Override
    public void onAttach( Context context ) {
        super.onAttach(context);
        // A host without the interface fails here, at attach time, rather than on the first click.
        if (context instanceof OnInternalNetworkListener) {
            this.listener = (OnInternalNetworkListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_verify_internal_network, container, false );
        // Binding attaches the three click handlers; without it no button reports anything.
        ButterKnife.bind(this, view );

        return view;
    }
}
