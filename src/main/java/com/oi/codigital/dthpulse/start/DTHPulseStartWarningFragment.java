/*
 * Shows a warning before the DTH pulse starts and passes the user's choice to the hosting
 * callbacks. Confirming shows loading and changes the state to START_PULSE, while going back
 * finishes the flow. Unlike the other screens, it does not use the EventBus.
 */
package com.oi.codigital.dthpulse.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.dthpulse.DTHPulseActivity;
import com.oi.codigital.dthpulse.DTHPulseState;
import com.vtal.codigital.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class DTHPulseStartWarningFragment extends Fragment {

    View rootView = null;
    /**
     * Set by newInstance; each handler skips its action when it is null.
     */
    private DTHPulseActivity.DTHPulseCallbacks activity;

    public DTHPulseStartWarningFragment() {
        // Required empty public constructor
    }

    public static DTHPulseStartWarningFragment newInstance(DTHPulseActivity.DTHPulseCallbacks activity) {
        DTHPulseStartWarningFragment fragment = new DTHPulseStartWarningFragment();
        fragment.setActivity(activity);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides loading each time the screen resumes, if callbacks are set.
        if (activity != null) {
            activity.onHideLoading();
        }
    }

    public void setActivity(DTHPulseActivity.DTHPulseCallbacks activity) {
        this.activity = activity;
    }

    /**
     * Confirmation moves the flow on through a state change rather than by swapping fragments
     * here.
     */
    @OnClick(R.id.btnConfirmAuthorization)
    public void startDTHPulse() {
        if (activity != null) {
            activity.onShowLoading();
            activity.onStateChange(DTHPulseState.START_PULSE);
        }
    }

    @OnClick(R.id.btnGoBack)
    public void setCloseBtn() {
        if (activity != null) {
            activity.onFinish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dthpulse_start_warning, container, false);

        // Binding attaches the two button handlers; without it neither button responds.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
