/*
 * Runs a decoder-exchange flow on a ReviewView. It keeps the current DecoderExchange, turns its
 * numeric status into a screen fragment through showStep, and turns the buttons pressed on those
 * screens into further repository requests or navigation. consultDetails, refreshDetails and
 * submitData each send the work order number and origin to DecoderExchangeRepository. On success
 * they replace the decoder and show the step for its new status; on error they show a message.
 * Form input returns through handleFormAction into the DecoderBody request body from getFormData,
 * which submitData then sends. Shared state is the decoder, two name-to-code option maps built by
 * loadOptions, and the last result fragments kept for dismissResult.
 */
package com.oi.codigital.decoder.exchange;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.oi.codigital.activity.decoderExchange.DecoderExchangeActivity;
import com.oi.codigital.activity.decoderPairing.DecoderPairingActivity;
import com.oi.codigital.activity.decoderRegistry.DecoderRegistryActivity;
import com.oi.codigital.activity.pulseDTH.PulseDTHActivity;
import com.oi.codigital.base.review.ReviewView;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.fragments.generic.dataform.GenericDataFormFragment;
import com.oi.codigital.fragments.generic.initpage.GenericInitPageFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.fragments.generic.resultThreeButtons.ResultThreeButtonsFragment;
import com.oi.codigital.fragments.generic.selectForm.GenericSelectFormFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.decoder.InstallDecoder;
import com.oi.codigital.model.decoder.PointItem;
import com.oi.codigital.model.decoder.ReasonItem;
import com.oi.codigital.model.decoder.ReasonsAndPoints;
import com.oi.codigital.model.decoder.install.DecoderBody;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.DataFormData;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.GenericSelectFormData;
import com.oi.codigital.model.parcelable.InitPageContent;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.model.parcelable.ResultScreenData;
import com.oi.codigital.model.decoder.exchange.DecoderExchangeRepository;
import com.oi.codigital.network.ApiCallback;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DecoderExchangeController {
    /**
     * Current exchange state, replaced as a whole on every successful repository callback. Its
     * status picks the screen in showStep and the branch in dismissResult, and its install request
     * body holds the form values.
     */
    private DecoderExchange decoder;
    /**
     * Point display name mapped to point id, filled by loadOptions. Its keys feed the selection
     * screen (step 101), and handleFormAction turns a chosen name back into the pointId. Because
     * it is a HashMap, the order of the listed names is not fixed, and two points with the same
     * name keep only the last id put.
     */
    Map<String, String> firstOptions;
    /**
     * Reason display name mapped to reason code. Its keys become the spinner items of the data
     * form (step 50), and the chosen name's code becomes the reasonCode sent by submitData.
     */
    Map<String, String> secondOptions;
    /**
     * Passed unchanged to every repository call, alongside the work order number.
     */
    private String origin;
    /**
     * Created on first use by getConsultService with the view's context.
     */
    private DecoderExchangeRepository consultService;

    /**
     * Last plain result screen stored by showStep, which dismissResult reaches for any status
     * other than 205.
     */
    private ResultFragment resultFragment;
    /**
     * Set only when step 205 builds the three-button screen.
     */
    private ResultThreeButtonsFragment threeButtonsResultFragment;

    private ReviewView view;

    /**
     * loadOptions runs at once and reads the decoder, so the decoder passed in must not be null.
     */
    public DecoderExchangeController(ReviewView view, String origin, DecoderExchange decoder) {
        this.view = view;
        this.origin = origin;
        this.decoder = decoder;
        loadOptions();
    }

    /**
     * Maps a method name to the activity that handles it, always using the decoderExchange_origin
     * string as origin. The name is compared exactly and must not be null. An unmatched name
     * returns null, so callers must check the result.
     */
    public static Intent buildActivityIntent(String method, Context context, DecoderExchange decoder) {
        String decoderExchange_origin = context.getString(R.string.decoderExchange_origin);

        if (method.equals("detailsConsult") || method.equals("installDecoder")) {
            return DecoderExchangeActivity.newIntent(context, decoderExchange_origin, decoder);
        } else if (method.equals("sendPulse")) {
            // Status 102 is the value showStep renders as the success screen. In that case the
            // exchange activity opens instead of the pulse screen.
            if (decoder.getStatus() == 102) {
                return DecoderExchangeActivity.newIntent(context, decoderExchange_origin, decoder);
            } else {
                Intent intent = new Intent(context, PulseDTHActivity.class);
                intent.putExtra("comesFromOtherActivity", true);
                intent.putExtra("STATUS", decoder.getSendPulse());
                intent.putExtra("ORIGIN", decoderExchange_origin);
                intent.putExtra("PAGE_TITLE", context.getString(R.string.decoderExchange_title));
                // This static path does not create missing objects the way getFormData does, so
                // the install decoder and its request body must already be set here.
                intent.putExtra("NUMBER_DECODER", decoder.getInstallDecoder().getRequestBody().getFirstCode());
                return intent;
            }
        } else if (method.equals("infosConsult") || method.equals("registerEquipment")) {
            // Both registry method names get the same intent, carrying the decoder's consult and
            // registration data, its timer and its status.
            return DecoderRegistryActivity.createIntentWithDetails(
                    context, decoderExchange_origin,
                    decoder.getInfosConsult(),
                    decoder.getRegisterEquipment(),
                    decoder.getTimerETA(),
                    decoder.getStatus(),
                    decoder.getRegistrationCode(),
                    decoder.getInstallDecoderName());
        } else if (method.equals("pairEquipment")) {
            int timer = decoder.getTimerETA();
            int status = decoder.getStatus();

            // The pairing screen receives the status and the timer ETA read from the decoder just
            // above.
            return DecoderPairingActivity.createIntentWithCodes(context, decoder.getPairEquipment(), status, timer, decoderExchange_origin);
        }
        return null;
    }


    /**
     * Fallback for any result action that matches no known label, including the back-to-start
     * label.
     */
    public void goBack() {
        view.showContent();
    }


    /**
     * Copies points into firstOptions and reasons into secondOptions from the details-consult
     * result. It returns early, leaving both maps as they are, when the details or their result
     * are missing. The maps are never cleared, so entries from an earlier decoder remain unless
     * the same name is put again. For example, points named "A" with ids "1" and then "2" leave A
     * mapped to "2". Calling it again with the same data changes nothing.
     */
    public void loadOptions() {
        if (getDecoder().getDetailsConsult() == null) {
            return;
        }

        ReasonsAndPoints reasonsAndPoints = getDecoder().getDetailsConsult().getResult();

        if (reasonsAndPoints == null) {
            return;
        }

        if (reasonsAndPoints.getPoints() != null) {
            for (PointItem point : reasonsAndPoints.getPoints()) {
                getFirstOptions().put(point.getName(), point.getId());
            }
        }

        if (reasonsAndPoints.getReasons() != null) {
            for (ReasonItem reason : reasonsAndPoints.getReasons()) {
                getSecondOptions().put(reason.getName(), reason.getCode());
            }
        }
    }


    /**
     * Builds the screen for a step number. Callers pass the decoder's status, so steps match
     * status values. Every payload object is created up front, but only the one for the chosen
     * case is used. If the view is null nothing is shown, and an unknown step shows an empty
     * Fragment.
     */
    public void showStep(int step) {
        InitPageContent initPageContent = new InitPageContent();
        NumberedNote numberedNote = new NumberedNote();
        DataFormData dataFormData = new DataFormData();
        GenericResult genericResult = new GenericResult();
        GenericSelectFormData genericSelectFormData = new GenericSelectFormData();
        ResultScreenData threeButtonsResultScreenData = new ResultScreenData();
        Fragment fragment;
        // The result screens (102 and 201 to 218) leave this default of true, so they also replace
        // the previous screen.
        boolean popPrevious = true;

        if (view == null) {
            return;
        }

        // Called on every step before the new screen is built.
        view.showRetry();

        // This checks the fragment currently shown, so it must run before showFragmentInContainer
        // replaces it with the new step.
        if (isCountdownVisible())
            view.popFragment();

        // Rebuilds the option maps from the current decoder before any form reads their keys
        // below.
        loadOptions();

        switch (step) {
            case 0:
                // Only the start step asks the view to move forward before its fragment is built.
                view.navigateNext();

                initPageContent.setCloseIcon(R.drawable.fechar_branco);
                initPageContent.setHeaderIcon(R.drawable.config_rede_branco);
                initPageContent.setTitle(getString(R.string.decoderExchange_title));
                initPageContent.setDescription(getString(R.string.decoderExchange_subtitle));
                initPageContent.setButtonLabel(getString(R.string.start));

                popPrevious = true;
                fragment = GenericInitPageFragment.newInstance(initPageContent);
                break;
            case 1:
            case 2:
                // Steps 1 and 2 share one countdown screen that starts from the decoder's timer
                // ETA.
                numberedNote.setNumber(getDecoder().getTimerETA());
                numberedNote.setText(getString(R.string.decoderExchange_countdown_text));
                fragment = GenericCountdownFragment.newInstance(numberedNote);
                popPrevious = true;
                break;
            case 50:
                dataFormData.setIcon(R.drawable.config_rede_cinza);
                dataFormData.setSubText(getString(R.string.decoderExchange_secondFormSubText));
                dataFormData.setFirstLabel(getString(R.string.decoderExchange_secondFormFirstText));
                dataFormData.setFirstHint(getString(R.string.decoderExchange_secondFormFirstEditText));
                dataFormData.setSecondLabel(getString(R.string.decoderExchange_secondFormSecondText));
                dataFormData.setSecondHint(getString(R.string.decoderExchange_secondFormSecondEditText));

                // The third label appears only when reason options exist, but its hint is always
                // set.
                if (getSecondOptionKeys() != null && !getSecondOptionKeys().isEmpty())
                    dataFormData.setThirdLabel(getString(R.string.decoderExchange_secondFormThirdText));

                dataFormData.setThirdHint(getString(R.string.decoderExchange_secondFormThirdEditText));
                dataFormData.setButtonText(getString(R.string.decoderExchange_btnInstall));

                // Prefill happens only when a first code is already stored, for example after an
                // earlier submit. getFirstFieldValue then replaces it with the registration code
                // when that is non-null, writing the new value into the form data as well.
                if (getFormData().getFirstCode() != null) {
                    dataFormData.setFirstValue(getFirstFieldValue());
                }

                if (getFormData().getDecoderNumber() != null) {
                    dataFormData.setSecondValue(getSecondFieldValue());
                }

                GenericDataFormFragment dataFormFragment = GenericDataFormFragment.newInstance(dataFormData);
                // The spinner lists reason names. handleFormAction later maps the chosen name back
                // to its code through secondOptions.
                dataFormFragment.setSpinnerItems(getSecondOptionKeys());
                fragment = dataFormFragment;
                // The data form does not pop the previous screen, unlike the start, countdown and
                // selection screens.
                popPrevious = false;
                break;

            case 101:
                genericSelectFormData.setIcon(R.drawable.config_rede_cinza);
                genericSelectFormData.setSubText(getString(R.string.decoderExchange_firstFormSubText));
                genericSelectFormData.setLabel(getString(R.string.decoderExchange_firstFormFirstText));
                genericSelectFormData.setHint(getString(R.string.decoderExchange_firstFormFirstEditText));
                genericSelectFormData.setButtonText(getString(R.string.btn_proceed));


                // A stored point id is shown as its point name by findOptionValue. If no point id
                // matches, the selected option is null.
                if (getFormData().getPointId() != null) {
                    genericSelectFormData.setSelectedOption(findOptionValue(getFormData().getPointId()));
                }

                fragment = GenericSelectFormFragment.newInstance(genericSelectFormData, getFirstOptionKeys());
                popPrevious = true;
                break;
            case 102:
                // Success screen. Its positive label makes handleResultAction call
                // view.showSuccess.
                genericResult.setCode(R.drawable.config_rede_cinza_check);
                genericResult.setTitle(getString(R.string.decoderExchange_success));
                genericResult.setMessage(getString(R.string.decoderExchange_success_subtext));
                genericResult.setPositiveLabel(getString(R.string.dthpulse_send_button));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;

            case 201:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_consult));
                genericResult.setMessage(getString(R.string.err_consult_1_second_text));

                // The decoderExchange_btn label makes handleResultAction call
                // refreshDetails(false), a new status fetch without the validate-only flag.
                genericResult.setPositiveLabel(getString(R.string.decoderExchange_btn));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 202:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_consult));
                genericResult.setMessage(getString(R.string.decoderExchange_error_contact_co));

                // Unlike 201, this consult error offers only a return to the start, which
                // handleResultAction handles through goBack.
                genericResult.setPositiveLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 203:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_tarefa_principal));
                genericResult.setMessage(getString(R.string.decoderExchange_error_subText));

                // request_again makes handleResultAction call refreshDetails(true) when the
                // decoder is in maintenance. Otherwise it calls submitData again with the stored
                // form data.
                genericResult.setPositiveLabel(getString(R.string.request_again));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 204:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_tarefa_principal));
                // The limit message with only a back button follows the same pattern as 208, 210,
                // 216 and 218.
                genericResult.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));

                genericResult.setPositiveLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 205:
                threeButtonsResultScreenData.setIcon(R.drawable.config_rede_cinza_fail);
                threeButtonsResultScreenData.setTitle(getString(R.string.decoderExchange_error_not_pairing));
                threeButtonsResultScreenData.setSubtitle(getString(R.string.decoderExchange_error_not_pairing_subtext));

                // Check data goes to a form or a refresh. The pairing label calls
                // view.showFailure, and back goes to goBack.
                threeButtonsResultScreenData.setFirstButtonText(getString(R.string.decoderExchange_btn_check_data));
                threeButtonsResultScreenData.setSecondButtonText(getString(R.string.decoder_pairing_button));
                threeButtonsResultScreenData.setThirdButtonText(getString(R.string.back_initial));

                fragment = ResultThreeButtonsFragment.newInstance(threeButtonsResultScreenData);
                // Kept because dismissResult uses this reference whenever the status is 205.
                threeButtonsResultFragment = (ResultThreeButtonsFragment) fragment;
                break;
            case 206:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_not_pairing));
                genericResult.setMessage(getString(R.string.decoderExchange_error_not_pairing_subtext));

                // Same title and text as 205, but without the check-data option.
                genericResult.setPositiveLabel(getString(R.string.decoder_pairing_button));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 207:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_decoder_in_use));
                genericResult.setMessage(getString(R.string.decoderExchange_error_subText));

                // check_data leads to the data form (step 50) when the decoder is not in
                // maintenance, and to refreshDetails(true) when it is.
                genericResult.setPositiveLabel(getString(R.string.decoderExchange_btn_check_data));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 208:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_decoder_in_use));
                genericResult.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));

                genericResult.setPositiveLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 209:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_smart_in_use));
                genericResult.setMessage(getString(R.string.decoderExchange_error_subText));

                genericResult.setPositiveLabel(getString(R.string.decoderExchange_btn_check_data));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 210:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_smart_in_use));
                genericResult.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));

                genericResult.setPositiveLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;

            case 211:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_decoder_invalid_or_not_found));
                genericResult.setMessage(getString(R.string.decoderExchange_error_subText));

                genericResult.setPositiveLabel(getString(R.string.decoderExchange_btn_check_data));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                resultFragment = (ResultFragment) fragment;
                break;
            case 212:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_decoder_invalid_or_not_found));
                genericResult.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));

                // The registry label makes handleResultAction call view.hideEmpty.
                genericResult.setPositiveLabel(getString(R.string.decoder_pairing_registry_button));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                // Kept so that dismissResult can re-enable this screen's buttons later. Only steps
                // 211, 212, 213 and 214 store it.
                resultFragment = (ResultFragment) fragment;

                break;
            case 213:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_decoder_invalid_or_not_found));
                genericResult.setMessage(getString(R.string.decoderExchange_error_subText));

                genericResult.setPositiveLabel(getString(R.string.decoderExchange_btn_check_data));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                resultFragment = (ResultFragment) fragment;

                break;
            case 214:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_smart_invalid_or_not_found));
                genericResult.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));

                genericResult.setPositiveLabel(getString(R.string.decoder_pairing_registry_button));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                resultFragment = (ResultFragment) fragment;
                break;
            case 215:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_equipment));
                genericResult.setMessage(getString(R.string.decoderExchange_error_subText));

                genericResult.setPositiveLabel(getString(R.string.decoderExchange_btn_check_data));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;

            case 216:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_equipment));
                genericResult.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));

                genericResult.setPositiveLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 217:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_tarefa_principal));
                genericResult.setMessage(getString(R.string.decoderExchange_error_subText));

                // Status 217 is the only one where check_data goes back to point selection (step
                // 101) instead of the data form.
                genericResult.setPositiveLabel(getString(R.string.decoderExchange_btn_check_data));
                genericResult.setNegativeLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            case 218:
                genericResult.setCode(R.drawable.config_rede_cinza_fail);
                genericResult.setTitle(getString(R.string.decoderExchange_error_tarefa_principal));
                genericResult.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));

                genericResult.setPositiveLabel(getString(R.string.back_initial));

                fragment = ResultFragment.newInstance(genericResult);
                break;
            default:
                // A blank fragment still goes through showFragmentInContainer and replaces the
                // current screen, since popPrevious stays true.
                fragment = new Fragment();
                break;
        }

        view.showFragmentInContainer(fragment, null, popPrevious);
    }

    public void consultDetails() {
        // The work order number from this object is the key for the exchange request.
        BADetails details = view.getOrCreateWorkOrder();

        view.hideError();
        getConsultService().confirmExchange(details.getGeneral().getNumber(), getOrigin(), new ApiCallback<DecoderExchange>() {
            @Override
            public void onSuccess(DecoderExchange decoder) {
                //Caso esteja com manutenção, altera o formulário
                if (decoder.isManutencao() && decoder.getStatus() == 101) {
                    // With maintenance and status 101, the point selection screen is skipped. For
                    // example, status 101 with maintenance on shows step 50. Any other status is
                    // left as it is.
                    decoder.setStatus(50);
                }

                // The view is refreshed first on both paths, then the decoder is replaced.
                // setDecoder must run before loadOptions and showStep because both read
                // getDecoder.
                view.refresh();
                setDecoder(decoder);
                loadOptions();
                showStep(getDecoder().getStatus());
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                showError(getString(R.string.error_consult_details));
            }
        });
    }

    /**
     * Same success path as consultDetails but without the maintenance rewrite of status 101. The
     * onlyValidate flag is passed straight to the repository.
     */
    public void refreshDetails(boolean onlyValidate) {
        BADetails details = view.getOrCreateWorkOrder();

        view.hideError();
        getConsultService().fetchExchangeStatus(details.getGeneral().getNumber(), getOrigin(), onlyValidate, new ApiCallback<DecoderExchange>() {
            @Override
            public void onSuccess(DecoderExchange decoder) {
                view.refresh();
                setDecoder(decoder);
                loadOptions();
                showStep(getDecoder().getStatus());
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                showError(getString(R.string.error_consult_details));
            }
        });
    }

    public void submitData() {
        BADetails details = view.getOrCreateWorkOrder();

        view.hideError();

        // Sends the request body held by the current decoder, filled by handleFormAction and the
        // field-value getters.
        getConsultService().submitExchange(getFormData(), details.getGeneral().getNumber(), getOrigin(), new ApiCallback<DecoderExchange>() {
            @Override
            public void onSuccess(DecoderExchange decoder) {
                view.refresh();
                setDecoder(decoder);
                // loadOptions is not called here directly, but showStep calls it before building
                // any form.
                showStep(getDecoder().getStatus());
            }

            @Override
            public void onError(ApiError error) {
                view.refresh();
                showError(getString(R.string.error_consult_details));
            }

        });
    }

    public void dismissResult() {
        // Status 205 uses the three-button reference. Every other status uses the last
        // ResultFragment kept by showStep.
        if (getDecoder().getStatus() == 205) {
            threeButtonsResultFragment.enableButtons();
        } else {
            resultFragment.enableButtons();
        }

    }

    public DecoderExchange getDecoder() {
        return this.decoder;
    }

    /**
     * Created once and reused for every later request.
     */
    public DecoderExchangeRepository getConsultService() {

        if (consultService == null)
            consultService = new DecoderExchangeRepository(view.getContext());

        return consultService;
    }

    /**
     * Reloads the options if the map is empty and returns a new list each call, so callers may
     * change it. Its order follows the HashMap, not the server's list.
     */
    public ArrayList<String> getFirstOptionKeys() {
        ArrayList<String> nameList = new ArrayList<>();

        if (getFirstOptions().isEmpty()) {
            loadOptions();
        }

        for (String key : getFirstOptions().keySet()) {
            nameList.add(key);
        }
        return nameList;
    }

    /**
     * This is not a plain getter: a non-null registration code is written into the form data, so a
     * later submit sends it as the first code.
     */
    public String getFirstFieldValue() {
        if (getDecoder().getRegistrationCode() != null) {
            getFormData().setFirstCode(decoder.getRegistrationCode());
        }
        return getFormData().getFirstCode();
    }

    /**
     * A non-null registration name is written into the form's decoderNumber, so a later submit
     * sends it.
     */
    public String getSecondFieldValue() {
        if (getDecoder().getRegistrationName() != null) {
            getFormData().setDecoderNumber(decoder.getRegistrationName());
        }
        return getFormData().getDecoderNumber();
    }

    /**
     * Creates a missing InstallDecoder or DecoderBody on the current decoder, so repeated calls
     * return the same body object. After setDecoder, calls return the new decoder's body instead.
     */
    public DecoderBody getFormData() {
        DecoderExchange decoder = getDecoder();

        if (decoder.getInstallDecoder() == null)
            decoder.setInstallDecoder(new InstallDecoder());
        if (decoder.getInstallDecoder().getRequestBody() == null)
            decoder.getInstallDecoder().setRequestBody(new DecoderBody());

        return decoder.getInstallDecoder().getRequestBody();
    }

    /**
     * Created on first access so callers never get a null map.
     */
    public Map<String, String> getFirstOptions() {
        if (firstOptions == null)
            firstOptions = new HashMap<>();
        return firstOptions;
    }

    public Map<String, String> getSecondOptions() {
        if (secondOptions == null)
            secondOptions = new HashMap<>();
        return secondOptions;
    }

    public ArrayList<String> getSecondOptionKeys() {
        ArrayList<String> nameList = new ArrayList<>();

        if (getSecondOptions().isEmpty()) {
            loadOptions();
        }

        for (String key : getSecondOptions().keySet()) {
            nameList.add(key);
        }
        return nameList;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * Reverse lookup from point id to name. It scans the raw points list instead of firstOptions
     * and ignores case, so an id of "ab" matches a point whose id is "AB".
     */
    public String findOptionValue(String value) {

        ReasonsAndPoints reasonsAndPoints = getDecoder().getDetailsConsult().getResult();

        if (reasonsAndPoints.getPoints() != null) {
            for (PointItem point : reasonsAndPoints.getPoints()) {
                if (point.getId().equalsIgnoreCase(value)) {
                    return point.getName();
                }
            }
        }

        return null;
    }

    /**
     * Resource lookup and formatting are handled by the view, so string resolution depends on the
     * view being attached.
     */
    public String getString(int resourceId, Object... formatArgs) {
        return view.getFormattedString(resourceId, formatArgs);
    }

    /**
     * Tests the view's current fragment, so the result changes once showStep puts a new fragment
     * in place.
     */
    public boolean isCountdownVisible() {
        return view.getFragment() instanceof GenericCountdownFragment;
    }

    /**
     * The action is matched by comparing it, ignoring case, with button label text, so changing
     * those strings changes the routing. Proceed maps the chosen point name to its id, and a name
     * not in firstOptions stores a null pointId. Install copies the non-null fields, maps the
     * reason name to its code, and submits.
     */
    public void handleFormAction(String action, String field1, String field2, String field3) {
        if (action.equalsIgnoreCase(getString(R.string.btn_proceed))) {
            if (field1 != null) {
                getFormData().setPointId(getFirstOptions().get(field1));
            }

            showStep(50);
        } else if (action.equalsIgnoreCase(getString(R.string.decoderExchange_btnInstall))) {

            if (field1 != null)
                getFormData().setFirstCode(field1);

            if (field2 != null)
                getFormData().setDecoderNumber(field2);

            if (field3 != null)
                getFormData().setReasonCode(getSecondOptions().get(field3));

            if (getFormData().getPointId() == null) {
                if (getDecoder() != null && getDecoder().getInstallDecoder() != null && getDecoder().getInstallDecoder().getRequestBody() != null)
                    getFormData().setPointId(getDecoder().getInstallDecoder().getRequestBody().getPointId());
            }

            submitData();
        }
    }

    /**
     * Dispatches on the result screen's button label. The option maps are reloaded if either one
     * is empty, so the forms that follow have their items.
     */
    public void handleResultAction(String action) {

        if (getFirstOptions().isEmpty() || getSecondOptions().isEmpty())
            loadOptions();

        if (action.equalsIgnoreCase(getString(R.string.request_again))) {
            if (decoder.isManutencao()) {
                refreshDetails(true);
            } else {
                submitData();
            }
        } else if (action.equalsIgnoreCase(getString(R.string.decoderExchange_btn))) {
            refreshDetails(false);
        } else if (action.equalsIgnoreCase(getString(R.string.decoderExchange_btn_check_data))) {
            //Se não tiver manutenção, direciona para o formulário
            if (!decoder.isManutencao()) {
                if (decoder.getStatus() == 217)
                    showStep(101);
                else
                    showStep(50);
            } else {
                refreshDetails(true);
            }
        } else if (action.equalsIgnoreCase(getString(R.string.decoder_pairing_button))) {
            // The pairing and registry labels only call a view hook each, and the controller state
            // is left unchanged.
            view.showFailure();
        } else if (action.equalsIgnoreCase(getString(R.string.decoder_pairing_registry_button))) {
            view.hideEmpty();
        } else if (action.equalsIgnoreCase(getString(R.string.dthpulse_send_button))) {
            view.showSuccess();
        } else {
            // Any label not matched above, including back_initial, returns to the view's content.
            goBack();
        }
    }

    public void setDecoder(DecoderExchange decoder) {
        this.decoder = decoder;
    }

    /**
     * Errors are shown as a message only. The decoder and the current screen stay as they were.
     */
    public void showError(String errorMessage) {
        view.showMessage(errorMessage);
    }
}
