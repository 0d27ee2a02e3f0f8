/*
 * Shows a countdown until an EQN change finishes, then leaves the screen. A caller must supply a
 * status through setEqnStatus and bind an activity before onResume; otherwise onResume leaves at
 * once. onResume reads the time to end and the new EQN from the status, shows the message and
 * calls startCountdown. startCountdown runs a background thread that sleeps one second per tick
 * and posts each decrement to the UI thread, where showRemainingTime renders mm:ss. When the count
 * ends, navigateToMain reloads the status through the bound activity or opens MainActivity.
 * onPause sets both flags, so the thread exits without navigating.
 */
package com.oi.codigital.eqn.counttochange;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.eqn.EqnActivity;
import com.oi.codigital.eqn.EqnPresenter;
import com.oi.codigital.eqn.EqnScreenListener;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.supportmodels.ApiEQNStatus;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class EqnCountToChangeFragment extends Fragment implements EqnScreenListener {
    /**
     * Loaded and started in startCountdown, and cleared from imgCountDown in navigateToMain before
     * the status reload.
     */
    Animation countdownAnimation;

    @BindView(R.id.txtChangeEqn)
    TextView txtChangeEqn;

    @BindView(R.id.txtCountDown)
    TextView txtCountDown;

    @BindView(R.id.imgCountDown)
    ImageView imgCountDown;

    @BindView(R.id.ba_back_area)
    LinearLayout ba_back_area;

    /**
     * Each running thread compares itself with this field, so assigning a new thread makes an
     * older one stop at its next check.
     */
    Thread countdownThread;
    /**
     * Written on the UI thread in onResume, onPause and the tick runnables, and read by the
     * counting thread in its loop.
     */
    Boolean paused;
    Boolean finished;

    ApiEQNStatus eqnStatus;
    /**
     * Holds seconds; changed only on the UI thread, by onResume, onPause and each posted tick.
     */
    int remainingSeconds;
    View rootView;

    EqnActivity activity;

    public EqnCountToChangeFragment() {
        paused = finished = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_eqn_count_to_change, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bind(EqnPresenter eqnPresenter, EqnActivity activity) {
        this.activity = activity;
    }

    /**
     * Pads 0 to 9 to two digits, so 7 gives "07", while 12 gives "12" and negative values pass
     * through unchanged.
     */
    private String formatTimeUnit(Integer timeUnit) {
        if (timeUnit < 10 && timeUnit >= 0) {
            return "0" + timeUnit.toString();
        }
        return timeUnit.toString();
    }

    /**
     * Posts to the UI thread because the counting thread calls this too.
     */
    private void navigateToMain() {


        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        if (activity != null) {

                            imgCountDown.clearAnimation();
                            activity.loadEqnStatus();

                        } else {
                            // With no bound activity, it returns to MainActivity, clearing any
                            // activities above it.
                            Intent it = new Intent(getContext(), MainActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                        }
                    }
                }
        );

    }

    private void startCountdown() {

        // Zero or a negative time skips the thread and the animation and leaves right away.
        if (remainingSeconds > 0) {

            // Shows the starting value at once, since the first tick only comes after a one-second
            // sleep.
            showRemainingTime(remainingSeconds);

            paused = false;
            finished = false;

            // Ticks once per second until finished; ticks are skipped while paused
            countdownThread = new Thread() {
                @Override
                public void run() {
                    try {
                        while (!finished && countdownThread == this) {
                            Thread.sleep(1000);
                            // While paused, the thread still wakes each second but posts no
                            // decrement.
                            if (!paused && countdownThread == this) {
                                getActivity().runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                remainingSeconds--;
                                                // The tick that brings the count to 1 or below marks
                                                // it finished, so the loop ends at a later check
                                                // instead of counting on.
                                                if (remainingSeconds <= 1) {
                                                    finished = true;
                                                }

                                                showRemainingTime(remainingSeconds);
                                            }
                                        }
                                );
                            }
                        }

                        // When onPause has set paused, the loop ends without navigating, so leaving
                        // the screen does not trigger a status reload.
                        if (!paused && countdownThread == this) {
                            navigateToMain();
                        }
                    } catch (InterruptedException e) {
                        // The error is logged with the activity's EQN model, and the thread's
                        // interrupt status is set again.
                        RemoteLogger.logError(getActivity(), "EqnCount", "Erro no contador: " + e.getMessage(), activity.getEqnModel(), e);
                        Thread.currentThread().interrupt();
                    } catch (Exception e) {
                        RemoteLogger.logError(getActivity(), "EqnCount", "Erro no contador: " + e.getMessage(), activity.getEqnModel(), e);
                        Thread.currentThread().interrupt();
                    }
                }
            };
            countdownThread.start();

            countdownAnimation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.countdown_animated);
            imgCountDown.startAnimation(countdownAnimation);

            // The loading indicator is hidden only once counting has begun.
            activity.hideLoadingIndicator();

        } else {
            navigateToMain();
        }
    }

    /**
     * The argument is a count of seconds; for 125, minutes is 2 and the seconds are 125 - 120 = 5,
     * giving "02:05".
     */
    private void showRemainingTime(Integer ms) {

        Integer minutes = Double.valueOf(Math.floor((float) ms / 60)).intValue();
        Integer secunds = ms - (minutes * 60);

        if (secunds < 0) {
            secunds = 0;
        }

        String timerString = formatTimeUnit(minutes) + ":" + formatTimeUnit(secunds);

        txtCountDown.setText(timerString);

    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Both a status and a bound activity are needed, otherwise the screen navigates away.
        if (getEqnStatus() != null && activity != null) {
            remainingSeconds = getEqnStatus().getTimeToEnd();
            // The new EQN is wrapped in bold tags and rendered with Html.fromHtml, using the
            // flagged overload on API 24 and above.
            String dialogText = getString(R.string.change_eqn_started, "<b>" + getEqnStatus().getEqnNova() + "</b>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtChangeEqn.setText(Html.fromHtml(dialogText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtChangeEqn.setText(Html.fromHtml(dialogText));
            }
            startCountdown();
        } else {
            navigateToMain();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting both flags ends the thread on its next wake-up without navigating.
        // remainingSeconds is reset so the next onResume reads a fresh value from the status.
        paused = true;
        finished = true;
        remainingSeconds = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The back area is hidden each time the fragment starts.
        ba_back_area.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ApiEQNStatus getEqnStatus() {
        return eqnStatus;
    }

    /**
     * Must be called before the fragment resumes, because onResume reads the status through
     * getEqnStatus.
     */
    public void setEqnStatus(ApiEQNStatus eqnStatus) {
        this.eqnStatus = eqnStatus;
    }

    @OnClick(R.id.ba_back_area)
    public void proceedBack() {
    }

    /**
     * Delegates to proceedBack, whose body is empty, so neither click changes anything.
     */
    @OnClick(R.id.btn_ba_back)
    public void proceedBackBTN() {

        proceedBack();
    }

    /**
     * Opens MainActivity in a new task that clears the existing one, started for a result with
     * request code 4.
     */
    @OnClick(R.id.btChooseEQN)
    public void close() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivityForResult(intent, 4);
    }

}
