/*
 * Drives a decoder/smartcard pairing flow on top of a DetailView host. Calls through
 * DecoderRegistryRepository return a DecoderRegistry, and showStep maps its status code to a
 * countdown, data-form or result screen shown in the host container. The current DecoderRegistry
 * payload is shared state: form input is written into its request body through ensureDecoderInfo,
 * registerDecoder sends that body, and each successful call replaces the payload. Four name-to-id
 * maps, filled by loadOptions from the payload's consult result, translate between the names the
 * user sees and the ids sent to the server. handleStart, handleButton and handleResultAction route
 * on localized button texts to these calls.
 */
package com.oi.codigital.pairing2;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base.detail.DetailView;
import com.oi.codigital.fragments.decoderRegistry.dataForm.DataFormDecoderRegistryFragment;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.fragments.generic.dataform.GenericDataFormFragment;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.model.registry.DecoderFormData;
import com.oi.codigital.model.registry.DecoderRegistry;
import com.oi.codigital.model.registry.DecoderSettings;
import com.oi.codigital.model.registry.RegisterEquipment;
import com.oi.codigital.model.decoder.BaseDecoderModule;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.decoder.PointItem;
import com.oi.codigital.model.decoder.exchange.DecoderExchangeRepository;
import com.oi.codigital.model.decoder.registry.DecoderRegistryRepository;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.DataFormData;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.network.ApiCallback;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoderPairingPresenter
{
    
    /**
     * Supplies the container, fragment navigation, localized strings, context and work order for
     * every call in this class.
     */
    private DetailView host;
    /**
     * Must be non-null when the presenter is built, because the constructor's loadOptions
     * dereferences it; it is replaced by setPayload after each successful call.
     */
    private DecoderRegistry payload;
    private String msisdn;
    /**
     * Fallback ids shown on the confirm form only while the payload has no request body yet; see
     * getDecoderId.
     */
    private String defaultDecoderId;
    private String defaultSmartcardId;
    /**
     * Both repositories are created lazily by their getters using the host context, so the host
     * must have a context before the first network call.
     */
    private DecoderRegistryRepository pairingService;
    private DecoderExchangeRepository consultService;
    
    // Display name -> id for each selectable option list
    Map<String, String> decoderModels = new HashMap<>();
    Map<String, String> smartTypes = new HashMap<>();
    Map<String, String> operators = new HashMap<>();
    Map<String, String> localizations = new HashMap<>();
    
    /**
     * Fills the option maps right away from whatever consult result the initial payload already
     * carries.
     */
    public DecoderPairingPresenter(DetailView host, DecoderRegistry payload, String msisdn, String defaultDecoderId, String defaultSmartcardId)
    {
        this.host = host;
        this.payload = payload;
        this.msisdn = msisdn;
        this.defaultDecoderId = defaultDecoderId;
        this.defaultSmartcardId = defaultSmartcardId;
        
        loadOptions();
    }
    
    /**
     * Lets showStep remove a visible countdown before it shows the next screen.
     */
    private boolean isCountdownShown()
    {
        Fragment fragment = host.getFragment();
        
        return fragment instanceof GenericCountdownFragment;
    }
    
    /**
     * Creates a missing RegisterEquipment and request body inside the current payload so callers
     * always get a writable object. Values set on it live only until setPayload installs a new
     * payload, so fields typed before a successful call are replaced by whatever the server
     * returned.
     */
    private DecoderPairingInfo ensureDecoderInfo()
    {
        DecoderRegistry payload = getPayload();
        
        if (payload.getRegisterEquipment() == null)
            payload.setRegisterEquipment(new RegisterEquipment());
        
        if (payload.getRegisterEquipment().getRequestBody() == null)
            payload.getRegisterEquipment().setRequestBody(new DecoderPairingInfo());
        
        return payload.getRegisterEquipment().getRequestBody();
    }
    
    /**
     * Matches the pressed button's text case-insensitively against localized strings: the proceed
     * button opens the data form (status 50), and the registry button sends the registration. Any
     * other text is ignored.
     */
    public void handleButton(String text)
    {
        if (text.equalsIgnoreCase(getString(R.string.btn_proceed)))
        {
            showStep(50);
        }
        else if (text.equalsIgnoreCase(getString(R.string.decoder_pairing_registry_button)))
        {
            registerDecoder();
        }
    }
    
    public void setPayload(DecoderRegistry payload)
    {
        this.payload = payload;
    }
    
    public void showError(String error)
    {
        host.showMessage(error);
    }
    
    /**
     * optionSelected is the field label and selected is the display name picked. The name is
     * turned into its id through the matching map, so a name missing from the map stores null.
     * Labels that match none of the three below leave the info unchanged.
     */
    public void selectOption(String optionSelected, String selected)
    {
        if (optionSelected != null && selected != null)
        {
            // Labels are compared with the same localized strings the form is built from, so a
            // change to one of these string ids has to be made in showStep too.
            String decoderModel = getString(R.string.decoderRegistry_decoder_model);
            String smartTye = getString(R.string.decoder_pairing_smart_type);
            String operator = getString(R.string.decoder_pairing_select_operadora);
            
            DecoderPairingInfo info = ensureDecoderInfo();
            
            if (optionSelected.equalsIgnoreCase(decoderModel))
            {
                info.setDecoderModel(decoderModels.get(selected));
            }
            else if (optionSelected.equalsIgnoreCase(smartTye))
            {
                info.setSmartType(smartTypes.get(selected));
            }
            else if (optionSelected.equalsIgnoreCase(operator))
            {
                info.setOperator(operators.get(selected));
            }
        }
    }
    
    public void setDecoderId(String text)
    {
        ensureDecoderInfo().setIdDecoder(text);
    }
    
    public void setSmartcardId(String text)
    {
        ensureDecoderInfo().setIdSmartcard(text);
    }
    
    public void goBack()
    {
        host.showContent();
    }
    
    /**
     * Returns early when the payload has no consult info or no result, and skips each list that is
     * null. Maps are never cleared, so reloading after a new payload merges entries; a repeated
     * name keeps the last id, e.g. name "A" loaded with id "1" and later with id "2" maps to "2".
     */
    public void loadOptions()
    {
        if (getPayload().getInfosConsult() == null)
            return;
        
        DecoderSettings settings = getPayload().getInfosConsult().getResult();
        
        if (settings == null)
            return;
        
        if (settings.getLocationPoints() != null)
        {
            for (PointItem loc : settings.getLocationPoints())
            {
                localizations.put(loc.getName(), loc.getId());
            }
        }
        
        if (settings.getDecoderModels() != null)
        {
            for (PointItem loc : settings.getDecoderModels())
            {
                decoderModels.put(loc.getName(), loc.getId());
            }
        }
        
        if (settings.getOperators() != null)
        {
            for (PointItem loc : settings.getOperators())
            {
                operators.put(loc.getName(), loc.getId());
            }
        }
        
        if (settings.getSmartCardTypes() != null)
        {
            for (PointItem loc : settings.getSmartCardTypes())
            {
                smartTypes.put(loc.getName(), loc.getId());
            }
        }
    }
    
    // Picks the next screen from the registry status code
    public void showStep(int status)
    {
        // All four holders are built on every call, though only the one used by the chosen case is
        // filled.
        NumberedNote numberedNote = new NumberedNote();
        DataFormData dataFormData = new DataFormData();
        GenericResult result = new GenericResult();
        DecoderFormData formData = new DecoderFormData();
        
        Fragment fragment = null;
        
        // Every screen pops the previous one first except the data form (status 50).
        boolean popPrevious = true;
        
        // The countdown screen is popped with popFragment before it is replaced.
        if (isCountdownShown())
        {
            host.popFragment();
        }
        
        if (host == null)
            return;
        
        // Called for every status before the new fragment is chosen.
        host.showRetry();
        
        switch (status)
        {
            case 1:
            {
                // Countdown starts from the payload's timer value; cases 1 and 2 differ only in
                // the explanatory text.
                numberedNote.setNumber(getPayload().getTimerEta());
                numberedNote.setText(getString(R.string.decoderRegistry_countdown_text));
                
                fragment = GenericCountdownFragment.newInstance(numberedNote);
                
                break;
            }
            
            case 2:
            {
                numberedNote.setNumber(getPayload().getTimerEta());
                numberedNote.setText(getString(R.string.decoder_pairing_register_explain));
                
                fragment = GenericCountdownFragment.newInstance(numberedNote);
                
                break;
            }
            
            case 50:
            {
                // Prefills each picker with the display name that matches the id already in the
                // request body, via the reverse lookups below, and passes the option lists, which
                // reload the maps if they are empty.
                formData.setIcon(R.drawable.config_rede_cinza);
                formData.setSubText(getString(R.string.decoderRegistry_information));
                formData.setModelLabel(getString(R.string.decoderRegistry_decoder_model));
                formData.setModelValue(getSelectedModel());
                formData.setModelHint(getString(R.string.decoder_pairing_select_model));
                formData.setSmartLabel(getString(R.string.decoder_pairing_smart_type));
                formData.setSmartValue(getSelectedSmartType());
                formData.setSmartHint(getString(R.string.decoder_pairing_select_smart));
                formData.setOperatorLabel(getString(R.string.decoder_pairing_operadora));
                formData.setOperatorValue(getSelectedOperator());
                formData.setOperatorHint(getString(R.string.decoder_pairing_select_operadora));
                formData.setButtonText(getString(R.string.decoder_pairing_registry_button));
                
                fragment = DataFormDecoderRegistryFragment.newInstance(formData, getDecoderModelOptions(), getSmartTypeOptions(), getOperatorOptions(), getLocalizationOptions());
                popPrevious = false;
                
                break;
            }
            
            case 101:
            {
                // Confirm form prefilled with the ids from the request body, or the defaults when
                // there is none; its proceed button goes through handleButton to the status 50
                // form.
                dataFormData.setIcon(R.drawable.config_rede_cinza);
                dataFormData.setSubText(getString(R.string.decoder_pairing_decoder_confirm_decoder_smart));
                dataFormData.setFirstLabel(getString(R.string.decoderExchange_secondFormFirstText));
                dataFormData.setFirstHint(getString(R.string.decoderExchange_secondFormFirstEditText));
                dataFormData.setFirstValue(getDecoderId());
                dataFormData.setSecondLabel(getString(R.string.decoderExchange_secondFormSecondText));
                dataFormData.setSecondHint(getString(R.string.decoderExchange_secondFormSecondEditText));
                dataFormData.setSecondValue(getSmartcardId());
                dataFormData.setButtonText(getString(R.string.btn_proceed));
                
                fragment = GenericDataFormFragment.newInstance(dataFormData);
                
                break;
            }
            
            case 102:
            {
                // Success screen: the positive label leads handleResultAction to loadConsultInfo,
                // and the negative label returns to the start.
                result.setCode(R.drawable.config_rede_cinza_check);
                result.setTitle(getString(R.string.decoderRegistry_success));
                result.setMessage(getString(R.string.decoderRegistry_success_explain));
                result.setPositiveLabel(getString(R.string.decoderExchange_btn));
                result.setNegativeLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            // Its positive label is the registry button, which handleResultAction turns into
            // checkDecoder because the payload status is 201.
            case 201:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_consult));
                result.setMessage(getString(R.string.err_consult_1_second_text));
                result.setPositiveLabel(getString(R.string.decoderRegistry_btn));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 202:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_consult));
                result.setMessage(getString(R.string.decoderExchange_error_contact_co));
                result.setPositiveLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            // From 203 to 212 codes come in pairs sharing a title: the odd code offers a retry
            // that handleResultAction sends to the confirm form (status 101), and the even code
            // shows the limit message with only a back button. For example, 209 retries and 210
            // does not.
            case 203:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_decoder_error));
                result.setMessage(getString(R.string.decoderRegistry_error_subText));
                result.setPositiveLabel(getString(R.string.try_code_again_online_billing));
                result.setNegativeLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 204:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_decoder_error));
                result.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));
                result.setPositiveLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 205:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_decoder_invalid));
                result.setMessage(getString(R.string.decoderRegistry_error_subText));
                result.setPositiveLabel(getString(R.string.try_code_again_online_billing));
                result.setNegativeLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 206:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_decoder_invalid));
                result.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));
                result.setPositiveLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 207:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_smart_invalid));
                result.setMessage(getString(R.string.decoderRegistry_error_subText));
                result.setPositiveLabel(getString(R.string.try_code_again_online_billing));
                result.setNegativeLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 208:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_smart_invalid));
                result.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));
                result.setPositiveLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 209:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_decoder_in_use));
                result.setMessage(getString(R.string.decoderRegistry_error_subText));
                result.setPositiveLabel(getString(R.string.try_code_again_online_billing));
                result.setNegativeLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 210:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_decoder_in_use));
                result.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));
                result.setPositiveLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 211:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_smart_in_use));
                result.setMessage(getString(R.string.decoderRegistry_error_subText));
                result.setPositiveLabel(getString(R.string.try_code_again_online_billing));
                result.setNegativeLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            case 212:
            {
                result.setCode(R.drawable.config_rede_cinza_fail);
                result.setTitle(getString(R.string.decoderRegistry_error_smart_in_use));
                result.setMessage(getString(R.string.decoder_pairing_not_success_explain_limit));
                result.setPositiveLabel(getString(R.string.back_initial));
                
                fragment = ResultFragment.newInstance(result);
                
                break;
            }
            
            default:
            {
                // Any unlisted status still replaces the container, with an empty fragment.
                fragment = new Fragment();
                
                break;
            }
        }
        
        host.showFragmentInContainer(fragment, null, popPrevious);
    }
    
    /**
     * Start begins a registry check; the back label returns to the host content. Other texts do
     * nothing.
     */
    public void handleStart(String text)
    {
        if (text.equalsIgnoreCase(getString(R.string.start)))
        {
            checkDecoder();
        }
        else if (text.equalsIgnoreCase(getString(R.string.back_initial)))
        {
            goBack();
        }
    }
    
    public void consultDecoder()
    {
        host.hideError();
        
        // The work order number and the msisdn identify the request for every repository call in
        // this class.
        String code = host.getOrCreateWorkOrder().getGeneral().getNumber();
        
        // On success the payload is set before loadOptions because loadOptions reads the options
        // from getPayload. On failure the host shows a generic message and the payload stays as it
        // was.
        getPairingService().fetchRegistryDetails(code, getMsisdn(), new ApiCallback<DecoderRegistry>()
        {
            @Override
            public void onSuccess(DecoderRegistry item)
            {
                host.refresh();
                setPayload(item);
                loadOptions();
                showStep(getPayload().getStatus());
            }
            
            @Override
            public void onError(ApiError error)
            {
                host.refresh();
                showError(getString(R.string.error_consult_details));
            }
        });
    }
    
    public void checkDecoder()
    {
        host.hideError();
        
        String code = host.getOrCreateWorkOrder().getGeneral().getNumber();
        
        // Unlike consultDecoder, success here does not call loadOptions; the option getters load
        // the maps lazily when they find them empty.
        getPairingService().fetchRegistry(code, getMsisdn(), new ApiCallback<DecoderRegistry>()
        {
            @Override
            public void onSuccess(DecoderRegistry item)
            {
                host.refresh();
                setPayload(item);
                showStep(getPayload().getStatus());
            }
            
            @Override
            public void onError(ApiError error)
            {
                host.refresh();
                showError(getString(R.string.error_consult_details));
            }
        });
    }
    
    public void registerDecoder()
    {
        host.hideError();
        
        String code = host.getOrCreateWorkOrder().getGeneral().getNumber();
        
        // Sends the request body of the current payload, creating an empty one if the user filled
        // nothing. The server's reply then becomes the payload, and its status chooses the next
        // screen.
        getPairingService().registerDecoder(ensureDecoderInfo(), code, getMsisdn(), new ApiCallback<DecoderRegistry>()
        {
            @Override
            public void onSuccess(DecoderRegistry item)
            {
                host.refresh();
                setPayload(item);
                showStep(getPayload().getStatus());
            }
            
            @Override
            public void onError(ApiError error)
            {
                host.refresh();
                showError(getString(R.string.error_consult_details));
            }
        });
    }
    
    public void loadConsultInfo()
    {
        host.hideError();
        
        String code = host.getOrCreateWorkOrder().getGeneral().getNumber();
        
        // Uses the exchange repository instead of the registry one and hands the result straight
        // to the host; the payload and current step are not changed.
        getConsultService().fetchExchangeStatus(code, getMsisdn(), true, new ApiCallback<DecoderExchange>()
        {
            @Override
            public void onSuccess(DecoderExchange item)
            {
                host.refresh();
                host.showItem(item);
            }
            
            @Override
            public void onError(ApiError error)
            {
                host.refresh();
                showError(getString(R.string.error_consult_details));
            }
        });
    }
    
    public DecoderExchangeRepository getConsultService()
    {
        if (consultService == null)
        {
            consultService = new DecoderExchangeRepository(host.getContext());
        }
        
        return consultService;
    }
    
    public DecoderRegistry getPayload()
    {
        return payload;
    }
    
    public DecoderRegistryRepository getPairingService()
    {
        if (pairingService == null)
        {
            pairingService = new DecoderRegistryRepository(host.getContext());
        }
        
        return pairingService;
    }
    
    /**
     * Falls back to the default id only while some link from payload to request body is missing.
     * Once a body exists a null id gives "", so after selectOption has created the body the form
     * shows "" instead of defaultDecoderId.
     */
    public String getDecoderId()
    {
        String decoderCode = null;
        
        DecoderRegistry decoderExchange = getPayload();
        
        if (decoderExchange == null)
            return defaultDecoderId;
        
        BaseDecoderModule baseDecoder = decoderExchange.getRegisterEquipment();
        
        if (baseDecoder == null)
            return defaultDecoderId;
        
        // The cast assumes the registry's request body is a DecoderPairingInfo; any other type
        // would throw ClassCastException here.
        DecoderPairingInfo request = (DecoderPairingInfo) baseDecoder.getRequestBody();
        
        if (request == null)
            return defaultDecoderId;
        decoderCode = request.getIdDecoder();

        return decoderCode != null ? decoderCode : "";
    }
    
    /**
     * Same fallback rules as getDecoderId, applied to the smartcard id and defaultSmartcardId.
     */
    public String getSmartcardId()
    {
        String smartcard = null;
        
        DecoderRegistry decoderExchange = getPayload();
        
        if (decoderExchange == null)
            return defaultSmartcardId;
        
        BaseDecoderModule baseDecoder = decoderExchange.getRegisterEquipment();
        
        if (baseDecoder == null)
            return defaultSmartcardId;
        
        DecoderPairingInfo request = (DecoderPairingInfo) baseDecoder.getRequestBody();
        
        if (request == null)
            return defaultSmartcardId;
        smartcard = request.getIdSmartcard();

        return smartcard != null ? smartcard : "";
    }

    /**
     * Reloads from the payload when the map is empty, then returns a new list of display names, so
     * callers cannot change the map. HashMap key order is unspecified, so the list order need not
     * match the server's order.
     */
    public List<String> getLocalizationOptions()
    {
        if (localizations != null && localizations.isEmpty())
        {
            loadOptions();
        }

        if (localizations != null)
        {
            return new ArrayList<>(localizations.keySet());
        }
        else
        {
            return new ArrayList<>();
        }
    }

    public List<String> getDecoderModelOptions()
    {
        if (decoderModels != null && decoderModels.isEmpty())
        {
            loadOptions();
        }
        
        if (decoderModels != null)
        {
            return new ArrayList<>(decoderModels.keySet());
        }
        else
        {
            return new ArrayList<>();
        }
    }

    /**
     * Reverse lookup from the stored model id to its display name by scanning the map. It returns
     * "" when the id is absent or unknown. If two names share an id, which one is returned is
     * unspecified.
     */
    public String getSelectedModel()
    {
        DecoderRegistry decoderExchange = getPayload();

        if (decoderExchange == null)
            return "";

        BaseDecoderModule baseDecoder = decoderExchange.getRegisterEquipment();

        if (baseDecoder == null)
            return "";

        DecoderPairingInfo request = (DecoderPairingInfo) baseDecoder.getRequestBody();

        if (request == null)
            return "";

        for (String key : decoderModels.keySet())
        {
            if (decoderModels.get(key).equals(request.getDecoderModel()))
                return key;
        }

        return "";
    }

    /**
     * Same lazy reload and copy as getLocalizationOptions, for operators.
     */
    public List<String> getOperatorOptions()
    {
        if (operators != null && operators.isEmpty())
        {
            loadOptions();
        }

        if (operators != null)
        {
            return new ArrayList<>(operators.keySet());
        }
        else
        {
            return new ArrayList<>();
        }
    }

    /**
     * Reverse lookup of the stored operator id, with the same "" results as getSelectedModel.
     */
    public String getSelectedOperator()
    {
        DecoderRegistry decoderExchange = getPayload();

        if (decoderExchange == null)
            return "";

        BaseDecoderModule baseDecoder = decoderExchange.getRegisterEquipment();

        if (baseDecoder == null)
            return "";

        DecoderPairingInfo request = (DecoderPairingInfo) baseDecoder.getRequestBody();

        if (request == null)
            return "";

        for (String key : operators.keySet())
        {
            if (operators.get(key).equals(request.getOperator()))
                return key;
        }

        return "";
    }

    public String getMsisdn()
    {
        return msisdn;
    }
    
    /**
     * Formatting is delegated to the host, so strings can be read only while the host is
     * available.
     */
    public String getString(int id, Object... params)
    {
        return host.getFormattedString(id, params);
    }

    /**
     * Same lazy reload and copy as getLocalizationOptions, for smartcard types.
     */
    public List<String> getSmartTypeOptions()
    {
        if (smartTypes != null && smartTypes.isEmpty())
        {
            loadOptions();
        }

        if (smartTypes != null)
        {
            return new ArrayList<>(smartTypes.keySet());
        }
        else
        {
            return new ArrayList<>();
        }
    }

    /**
     * Reverse lookup of the stored smartcard type id, with the same "" results as
     * getSelectedModel.
     */
    public String getSelectedSmartType()
    {
        DecoderRegistry decoderExchange = getPayload();

        if (decoderExchange == null)
            return "";

        BaseDecoderModule baseDecoder = decoderExchange.getRegisterEquipment();

        if (baseDecoder == null)
            return "";

        DecoderPairingInfo request = (DecoderPairingInfo) baseDecoder.getRequestBody();

        if (request == null)
            return "";

        for (String key : smartTypes.keySet())
        {
            if (smartTypes.get(key).equals(request.getSmartType()))
                return key;
        }

        return "";
    }
    
    /**
     * Handles the buttons of the result screens built in showStep. Reloading the options first
     * keeps the maps filled for any form the chosen action shows next.
     */
    public void handleResultAction(String selectedText)
    {
        if (operators.isEmpty() || localizations.isEmpty() || smartTypes.isEmpty() || decoderModels.isEmpty())
        {
            loadOptions();
        }
        
        if (selectedText.equalsIgnoreCase(getString(R.string.back_initial)))
        {
            goBack();
        
        }
        else if (selectedText.equalsIgnoreCase(getString(R.string.decoderRegistry_btn)))
        {
            // A consultation error (status 201) is retried with a fresh check; any other status
            // retries the registration with the current request body.
            if (getPayload().getStatus() == 201)
            {
                checkDecoder();
            }
            else
            {
                registerDecoder();
            }
        
        }
        else if (selectedText.equalsIgnoreCase(getString(R.string.decoderExchange_btn)))
        {
            loadConsultInfo();
            
        }
        else if (selectedText.equalsIgnoreCase(getString(R.string.try_code_again_online_billing)))
        {
            // Retry goes back to the confirm form so the user can correct the ids before the next
            // registration.
            showStep(101);
            
        }
    }
}
