/*
 * Runs a countdown screen. The fragment reads a time and a description from its arguments, shows
 * the text, and starts the bound TimerView from onCreateView. It moves on when the timer reports
 * onFinish, or when onResume finds the timer's current time at 0, by calling the attached
 * ProgressView's onComplete. If no listener is set, it relaunches MainActivity instead. onAttach
 * refuses any host that is not a ProgressView. The isVisible flag links the lifecycle callbacks to
 * onFinish, so a countdown that ends while the screen is paused or stopped is handled on the next
 * onResume.
 */
package com.oi.codigital.fragments.portreset.timer;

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

import com.oi.codigital.presenter.fragment.progress.ProgressView;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.custom.TimerView;

public class TimerPortResetFragment extends Fragment implements TimerView.TimerListener
{
    /**
     * These Bundle keys are used by newInstance when writing and by getRemainingTime and
     * setupViews when reading. Renaming a key on only one side makes the reader fall back to its
     * default.
     */
    private static String  enabledEtaKey  = "enabledETA";
    private static String  descriptionKey = "description";
    /**
     * onFinish moves on only while this is true. onPause and onStop clear it, and onResume sets it
     * again.
     */
    private        boolean isVisible      = true;
    /**
     * Assigned only in onAttach. finishToNextScreen relies on it and uses MainActivity when it is
     * null.
     */
    private        ProgressView listener;
    @BindView(R.id.txtChangeEqn)
    protected TextView textDescription;
    @BindView(R.id.customTimer)
    TimerView timerView;

    /**
     * Returns -1 when getArguments() is null, and startTimer then leaves the timer unstarted. If
     * only the key is missing, the result is 0, and that 0 is still passed to the timer.
     */
    private long getRemainingTime()
    {
        if (getArguments() == null)
            return -1;
        return getArguments().getLong(enabledEtaKey, 0l);
    }

    /**
     * Both onFinish and onResume reach this method. Both paths lead to the same place, either the
     * host's onComplete or a fresh MainActivity.
     */
    private void finishToNextScreen()
    {
        if (listener != null)
        {
            listener.onComplete();
        }
        else
        {
            goToInicialScreen();
        }
    }

    /**
     * The values go into the fragment's arguments Bundle, which Android keeps when it recreates
     * the fragment. Values held in plain fields would be lost on recreation.
     */
    public static TimerPortResetFragment newInstance(long enabledEta, String description)
    {
        TimerPortResetFragment fragment = new TimerPortResetFragment();
        Bundle                 args     = new Bundle();
        args.putLong(enabledEtaKey, enabledEta);
        args.putString(descriptionKey, description);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews()
    {
        // With no arguments the description keeps its layout text. With arguments but no
        // description key, the text becomes "".
        if (getArguments() != null)
        {
            textDescription.setText(getArguments().getString(descriptionKey, ""));
        }
        // The listener must be set before startTimer runs, so that onFinish reaches this fragment.
        timerView.setListener(this);
    }

    private void startTimer()
    {
        long time = getRemainingTime();
        if (time != -1)
        {
            // The long is cast to int, so a value above Integer.MAX_VALUE wraps. For example,
            // 2147483648 becomes -2147483648.
            timerView.setMaxTime((int) time);
            timerView.start();
        }

    }

    private void goToInicialScreen()
    {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed and it comes to the front instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isVisible = true;
        // This covers a countdown that reached zero while the screen was paused or stopped, when
        // onFinish skipped navigation because isVisible was false.
        if (timerView != null && timerView.getCurrentTime() == 0)
        {
            finishToNextScreen();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        isVisible = false;
    }

    /**
     * Ticks are ignored. Only the end of the countdown drives this screen.
     */
    @Override
    public void onTick(int hour, int minute, int second)
    {

    }

    @Override
    public void onFinish(int milliseconds, int seconds)
    {
        if (isVisible)
        {
            finishToNextScreen();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof ProgressView)
        {
            listener = (ProgressView) context;
        }
        else
        {
            // Any host other than a ProgressView makes attaching fail immediately.
            throw new RuntimeException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(com.vtal.codigital.R.layout.fragment_final_test_count_down_response, container, false);
        // Binding must come before setupViews and startTimer, because textDescription and
        // timerView are null until then.
        ButterKnife.bind(this, view);
        setupViews();
        startTimer();
        return view;
    }

    @Override
    public void onDestroy()
    {
        // Cancelling stops the timer so it does not call onFinish after destruction. The null
        // check covers a fragment whose view was never created.
        if (timerView != null)
        {
            timerView.cancel();
        }
        super.onDestroy();

    }
}
