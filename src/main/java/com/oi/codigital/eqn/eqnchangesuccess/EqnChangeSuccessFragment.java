/*
 * Shows that an EQN change succeeded and, when the status reports a wait before the next change,
 * counts that wait down in the info text. onResume saves the new EQN through the presenter and
 * reads the time to the next change. A zero time shows the request message; any other time starts
 * a one-second background thread. That thread stops when the activity is gone, finishing or
 * destroyed; otherwise, when the count ends, it asks the activity to reload the status. The
 * request button resets attempts and returns to the initial screen only when remainingSeconds is
 * 0. onStop sets both flags, so the thread ends without reloading.
 */
package com.oi.codigital.eqn.eqnchangesuccess;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.eqn.EqnActivity;
import com.oi.codigital.eqn.EqnPresenter;
import com.oi.codigital.eqn.EqnScreen;
import com.oi.codigital.eqn.EqnScreenListener;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.supportmodels.ApiEQNStatus;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class EqnChangeSuccessFragment extends Fragment implements EqnScreenListener {
    @BindView(R.id.txtDialogInfoEqnChangeSuccess)
    TextView txtDialogInfoEqnChangeSuccess;

    @BindView(R.id.txtDialogInfoPhoneDesc)
    TextView txtDialogInfoPhoneDesc;

    @BindView(R.id.ba_back_area)
    LinearLayout ba_back_area;

    /**
     * Set while attaching, and used for error logging from the counting thread.
     */
    Context context;

    /**
     * Volatile, since the UI thread and the counting thread both read and write these.
     */
    volatile Boolean paused;
    volatile Thread countdownThread;
    volatile Boolean finished;
    /**
     * Zero is the state in which requestNewEqnChagenButton allows a new request.
     */
    int remainingSeconds;
    View view;

    EqnActivity activity;

    public EqnChangeSuccessFragment() {
        paused = finished = false;
    }

    /**
     * Pads 0 to 9 to two digits, so 4 gives "04", while 15 and negative values pass through
     * unchanged.
     */
    private String formatTimeUnit(Integer timeUnit) {
        if (timeUnit < 10 && timeUnit >= 0) {
            return "0" + timeUnit.toString();
        }
        return timeUnit.toString();
    }

    /**
     * Only posts loadEqnStatus on the bound activity to the UI thread, since the counting thread
     * calls this.
     */
    private void closeEqnActivity() {

        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        activity.loadEqnStatus();
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_eqn_change_success, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bind(EqnPresenter eqnPresenter, EqnActivity activity) {
        setActivity(activity);
    }

    @TargetApi(23)
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setContext(context);
    }

    /**
     * Below API 23 the context is set here; from 23 on, the version check leaves it to
     * onAttach(Context).
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setContext(activity);
        }
    }

    @OnClick(R.id.btn_ba_back)
    public void proceedBackBTN() {

        proceedBack();
    }

    @OnClick(R.id.ba_back_area)
    public void proceedBack() {
    }

    @Override
    public void onResume() {
        super.onResume();

        ba_back_area.setVisibility(View.GONE);

        getEqnActivity().hideLoadingIndicator();

        // The status is read from the activity, not from a field of this fragment.
        ApiEQNStatus eqnStatus = activity.getEqnStatus();

        if (eqnStatus != null) {

            if ((eqnStatus.getEqnNova()) != null) {

                // The new EQN is saved before any countdown starts, each time the screen resumes.
                getEqnActivity().getPresenter().saveEqn(activity.getEqnStatus().getEqnNova());
            }

            // Stays 0 when the status has no next-change time, so the info text keeps its layout
            // default and the request button proceeds.
            remainingSeconds = 0;

            if ((eqnStatus.getTimeToNextChange()) != null) {

                remainingSeconds = eqnStatus.getTimeToNextChange();

                if (remainingSeconds == 0) {
                    txtDialogInfoPhoneDesc.setText(R.string.information_request_new_eqn_change);
                } else {
                    // Flags are cleared before starting because onStop leaves both set.
                    paused = finished = false;
                    startCountdown();
                }

            }

            // The success text uses the new EQN as a plain format argument, with no HTML.
            String dialogText = getString(R.string.change_eqn_success, activity.getEqnStatus().getEqnNova());

            txtDialogInfoEqnChangeSuccess.setText(dialogText);


        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses; the thread keeps running but posts no ticks, and showRemainingTime draws
        // nothing while paused.
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = finished = true;
        // Reset so that the next onResume takes the time again from the status.
        remainingSeconds = 0;
    }


    /**
     * Falls back to casting getActivity() to EqnActivity when bind was not called.
     */
    public EqnActivity getEqnActivity() {
        if (activity == null) {
            activity = (EqnActivity) getActivity();
        }

        return activity;
    }

    public void setActivity(EqnActivity activity) {
        this.activity = activity;
    }

    /**
     * The argument is seconds; 65 gives minutes 1 and seconds 5, shown as a bold "01:05." inside
     * the message.
     */
    private void showRemainingTime(int ms) {
        if (!paused) {
            Integer minutes = Double.valueOf(Math.floor((float) ms / 60)).intValue();
            Integer secunds = ms - (minutes * 60);

            if (secunds < 0) {
                secunds = 0;
            }

            String timerString = formatTimeUnit(minutes) + ":" + formatTimeUnit(secunds);
            String dialogText = getString(R.string.information_request_new_eqn_change_next_change, "<b>" + timerString + ".</b>");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDialogInfoPhoneDesc.setText(Html.fromHtml(dialogText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDialogInfoPhoneDesc.setText(Html.fromHtml(dialogText));
            }
        }
    }

    /**
     * No thread is started for a time of zero or below, and unlike the other countdown there is no
     * navigation in that case.
     */
    private void startCountdown() {
        if (remainingSeconds > 0) {

            showRemainingTime(remainingSeconds);

            // Ticks once per second; stops for good when the activity is gone or finishing
            countdownThread = new Thread() {
                @Override
                public void run() {
                    try {
                        while (!finished && countdownThread == this) {
                            Thread.sleep(1000);

                            // With no activity, both flags are set and continue returns to the
                            // loop check, which then exits without reloading.
                            if (getEqnActivity() == null) {
                                finished = true;
                                paused = true;
                                continue;
                            } else if (getEqnActivity().isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getEqnActivity().isDestroyed())) {
                                finished = true;
                                paused = true;;
                                continue;
                            }

                            if (!paused && countdownThread == this) {
                                getActivity().runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                remainingSeconds--;
                                                // The decrement runs on the UI thread; the tick that
                                                // reaches 1 or below marks the count finished.
                                                if (remainingSeconds <= 1) {
                                                    finished = true;
                                                }

                                                showRemainingTime(remainingSeconds);
                                            }
                                        }
                                );
                            }
                        }

                        // The exit branches above set paused, so only a count that ran to its end
                        // reloads the status.
                        if (!paused && countdownThread == this) {
                            closeEqnActivity();
                        }
                    } catch (InterruptedException e) {
                        RemoteLogger.logError(context, "EqnCount", "Erro no contador: " + e.getMessage(), activity.getEqnModel(), e);
                        Thread.currentThread().interrupt();
                    } catch (Exception e) {
                        RemoteLogger.logError(context, "EqnCount", "Erro no contador: " + e.getMessage(), activity.getEqnModel(), e);
                        Thread.currentThread().interrupt();
                    }
                }
            };

            countdownThread.start();
        }
    }

    @OnClick(R.id.btRequestNewEqnChange)
    public void requestNewEqnChagenButton() {

        // With no wait left, attempts are reset and the flow starts again from the initial screen;
        // otherwise a dialog explains the timer.
        if (remainingSeconds == 0) {
            getEqnActivity().getPresenter().resetAttempts();
            getEqnActivity().showScreen(EqnScreen.INICIAL_SCREEN);
        } else {

            getEqnActivity().showSimpleDialog(getString(R.string.attention) , getString(R.string.message_timer_to_next_eqn_change), "OK", getActivity());
        }
    }

    @OnClick(R.id.btnBackToInitialScreen)
    public void backToInitialScreen() {

        // Restarts MainActivity in a new task that clears the existing one, with request code 4.
        Intent intent = new Intent((Context) this.getEqnActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getEqnActivity().startActivityForResult(intent, 4);
    }

    /**
     * Prefers getActivity() when it is non-null, else the given context.
     */
    public void setContext(Context context) {
        if (getActivity() == null) {
            this.context = context;
        } else {
            this.context = getActivity();
        }
    }
}
