/*
 * Runs the EQN change flow by calling the decoder service for the current account and phone
 * number. Each reply is stored as eqnResponse, and showScreen picks the next fragment from its
 * status. Three request methods (consultEqns, requestEqnChange, startEqnChange) each pair with a
 * callback factory. On success a callback refreshes the host, stores the reply and shows a screen;
 * on error it refreshes the host and toasts the error name. All screen text is read from host
 * string resources and formatted with arguments.
 */
package com.oi.codigital.eqnV2.presenter;

import com.oi.codigital.eqnV2.EqnView;
import com.oi.codigital.eqnV2.fragment.EqnConsultFragment;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.fragments.generic.finalTestParamError.GenericParamErrorFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.EqnServiceStatus;
import com.oi.codigital.model.decoder.config.DecoderConfigRepository;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.model.parcelable.SurveyQuestion;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.tecVirtual.fragments.SelectableItemFragment;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class EqnChangePresenter {

  /**
   * Supplies the context, formatted strings, fragment display, app bar visibility, toasts and
   * refresh.
   */
  EqnView host;
  String phoneNumber;
  BADetails account;
  /**
   * Last reply from any of the three requests; null until a callback first succeeds.
   */
  EqnServiceStatus eqnResponse;
  /**
   * Sends all three EQN requests: the consult, the chosen-EQN request and the change start.
   */
  DecoderConfigRepository changeService;
  BARepository accountService;

  /**
   * Calls initServices, so the repositories and the current account are set before any request
   * method can run.
   */
  public EqnChangePresenter(EqnView host, String phoneNumber) {
    this.host = host;
    this.phoneNumber = phoneNumber;
    this.eqnResponse = null;
    initServices();
  }

  public void initServices() {
    this.changeService = new DecoderConfigRepository(host.getContext());
    this.accountService = new BARepository(host.getContext());
    // Reads the current account once; later requests use this stored value.
    this.account = accountService.getCurrentBA();
  }

  /**
   * Reads the stored reply before the switch, whatever the screen number, so a reply must already
   * be set. A number with no case leaves fragment null, so nothing is shown.
   */
  public void showScreen(int screen) {
    // True only for a non-null service name equal to CONSULT_AVAILABLE_EQNS, ignoring case; a null
    // name gives false.
    boolean consultAvailable = getEqnResponse().getCurrentServiceName() != null && getEqnResponse().getCurrentServiceName().equalsIgnoreCase("CONSULT_AVAILABLE_EQNS");

    androidx.fragment.app.Fragment fragment = null;
    // Shows the app bar for every screen; only case 0 hides it again.
    host.setAppBarVisible(true);
    switch (screen) {

      case 0 :
        fragment = EqnConsultFragment.newInstance();
        host.setAppBarVisible(false);
        break;

      // The countdown starts from the reply's timer ETA, and the new EQN is wrapped in bold tags
      // inside the message.
      case 1 :
        NumberedNote numberedNote = new NumberedNote();
        numberedNote.setNumber(getEqnResponse().getTimerEta());
        numberedNote.setText(getText(R.string.change_eqn_started, "<b>" + eqnResponse.getNewEqn() + "</b>"));
        fragment = GenericCountdownFragment.newInstance(numberedNote);
        break;

      // The consult callback maps statuses 200 and 203 here, so its error screen is titled with
      // the server's error message.
      case 2 :
        SurveyQuestion question = new SurveyQuestion();
        question.setQuestionType(R.drawable.img_busca_retorno_zero);
        question.setTitle(getEqnResponse().getErrorMessage());
        question.setSubtitle(getText(R.string.please_call_to_co));
        question.setButtonText(getText(R.string.back_initial));
        fragment = GenericParamErrorFragment.newInstance(question);

        break;

      // The consult callback maps status 0 here, listing the reply's available EQNs to choose
      // from.
      case 3 :
        fragment = SelectableItemFragment.newInstanceWithTitle(getEqnResponse().getAvailableEqns(), getText(R.string.change_eqn_title), getText(R.string.change_eqn));
        break;

      // Statuses 200 and 203 build the same screen with a fixed title. They arrive here from the
      // request and change callbacks, which pass the status through unchanged.
      case 200 :

        SurveyQuestion question2 = new SurveyQuestion();
        question2.setQuestionType(R.drawable.status_n_ok_cinza);
        question2.setTitle(getText(R.string.cant_start_change_eqn));
        question2.setSubtitle(getText(R.string.please_call_to_co));
        question2.setButtonText(getText(R.string.back_initial));
        fragment = GenericParamErrorFragment.newInstance(question2);
        break;

      case 203 :

        SurveyQuestion question3 = new SurveyQuestion();
        question3.setQuestionType(R.drawable.status_n_ok_cinza);
        question3.setTitle(getText(R.string.cant_start_change_eqn));
        question3.setSubtitle(getText(R.string.please_call_to_co));
        question3.setButtonText(getText(R.string.back_initial));
        fragment = GenericParamErrorFragment.newInstance(question3);
        break;

      // Passes the timer ETA and the subtitle string's id through the min and max answer fields of
      // the SurveyQuestion.
      case 100 :
        SurveyQuestion question4 = new SurveyQuestion();
        question4.setQuestionType(R.drawable.img_troca_eqn_sucesso);
        question4.setTitle(getText(R.string.change_eqn_success_error_api));
        question4.setSubtitle(getText(R.string.information_request_new_eqn_change_next_change, "09:59"));
        question4.setMultipleChoice(true);
        question4.setMinAnswers(getEqnResponse().getTimerEta());
        question4.setMaxAnswers(R.string.information_request_new_eqn_change_next_change);
        question4.setButtonText(getText(R.string.request_new_eqn_change));
        question4.setNote(getText(R.string.back_initial));
        fragment = GenericParamErrorFragment.newInstance(question4);
        break;

      case 201 :

        SurveyQuestion question5 = new SurveyQuestion();
        question5.setQuestionType(R.drawable.img_troca_eqn_warning);
        question5.setTitle(getText(R.string.terminal_os_aberto));
        question5.setMultipleChoice(true);
        question5.setMinAnswers(getEqnResponse().getTimerEta());
        // The options list holds the new EQN, but it is attached to the question only in the
        // branch below.
        List<String> options = new ArrayList<>();
        options.add(getEqnResponse().getNewEqn());
        // Example: service name "consult_available_eqns" makes consultAvailable true, so this
        // screen offers a consult button and a subtitle without the EQN; any other name shows the
        // EQN and the request button.
        if (!consultAvailable) {
          String subtitle5 = getText(R.string.please_call_to_co_os_aberta, "09:59", getEqnResponse().getNewEqn());
          question5.setOptions(options);
          question5.setMaxAnswers(R.string.please_call_to_co_os_aberta);
          question5.setSubtitle(subtitle5);
          question5.setButtonText(getText(R.string.request_new_eqn_change));
        } else {
          question5.setMaxAnswers(R.string.please_call_to_co_os_aberta_noeqn);
          question5.setSubtitle(getText(R.string.please_call_to_co_os_aberta_noeqn, "09:59"));
          question5.setButtonText(getText(R.string.consult_eqn));
        }
        question5.setNote(getText(R.string.back_initial));
        fragment = GenericParamErrorFragment.newInstance(question5);
        break;

      case 204 :
        SurveyQuestion question6 = new SurveyQuestion();
        question6.setQuestionType(R.drawable.img_busca_retorno_zero);
        question6.setTitle(getText(R.string.busca_cobusca));
        question6.setSubtitle(getText(R.string.please_call_to_co));
        question6.setButtonText(getText(R.string.back_initial));
        fragment = GenericParamErrorFragment.newInstance(question6);
        break;

      case 205 :
        SurveyQuestion question7 = new SurveyQuestion();
        question7.setQuestionType(R.drawable.img_troca_eqn_error);
        question7.setTitle(getText(R.string.terminal_os_aberto));
        // Here the branch is the reverse of case 201: the subtitle names the new EQN in bold only
        // when the consult is not available.
        if (consultAvailable)
          question7.setSubtitle(getText(R.string.please_call_to_co));
        else
          question7.setSubtitle(getText(R.string.please_call_to_co_with_eqn, "<b>" + eqnResponse.getNewEqn() + "</b>"));
        question7.setButtonText(getText(R.string.back_initial));
        fragment = GenericParamErrorFragment.newInstance(question7);
        break;

      // Like case 100, but with no subtitle and a button that goes back to the start.
      case 206 :

        SurveyQuestion question9 = new SurveyQuestion();
        question9.setQuestionType(R.drawable.img_troca_eqn_sucesso);
        question9.setTitle(getText(R.string.change_eqn_success_error_api));
        question9.setMultipleChoice(true);
        question9.setMinAnswers(getEqnResponse().getTimerEta());
        question9.setMaxAnswers(R.string.information_request_new_eqn_change_next_change);
        question9.setButtonText(getText(R.string.back_initial));
        fragment = GenericParamErrorFragment.newInstance(question9);
        break;

    }

    // The true argument and the empty tag are passed to the host for every screen.
    if (fragment != null)
      host.showFragmentInContainer(fragment, "", true);
  }

  /**
   * Forwards the varargs array to the host; a call with no arguments passes an empty array.
   */
  public String getText(int id, String... args) {
    return this.host.getFormattedString(id, args);
  }

  /**
   * Clears any shown error before sending the consult for the account number and phone number.
   */
  public void consultEqns() {
    host.hideError();
    changeService.requestDecoderSettings(this.account.getGeneral().getNumber(), getPhoneNumber(), createConsultCallback());
  }

  /**
   * Remaps the status before showing a screen: 0 goes to 3, 200 or 203 go to 2, and any other
   * value is used as is. Example: status 203 opens the error screen titled with the server's
   * message.
   */
  public ApiCallback<EqnServiceStatus> createConsultCallback() {
    return new ApiCallback<EqnServiceStatus>() {
      @Override
      public void onSuccess(EqnServiceStatus value) {
        host.refresh();
        // Stored before showScreen, because showScreen reads the reply through getEqnResponse.
        setEqnResponse(value);
        if (value.getStatus() == 0)
          showScreen(3);
        else if (value.getStatus() == 200 || value.getStatus() == 203)
          showScreen(2);
        else
          showScreen(value.getStatus());
      }

      @Override
      public void onError(ApiError error) {
        host.refresh();
        showError(error.getName());
        // A fresh consult screen, so the consult can be started again.
        showScreen(0);
      }
    };
  }

  /**
   * Sends the chosen EQN; its callback uses the returned status directly as the screen number.
   */
  public void requestEqnChange(String newEqn) {
    changeService.updateDecoderEquation(getAccount().getGeneralNumber(), getPhoneNumber(), newEqn, createRequestCallback());
  }

  public ApiCallback<EqnServiceStatus> createRequestCallback() {
    // Runs when the callback is built, which is while the request's arguments are evaluated, so
    // before the request goes out.
    host.hideError();
    return new ApiCallback<EqnServiceStatus>() {
      @Override
      public void onSuccess(EqnServiceStatus value) {
        host.refresh();
        setEqnResponse(value);
        // No remapping here, so statuses 200 and 203 show the fixed-title screens rather than
        // screen 2.
        showScreen(value.getStatus());
      }

      @Override
      public void onError(ApiError error) {
        host.refresh();
        showError(error.getName());
      }
    };
  }

  /**
   * Clears any shown error, then starts the change for the stored account and phone number.
   */
  public void startEqnChange() {
    host.hideError();
    changeService.updateDecoderSettings(getAccount().getGeneralNumber(), getPhoneNumber(), createChangeCallback());
  }

  /**
   * Handles the reply the same way as the request callback: store it, then show the screen for its
   * status unchanged.
   */
  public ApiCallback<EqnServiceStatus> createChangeCallback() {
    return new ApiCallback<EqnServiceStatus>() {
      @Override
      public void onSuccess(EqnServiceStatus value) {
        host.refresh();
        setEqnResponse(value);
        showScreen(value.getStatus());
      }

      @Override
      public void onError(ApiError error) {
        host.refresh();
        showError(error.getName());
      }
    };

  }

  public BADetails getAccount() {
    return account;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public EqnServiceStatus getEqnResponse() {
    return eqnResponse;
  }

  /**
   * Replaces the previous reply; each success callback calls this before showScreen.
   */
  public void setEqnResponse(EqnServiceStatus eqnResponse) {
    this.eqnResponse = eqnResponse;
  }

  /**
   * Shows the message as a host toast.
   */
  public void showError(String message) {
    host.showToast(message);
  }


}
