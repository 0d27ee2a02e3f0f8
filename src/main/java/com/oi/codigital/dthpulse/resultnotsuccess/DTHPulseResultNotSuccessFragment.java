/*
 * Shows the failed-send screen and, when the listener reports status 4, a timer that counts down
 * the listener's wait delay before a resend is allowed. onCreateView registers with the default
 * EventBus, picks the layout from the status code and binds it. onResume starts the timer, whose
 * background thread posts each one-second decrement and wait-label update to the UI thread.
 * resendPulse checks the status code and the remaining time before asking the listener to retry,
 * and an ApiDTHSendResponse event swaps back to a new countdown fragment.
 */
package com.oi.codigital.dthpulse.resultnotsuccess;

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

public class DTHPulseResultNotSuccessFragment extends Fragment {

  private DTHPulseActivity.DTHPulseCallbacks flowListener;

  @Override
  public void onPause() {
    // Unregistering here keeps nextFragment from firing while the screen is paused.
    eventBus.unregister(this);
    finished = true;
    paused = true;
    // With secondsLeft at 0, resendPulse allows a retry at once after the screen resumes.
    secondsLeft = 0;
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The timer only starts while the flags are still clear. Once onPause has run it never
    // restarts.
    if (flowListener != null) {
      if (!paused && !finished) {
        flowListener.onHideLoading();
        startWaitTimer();
      }
      // The check uses the same default bus that eventBus holds: the first resume skips it because
      // onCreateView already registered, and a resume after onPause registers again, since
      // registering an object twice throws in EventBus.
      if (!EventBus.getDefault().isRegistered(this)) {
        eventBus.register(this);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  View rootView;
  /**
   * Read by resendPulse, where a value above 0 means the user must still wait.
   */
  int secondsLeft;

  /**
   * Created at most once per instance, since startWaitTimer only builds it while this is null.
   */
  Thread waitThread;
  boolean finished = false;
  boolean paused = false;

  /**
   * Pads 0 to 9 with a leading zero, e.g. 4 gives "04".
   */
  private String formatTwoDigits(Integer integ) {
    if (integ < 10 && integ >= 0) {
      return "0" + integ.toString();
    }
    return integ.toString();
  }

  public static DTHPulseResultNotSuccessFragment newInstance(DTHPulseActivity.DTHPulseCallbacks flowListener) {
    DTHPulseResultNotSuccessFragment fragment = new DTHPulseResultNotSuccessFragment();
    fragment.setFlowListener(flowListener);
    return fragment;
  }

  public void startWaitTimer() {
    // secondsLeft is non-zero only when onCreateView saw status code 4, so other codes always take
    // the else branch.
    if (secondsLeft > 0 && waitThread == null) {
      // Marks loading done and shows the full wait, e.g. 90 as 01:30, before the first one-second
      // tick.
      flowListener.onLoadingDone();
      changeWaitTimerETA(secondsLeft);
      waitThread =
          new Thread() {
            @Override
            public void run() {
              try {
                while (!(finished)) {
                  // Sleeps a second, then posts the decrement and label update to the UI thread
                  // until the value drops to 1 or below.
                  Thread.sleep(1000);
                  if (!paused) {
                    getActivity()
                        .runOnUiThread(
                            new Runnable() {
                              @Override
                              public void run() {
                                secondsLeft--;
                                if (secondsLeft <= 1) finished = true;
                                changeWaitTimerETA(secondsLeft);
                              }
                            });
                  }
                }
                if (!paused) {
                  flowListener.getStatusCode();
                }
              } catch (final InterruptedException iex) {
                // Both catches only restore the interrupt flag, ending the thread without a label
                // update.
                Thread.currentThread().interrupt();
              } catch (Exception ex) {
                Thread.currentThread().interrupt();
              }
            }
          };
      waitThread.start();
    } else {
      // With no wait delay the listener marks loading done; otherwise the host, which must be a
      // DTHPulseActivity for the cast, hides its indicator. Example: status 3 with a wait delay of
      // 10 leaves secondsLeft at 0 and takes the hide path.
      if (flowListener != null && flowListener.getWaitTimerDelay() <= 0)
        flowListener.onLoadingDone();
      else ((DTHPulseActivity) getActivity()).hideLoadingIndicator();
      // With secondsLeft at 0 this shows the wait-allowed text instead of a time.
      changeWaitTimerETA(secondsLeft);
    }
  }

  public void setFlowListener(DTHPulseActivity.DTHPulseCallbacks event) {
    this.flowListener = event;
  }

  @OnClick(R.id.btnBackToInitialScreen)
  public void backToInicialScreen() {
    // Starts MainActivity in a fresh task and clears the current one.
    Intent it = new Intent(getContext(), MainActivity.class);
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(it);
  }

  @Optional
  @OnClick(R.id.btRequestSendPulse)
  public void resendPulse() {
    if (flowListener != null) {
      // 5 is the same status code that selects the resend-not-available layout in onCreateView.
      if (flowListener.getStatusCode() != 5) {
        // A pending wait shows the wait dialog instead of retrying; the loading indicator is shown
        // before onRetry so it covers the request.
        if (secondsLeft <= 0) {
          flowListener.onShowLoading();
          flowListener.onRetry();
        } else flowListener.onShowError(getString(R.string.dthpulse_wait_dialog));
      } else {
        flowListener.onShowError(getString(R.string.dthpulse_limit));
      }
    }
  }

  @Optional
  public void changeWaitTimerETA(int delay) {
    // A posted tick can arrive after the fragment is detached, and getString needs an attached
    // fragment, so the method returns early then.
    if (!isAdded()) return;
    // E.g. 90 gives minutes 1 and seconds 30, shown in bold as "01:30" inside the wait text.
    int minutes = Double.valueOf(Math.floor(delay / 60.0F)).intValue();
    int seconds = delay - (minutes * 60);
    if (seconds < 0) {
      seconds = 0;
    }
    String timer = formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
    // The label is looked up on every call, and nothing is shown when the current layout lacks it.
    TextView label = rootView.findViewById(R.id.txtDialogDTHPulseSuccessDesc2);
    if (label != null) {
      String waitText = getString(R.string.dthpulse_wait, "<b>" + timer + "</b>");
      if (delay <= 0) {
        waitText = getString(R.string.dthpulse_wait_allowed);
      }
      // The flags overload of Html.fromHtml exists from API 24, and older devices use the
      // single-argument form.
      if (Build.VERSION.SDK_INT >= 24) {
        label.setText(Html.fromHtml(waitText, Html.FROM_HTML_MODE_LEGACY));
      } else {
        label.setText(Html.fromHtml(waitText));
      }
    }
  }

  @OnClick({R.id.btn_ba_back, R.id.ba_back_area})
  public void goBack() {
    if (flowListener != null) {
      flowListener.onBack();
    } else {
      backToInicialScreen();
    }
  }

  /**
   * EventBus calls this for each posted ApiDTHSendResponse while registered, on the posting thread
   * because no thread mode is given, and it replaces this screen with a new countdown fragment
   * that uses the same listener.
   */
  @Subscribe
  public void nextFragment(ApiDTHSendResponse response) {
    DTHPulseResultNotSuccessFragment fragment = this;
    flowListener.onSwapFragment(fragment, DTHPulseTrySendFragment.newInstance(flowListener));
  }

  private EventBus eventBus;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // eventBus is assigned here and later used by onResume and onPause.
    eventBus = EventBus.getDefault();
    eventBus.register(this);
    rootView =
        inflater.inflate(R.layout.fragment_dthpulse_send_not_success, container, false);
    // Status codes other than 4 and 5, or no listener, keep the first inflated layout and a
    // secondsLeft of 0.
    if (flowListener != null) {
      if (flowListener.getStatusCode()
          == 4) { // statusCode 4 indica que podem-se fazer requisições, só esperar o timer
        secondsLeft = flowListener.getWaitTimerDelay();
        rootView =
            inflater.inflate(R.layout.fragment_dthpulse_send_not_success, container, false);
      } else if (flowListener.getStatusCode()
          == 5) { // statusCode 5 indica que as requisições esgotaram
        rootView =
            inflater.inflate(
                R.layout.fragment_dthpulse_resend_not_available_not_success, container, false);
      }
    }
    // Binding happens after the layout choice, so the optional resend button is looked up in the
    // view that is actually returned.
    ButterKnife.bind(this, rootView);
    return rootView;
  }
}
