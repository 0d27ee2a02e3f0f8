/*
 * Shows a countdown on a TimerView and tells the host when it ends. newInstance stores a time in
 * the arguments. onCreateView binds the view, restoreState reads that time, and startCountdown
 * sets the maximum and a finish listener before the timer is started. A zero, negative or missing
 * time reports the finish at once, and isActive decides whether a later finish is reported.
 */
package com.oi.codigital.fragments.finaltestvlx.countdownwaitresponse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class CountDownWaitResponseFragment extends Fragment {

    private CountDownWaitResponseFragmentListener listener;
    /**
     * onPause and onStop set this to false and restoreState sets it back to true. While it is
     * false, a finishing timer does not notify the host.
     */
    private boolean isActive = true;

    /**
     * Bundle key shared by newInstance and restoreState; both must use the same name for the time
     * to arrive.
     */
    private static String enabledEtaKey = "enabledETA";

    private void notifyFinished(){
        if (listener != null){
            listener.onCountDownFinished();
        }else{
            goToInicialScreen();
        }
    }

    @BindView(R.id.customTimer) TimerView customTimer;

    private void startTimerListening() {
        customTimer.setListener(new TimerView.TimerListener() {
            @Override
            public void onTick(int hour, int minutes, int seconds) {}

            @Override
            public void onFinish(int hour, int minutes) {
                // A finish that arrives while the fragment is paused or stopped is dropped, and
                // onResume does not replay it.
                if (isActive) {
                    notifyFinished();
                }
            }
        });
    }

    // Core Logic

    private void restoreState() {
        isActive = true;
        if (getArguments() != null){
            // A missing key reads as 0, which startCountdown treats as already finished.
            startCountdown(getArguments().getLong(enabledEtaKey, 0));
        }else{
            goToInicialScreen();
        }
    }

    public CountDownWaitResponseFragment() {
    }

    public static CountDownWaitResponseFragment newInstance(long milliseconds) {
        CountDownWaitResponseFragment fragment = new CountDownWaitResponseFragment();
        Bundle args = new Bundle();
        args.putLong(enabledEtaKey, milliseconds);
        fragment.setArguments(args);
        return fragment;
    }

    private void startCountdown(long milliseconds) {
        if (milliseconds > 0){
            // The long is cast to int, so only times up to Integer.MAX_VALUE milliseconds, about
            // 24.8 days, keep their value.
            customTimer.setMaxTime((int) milliseconds);
            startTimerListening();
        }else{
            // For example, newInstance(0) or a negative time reaches this call and reports the
            // finish during onCreateView, because onAttach has already set the listener.
            notifyFinished();
        }
    }

    private void goToInicialScreen() {
        Intent i = new Intent(getContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    // Life Cycle

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        if(customTimer != null){
            // Cancels the TimerView before destruction; the null check covers a fragment whose
            // view was never bound.
            customTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CountDownWaitResponseFragmentListener){
            listener = (CountDownWaitResponseFragmentListener) context;
        }else{
            throw new RuntimeException(context.toString() + " must implement CountDownWaitResponseFragmentListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_final_test_count_down_response, container, false);
        ButterKnife.bind(this, view);
        restoreState();
        // start runs after restoreState so that the maximum and the listener are set first; on the
        // zero-time path it still runs after the finish has been reported.
        customTimer.start();
        return view;
    }
}
