/*
 * Shows the result screen after a DTH pulse send. It picks its layout from the callbacks' status
 * code, and for code 2 it counts down the wait before another send is allowed. onCreateView
 * registers on the default EventBus and reads the delay. onResume then calls startWaitTimer, which
 * runs a background thread that posts one decrement per second to the UI thread, where
 * changeWaitTimerETA renders it as mm:ss. waitSeconds, countdownDone and stopped are shared by
 * that thread, the UI thread and the lifecycle methods, and onDestroy sets the flags so the loop
 * stops.
 */
package com.oi.codigital.dthpulse.resultsuccess;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.oi.codigital.dthpulse.DTHPulseActivity;
import com.oi.codigital.dthpulse.countdown.DTHPulseTrySendFragment;
import com.oi.codigital.model.supportmodels.ApiDTHSendResponse;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 */
public class DTHPulseResultSuccessFragment extends Fragment {

    /**
     * Inflated view, left null when the status code is neither 2 nor 3; changeWaitTimerETA does
     * nothing while it is null.
     */
    View rootView = null;
    private EventBus eventBus;
    /**
     * Callbacks into the hosting activity, set through newInstance; an instance built with the
     * empty constructor has none until setActivity is called.
     */
    private DTHPulseActivity.DTHPulseCallbacks activity;
    /**
     * Countdown thread; once set it is never cleared, so startWaitTimer starts at most one per
     * fragment instance.
     */
    Thread waitThread;
    /**
     * Seconds left before a resend is allowed, decremented only inside the Runnable posted to the
     * UI thread.
     */
    int waitSeconds;
    /**
     * Set when the countdown reaches its end or the fragment is destroyed; ends the thread's loop
     * and keeps onResume from restarting the timer.
     */
    boolean countdownDone = false;
    /**
     * Set only in onDestroy; makes the thread skip its UI posts and the final status call.
     */
    boolean stopped = false;

    /**
     * Pads 0 to 9 with a leading zero, e.g. 5 becomes "05"; 10 and above, and negative numbers,
     * come back unchanged.
     */
    private String lessThanTenToTwoNotations(Integer number) {
        if (number < 10 && number >= 0) {
            return "0" + number.toString();
        } else {
            return number.toString();
        }
    }

    public DTHPulseResultSuccessFragment() {
        // Required empty public constructor
    }

    public static DTHPulseResultSuccessFragment newInstance(DTHPulseActivity.DTHPulseCallbacks activity) {
        DTHPulseResultSuccessFragment fragment = new DTHPulseResultSuccessFragment();
        fragment.setActivity(activity);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Setting both flags makes the countdown loop exit after its current sleep without
        // touching the UI or the callbacks again.
        eventBus.unregister(this);
        countdownDone = true;
        stopped = true;
        waitSeconds = 0;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without callbacks, neither the timer nor the bus registration happens.
        if (activity != null) {
            if (!stopped && !countdownDone) {
                activity.onHideLoading();
                startWaitTimer();
            }
            // onCreateView has already registered; the check keeps a later resume from registering
            // twice, which EventBus refuses.
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Starts the countdown only when time is left and no thread exists yet; otherwise it just ends
     * the loading state and renders the current value, which at zero shows the resend-allowed
     * text.
     */
    public void startWaitTimer() {
        // start countdown timer for the dth pulse request
        if (waitSeconds > 0 && waitThread == null)
        {
            activity.onLoadingDone();

            changeWaitTimerETA(waitSeconds);


            // Each pass sleeps one second and posts a decrement; the tick that brings waitSeconds
            // to 1 or below sets countdownDone, and afterwards, unless destroyed, the thread asks
            // the callbacks for the status code. With 3 seconds the text goes 00:03, 00:02, then
            // 00:01 sets the flag.
            waitThread = new Thread() {
                @Override
                public void run() {
                    try {
                        while (!countdownDone) {
                            Thread.sleep(1000);
                            if (!stopped)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Decrementing here keeps every change to waitSeconds on
                                        // the same thread as the rendering.
                                        if (--waitSeconds <= 1) {
                                            countdownDone = true;
                                        }
                                        changeWaitTimerETA(waitSeconds);
                                    }
                                });
                        }
                        if (!stopped)
                        {
                            activity.getStatusCode();
                        }
                    } catch (InterruptedException ie) {
                        // Restores the interrupt flag; the thread then ends, leaving the last
                        // rendered value in place.
                        Thread.currentThread().interrupt();
                    } catch (Exception e) {
                        Thread.currentThread().interrupt();
                    }
                }
            };
            waitThread.start();
        } else {
            // No new timer: with no delay reported, loading is closed through the callbacks;
            // otherwise the host activity's indicator is hidden directly.
            if (activity != null && activity.getWaitTimerDelay() <= 0)
            {
                activity.onLoadingDone();
            } else {
                ((DTHPulseActivity)getActivity()).hideLoadingIndicator();
            }
            changeWaitTimerETA(waitSeconds);
        }
    }

    public void setActivity(DTHPulseActivity.DTHPulseCallbacks activity) {
        this.activity = activity;
    }

    /**
     * Renders seconds as mm:ss in bold inside the wait message, e.g. 125 gives 2 minutes and 5
     * seconds, "02:05"; at zero or below the resend-allowed text is shown instead.
     */
    @Optional
    public void changeWaitTimerETA(int waitSeconds) {

        // Skips the update when the fragment is detached or no layout was inflated, which covers
        // ticks that arrive after the view is gone.
        if (!isAdded() || rootView == null) return;

        int waitMinutes = Double.valueOf(Math.floor(waitSeconds / 60.0F)).intValue();
        int remainingSeconds = waitSeconds - (waitMinutes * 60);

        if (remainingSeconds < 0)
            remainingSeconds = 0;

        String seconds = lessThanTenToTwoNotations(remainingSeconds);
        String minutes = lessThanTenToTwoNotations(waitMinutes);

        String counterFormated = minutes + ":" + seconds;

        TextView tv = rootView.findViewById(R.id.txtDialogDTHPulseSuccessWaitTimerETA);

        if (tv != null) {
            String dthpulseEtaText = getString(R.string.dthpulse_wait, "<b>" + counterFormated + "</b>");
            if (waitSeconds <= 0) {
                dthpulseEtaText = getString(R.string.dthpulse_wait_allowed);
            }
            // Html.fromHtml turns the <b> tags into bold; API 24 and up take the mode flag, older
            // versions only the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(dthpulseEtaText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv.setText(Html.fromHtml(dthpulseEtaText));
            }
        }
    }


    /**
     * Without callbacks, back navigation falls back to restarting the main screen.
     */
    @OnClick({R.id.btn_ba_back, R.id.ba_back_area})
    public void goBack() {
        if (activity != null) {
            activity.onBack();
        } else {
            backToInicialScreen();
        }
    }

    @OnClick(R.id.btnBackToInitialScreen)
    public void backToInicialScreen() {
        Intent i = new Intent(getContext(), MainActivity.class);
        // Clearing the task makes MainActivity the root of a fresh task, so no screen of this flow
        // stays on the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Any send response on the bus, whatever its content, moves on to DTHPulseTrySendFragment.
     */
    @Subscribe
    public void nextFragment(ApiDTHSendResponse model) {
        activity.onSwapFragment(this,
                DTHPulseTrySendFragment.newInstance(activity));
    }

    /**
     * Status code 3 always yields the limit error; otherwise a retry is sent only when no wait is
     * left, e.g. with 30 seconds remaining the wait message is shown instead.
     */
    @Optional
    @OnClick(R.id.btRequestSendPulse)
    public void resendPulse()
    {
        if (activity != null) {
            if (activity.getStatusCode() != 3) {
                if (waitSeconds <= 0) {
                    activity.onShowLoading();
                    activity.onRetry();
                } else {
                    activity.onShowError(getString(R.string.dthpulse_wait_dialog));
                }
            } else {
                activity.onShowError(getString(R.string.dthpulse_limit));
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        eventBus = EventBus.getDefault();
        // Registration comes before the status check, so it happens whatever layout is chosen.
        eventBus.register(this);

        if (activity != null) {
            // Code 2 loads the wait delay and the layout with the timer; code 3 inflates a layout
            // without it and leaves waitSeconds unchanged; any other code returns a null view.
            if (activity.getStatusCode() == 2) {
                waitSeconds = activity.getWaitTimerDelay();
                rootView = inflater.inflate(R.layout.fragment_dthpulse_send_success, container, false);
                ButterKnife.bind(this, rootView);
            }
            else if (activity.getStatusCode() == 3) {
                rootView = inflater.inflate(R.layout.fragment_dthpulse_resend_not_available_success, container,
                        false);
                ButterKnife.bind(this, rootView);
            }
        }
        return rootView;
    }

}
