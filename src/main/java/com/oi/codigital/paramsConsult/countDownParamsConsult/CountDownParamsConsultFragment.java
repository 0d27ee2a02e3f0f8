/*
 * Runs a countdown for a consultation that is still in progress and asks the host activity to
 * fetch again when it ends. The duration arrives in the "timer" argument set by newInstance and is
 * applied to the TimerView each time the view is created. The timerRunning flag, cleared in
 * onPause and onDetach, keeps a finish that fires after the fragment stops from calling the host.
 */
package com.oi.codigital.paramsConsult.countDownParamsConsult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.view.custom.TimerView;
import com.vtal.codigital.R;

public class CountDownParamsConsultFragment extends Fragment {

  @BindView(R.id.customTimer) TimerView customTimer;

  private CountDownParamsConsultListener listener;

  private boolean timerRunning = true;

  View view;

  public CountDownParamsConsultFragment() {
  }

  private int readTimerArgument(Bundle args) {
    // With no arguments the countdown is 60; with arguments but no "timer" key it is 0; and
    // newInstance(45) gives 45.
    return args != null ? args.getInt("timer", 0) : 60;
  }

  public static CountDownParamsConsultFragment newInstance(int secondsTime) {
    Bundle args = new Bundle();
    args.putInt("timer", secondsTime);

    CountDownParamsConsultFragment fragment = new CountDownParamsConsultFragment();
    fragment.setArguments(args);

    return fragment;
  }

  private void setupTimer(int timer) {
    customTimer.setMaxTime(timer);
    customTimer.start();
    customTimer.setListener(new TimerView.TimerListener() {
      @Override
      public void onTick(int min, int sec, int progress) {
      }

      @Override
      public void onFinish(int min, int sec) {
        // This check stops a retry after pause or detach, when the listener may already be null.
        if (isTimerRunning()) {
          listener.retryConsult();
        }
      }
    });
  }

  @Override
  public void onDetach() {
    super.onDetach();
    setTimerRunning(false);
    listener = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    setTimerRunning(false);
    customTimer.cancel();
  }

  public boolean isTimerRunning() {
    return timerRunning;
  }

  public void setTimerRunning(boolean timerRunning) {
    this.timerRunning = timerRunning;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement CountDownParamsConsultListener, or this cast throws
    // ClassCastException.
    listener = (CountDownParamsConsultListener) context;
  }

  @OnClick(R.id.btn_ba_back)
  public void onBtnPressBack() {
    listener.closeScreen();
  }

  @OnClick(R.id.ba_back_area)
  public void onLinearPressBack() {
    listener.closeScreen();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_consult_params_action, container, false);

    ButterKnife.bind(this, view);

    setupTimer(readTimerArgument(getArguments()));

    return view;
  }
}
