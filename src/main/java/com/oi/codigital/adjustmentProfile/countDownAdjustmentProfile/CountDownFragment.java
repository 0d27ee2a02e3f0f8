/*
 * Shows a countdown on a TimerView and tells the hosting activity when it runs out. newInstance
 * stores the seconds in the arguments under "timer". onCreateView binds the views, reads that
 * value and starts the timer, whose finish callback calls the host's onTimeUp. The host must
 * implement CountDownListener, because onAttach casts the context to it. onPause and onDetach
 * clear the active flag, and onPause also cancels the timer.
 */
package com.oi.codigital.adjustmentProfile.countDownAdjustmentProfile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class CountDownFragment extends Fragment {

    View rootView;

    @BindView(R.id.customTimer)
    TimerView customTimer;

    private CountDownListener listener;

    /**
     * Starts true; within this class only onPause and onDetach change it, both to false.
     */
    private boolean active = true;

    /**
     * Only null arguments give the 60-second default. Arguments that lack the "timer" key yield 0
     * from getInt.
     */
    private int getTimerSeconds(Bundle bundle) {
        //Valor de 60s por padrão
        int valueTimer = 60;

        if (bundle != null) {
            valueTimer = bundle.getInt("timer", 0);
        }

        return valueTimer;

    }

    public static CountDownFragment newInstance(int timerSeconds) {
        Bundle args = new Bundle();
        args.putInt("timer", timerSeconds);
        CountDownFragment fragment = new CountDownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the maximum before starting, then attaches the listener. onTick is left empty, so only
     * completion matters.
     */
    private void setupTimer(int sec) {
        customTimer.setMaxTime(sec);
        customTimer.start();

        customTimer.setListener(new TimerView.TimerListener() {
            @Override
            public void onFinish(int progress, int totalTime) {
                // This guard keeps a finish that arrives after onDetach or onPause from reaching
                // the listener, which onDetach sets to null.
                if (isActive())
                    listener.onTimeUp();
            }

            @Override
            public void onTick(int currentSec, int totalSec, int percentage) {
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();

        setActive(false);
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        setActive(false);
        customTimer.cancel();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement CountDownListener.
        listener = (CountDownListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_adjustment_profile_countdown, container, false);
        ButterKnife.bind(this, rootView);

        setupTimer(getTimerSeconds(getArguments()));

        return rootView;
    }

    public interface CountDownListener {
        void onTimeUp();
    }
}
