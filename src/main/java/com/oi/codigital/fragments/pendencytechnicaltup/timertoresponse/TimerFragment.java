/*
 * Shows a countdown screen and asks the host activity for data once the countdown reaches zero.
 * newInstance stores the ETA in the arguments. onCreateView binds the views, configures the header
 * through the host's TimerListener, reads the ETA in initTimer and then starts the TimerView. A
 * positive ETA arms the timer, a missing or non-positive one leads straight to requestData, and
 * missing arguments send the user to MainActivity. The active and dataRequested flags, changed by
 * the lifecycle callbacks, decide whether a finished countdown triggers the request at once or is
 * picked up later in onResume.
 */
package com.oi.codigital.fragments.pendencytechnicaltup.timertoresponse;

import com.vtal.codigital.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.custom.TimerView;

public class TimerFragment extends Fragment {

    /**
     * Host activity, set in onAttach and cleared in onDetach; while it is null,
     * configureTechnicalScreen does nothing and requestData falls back to navigating to
     * MainActivity.
     */
    private TimerListener listener;
    /**
     * Bundle key under which newInstance stores the ETA; initTimer reads it back with 0 as the
     * default when the key is absent.
     */
    private static String ETA_ENABLED_KEY = "enabledETA";
    /**
     * When this flag is false, onFinish skips the data request. onResume sets it back to true and
     * checks for a timer that already reached zero.
     */
    private boolean active = true;
    /**
     * Set by requestData and reset by initTimer; onResume reads it so a timer that already hit
     * zero does not trigger a second request once one has been made.
     */
    private boolean dataRequested = false;

    public TimerFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.customTimer)
    TimerView customTimer;
    @BindView(R.id.txtChangeEqn)
    TextView label;

    /**
     * With no listener held (onDetach clears it), the user is sent back to MainActivity instead.
     */
    private void requestData() {
        dataRequested = true;
        if (listener != null) {
            listener.getData();
        } else {
            goToInicialScreen();
        }
    }

    /**
     * Keeps the ETA in the arguments bundle so it survives fragment recreation; a value of 0 or
     * less makes the screen request data at once instead of counting down.
     */
    public static TimerFragment newInstance(long eta) {
        TimerFragment fragment = new TimerFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(ETA_ENABLED_KEY, eta);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Runs only with a host attached: it hides the full-screen progress, shows the header, hides
     * the back button, reports the screen name and sets the waiting label, which needs the views
     * already bound by ButterKnife.
     */
    private void configureTechnicalScreen() {
        if (listener != null) {
            listener.dismissFullScreenProgress();
            listener.setHeaderVisible(true);
            listener.setBackButtonVisible(false);
            listener.setScreenName("TECHNICAL_PENDENCY_TUP_TIMER_SCREEN");
            label.setText(com.vtal.codigital.R.string.wait_until_tech_pend_tup_ends);
        }
    }

    /**
     * A positive ETA is narrowed to int and becomes the timer's maximum time, e.g. 90 gives a max
     * time of 90 followed by waiting for onFinish; 0 or a negative value calls requestData at once
     * and never sets the timer listener.
     */
    private void startCountdown(long eta) {
        if (eta > 0) {
            customTimer.setMaxTime((int) eta);
            setupTimerListener();
        } else {
            requestData();
        }
    }

    /**
     * onTick is empty, so only the finish event affects this fragment.
     */
    private void setupTimerListener() {
        customTimer.setListener(new TimerView.TimerListener() {
            @Override
            public void onTick(int time, int minutes, int seconds) {
            }

            @Override
            public void onFinish(int time, int minutes) {
                // A finish while inactive is dropped here and picked up later by the currentTime
                // check in onResume.
                if (active) {
                    requestData();
                }
            }
        });
    }

    /**
     * Resets both flags before reading the arguments, so each new view starts active and with no
     * request made yet.
     */
    private void initTimer() {
        active = true;
        dataRequested = false;
        if (getArguments() != null) {
            startCountdown(getArguments().getLong(ETA_ENABLED_KEY, 0));
        } else {
            goToInicialScreen();
        }
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward and
     * the activities above it are finished, instead of a new one being stacked.
     */
    private void goToInicialScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        // Catches a countdown that reached zero while the fragment was paused or stopped, when
        // onFinish dropped it; the request is made only if none was made before and the timer view
        // is bound.
        if (!dataRequested && customTimer != null && customTimer.getCurrentTime() == 0) {
            requestData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TimerListener; any other context fails attachment with
        // a RuntimeException that names it.
        if (context instanceof TimerListener) {
            listener = (TimerListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement TimerListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.vtal.codigital.R.layout.fragment_final_test_count_down_response, container, false);
        // Binding must come before configureTechnicalScreen and initTimer, both of which touch
        // bound views; the timer is started only after initTimer has set its max time and
        // listener.
        ButterKnife.bind(this, view);
        configureTechnicalScreen();
        initTimer();
        customTimer.start();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown when the fragment is destroyed; the null check covers a fragment
        // whose view was never created.
        if (customTimer != null) {
            customTimer.cancel();
        }
        super.onDestroy();
    }
}
