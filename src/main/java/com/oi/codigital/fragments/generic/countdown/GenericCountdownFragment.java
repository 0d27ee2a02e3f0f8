/*
 * Shows a titled countdown built from a NumberedNote and tells the host activity when the time
 * runs out. setupViews reads the note from saved state or from the arguments. It starts the
 * TimerView from a saved remaining time or from the note's number, and registers a listener that
 * tracks the current time and handles the finish. onSaveInstanceState stores the note and that
 * time, so a recreated fragment resumes the countdown instead of starting over. Finishing calls
 * the host's CountdownFinishListener, or opens MainActivity when no listener is attached.
 */
package com.oi.codigital.fragments.generic.countdown;

import com.vtal.codigital.R;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.base2.BaseFragment;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.view.activity.MainActivity;
import com.oi.codigital.view.custom.TimerView;

public class GenericCountdownFragment extends BaseFragment {

    @BindView(R.id.txtTitle) protected TextView txtTitle;
    @BindView(R.id.txtChangeEqn) protected TextView txtChangeEqn;
    @BindView(R.id.customTimer) protected TimerView customTimer;

    /**
     * Set in onAttach and cleared in onDetach; when it is null, finishing opens MainActivity
     * instead.
     */
    private CountdownFinishListener listener;
    private NumberedNote countdownData;
    /**
     * Last known remaining time, seeded with the start value and updated on each tick; saved under
     * "currenttime".
     */
    private int currentTime;

    /**
     * Gates the navigation in the timer's onFinish callback; it is set to true on every resume.
     */
    private boolean autoReturn = true;

    public static GenericCountdownFragment newInstance(NumberedNote data) {

        GenericCountdownFragment fragment = new GenericCountdownFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parcelable", data);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast at attach time when the host does not implement the callback.
        if (context instanceof CountdownFinishListener) {
          listener = (CountdownFinishListener) context;
        }
        else
            throw new ClassCastException(context.toString() + " must implement IncompleteFragmentInterface");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in rootView, and binding happens before setupViews, which
        // touches the bound views.
        ButterKnife.bind(this,
                rootView = inflater.inflate(com.vtal.codigital.R.layout.fragment_generic_count_down_response, container, false));
        setupViews(savedInstanceState);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        autoReturn = true;

        // If the timer already shows zero when the fragment comes back, the finish path runs now
        // instead of waiting for a callback.
        if (customTimer != null  && customTimer.getCurrentTime() == 0)
            finishCountdown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The data and the remaining seconds are saved so setupViews can restart the timer from
        // the remaining time.
        outState.putParcelable("parcelable", getCountdownData());
        outState.putInt("currenttime", getCurrentTime());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer before the fragment goes away.
        if (customTimer != null)
            customTimer.cancel();

        super.onDestroy();
    }

    public void setupViews(final Bundle savedInstanceState) {
        Bundle arguments = getArguments();

      if (arguments != null) {
        final NumberedNote data = readCountdownData(savedInstanceState);

        if (data != null) {
          // For example, a saved time of 12 restarts the timer at 12, while no saved state falls
          // back to the note's number, say 30.
          int maxTime = resolveMaxTime(savedInstanceState, data);

          // A resolved time of 0 leaves the timer hidden and not started.
          if (maxTime != 0) {
            customTimer.setVisibility(View.VISIBLE);
            customTimer.setMaxTime(maxTime);
            customTimer.start();
            // Seeds currentTime so a save before the first tick still records the start value.
            setCurrentTime(maxTime);

            setupTimerListener();
          }

          String title = data.getLabel();
          if (!title.isEmpty()) {
            txtTitle.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
              txtTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            else
              txtTitle.setText(Html.fromHtml(title));
          }


          String subTitle = data.getText();
          if (!subTitle.isEmpty()) {
            txtChangeEqn.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
              txtChangeEqn.setText(Html.fromHtml(subTitle, Html.FROM_HTML_MODE_LEGACY));
            else
              txtChangeEqn.setText(Html.fromHtml(subTitle));
          }
        }
      }
      else {
        // Without arguments there is nothing to show, so the main activity is brought to the front
        // with NEW_TASK and CLEAR_TOP.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
      }
    }

    // A saved remaining time takes precedence over the configured one.
    private int resolveMaxTime(Bundle savedInstanceState, NumberedNote data) {
        int maxTime  = readSavedTime(savedInstanceState);
        // -1 means no saved time was found.
        if (maxTime == -1) maxTime = data.getNumber();
        return maxTime;
    }

    private void finishCountdown() {
        if (listener != null)
            listener.onCountdownFinished();
        else
            goToInicialScreen();
    }

    private void goToInicialScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // Only CLEAR_TOP is set here, unlike the NEW_TASK plus CLEAR_TOP used when arguments are
        // missing.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void setupTimerListener() {
        customTimer.setListener(new TimerView.TimerListener() {
            @Override
            public void onTick(int minutes, int seconds, int mills) {
                // Stores the seconds value passed to each tick so onSaveInstanceState can persist
                // it.
                setCurrentTime(seconds);
            }

            @Override
            public void onFinish(int seconds, int minutes) {
                // The finish is forwarded only while autoReturn is set.
                if (autoReturn) {
                    if (listener != null)
                        listener.onCountdownFinished();
                    else
                        goToInicialScreen();
                }
            }
        });
    }

    private int getCurrentTime() {
        return currentTime;
    }

    private void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    private int readSavedTime(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return -1;

        // Returns -1 both when there is no bundle and when the key is absent, so resolveMaxTime
        // can tell "nothing saved" from a real value.
        return savedInstanceState.getInt("currenttime", -1);
    }

    private NumberedNote getCountdownData() {
        // Read once from the arguments and cached for later saves.
        if (countdownData == null)
            countdownData = getArgument("parcelable", NumberedNote.class, null);

        return countdownData;
    }

    private NumberedNote readCountdownData(final Bundle savedInstanceState) {
        // Saved state wins over the arguments, so the note that was saved is reused after
        // recreation.
        NumberedNote data = readParcelable(savedInstanceState);

        if (data == null)
            data = readParcelable(getArguments());

        return data;
    }

    private NumberedNote readParcelable(Bundle readFrom) {
        if (readFrom != null)
            return readFrom.getParcelable("parcelable");

        return null;
    }
    /**
     * Inflated layout, assigned in onCreateView and returned from it.
     */
    View rootView;
}
