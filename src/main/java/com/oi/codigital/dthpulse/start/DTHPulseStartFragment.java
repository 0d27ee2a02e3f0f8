/*
 * Shows the opening screen of the DTH pulse flow and moves on once the send result comes back.
 * Pressing btIniciar shows loading and calls onRetry on the callbacks. The answer arrives as an
 * ApiDTHSendResponse on the default EventBus, and nextFragment swaps to DTHPulseTrySendFragment
 * when statusComunicacao is "OK" or to DTHPulseResultNotSuccessFragment otherwise. The fragment
 * registers on the bus in onCreateView, registers again on resume only if needed, and unregisters
 * in onDestroy.
 */
package com.oi.codigital.dthpulse.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.dthpulse.DTHPulseActivity;
import com.oi.codigital.dthpulse.countdown.DTHPulseTrySendFragment;
import com.oi.codigital.dthpulse.resultnotsuccess.DTHPulseResultNotSuccessFragment;
import com.oi.codigital.model.supportmodels.ApiDTHSendResponse;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 */
public class DTHPulseStartFragment extends Fragment {

    View rootView = null;
    private EventBus eventBus;
    /**
     * Callbacks set by newInstance; each click handler skips its action when they are missing.
     */
    private DTHPulseActivity.DTHPulseCallbacks activity;

    @BindView(R.id.btIniciar)
    Button btIniciar;

    public DTHPulseStartFragment() {
        // Required empty public constructor
    }

    public static DTHPulseStartFragment newInstance(DTHPulseActivity.DTHPulseCallbacks activity) {
        DTHPulseStartFragment fragment = new DTHPulseStartFragment();
        fragment.setActivity(activity);
        return fragment;
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (activity != null) {
            activity.onHideLoading();
        }
        // Guards against a second registration after the one in onCreateView, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void setActivity(DTHPulseActivity.DTHPulseCallbacks activity) {
        this.activity = activity;
    }

    @OnClick(R.id.btIniciar)
    public void goNextFragment() {
        if (activity != null) {
            activity.onShowLoading();
            activity.onRetry();
        }
    }

    @Subscribe
    public void nextFragment(ApiDTHSendResponse model) {
        // A response without a status is ignored and the screen stays as it is; contentEquals
        // needs an exact, case-sensitive "OK".
        if (model.getStatusComunicacao() != null) {
            if (model.getStatusComunicacao().contentEquals("OK")) {
                activity.onSwapFragment(this,
                        DTHPulseTrySendFragment.newInstance(activity));
            } else {
                activity.onSwapFragment(this,
                        DTHPulseResultNotSuccessFragment.newInstance(activity));
            }
        }
    }

    /**
     * Either close control ends the flow through the callbacks.
     */
    @OnClick({R.id.btnClose, R.id.ivClose})
    public void setCloseBtn() {
        if (activity != null) {
            activity.onFinish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_dthpulse_start, container, false);
        // Binding sets btIniciar and attaches the click handlers before the view is returned.
        ButterKnife.bind(this, rootView);

        eventBus = EventBus.getDefault();
        eventBus.register(this);
        return rootView;
    }

}
