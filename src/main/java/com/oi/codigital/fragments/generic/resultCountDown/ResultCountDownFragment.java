/*
 * Shows a result screen with an image, title, message and two buttons, plus a countdown line that
 * is rewritten on each tick of the timer that CountdownFragment runs. onStart starts the countdown
 * with the timer from the params and fills the views. onTick and onResume pass the time to
 * updateCountdown, which formats it and sets timeUp once it reaches zero, as onCountdownFinished
 * also does. Until timeUp is set, the yellow button asks the host for a wait dialog and reports
 * its click with doAction false. onDestroy stops the countdown.
 */
package com.oi.codigital.fragments.generic.resultCountDown;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.countdown.CountdownFragment;
import com.oi.codigital.model.parcelable.CountDownResultParams;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class ResultCountDownFragment extends CountdownFragment {

    @BindView(R.id.btnResultYellow)
    Button btnResultYellow;

    @BindView(R.id.btnResultWhite)
    Button btnResultWhite;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.textViewResultRequest)
    TextView textViewResultRequest;

    @BindView(R.id.textViewSub)
    TextView textViewSub;

    @BindView(R.id.textViewCountdown)
    TextView textViewCountdown;

    /**
     * Set in onAttach by a cast that throws if the host does not implement CountDownListener, and
     * cleared in onDetach.
     */
    private CountDownListener listener;

    /**
     * Created on first use by getFormatter.
     */
    private AppUtils formatter;
    /**
     * Set once the remaining time reaches zero or the countdown finishes, and never reset. It
     * decides what the yellow button does.
     */
    private boolean timeUp = false;

    /**
     * Holds getWaitTextRes from the params, which showCountdownText passes to getString as a
     * format resource. It stays 0, meaning no countdown text, when the wait text is empty.
     */
    private int totalSeconds = 0;

    private AppUtils getFormatter() {
        if (formatter == null) {
            formatter = new AppUtils();
        }
        return formatter;
    }

    private void navigateToMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        startActivity(intent);
    }

    private void showCountdownText(String modifiedValue) {

        // Formats the countdown text with the remaining time in bold
        if (getTotalSeconds() == 0) {
            return;
        }
        // When time is up, the format argument is <b>00:00</b>, which fills the resource's
        // placeholder.
        String formattedMsg = getString(getTotalSeconds(), "<b>" + modifiedValue + "</b>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewCountdown.setText(Html.fromHtml(formattedMsg, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textViewCountdown.setText(Html.fromHtml(formattedMsg));
        }
    }

    private void updateCountdown(int milliseconds) {

        String formattedDuration = "00:00";
        // The time is formatted only while the passed value is positive and getRemainingSeconds is
        // non-zero. Otherwise 00:00 is shown.
        if (milliseconds > 0 && getRemainingSeconds() != 0) {
            formattedDuration = getFormatter().formatDuration(milliseconds);
        }
        // A value of 0 or less also sets timeUp, so a tick at zero unlocks the yellow action even
        // before onCountdownFinished.
        if (milliseconds <= 0) {
            timeUp = true;
        }

        showCountdownText(formattedDuration);
    }

    public static ResultCountDownFragment newInstance(CountDownResultParams resultParams) {
        ResultCountDownFragment fragment = new ResultCountDownFragment();
        Bundle args = new Bundle();
        args.putParcelable("parcelable", resultParams);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_generic_count_down_result, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.listener = null;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes getRemainingSeconds, cast to int, so the line is current before the next tick. A
        // result of 0 sets timeUp and shows 00:00.
        updateCountdown((int) getRemainingSeconds());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            CountDownResultParams result = getArguments().getParcelable("parcelable");

            if (result != null) {
                // startCountdown is called with the params' timer on every onStart, before the
                // views are filled.
                startCountdown(result.getTimer());

                int image = result.getCode();

                if (image != 0) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(image);
                }

                String title = result.getTitle();
                if (!title.isEmpty()) {
                    textViewResultRequest.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textViewResultRequest.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textViewResultRequest.setText(Html.fromHtml(title));
                    }
                }

                String message = result.getMessage();
                if (!message.isEmpty()) {
                    textViewSub.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textViewSub.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textViewSub.setText(Html.fromHtml(message));
                    }
                }

                String countdown = result.getWaitText();
                // The wait text is shown as given until the first tick rewrites the line through
                // showCountdownText. totalSeconds is set only here, so empty wait text leaves it 0
                // and ticks then change nothing.
                if (!countdown.isEmpty()) {

                    textViewCountdown.setVisibility(View.VISIBLE);
                    totalSeconds = result.getWaitTextRes();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textViewCountdown.setText(Html.fromHtml(countdown, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textViewCountdown.setText(Html.fromHtml(countdown));
                    }
                }

                String positiveLabel = result.getPositiveLabel();
                if (!positiveLabel.isEmpty()) {
                    btnResultYellow.setVisibility(View.VISIBLE);
                    btnResultYellow.setText(positiveLabel);
                    // Enabling here makes a button that an earlier click disabled active again
                    // after a restart.
                    btnResultYellow.setEnabled(true);
                }

                String negativeLabel = result.getNegativeLabel();
                if (!negativeLabel.isEmpty()) {
                    btnResultWhite.setVisibility(View.VISIBLE);
                    btnResultWhite.setText(negativeLabel);
                    btnResultWhite.setEnabled(true);
                }

            }

        }


    }



    @Override
    protected void onCountdownFinished() {
        super.onCountdownFinished();
        // Only the yellow button is re-enabled here. The white one keeps its state.
        btnResultYellow.setEnabled(true);
        timeUp = true;

    }

    @Override
    protected void onTick(long milliseconds) {
        super.onTick(milliseconds);
        // The long millisecond count is cast to int before it reaches updateCountdown.
        updateCountdown((int) milliseconds);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.listener = (CountDownListener) context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer that onStart started.
        stopCountdown();
    }


    public int getTotalSeconds() {
        return totalSeconds;
    }

    @OnClick(R.id.btnResultWhite)
    protected void onClickWhiteButton() {
        if (listener != null) {
            // The white button always reports doAction true, whether or not time is up.
            btnResultWhite.setEnabled(false);
            btnResultYellow.setEnabled(false);
            listener.onCountDownButtonClick(btnResultWhite.getText().toString(), true);
        } else {
            navigateToMain();
        }
    }

    @OnClick(R.id.btnResultYellow)
    protected void onClickYellowButton() {
        if (listener != null) {
            btnResultWhite.setEnabled(false);
            btnResultYellow.setEnabled(false);
            // Before time is up, the host shows the wait dialog, the white button is turned back
            // on while yellow stays off, and the click is reported with doAction false.
            if (timeUp) {
                listener.onCountDownButtonClick(btnResultYellow.getText().toString(), true);
            } else {
                listener.showWaitDialog(getString(R.string.dthpulse_wait_dialog));
                btnResultWhite.setEnabled(true);
                listener.onCountDownButtonClick(btnResultYellow.getText().toString(), false);
            }

        } else {
            navigateToMain();
        }
    }
}
