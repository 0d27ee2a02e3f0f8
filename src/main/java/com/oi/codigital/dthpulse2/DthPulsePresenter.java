/*
 * Presents the decoder-number linking flow (DTH pulse) as a sequence of screens chosen by a
 * numeric status. A send or status request goes through the repository with the work order number
 * and the stored phone number. The shared callback stores the returned Pulse and passes its status
 * to showStep. showStep builds the matching fragment's parameters and puts the fragment in the
 * view's container. Button handlers route back into requestSend or goBack by matching the button
 * text against localized labels, so data must be set before a status that reads the timer ETA is
 * shown.
 */
package com.oi.codigital.dthpulse2;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base.fragment.FragmentView;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.fragments.generic.initpage.GenericInitPageFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.fragments.generic.resultCountDown.ResultCountDownFragment;
import com.oi.codigital.model.countdown.Pulse;
import com.oi.codigital.model.decoder.number.DecoderNumberRepository;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.CountDownResultParams;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.InitPageContent;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.network.ApiCallback;
import com.vtal.codigital.R;

public class DthPulsePresenter{



    /**
     * Every screen change, string lookup and repository context goes through this view; showStep,
     * requestSend and requestStatus return early when it is null, but getString, getService and
     * showError use it unchecked.
     */
    private FragmentView view;
    /**
     * Sent with both the link request and the status fetch; it stays null until setPhoneNumber is
     * called.
     */
    private String phoneNumber;
    /**
     * Sent only by requestSend, as the third argument of linkDecoderNumber.
     */
    private String sendCode;

    private String confirmCode;

    private DecoderNumberRepository dthPulseService;
    /**
     * Last Pulse from a successful callback; showStep reads its timer ETA for statuses 1, 101 and
     * 201, so those statuses need a prior successful response.
     */
    private Pulse data;

    public DthPulsePresenter(FragmentView view) {
        this.view = view;
    }

    public void goBack() {
        view.showContent();
    }


    /**
     * Both requestSend and requestStatus use a fresh instance of this callback, so a link and a
     * status query end the same way: refresh, then either a new screen or an error title.
     */
    public ApiCallback<Pulse> createStatusCallback() {
        return new ApiCallback<Pulse>() {

            @Override
            public void onSuccess(Pulse result) {
                view.refresh();
                // The result is stored before showStep runs, because showStep reads the timer
                // through getData rather than from the argument.
                setData(result);
                showStep(getData().getStatus());
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                showError(error.getMessage());
            }
        };
    }

    /**
     * Maps the status to one screen: 0 start page, 1 countdown, 101 and 201 result with a resend
     * countdown, 102 and 202 result with only a back button; any other value shows an empty
     * Fragment.
     */
    public void showStep(int status){
        Fragment fragment;

        InitPageContent initPage = new InitPageContent();
        NumberedNote numberedNote = new NumberedNote();
        CountDownResultParams resultParams = new CountDownResultParams();
        GenericResult resultParam = new GenericResult();

        if (view == null) return;

        // The view is emptied before the switch, so even the default branch replaces what was on
        // screen.
        view.showEmpty();

        switch (status) {
            case 0:
                // Only the start status advances navigation here; the other statuses swap the
                // fragment without calling navigateNext.
                view.navigateNext();
                initPage.setCloseIcon(R.drawable.fechar_branco);
                initPage.setHeaderIcon(R.drawable.config_rede_branco);
                initPage.setTitle(getString(R.string.dthpulse_start));
                initPage.setDescription(getString(R.string.dthpulse_explain));
                initPage.setButtonLabel(getString(R.string.dthpulse_send_button));

                fragment = GenericInitPageFragment.newInstance(initPage);
                break;

            case 1:
                // The countdown starts from the timer ETA of the last response.
                numberedNote.setNumber(getData().getTimerEta());
                numberedNote.setText(getString(R.string.dthpulse_send_explain));

                fragment = GenericCountdownFragment.newInstance(numberedNote);
                break;

            case 101:
                resultParams.setCode(R.drawable.status_cinza);
                resultParams.setTimer(getData().getTimerEta());
                resultParams.setTitle(getString(R.string.dthpulse_success));
                resultParams.setMessage(getString(R.string.dthpulse_success_explain));
                resultParams.setWaitTextRes(R.string.dthpulse_wait);
                // The wait template is given "00:00" as its format argument for a first text, and
                // its resource id is passed too, so the screen holds both.
                resultParams.setWaitText(getString(R.string.dthpulse_wait, "00:00"));
                resultParams.setPositiveLabel(getString(R.string.dthpulse_resend_button));
                resultParams.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultCountDownFragment.newInstance(resultParams);
                break;

            // Without the resend option, 102 and 202 use the plain result fragment with a single
            // back label; only the icon and title differ from 101 and 201.
            case 102:
                resultParam.setCode(R.drawable.status_cinza);
                resultParam.setTitle(getString(R.string.dthpulse_success));
                resultParam.setMessage(getString(R.string.dthpulse_resend_unavailable));
                resultParam.setPositiveLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(resultParam);
                break;

            case 201:
                resultParams.setCode(R.drawable.status_n_ok_cinza);
                resultParams.setTimer(getData().getTimerEta());
                resultParams.setTitle(getString(R.string.dthpulse_not_success));
                resultParams.setMessage(getString(R.string.dthpulse_not_success_explain));
                resultParams.setWaitTextRes(R.string.dthpulse_wait);
                resultParams.setWaitText(getString(R.string.dthpulse_wait, "00:00"));
                resultParams.setPositiveLabel(getString(R.string.dthpulse_resend_button));
                resultParams.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultCountDownFragment.newInstance(resultParams);

                break;

            case 202:
                resultParam.setCode(R.drawable.status_n_ok_cinza);
                resultParam.setTitle(getString(R.string.dthpulse_not_success));
                resultParam.setMessage(getString(R.string.dthpulse_resend_unavailable));
                resultParam.setPositiveLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(resultParam);
                break;

            default:
                fragment = new Fragment();
                break;
        }

        // An empty tag is used and popPrevious is true for every status.
        view.showFragmentInContainer(fragment, "", true);


    }

    /**
     * The incoming text is matched case-insensitively against the same localized send label the
     * start page was built with; any other text is ignored.
     */
    public void onButtonClicked(String text) {
        if (text.equalsIgnoreCase(getString(R.string.dthpulse_send_button))) {
            requestSend();
        }
    }

    public void requestSend() {
        if (view == null) return;

        view.hideError();

        // The work order's general number is read from the view on every call rather than kept
        // here.
        getService().linkDecoderNumber(view.getOrCreateWorkOrder().getGeneral().getNumber(), getPhoneNumber(), getSendCode(), createStatusCallback());
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Created lazily on first use with the view's context and then reused for every later request.
     */
    public DecoderNumberRepository getService() {
        if (dthPulseService == null)
            dthPulseService = new DecoderNumberRepository(view.getContext());

        return dthPulseService;
    }

    public void requestStatus() {
        if (view == null) return;

        view.hideError();

        getService().fetchNumberDecoder(view.getOrCreateWorkOrder().getGeneral().getNumber(), getPhoneNumber(), createStatusCallback());
    }


    public String getSendCode() {
        return sendCode;
    }

    /**
     * Varargs are passed straight to the view, so a call with no args returns the plain string and
     * a call with args formats it.
     */
    public String getString(int resId, Object... args) {
        return view.getFormattedString(resId, args);
    }

    public void onBackClicked(String text) {
        if (text.equalsIgnoreCase(getString(R.string.back_initial))) {
            goBack();
        }
    }


    /**
     * Resend is checked first, then back; text matching neither label does nothing.
     */
    public void onResultButton(String text) {
        if (text.equalsIgnoreCase(getString(R.string.dthpulse_resend_button))) {
            requestSend();
        } else
        if (text.equalsIgnoreCase(getString(R.string.back_initial))) {
            goBack();
        }
    }

    public void setSendCode(String code) {
        sendCode = code;
    }

    public void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setData(Pulse data) {
        this.data = data;
    }

    public Pulse getData() {
        return this.data;
    }

    public void setConfirmCode(String value) {
        confirmCode = value;
    }

    public void showError(String message) {
        view.showTitle(message);
    }

}
