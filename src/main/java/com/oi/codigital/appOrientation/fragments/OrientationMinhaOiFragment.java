/*
 * Shows an orientation panel whose text and logo are set after binding, with the title and
 * client-confirm title hidden. The host context must implement OrientationMinhaOiFragmentListener,
 * which onAttach enforces. Tapping send notifies that listener and then hides the orientation
 * container. onCreateView inflates the layout and binds the views with ButterKnife, and only then
 * calls updateViews.
 */
package com.oi.codigital.appOrientation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.i_2;

import com.oi.codigital.base2.BaseFragment;
import com.vtal.codigital.R;

public class OrientationMinhaOiFragment extends BaseFragment {

    @BindView(R.id.send) Button send;
    @BindView(R.id.orientationContainer) LinearLayout linearLayout;
    /**
     * The binding class uses the same id.
     */
    @BindView(com.vtal.codigital.R.id.title) TextView title;
    @BindView(R.id.orientationTextInfo) TextView textOrientation;
    @BindView(R.id.orientationImage) ImageView logo;
    @BindView(R.id.clientConfirmTitle) TextView clientConfirmTitle;
    private OrientationMinhaOiFragmentListener listener;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public OrientationMinhaOiFragment() {
    }

    public OrientationMinhaOiFragment(boolean isFromHelpSection) {
    }

    public static OrientationMinhaOiFragment newInstance(boolean isFromHelpSection){
        OrientationMinhaOiFragment fragment = new OrientationMinhaOiFragment(isFromHelpSection);
        return fragment;
    }

    public interface OrientationMinhaOiFragmentListener{
        void onSendClicked();
    }

    /**
     * Relies on the ButterKnife fields, so it must run after binding in onCreateView, because
     * before that the fields are null.
     */
    public void updateViews(){

        clientConfirmTitle.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        textOrientation.setText(R.string.minha_oi_orientation);
        logo.setImageResource(R.drawable.ic_logo_minha_oi);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OrientationMinhaOiFragmentListener) {
            listener = (OrientationMinhaOiFragmentListener) context;
        } else {
            // Failing at attach time names the offending context at once, instead of waiting for
            // the first tap on send.
            throw new RuntimeException(context.toString()
                    + " must implement OrientationMinhaOiFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_orientation_tec_virtual, container, false);
        ButterKnife.bind(this, view);

        i_2.v(send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is set by onAttach, which runs before onCreateView, so it is not null
                // here. The container is hidden only after the listener returns.
                listener.onSendClicked();
                linearLayout.setVisibility(View.GONE);
            }
        });

        updateViews();

        return view;
    }
}
