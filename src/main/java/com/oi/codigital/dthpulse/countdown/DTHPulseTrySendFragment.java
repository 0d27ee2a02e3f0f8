/*
 * Shows a countdown screen that counts down once per second from the delay the flow listener
 * supplies, then asks the listener to restart the flow. onCreateView loads the delay and binds the
 * views, and onResume starts the animation and calls startCountdown. startCountdown runs a
 * background thread that sleeps and posts each decrement and label update to the UI thread. The
 * finished and paused fields are shared between that thread and the lifecycle callbacks, and a
 * failure while starting sends the user to the not-success result screen through goNextFragment.
 */
package com.oi.codigital.dthpulse.countdown;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.dthpulse.DTHPulseActivity;
import com.oi.codigital.dthpulse.resultnotsuccess.DTHPulseResultNotSuccessFragment;
import com.oi.codigital.dthpulse.resultsuccess.DTHPulseResultSuccessFragment;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class DTHPulseTrySendFragment extends Fragment {

  @BindView(R.id.imgCountDown)
  ImageView imgCountDown;

  @BindView(R.id.txtCountDown)
  TextView txtCountDown;

  View rootView;

  /**
   * Starts true and is set false when the countdown fails, so goNextFragment picks the not-success
   * screen instead of the success one.
   */
  private boolean success = true;

  private DTHPulseActivity.DTHPulseCallbacks flowListener;

  /**
   * Created at most once per instance, since startCountdown only builds it while this is null and
   * nothing resets it.
   */
  Thread countDownThread;
  /**
   * Default used only when no listener is set; onCreateView replaces it with the listener's
   * countdown delay.
   */
  int secondsLeft = 30;
  /**
   * finished ends the worker loop and paused skips ticks and the end callback; both are written on
   * the UI thread and read by the worker thread.
   */
  boolean finished = false;
  boolean paused = false;
  Animation countDownAnimation;

  /**
   * Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; 12 and negative values come out unchanged.
   */
  private String formatTwoDigits(Integer integ) {
    if (integ < 10 && integ >= 0) {
      return "0" + integ.toString();
    }
    return integ.toString();
  }

  /**
   * Called from the worker thread, so the view and listener work is posted to the UI thread, where
   * the image animation is cleared before onRestart moves the flow on.
   */
  private void onCountdownFinished() {
    getActivity().runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            imgCountDown.clearAnimation();
            flowListener.onRestart();
          }
        });
  }

  /**
   * The listener is kept only in a field. A fragment built any other way has no listener, so
   * onResume starts nothing and onCreateView sends the user to MainActivity.
   */
  public static DTHPulseTrySendFragment newInstance(DTHPulseActivity.DTHPulseCallbacks dthPulseCallbacks) {
    DTHPulseTrySendFragment fragment = new DTHPulseTrySendFragment();
    fragment.setFlowListener(dthPulseCallbacks);
    return fragment;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Setting finished lets the worker exit after its current one-second sleep, and paused keeps
    // that last pass from ticking or reporting the end.
    finished = true;
    paused = true;
    // With secondsLeft at 0, a later startCountdown call takes the immediate-finish branch.
    secondsLeft = 0;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Nothing in this class clears paused or finished, so once onStop or onPause has run this never
    // starts the countdown again.
    if (flowListener != null && !paused && !finished) {
      // With no time left the animation and the loading hide are skipped, but startCountdown still
      // runs and reports the end at once.
      if (secondsLeft > 0) {
        countDownAnimation =
            AnimationUtils.loadAnimation(rootView.getContext(), R.anim.countdown_animated);
        imgCountDown.startAnimation(countDownAnimation);
        flowListener.onHideLoading();
      }
      startCountdown();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    finished = true;
    paused = true;
  }

  /**
   * Splits seconds into minutes and seconds: 75 gives minutes floor(75/60.0)=1 and seconds
   * 75-60=15, shown as "01:15", and 5 gives "00:05". Must run on the UI thread because it sets the
   * label text.
   */
  public void updateCountdownText(int delay) {
    int minutes = Double.valueOf(Math.floor(delay / 60.0F)).intValue();
    int seconds = delay - (minutes * 60);
    if (seconds < 0) {
      seconds = 0;
    }
    String timer = formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
    txtCountDown.setText(timer);
  }

  public void startCountdown() {
    if (flowListener != null) {
      // Loading is marked done before the branch, so this happens both when the countdown starts
      // and when it finishes at once.
      flowListener.onLoadingDone();
      try {
        if (secondsLeft > 0 && countDownThread == null) {
          // The label shows the starting value straight away, since the first decrement only lands
          // after one second.
          updateCountdownText(secondsLeft);
          countDownThread =
              new Thread() {
                @Override
                public void run() {
                  try {
                    while (!(finished)) {
                      // Each pass sleeps one second and then posts the decrement, so secondsLeft
                      // and the label change only on the UI thread; the worker sees finished, set
                      // once the value drops to 1 or below, on a later loop check.
                      Thread.sleep(1000);
                      if (!paused) {
                        getActivity()
                            .runOnUiThread(
                                new Runnable() {
                                  @Override
                                  public void run() {
                                    secondsLeft--;
                                    if (secondsLeft <= 1) finished = true;
                                    updateCountdownText(secondsLeft);
                                  }
                                });
                      }
                    }
                    // Skipped after onStop or onPause, so a stopped countdown never reports its
                    // end.
                    if (!paused) {
                      onCountdownFinished();
                    }
                  } catch (final InterruptedException iex) {
                    // Marks the run failed for goNextFragment, logs to RemoteLogger under the
                    // "DTHCount" tag with the listener's pulse model, and restores the interrupt
                    // flag before the thread ends.
                    success = false;
                    RemoteLogger.logError(
                            DTHPulseTrySendFragment.this.getActivity(),
                            "DTHCount",
                            "Erro no contador: " + iex.getMessage(),
                            flowListener.getPulseModel(),
                            iex);
                    Thread.currentThread().interrupt();
                  } catch (Exception ex) {
                    // Any other exception in the worker is handled the same way.
                    success = false;
                    RemoteLogger.logError(
                            DTHPulseTrySendFragment.this.getActivity(),
                            "DTHCount",
                            "Erro no contador: " + ex.getMessage(),
                            flowListener.getPulseModel(),
                            ex);
                    Thread.currentThread().interrupt();
                  }
                }
              };
          countDownThread.start();
        } else {
          // Reached when no time is left, e.g. a delay of 0, and also when a thread was already
          // started, so a second call reports the end at once.
          onCountdownFinished();
        }
      } catch (Exception ex) {
        success = false;
        goNextFragment();
      }
    }
  }

  public void setFlowListener(DTHPulseActivity.DTHPulseCallbacks event) {
    flowListener = event;
  }

  /**
   * Bound to both the back button and its surrounding area; without a listener the app restarts at
   * MainActivity.
   */
  @OnClick({R.id.btn_ba_back, R.id.ba_back_area})
  public void goBack() {
    if(flowListener != null) {
      flowListener.onBack();
    } else {
      goToInitialScreen();
    }

  }

  /**
   * Hands the chosen result screen the same listener; does nothing without one.
   */
  public void goNextFragment() {
    if (flowListener != null) {
      if (success)
        flowListener.onSwapFragment(this, DTHPulseResultSuccessFragment.newInstance(flowListener));
      else
        flowListener.onSwapFragment(
            this, DTHPulseResultNotSuccessFragment.newInstance(flowListener));
    }
  }

  public void goToInitialScreen() {
    Intent it = new Intent(getContext(), MainActivity.class);
    // These flags start MainActivity in a fresh task and clear the current one, so back does not
    // return into this flow.
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(it);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_send_dthpulse, container, false);

    // Binding fills imgCountDown and txtCountDown, which onResume and the countdown use, and wires
    // the back clicks.
    ButterKnife.bind(this, rootView);

    if (flowListener != null) {
      // Without a listener the fragment still returns its view after starting MainActivity, and
      // secondsLeft keeps its default of 30.
      secondsLeft = flowListener.getCountDownDelay();
    } else {
      goToInitialScreen();
    }

    return rootView;
  }
}
