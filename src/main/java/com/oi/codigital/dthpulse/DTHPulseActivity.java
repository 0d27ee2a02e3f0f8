/*
 * Runs the DTH pulse flow in a single container whose fragment showState swaps. onCreate reads
 * timers and the starting step from the intent, builds the presenter, calls its onDismiss to load
 * the current BA, and then shows the first screen through showStep. Later screens come from
 * ApiDTHStatus events, which store status and timers and map the status to a state, and from
 * NameCountHolder errors, which always lead to the negative result. Each fragment gets a fresh
 * DTHPulseCallbacks that forwards loading, navigation, retry, restart and timer reads back to this
 * activity.
 */
package com.oi.codigital.dthpulse;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.oi.codigital.dthpulse.countdown.DTHPulseTrySendFragment;
import com.oi.codigital.dthpulse.resultnotsuccess.DTHPulseResultNotSuccessFragment;
import com.oi.codigital.dthpulse.resultsuccess.DTHPulseResultSuccessFragment;
import com.oi.codigital.dthpulse.start.DTHPulseStartFragment;
import com.oi.codigital.dthpulse.start.DTHPulseStartWarningFragment;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.supportmodels.ApiDTHStatus;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DTHPulseActivity extends BaseDialogActivity implements DTHPulseView {
    /**
     * Set in onCreate from the "fragment" extra and set to -1 by the first onResume; every later
     * onResume then restarts the pulse.
     */
    int startFragment;


    private void restartPulse() {
        showLoadingIndicator();
        presenter.getStartPulse();
    }

    /**
     * Each call returns a new stateless object bound to this activity, so its getters always
     * report the activity's current field values.
     */
    private DTHPulseCallbacks createCallbacks() {
        return new DTHPulseCallbacks() {
            @Override
            public void onStateChange(DTHPulseState state) {
                showState(state);
            }

            @Override
            public void onLoadingDone() {
                hideLoadingIndicator();
            }

            @Override
            public void onSwapFragment(Fragment oldFragment, Fragment newFragment) {
                // oldFragment is ignored; the new fragment replaces whatever the container holds.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.dthpulseFragment, newFragment);
                ft.commit();
            }

            @Override
            public void onRestart() {
                restartPulse();
            }

            @Override
            public BADetails getPulseModel() {
                return presenter.getPulseModel();
            }

            @Override
            public void onRetry() {
                retryPulse();
            }

            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onShowError(String erro) {
                showError(erro);
            }

            @Override
            public int getWaitTimerDelay() {
                // The outer-class prefix is required because the interface declares a method of
                // the same name, and an unqualified call would call itself.
                return DTHPulseActivity.this.getWaitTimerDelay();
            }

            @Override
            public int getStatusCode() {
                return DTHPulseActivity.this.getStatus();
            }

            @Override
            public int getCountDownDelay() {
                return DTHPulseActivity.this.getCountDownDelay();
            }

            @Override
            public void onFinish() {
                DTHPulseActivity.this.finish();
            }

            @Override
            public void onShowLoading() {
                showLoadingIndicator();
            }

            @Override
            public void onHideLoading() {
                hideLoadingIndicator();
            }
        };
    }

    private int pulseTimer;
    private int countDownETA;

    /**
     * Returns countDownETA unless it is zero, then pulseTimer. For example, countDownETA 0 with
     * pulseTimer 30 gives 30, and the onCreate defaults give 120.
     */
    private int getCountDownDelay() {
        if (countDownETA != 0){
            return countDownETA;
        }
        return pulseTimer;
    }

    private int status;

    private int getStatus() {
        return status;
    }

    private int waitTimerETA;

    private int getWaitTimerDelay() {
        return waitTimerETA;
    }

    /**
     * This step code differs from the status code: here 1 shows the positive result and 2 the send
     * screen, while onCheckStatusFinish maps status 1 to TRY_SEND. Values outside 0 to 3 show
     * nothing.
     */
    private void showStep(int startFragment) {

        switch (startFragment) {
            case 1:
                showState(DTHPulseState.CHANGE_PULSE_POSITIVE);
                break;
            case 2:
                showState(DTHPulseState.TRY_SEND);
                break;
            case 3:
                showState(DTHPulseState.CHANGE_PULSE_NEGATIVE);
                break;
            case 0:
                showState(DTHPulseState.CONFIRM_START);
        }
    }

    private DTHPulsePresenter presenter;
    private EventBus eventBus;
    private boolean backBlocked = false;


    /**
     * Reached through the callbacks' onRetry. Unlike restartPulse, it shows no loading indicator,
     * and the returned value is not used.
     */
    public void retryPulse() {
        presenter.getChangePulse();
    }

    public void setPresenter(DTHPulsePresenter presenter) {
        this.presenter = presenter;
    }

    private Fragment currentFragment;

    /**
     * Every branch shows and then immediately hides the full-screen progress, and puts a new
     * fragment with fresh callbacks into the container. The method always returns 0. START_PULSE
     * and the default branch, which RESULT_PULSE reaches, both show DTHPulseStartFragment.
     */
    public int showState(DTHPulseState state){
        showLoadingIndicator();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        switch (state) {
            case CONFIRM_START:
                hideLoadingIndicator();
                currentFragment = DTHPulseStartWarningFragment.newInstance(createCallbacks());
                ft.replace(R.id.dthpulseFragment, currentFragment);
                ft.commit();
                break;
            case START_PULSE:
                hideLoadingIndicator();
                currentFragment = DTHPulseStartFragment.newInstance(createCallbacks());
                ft.replace(R.id.dthpulseFragment, currentFragment);
                ft.commit();

                break;
            case TRY_SEND:
                hideLoadingIndicator();
                currentFragment = DTHPulseTrySendFragment.newInstance(createCallbacks());
                ft.replace(R.id.dthpulseFragment, currentFragment);
                ft.commit();
                break;
            case CHANGE_PULSE_NEGATIVE:
                hideLoadingIndicator();
                currentFragment = DTHPulseResultNotSuccessFragment.newInstance(createCallbacks());
                ft.replace(R.id.dthpulseFragment, currentFragment);
                ft.commit();
                break;
            case CHANGE_PULSE_POSITIVE:
                hideLoadingIndicator();
                currentFragment = DTHPulseResultSuccessFragment.newInstance(createCallbacks());
                ft.replace(R.id.dthpulseFragment, currentFragment);

                ft.commit();
                break;
            default:
                hideLoadingIndicator();
                currentFragment = DTHPulseStartFragment.newInstance(createCallbacks());
                ft.replace(R.id.dthpulseFragment, currentFragment);
                ft.commit();
                break;
        }

        return 0;

    }

    @Override
    public void showLoadingIndicator() {
        showFullScreenProgress(this);
    }

    @Override
    public void onBackPressed() {
        // showState swaps screens without adding them to a back stack, so unless entries were
        // added elsewhere, back goes to the finish branch.
        int backStack = getFragmentManager().getBackStackEntryCount();

        if (backStack > 0) {
            getFragmentManager().popBackStack();
        } else {
            if (!backBlocked) {
                // Clears the shared PA request before leaving; backBlocked starts false, and while
                // it stays false this branch runs.
                PaRequestHolder.setPaRequest(null);

                finish();
            }
        }
    }

        /**
         * The fields are stored on the posting thread. The screen change runs on the UI thread and
         * uses the status carried by this event.
         */
        @Subscribe
    public void onCheckStatusFinish(ApiDTHStatus apiPulseResult) {
            final int eventStatus = apiPulseResult.getStatus();
            this.status = eventStatus;
            this.waitTimerETA = apiPulseResult.getWaitTimerETA();
            this.pulseTimer = apiPulseResult.getPulseTimer();
            // the pulse wait timer is read but not used
            apiPulseResult.getPulseWaitTimer();
            this.countDownETA = apiPulseResult.getCountDownETA();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Status 0 goes to the start warning, 1 to the send screen, 2 and 3 to the
                    // positive result, and 4, 5 and any other value to the negative result. For
                    // example, status 7 shows CHANGE_PULSE_NEGATIVE.
                    switch (eventStatus) {
                        case 5:
                            showState(DTHPulseState.CHANGE_PULSE_NEGATIVE);
                            break;
                        case 4:
                            showState(DTHPulseState.CHANGE_PULSE_NEGATIVE);
                            break;
                        case 3:
                            showState(DTHPulseState.CHANGE_PULSE_POSITIVE);
                            break;
                        case 2:
                            showState(DTHPulseState.CHANGE_PULSE_POSITIVE);
                            break;
                        case 1:
                            showState(DTHPulseState.TRY_SEND);
                            break;
                        case 0:
                            showState(DTHPulseState.CONFIRM_START);
                            break;

                        default:
                            showState(DTHPulseState.CHANGE_PULSE_NEGATIVE);
                    }
                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dthpulse);
        // Defaults when an extra is missing: step 1, status 0, wait timer 120, pulse timer 30 and
        // countdown 120.
        this.startFragment = getIntent().getIntExtra("fragment", 1);
        this.status = getIntent().getIntExtra("status", 0);
        this.waitTimerETA = getIntent().getIntExtra("waitTimerETA", 120);
        this.pulseTimer = getIntent().getIntExtra("pulseTimer", 30);
        // the pulse wait timer extra is read but not used
        getIntent().getIntExtra("pulseWaitTimer", 30);
        this.countDownETA = getIntent().getIntExtra("countDownETA", 120);
        eventBus = EventBus.getDefault();
        // The presenter must exist and its onDismiss must run before showStep, because restart and
        // retry from any screen read the BA loaded there.
        setPresenter(new DTHPulsePresenterImpl(this));

        presenter.onDismiss();

        ButterKnife.bind(this);

        showStep(startFragment);
    }

    @Override
    protected void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate only clears the marker, since onCreate already showed a
        // step. Each later resume shows the loading indicator and asks the presenter to start the
        // pulse again.
        if (this.startFragment == -1) {
            restartPulse();
        } else{
            this.startFragment = -1;
        }

        // Registration happens here and is dropped in onPause, so events are handled only while
        // the activity is resumed. resetSession runs on each re-registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
            resetSession();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void hideLoadingIndicator() {
        dismissFullScreenProgress();
    }

    /**
     * Reached through the callbacks' onShowError; the dialog is titled "Atenção".
     */
    public void showError(String msg) {
        getContext();
        showSimpleDialog("Atenção", msg, null, this);
    }

    /**
     * Contract given to every pulse fragment; the activity's implementation forwards each call to
     * its own methods or to the presenter.
     */
    public interface DTHPulseCallbacks {
        void onStateChange(DTHPulseState state);

        void onLoadingDone();

        void onShowLoading();

        void onHideLoading();

        void onSwapFragment(Fragment oldFragment, Fragment newFragment);

        void onRestart();

        BADetails getPulseModel();

        void onRetry();

        void onBack();

        void onShowError(String erro);

        int getWaitTimerDelay();

        int getStatusCode();

        int getCountDownDelay();

        void onFinish();
    }

    /**
     * The presenter builds its repositories with the Context returned here.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe
    public void onError(NameCountHolder nameCountHolder) {
        // The holder's name only goes to the log; the screen change is posted to the UI thread, as
        // in onCheckStatusFinish.
        Log.e("ERRO -->", nameCountHolder.getName());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showState(DTHPulseState.CHANGE_PULSE_NEGATIVE);
            }
        });

    }

}
