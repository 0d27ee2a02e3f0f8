/*
 * Renders a parameter-error screen from a SurveyQuestion passed in the fragment arguments, and
 * controls when its yellow button is enabled. onCreateView inflates the layout, binds the views
 * and calls bindArguments, which shows the icon, title, description, consult section and buttons
 * only for the values that are set. For an answerable question it starts a countdown; each onTick
 * goes through updateCountdown to setCountdownText, which rewrites the description with the
 * remaining time. The yellow button waits for countdownFinished on answerable questions and also
 * for consultClicked on required ones. Clicks go to the host activity through
 * GenericParamErrorListener.
 */
package com.oi.codigital.fragments.generic.finalTestParamError;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.oi.codigital.countdown.CountdownFragment;
import com.oi.codigital.model.parcelable.SurveyQuestion;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.activity.MainActivity;
import com.vtal.codigital.R;

public class GenericParamErrorFragment extends CountdownFragment {

  /**
   * Argument key under which newInstance stores the SurveyQuestion and bindArguments reads it
   * back.
   */
  public static final String PARCELABLE = "parcelable";

  /**
   * The binding looks this button up without requiring it and adds the click handler only when it
   * is found; buttonYellow is handled the same way.
   */
  protected
  @BindView(R.id.btnBack) Button buttonBack ;

  protected @BindView(R.id.btnYellow) Button buttonYellow ;

  protected @BindView(com.vtal.codigital.R.id.txtDialogInfoSuccess) TextView txtViewDialogInfoSuccess ;

  protected @BindView(com.vtal.codigital.R.id.txtDialogDesc) TextView txtViewDialogDesc ;

  protected @BindView(com.vtal.codigital.R.id.iconConsultParams) ImageView imgViewIconConsultParams ;

  protected @BindView(com.vtal.codigital.R.id.txtConsultParam) TextView txtConsultParam ;

  protected @BindView(R.id.icon) ImageView imgViewIcon ;

  protected @BindView(com.vtal.codigital.R.id.consultContainer) LinearLayout consultContainer ;

  /**
   * Its fields are reused as screen data: getQuestionType and getMaxChoices as drawable ids,
   * getMaxAnswers as a string id and getMinAnswers as countdown seconds.
   */
  protected SurveyQuestion errorParams ;



  private AppUtils timeFormatter ;

  /**
   * Set by onClickConsultParams; while it is false, a required question keeps the yellow button
   * disabled.
   */
  private boolean consultClicked = false;

  /**
   * Set once the countdown has reached zero.
   */
  private boolean countdownFinished = false;

  /**
   * String resource id copied from getMaxAnswers when the countdown starts, so setCountdownText
   * can format the same text on each tick; it stays 0 when no countdown runs.
   */
  private int errorCode = 0 ;

  View rootView;

  private AppUtils getTimeFormatter() {
    if (timeFormatter == null) {
      timeFormatter = new AppUtils();
    }
    return timeFormatter;
  }


  private void openMainActivity() {
    startActivity(new Intent(getContext(), MainActivity.class));
  }

  /**
   * The views are filled from these arguments later, in onCreateView, not here.
   */
  public static GenericParamErrorFragment newInstance(SurveyQuestion params) {

    GenericParamErrorFragment fragment = new GenericParamErrorFragment();
    Bundle args = new Bundle();
    args.putParcelable(PARCELABLE, params);
    fragment.setArguments(args);
    return fragment;
  }


  /**
   * The views must be bound first, since every branch writes to them. With no arguments it goes to
   * the main screen; with arguments but no question it changes nothing. Title, subtitle, footer,
   * button text and note must be non-null, as each is tested with isEmpty.
   */
  private void bindArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      errorParams = getArguments().getParcelable(PARCELABLE);
      if (errorParams != null) {

        // Read as a drawable resource id; 0 leaves the icon as the layout set it.
        final int icon = this.errorParams.getQuestionType();
        if (icon != 0)  {
          this.imgViewIcon.setVisibility(View.VISIBLE);
          this.imgViewIcon.setImageResource(icon);
        }

        String text = this.errorParams.getTitle();
        if (!text.isEmpty()) {
          this.txtViewDialogInfoSuccess.setVisibility(View.VISIBLE);
          // Html.fromHtml takes a mode flag from API 24 (N) on, and older releases only have the
          // one-argument form; the same split repeats for each text below.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.txtViewDialogInfoSuccess.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
          } else {
            this.txtViewDialogInfoSuccess.setText(Html.fromHtml(text));
          }
        }

        String txtDesc = this.errorParams.getSubtitle();
        if (!txtDesc.isEmpty()) {

          this.txtViewDialogDesc.setVisibility(View.VISIBLE);

          // A required question starts with the yellow button off until the consult icon is
          // clicked.
          if (!consultClicked && this.errorParams.isRequired()) {
           this.buttonYellow.setEnabled(false);
          }
          // Answerable questions also wait for the countdown. A negative start is clamped to 0 and
          // counted as finished at once: -5 becomes 0 and, if the question is not required, the
          // button is enabled right away.
          if (this.errorParams.isAnswerable()) {
            this.buttonYellow.setEnabled(false);
            if (this.errorParams.getMinAnswers() < 0 ) {
              this.errorParams.setMinAnswers(0);
              countdownFinished = true;
              this.buttonYellow.setEnabled(this.errorParams.isRequired() ? consultClicked : true);
            }

             // The subtitle is replaced by the getMaxAnswers string, formatted with the start time
             // and, when present, getOptions; setCountdownText builds the same two forms.
             txtDesc = (this.errorParams.getOptions() != null) ?
              getString(this.errorParams.getMaxAnswers(), getTimeFormatter().formatDuration(this.errorParams.getMinAnswers()), this.errorParams.getOptions()) :
                getString(this.errorParams.getMaxAnswers(), getTimeFormatter().formatDuration(this.errorParams.getMinAnswers()));
             this.errorCode = this.errorParams.getMaxAnswers();
             // the description shows a countdown that is refreshed on every tick
             this.startCountdown(this.errorParams.getMinAnswers());
          }

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.txtViewDialogDesc.setText(Html.fromHtml(txtDesc, Html.FROM_HTML_MODE_LEGACY));
          } else {
            this.txtViewDialogDesc.setText(Html.fromHtml(txtDesc));
          }
        }

        // A non-zero drawable id shows the consult container with that icon and, when the footer
        // is not empty, its text.
        final int consult = this.errorParams.getMaxChoices();
        if (consult != 0)  {
          this.consultContainer.setVisibility(View.VISIBLE);
          this.imgViewIconConsultParams.setVisibility(View.VISIBLE);
          this.imgViewIconConsultParams.setImageResource(consult);
          text = this.errorParams.getFooter();
          if (!text.isEmpty()) {
            this.txtConsultParam.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              this.txtConsultParam.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
              this.txtConsultParam.setText(Html.fromHtml(text));
            }
          }
        }
        text =  this.errorParams.getButtonText();
        if (!text.isEmpty()) {
          // Answerable questions already had their state set in the countdown branch, so only
          // other questions are enabled here, and only if not required or consult is already
          // clicked.
          if (!this.errorParams.isAnswerable()) this.buttonYellow.setEnabled(this.errorParams.isRequired() ? consultClicked : true);
          this.buttonYellow.setVisibility(View.VISIBLE);
          this.buttonYellow.setText(text);
        }
        text = this.errorParams.getNote();
        // A non-empty note becomes the back button's label and makes it visible and enabled.
        if (!text.isEmpty()) {
          this.buttonBack.setEnabled(true);
          this.buttonBack.setVisibility(View.VISIBLE);
          this.buttonBack.setText(text);
        }
      }

    } else {
      goToInicialScreen();
    }
  }

  /**
   * At 0 or below it marks the countdown finished, shows "00:00" and enables the yellow button
   * unless consult is still required; a tick of 0 with isRequired true and consultClicked false
   * keeps it disabled until onClickConsultParams runs.
   */
  private void updateCountdown(int seconds) {
    String txt = null;
    if (seconds > 0) {
      txt = getTimeFormatter().formatDuration(seconds);
    } else {
      countdownFinished = true;
      this.buttonYellow.setEnabled(this.errorParams.isRequired() ? consultClicked : true);
      txt = "00:00";
    }
    setCountdownText(txt);
  }

  /**
   * CLEAR_TOP removes any activities above an existing MainActivity instance in its task.
   */
  private void goToInicialScreen() {
    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * The countdown's long value is narrowed to int for updateCountdown.
   */
  @Override
  protected void onTick(long seconds) {
    this.updateCountdown((int) seconds);
  }

  /**
   * Reads errorCode, so it must only run after bindArguments has started the countdown and set it.
   */
  protected void setCountdownText(String txtCountdown){

    String txtDesc = (this.errorParams.getOptions() != null) ?
            getString(this.errorCode, txtCountdown, this.errorParams.getOptions()) :
            getString(this.errorCode, txtCountdown);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      this.txtViewDialogDesc.setText(Html.fromHtml(txtDesc, Html.FROM_HTML_MODE_LEGACY));
    } else {
      this.txtViewDialogDesc.setText(Html.fromHtml(txtDesc));
    }
  }

  private GenericParamErrorListener listener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement GenericParamErrorListener; any other context makes attaching fail
    // with ClassCastException.
    if (context instanceof GenericParamErrorListener) {
      listener = (GenericParamErrorListener) context;
    } else {
      throw new ClassCastException(context.toString()
              + "must implement IncompleteFragmentInterface");
    }
  }

  /**
   * Disables the back button before notifying, so a repeat tap sends no second callback; its label
   * tells the host which action was shown.
   */
  @OnClick(R.id.btnBack)
  @Optional
  public void onClickWhiteButton() {
    if (listener != null) {
      this.buttonBack.setEnabled(false);
      listener.onBackButtonClicked(buttonBack.getText().toString());
    } else {
      openMainActivity();
    }
  }

  /**
   * Same flow as the back button: disable it, then pass the yellow button's label to the listener.
   */
  @OnClick(R.id.btnYellow)
  @Optional
  public void onClickYellowButton() {
    if (listener != null) {
      this.buttonYellow.setEnabled(false);
      listener.onYellowButtonClicked(buttonYellow.getText().toString());
    } else {
      openMainActivity();
    }
  }

  @OnClick(com.vtal.codigital.R.id.iconConsultParams)
  @Optional
  public void onClickConsultParams() {
    if (listener != null) {
      // Meets the required-consult rule, so the yellow button is enabled now unless an answerable
      // question's countdown is still running; then the count reaching zero enables it.
      consultClicked = true;
      this.buttonYellow.setEnabled(!this.errorParams.isAnswerable() || countdownFinished);
      listener.onConsultParamsClicked();
    } else {
      openMainActivity();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(com.vtal.codigital.R.layout.fragment_generic_param_error, container, false);
    // Binding must come before bindArguments, which reads the bound views.
    ButterKnife.bind(this, rootView);
    bindArguments();
    return rootView;
  }


}
