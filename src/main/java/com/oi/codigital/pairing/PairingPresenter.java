/*
 * Runs a decoder pairing flow on a SelectionView. consultDecoder and onFinish start pairing
 * through DecoderPairingRepository, and their callbacks store the returned DecoderPairing before
 * showResult turns its status into a countdown or result fragment. Buttons on those screens come
 * back through onButtonClick, which compares the clicked label with localized strings to retry
 * pairing, query exchange status, or return to the content. Both repositories are created lazily
 * from the view's context. Every request carries the work order's phone number and the pairing
 * code.
 */
package com.oi.codigital.pairing;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base.selection.SelectionView;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.pairing.DecoderPairing;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.model.decoder.exchange.DecoderExchangeRepository;
import com.oi.codigital.model.decoder.pairing.DecoderPairingRepository;
import com.oi.codigital.network.ApiCallback;
import com.vtal.codigital.R;

public class PairingPresenter {
    private SelectionView view;
    private DecoderPairingRepository consultService;
    private DecoderExchangeRepository pairingService;
    
    /**
     * Latest pairing reply, replaced on each successful consult or confirm; showResult reads its
     * timer ETA and onFinish reads its equipment request body, so it must be non-null before
     * either runs.
     */
    private DecoderPairing pairingResult;
    private String pairingCode;

    public PairingPresenter(SelectionView view, DecoderPairing pairingResult, String pairingCode) {
        this.view = view;
        this.pairingResult = pairingResult;
        this.pairingCode = pairingCode;
    }

    public void goBack() {
        view.showContent();
    }

    public void showResult(int status) {
        NumberedNote token = new NumberedNote();
        GenericResult result = new GenericResult();

        if (view == null) return;
        Fragment fragment;
        // Status 1 shows a countdown, 101 a success screen, 201 and 211 failure screens
        switch (status) {
            case 1:
                // The countdown length comes from the stored result, which is why both pairing
                // callbacks call setPairingResult before showResult.
                token.setNumber(getPairingResult().getTimerEta());
                token.setText(getString(R.string.decoder_pairing_send_explain));

                fragment = GenericCountdownFragment.newInstance(token);
                break;
            case 201:
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoder_pairing_decoder_fail));
                result.setMessage(getString(R.string.decoder_pairing_not_success_explain));
                // This label is the decoder_pairing_button text, so onButtonClick maps a tap on it
                // to onFinish and pairing is retried with the stored equipment codes.
                result.setPositiveLabel(getString(R.string.decoder_pairing_button));
                result.setNegativeLabel(getString(R.string.back_initial));

                fragment  = ResultFragment.newInstance(result);
                break;
            case 211:
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoder_pairing_decoder_fail));
                result.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));
                // This screen has only the back_initial button, which matches neither string
                // checked in onButtonClick and therefore leads to goBack.
                result.setPositiveLabel(getString(R.string.back_initial));

                fragment  = ResultFragment.newInstance(result);
                break;
            case 101:
                result.setCode(R.drawable.config_rede_cinza_check);
                result.setTitle(getString(R.string.decoder_pairing_success));
                result.setMessage(getString(R.string.decoder_pairing_success_explain));
                // The decoderExchange_btn label routes through onButtonClick to confirmPairing,
                // which queries the exchange status.
                result.setPositiveLabel(getString(R.string.decoderExchange_btn));
                result.setNegativeLabel(getString(R.string.back_initial));

                fragment  = ResultFragment.newInstance(result);
                break;
            default:
                // Any other status, for example 0 or 102, places an empty Fragment in the
                // container.
                fragment = new Fragment();
                break;
        }
        view.showFragmentInContainer(fragment, "", true);
    }

    public void confirmPairing(){
        view.hideError();
        String phone = view.getOrCreateWorkOrder().getGeneral().getNumber();
        // The reply is shown with showItem instead of going through showResult, and the stored
        // pairing result is left unchanged.
        getPairingService().fetchExchangeStatus(phone, getPairingCode(), true, createDetailsCallback());
    }

    public ApiCallback<DecoderExchange> createDetailsCallback(){
        return new ApiCallback<DecoderExchange>() {
            @Override
            public void onError(ApiError error) {
                // Unlike the pairing callbacks, this error path shows a fixed localized message
                // and not the API error's message.
                view.refresh();
                view.showTitle(getString(R.string.error_consult_details));
            }

            @Override
            public void onSuccess(DecoderExchange details) {
                view.refresh();
                view.showItem(details);
            }
        };
    }

    public void onFinish() {
        String phone = view.getOrCreateWorkOrder().getGeneral().getNumber();
        // This chain needs pairingResult and its pair equipment to be non-null, either from the
        // constructor or from an earlier successful reply.
        DecoderPairingData decoderName = getPairingResult().getPairEquipment().getRequestBody();
        view.hideError();

        getConsultService().startPairingWithCode(phone, getPairingCode(), decoderName, createConfirmCallback());
    }

    public DecoderExchangeRepository getPairingService(){
        if(pairingService == null){
            pairingService = new DecoderExchangeRepository(view.getContext());
        }
        return pairingService;
    }

    public DecoderPairing getPairingResult() {
        return pairingResult;
    }

    public ApiCallback<DecoderPairing> createConfirmCallback(){
        return new ApiCallback<DecoderPairing>() {
            @Override
            public void onError(ApiError error) {
                view.refresh();
                showError(error.getMessage());
            }

            @Override
            public void onSuccess(DecoderPairing response) {
                view.refresh();
                setPairingResult(response);
                // getPairingResult returns the object stored on the previous line, so this status
                // equals response.getStatus(), as used in createConsultCallback.
                showResult(getPairingResult().getStatus());
            }
        };
    }

    public DecoderPairingRepository getConsultService() {
        if(consultService == null){
            consultService = new DecoderPairingRepository(view.getContext());
        }
        return consultService;
    }

    public void consultDecoder(){
        // Only this entry point checks for a null view; the other methods use view directly and
        // would throw without one.
        if(view == null) return;

        view.hideError();
        String phone = view.getOrCreateWorkOrder().getGeneral().getNumber();
        getConsultService().startPairing(phone, getPairingCode(), createConsultCallback());
    }

    public ApiCallback<DecoderPairing> createConsultCallback(){
        return new ApiCallback<DecoderPairing>() {
            @Override
            public void onError(ApiError error) {
                view.refresh();
                showError(error.getMessage());
            }

            @Override
            public void onSuccess(DecoderPairing response) {
                view.refresh();
                setPairingResult(response);
                showResult(response.getStatus());
            }
        };
    }

    public String getPairingCode() {
        return pairingCode;
    }

    /**
     * Localized text is resolved through the view, so this also depends on a non-null view.
     */
    public String getString(int textId, Object... values){
        return view.getFormattedString(textId, values);
    }

    /**
     * Labels are compared as text, ignoring case. A tap on the 201 screen's positive button calls
     * onFinish, the 101 screen's positive button calls confirmPairing, and any other label goes
     * back. If two resources shared the same text, the earlier branch would win.
     */
    public void onButtonClick(String button) {
        if(button.equalsIgnoreCase(getString(R.string.decoder_pairing_button))){
            onFinish();
        } else if(button.equalsIgnoreCase(getString(R.string.decoderExchange_btn))){
            confirmPairing();
        } else{
            goBack();
        }
    }

    public void setPairingResult(DecoderPairing result){
        this.pairingResult = result;
    }

    /**
     * Messages appear in the view's title slot, the same place the exchange-status error uses.
     */
    public void showError(String error){
        view.showTitle(error);
    }

    public void onCancel(String phone){

    }
}
