/*
 * Runs a step-by-step repair flow for a line with no DSL connection, where each step is a string
 * tag. navigateToStep records the tag in the shared GuidedService state and shows either a result
 * card built by showStepCard or the internal-network fragment. Button clicks reach
 * handleResultButton or handleInternalNetworkButton, which read the current tag from serviceState
 * and hand off to a per-step handler; that handler picks the next tag, opens a picker, starts
 * another activity or calls a repository. Pickers return through onStepResult with request codes
 * 1, 2 or 3, and the chosen items are stored as selected items and form fields before the flow
 * moves on. serviceState must be assigned, from the local record or by setCurrentTest, before most
 * methods run, because they dereference it directly.
 */
package com.oi.codigital.guidedservice.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffFinalTestVlxActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffPendNetworkActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffPortResetActivity;
import com.oi.codigital.activity.guidedservice.screenslider.ScreenSliderActivity;
import com.oi.codigital.activity.spinnerInfoDialog.SpinnerInfoDialogActivity;
import com.oi.codigital.base.navigation.screen.ScreenView;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.fragments.generic.result.ResultFragment;
import com.oi.codigital.fragments.guidedservice.NotConnectedDslOff.VerifyInternalNetworkFragment;
import com.oi.codigital.guided.GuidedServiceStore;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.PendencyFlowAction;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.SpinnerItem;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.parcelable.GenericResult;
import com.oi.codigital.model.portreset.PortResetInfo;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.decoder.ba.BaStatusRepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.view.activity.SpinnerSelecionDialogActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuidedServicePresenter extends BasePresenter {
    /**
     * The flow state that every handler reads and writes: current step tag (getFragment), activity
     * name, selected items, visited steps, defect and reset flags, and form fields. It is loaded
     * from getLocalRecord in the constructor or replaced whole by setCurrentTest.
     */
    private GuidedService serviceState;
    /**
     * Created in the constructor and used only by saveServiceState to persist serviceState.
     */
    private GuidedServiceStore stateStore;
    /**
     * Also registered through attachView; several methods return early when it is null, so nothing
     * is navigated or shown without a view.
     */
    private ScreenView screenView;
    /**
     * Items behind the names last offered by loadSpinnerNames. handleOiSpinnerResult matches the
     * picker's returned name against this list, so it only works after openResponsibilityPicker
     * has refilled it.
     */
    private List<FlowItem> spinnerItems = new ArrayList<>();
    /**
     * The card most recently built by showResultFragment; handleBackPress and
     * dismissResultFragment inspect this instance, not whatever fragment is on screen.
     */
    private ResultFragment resultFragment;
    private VerifyInternalNetworkFragment verifyNetworkFragment;

    /**
     * These step tags also appear as plain string literals elsewhere in the class, e.g.
     * "INTERNET_VOLTOU_A_FUNCIONAR" and "TESTAR_COM_OUTRO_MODEM" as cases in navigateToStep and
     * openInfoForCurrentStep. Changing a value here without changing those literals would split
     * one step into two tags.
     */
    public static final String INTERNET_WORKING_AGAIN = "INTERNET_VOLTOU_A_FUNCIONAR";
    public static final String TRANSFER_TO_INTERNAL_PLANT = "REPASSAR_BD_PLANTA_INTERNA";
    public static final String TEST_WITH_OTHER_MODEM = "TESTAR_COM_OUTRO_MODEM";


    /**
     * The Reason whose name matched in the last loadItemsByType call. Its field name becomes the
     * key of the responsibility field; while it is null, or its field name is null,
     * buildOiResponsibility falls back to "RESPONSABILIDADE".
     */
    private Reason responsibilityGroup = null;

    /**
     * Resumes an existing flow when a line is selected and the document number is non-empty;
     * otherwise it starts over through startProcess. stateStore is built before that branch so
     * later saves can use it.
     */
    public GuidedServicePresenter(ScreenView screenView, Bundle savedInstanceState) {
        super();
        attachView(screenView);
        this.screenView = screenView;
        stateStore = new GuidedServiceStore();

        // getSelectedLine is checked first; getDocumentNumber is only called once a line exists.
        if (getSelectedLine() != null && !getDocumentNumber().isEmpty()) {
            // serviceState has to be assigned before startFromBundle, because every navigation
            // path writes the step tag and visited steps into it. In the else branch it stays
            // unassigned, so startProcess hands saveRecord a null state.
            serviceState = getLocalRecord();
            startFromBundle(savedInstanceState);
        } else {
            startProcess();
        }
    }

    /**
     * Only the yellow "fail sync change door" label acts here. It opens the pending-network screen
     * with the transfer-to-internal-plant text as an extra. Any other label does nothing; the back
     * label never arrives here, because handleResultButton checks it first.
     */
    private void handleTransferPlantAction(String clickedText) {
            if (clickedText.equalsIgnoreCase(getString(R.string.fail_sync_change_door_btn_yellow_text))) {
                Intent pendNetworkIntent = new Intent(getContext(), NotConnectedDslOffPendNetworkActivity.class);
                pendNetworkIntent.putExtra("GUIDED_SERVICE_PEND_NETWORK", getString(R.string.guided_service_transfer_internal_plant));
                startActivity(pendNetworkIntent);
            }
    }

    /**
     * Appends to the stored selected-items list, creating it when absent, and writes the list back
     * so a newly created list is kept. Duplicates are not filtered: selecting the same item twice
     * stores it twice.
     */
    public void addSelectedItem(FlowItem selectedItem) {
        List<FlowItem> selectedItems = serviceState.getAllItemsSelected();
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        selectedItems.add(selectedItem);
        serviceState.setAllItemsSelected(selectedItems);
    }

    /**
     * Sets the current selected item's click code to the value of its action named "syncYes" or
     * "syncNo", found by findAnswerText. When no action matches, the code becomes an empty string.
     * A selected item must already exist, because getSelectedItem() is dereferenced directly.
     */
    public void saveSyncAnswer(boolean isYes) {
        if (isYes) {
            serviceState.getSelectedItem().setClickCode(findAnswerText("syncYes"));
        } else {
            serviceState.getSelectedItem().setClickCode(findAnswerText("syncNo"));
        }
    }

    /**
     * Resumes from the tag saved under "GUIDED_SERVICE_SET_FRAGMENT". A null bundle or an empty or
     * missing tag restarts the process. Otherwise the activity name is forced to
     * NOT_CONNECTED_DSL_OFF first, so a later startRepairFlow resumes instead of restarting. For
     * example, a saved "TESTE_DE_LINHA_FIXA" shows the fixed-line test card again.
     */
    public void restoreFragmentState(Bundle savedInstanceState) {
        if (savedInstanceState == null || savedInstanceState.getString("GUIDED_SERVICE_SET_FRAGMENT", "").isEmpty())
            startProcess();
        else {
            serviceState.setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF.toString());
            navigateToStep(savedInstanceState.getString("GUIDED_SERVICE_SET_FRAGMENT", ""));
        }
    }

    /**
     * If the stored activity name already is NOT_CONNECTED_DSL_OFF, the saved step tag is
     * re-shown. Otherwise the flow is marked as that activity and its first card is chosen by
     * resolveStatus().isAvailable(): "INICIAR_REPARO_VELOX" when available, else the not-available
     * card. getActivityName must not be null here.
     */
    public void startRepairFlow() {
        if (serviceState.getActivityName().equalsIgnoreCase(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF.toString()))
            navigateToStep(serviceState.getFragment());
        else {
            serviceState.setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF.toString());
            if (resolveStatus().isAvailable())
                navigateToStep("INICIAR_REPARO_VELOX");
            else
                navigateToStep("NAO_DISPONIVEL_NO_ATENDIMENTO_GUIADO");
        }
    }

    /**
     * Returns an empty list for null or empty input and skips null entries. Positions in the
     * result therefore need not match indexes in the input; callers map a chosen name back to its
     * item by text, case-insensitively.
     */
    public ArrayList<String> extractNames(List<FlowItem> allItems) {
        ArrayList<String> namesToSpinner = new ArrayList<>();

        if (allItems == null || allItems.isEmpty())
            return namesToSpinner;
        else {
            for (FlowItem item : allItems) {
                if (item != null)
                    namesToSpinner.add(item.getName());
            }
            return namesToSpinner;
        }
    }

    /**
     * Reloads the "DG" reasons and looks for the name the picker returned. Every case-insensitive
     * match is appended to the selected items, and the last match becomes the selected item. If
     * nothing matches, the state is left unchanged, and onStepResult still moves on to the next
     * step.
     */
    public void handleDgSpinnerResult(int requestCode, Intent data) {
        String selectedValue = data.getStringExtra("LIST_STRING_SPINNER");

        // Without a status there is nothing to match against, so the flow restarts. The same
        // restart happens just below when the "DG" list is null or empty.
        if (resolveStatus() == null) {
            startProcess();
            return;
        }

        List<FlowItem> itemsOffer = getTracker().findReasons(resolveStatus(), "DG");
        if (itemsOffer == null || itemsOffer.isEmpty()) {
            startProcess();
            return;
        } else {
            for (FlowItem item : itemsOffer) {
                if (item != null && item.getName().equalsIgnoreCase(selectedValue)) {
                    serviceState.setSelectedItem(item);
                    addSelectedItem(item);
                }
            }
        }
    }

    /**
     * Acts only while the stored result card is visible. A card with one visible button shows the
     * exit notice, and one with two asks for confirmation first. Any other button count, or a
     * hidden card, leaves the press unhandled here.
     */
    protected void handleBackPress() {
        if (resultFragment != null && resultFragment.isVisible()) {

            if (resultFragment.countVisibleButtons() == 1)
                showExitGuidedServiceNotice();

            else if (resultFragment.countVisibleButtons() == 2)
                askToExitGuidedService();

        }
    }

    /**
     * Records the tag in the visited-steps list and as the current step before the switch. Unknown
     * tags are therefore recorded too, before startProcess runs in the default branch. Start and
     * end cards hide the header; middle steps and the network fragment keep it visible. For
     * example, "TESTE_DE_LINHA_FIXA" shows its card with the header VISIBLE.
     */
    public void navigateToStep(String fragmentTag) {
        // Returns before any state change, so with no view attached neither the visited list nor
        // the current tag is touched.
        if(screenView == null) return;
        int headerVisibility = View.VISIBLE;
        addAnsweredStep(fragmentTag);
        // The tag is stored before the card is shown so handleResultButton and
        // openInfoForCurrentStep dispatch on the step now on screen.
        serviceState.setFragment(fragmentTag);
        // The step tag strings in these cases must match those in showStepCard; a tag listed here
        // but missing there falls to showStepCard's default and shows only a progress indicator.
        switch (fragmentTag) {
            case "INICIAR_REPARO_VELOX":
            case "TESTE_DE_LINHA_FIXA_NAO_DISPONIVEL":
            case "NAO_DISPONIVEL_NO_ATENDIMENTO_GUIADO":
            case "NAO_DISPONIVEL_NO_ATENDIMENTO_GUIADO_MODEM_AUTH":
            case "RESET_DE_PORTA_SEM_SUCESSO":
            case "REPASSAR_BD_PLANTA_INTERNA":
            case "CONSEGUIU_REPARAR_O_EQUIPAMENTO_DO_CLIENTE":
                showStepCard(fragmentTag);
                headerVisibility = View.GONE;
                break;

            // This is the only step shown as a dedicated fragment rather than a result card.
            case "VERIFIQUE_A_REDE_INTERNA":
                showVerifyNetworkStep();
                break;

            case "ORIENTE_O_CLIENTE":
            case "TROCA_DO_ITEM_COM_PROBLEMA":
            case "TESTE_DE_LINHA_FIXA":
            case "TESTAR_COM_OUTRO_MODEM":
            case "INTERNET_VOLTOU_A_FUNCIONAR":
            case "TESTE_OPERADOR_DG":
            case "TROCA_DO_KIT_DO_MODEM":
            case "RESET_DE_PORTA_COM_SUCESSO":
            case "ETAPA_PARA_TROCA_PORTA_PELO_CO":
                showStepCard(fragmentTag);
                break;

            // Any tag not listed restarts the process and hides the header.
            default:
                startProcess();
                headerVisibility = View.GONE;
                break;
        }

        // Applied after the switch so the header state matches the step just shown, including the
        // restart case.
        screenView.showStep(headerVisibility);
    }

    /**
     * A null bundle means there is nothing saved to restore, so the flow resumes or starts from
     * serviceState; otherwise the saved tag in the bundle decides.
     */
    public void startFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            startRepairFlow();
        else
            restoreFragmentState(savedInstanceState);
    }

    /**
     * Each case fills a GenericResult with an icon, a title, an optional message, a positive label
     * and an optional negative label. showResultFragment stores the new fragment in resultFragment
     * before showFragment receives it. The labels set here are the same string resources the click
     * handlers compare against, so a label change must be matched in the handler for that step.
     * Unknown tags only show a progress indicator.
     */
    public void showStepCard(String fragmentTag) {
        if(screenView == null) return;
        GenericResult resultConfig = new GenericResult();

        switch (fragmentTag) {
            case "INICIAR_REPARO_VELOX":
                resultConfig.setCode(R.drawable.ic_guided_service_success);
                resultConfig.setTitle(getString(R.string.not_connected_dsl_off_text_iniciar_reparo));
                resultConfig.setPositiveLabel(getString(R.string.not_connected_dsl_off_btn_text_iniciar_reparo));
                // The positive label here is what handleResultButton checks to move on to
                // "VERIFIQUE_A_REDE_INTERNA".
                showFragment(showResultFragment(resultConfig), "INICIAR_REPARO_VELOX", true);
                break;

            case "ORIENTE_O_CLIENTE":
                resultConfig.setCode(R.drawable.ic_reparo);
                resultConfig.setTitle(getString(R.string.orientation_client_first_text));
                resultConfig.setMessage(getString(R.string.orientation_client_second_text));
                resultConfig.setPositiveLabel(getString(R.string.finish_ba_with_success));
                // Labelled back_initial, so handleResultButton routes this button to
                // handleBackPress before any step-specific handling.
                resultConfig.setNegativeLabel(getString(R.string.back_initial));
                showFragment(showResultFragment(resultConfig), "ORIENTE_O_CLIENTE", true);
                break;

            case "TROCA_DO_ITEM_COM_PROBLEMA":
                resultConfig.setCode(R.drawable.ic_rede);
                resultConfig.setTitle(getString(R.string.replace_demaged_first_text));
                resultConfig.setMessage(getString(R.string.replace_demaged_second_text));
                resultConfig.setPositiveLabel(getString(R.string.sync_ok));
                resultConfig.setNegativeLabel(getString(R.string.sync_fail));
                showFragment(showResultFragment(resultConfig), "TROCA_DO_ITEM_COM_PROBLEMA", true);
                break;

            case "TESTE_DE_LINHA_FIXA":
                resultConfig.setCode(R.drawable.icn_fixo);
                resultConfig.setTitle(getString(R.string.fixed_line_test_first_text));
                resultConfig.setMessage(getString(R.string.fixed_line_test_second_text));
                resultConfig.setPositiveLabel(getString(R.string.fixed_line_test_btn_yellow_text));
                resultConfig.setNegativeLabel(getString(R.string.fixed_line_test_btn_white_text));
                showFragment(showResultFragment(resultConfig), "TESTE_DE_LINHA_FIXA", true);
                break;

            case "TESTE_DE_LINHA_FIXA_NAO_DISPONIVEL":
                resultConfig.setCode(R.drawable.ic_guided_service_error);
                resultConfig.setTitle(getString(R.string.fixed_line_test_not_available_first_text));
                resultConfig.setMessage(getString(R.string.fixed_line_test_not_available_second_text));
                resultConfig.setPositiveLabel(getString(R.string.back_initial));
                showFragment(showResultFragment(resultConfig), "TESTE_DE_LINHA_FIXA_NAO_DISPONIVEL", true);
                break;

            // The constant is used both as the case label and as the fragment tag, keeping them
            // identical.
            case INTERNET_WORKING_AGAIN:
                resultConfig.setCode(R.drawable.ic_rede);
                resultConfig.setTitle(getString(R.string.internet_working_again_first_text));
                resultConfig.setPositiveLabel(getString(R.string.internet_working_again_btn_yellow_text));
                resultConfig.setNegativeLabel(getString(R.string.internet_working_again_btn_white_text));
                showFragment(showResultFragment(resultConfig), fragmentTag, true);
                break;

            case "NAO_DISPONIVEL_NO_ATENDIMENTO_GUIADO_MODEM_AUTH":
                resultConfig.setCode(R.drawable.ic_guided_service_error);
                resultConfig.setTitle(getString(R.string.not_available_in_guided_service_first_text));
                resultConfig.setMessage(getString(R.string.not_available_in_guided_service_modem_second_text));
                resultConfig.setPositiveLabel(getString(R.string.back_initial));
                showFragment(showResultFragment(resultConfig), "NAO_DISPONIVEL_NO_ATENDIMENTO_GUIADO_MODEM_AUTH", true);
                break;

            case "NAO_DISPONIVEL_NO_ATENDIMENTO_GUIADO":
                resultConfig.setCode(R.drawable.ic_guided_service_error);
                resultConfig.setTitle(getString(R.string.not_available_in_guided_service_first_text));
                resultConfig.setMessage(getString(R.string.not_available_in_guided_service_second_text));
                resultConfig.setPositiveLabel(getString(R.string.back_initial));
                showFragment(showResultFragment(resultConfig), "NAO_DISPONIVEL_NO_ATENDIMENTO_GUIADO", true);
                break;

            case "RESET_DE_PORTA_COM_SUCESSO":
                resultConfig.setCode(R.drawable.ic_reset_door_success);
                resultConfig.setTitle(getString(R.string.port_reset_success_first_text));
                resultConfig.setMessage(getString(R.string.port_reset_success_second_text));
                resultConfig.setPositiveLabel(getString(R.string.sync_ok));
                resultConfig.setNegativeLabel(getString(R.string.sync_fail));
                showFragment(showResultFragment(resultConfig), "RESET_DE_PORTA_COM_SUCESSO", true);
                break;

            case "RESET_DE_PORTA_SEM_SUCESSO":
                resultConfig.setCode(R.drawable.ic_guided_service_error);
                resultConfig.setTitle(getString(R.string.port_reset_error_first_text));
                resultConfig.setMessage(getString(R.string.port_reset_error_second_text));
                resultConfig.setPositiveLabel(getString(R.string.back_initial));
                showFragment(showResultFragment(resultConfig), "RESET_DE_PORTA_SEM_SUCESSO", true);
                break;

            case TEST_WITH_OTHER_MODEM:
                resultConfig.setCode(R.drawable.config_rede_cinza);
                resultConfig.setTitle(getString(R.string.test_other_modem_first_text));
                resultConfig.setMessage(getString(R.string.test_other_modem_second_text));
                resultConfig.setPositiveLabel(getString(R.string.sync_ok));
                resultConfig.setNegativeLabel(getString(R.string.sync_fail));
                showFragment(showResultFragment(resultConfig), TEST_WITH_OTHER_MODEM, true);
                break;

            case "TROCA_DO_KIT_DO_MODEM":
                resultConfig.setCode(R.drawable.config_rede_cinza);
                resultConfig.setTitle(getString(R.string.change_client_modem_first_text));
                resultConfig.setMessage(getString(R.string.change_client_modem_second_text));
                resultConfig.setPositiveLabel(getString(R.string.change_client_modem_btn_yellow_text));
                showFragment(showResultFragment(resultConfig), "TROCA_DO_KIT_DO_MODEM", true);
                break;

            case "TESTE_OPERADOR_DG":
                resultConfig.setCode(R.drawable.config_rede_cinza);
                resultConfig.setTitle(getString(R.string.test_operator_dg_first_text));
                resultConfig.setPositiveLabel(getString(R.string.sync_ok));
                resultConfig.setNegativeLabel(getString(R.string.sync_fail));
                // A toast-style info message is shown before the card, telling the technician
                // whether to call the operator or go to the DG; the card's OK and fail labels then
                // go to handleDgSync.
                showInfo("Se o DG for atendido, entre em contato com o operador. Caso não seja, direcione-se ao DG para realizar o teste");
                showFragment(showResultFragment(resultConfig), "TESTE_OPERADOR_DG", true);
                break;

            case "ETAPA_PARA_TROCA_PORTA_PELO_CO":
                resultConfig.setCode(R.drawable.config_rede_cinza);
                resultConfig.setTitle(getString(R.string.is_necessary_change_door_first_text));
                resultConfig.setMessage(getString(R.string.is_necessary_change_door_second_text));
                resultConfig.setPositiveLabel(getString(R.string.is_necessary_change_door_btn_yellow_text));
                showFragment(showResultFragment(resultConfig), "ETAPA_PARA_TROCA_PORTA_PELO_CO", true);
                break;

            case "REPASSAR_BD_PLANTA_INTERNA":
                resultConfig.setCode(R.drawable.ic_reparo);
                resultConfig.setTitle(getString(R.string.fail_sync_change_door_first_text));
                resultConfig.setMessage(getString(R.string.fail_sync_change_door_second_text));
                // This yellow label is the only one handleTransferPlantAction reacts to.
                resultConfig.setPositiveLabel(getString(R.string.fail_sync_change_door_btn_yellow_text));
                resultConfig.setNegativeLabel(getString(R.string.back_initial));
                showFragment(showResultFragment(resultConfig), "REPASSAR_BD_PLANTA_INTERNA", true);
                break;

            case "CONSEGUIU_REPARAR_O_EQUIPAMENTO_DO_CLIENTE":
                resultConfig.setCode(R.drawable.config_rede_cinza);
                resultConfig.setTitle(getString(R.string.repair_equipament_cliente_first_text));
                resultConfig.setPositiveLabel(getString(R.string.yes));
                resultConfig.setNegativeLabel(getString(R.string.no));
                showFragment(showResultFragment(resultConfig), "CONSEGUIU_REPARAR_O_EQUIPAMENTO_DO_CLIENTE", true);
                break;

            // Reached for tags that have no card defined here.
            default:
                screenView.showProgress();
                break;
        }
    }

    /**
     * A new fragment instance is created on every visit and kept in verifyNetworkFragment,
     * replacing any earlier one.
     */
    public void showVerifyNetworkStep() {
        verifyNetworkFragment = VerifyInternalNetworkFragment.newInstance();
        showFragment(verifyNetworkFragment, "VERIFIQUE_A_REDE_INTERNA", true);
    }

    /**
     * Finds the first item in spinnerItems whose name matches the returned value, ignoring case.
     * With no match the flow restarts. Otherwise the item becomes the selected item and two fields
     * are appended: the responsibility field (value from requestCode) and the client reason field.
     * Example: requestCode 2, an item named X with no field name, and a responsibility group whose
     * field name is F give [existing..., {F: "CLIENTE"}, {MOTIVO_RESPONSABILIDADE: X}].
     */
    public void handleOiSpinnerResult(int requestCode, Intent data) {

        if(screenView == null) return;

        // The picker activity returns the chosen text under the same key used to send it the list.
        String selectedValue = data.getStringExtra("LIST_STRING_SPINNER");
        FlowItem selectedItem = null;

        for (FlowItem item : spinnerItems) {
            if (item != null && item.getName().equalsIgnoreCase(selectedValue)) {
                selectedItem = item;
                break;
            }
        }
        if (selectedItem == null) {
            startProcess();
            return;
        } else {
            serviceState.setSelectedItem(selectedItem);
            addSelectedItem(selectedItem);

            // Existing fields are copied into a new list, then the new list replaces the stored
            // one, so the stored list is never changed in place.
            List<FieldRequestTech> allFields = new ArrayList<>();

            if (serviceState.getGuidedServiceFields() != null)
                allFields.addAll(serviceState.getGuidedServiceFields());

            allFields.add(buildOiResponsibility(requestCode, selectedItem));
            allFields.add(buildClientResponsibility(selectedItem));
            serviceState.setGuidedServiceFields(allFields);
        }
    }

    /**
     * Builds three rows (info, title, info) from string resources and opens the shared info
     * dialog. The rows travel as a Gson JSON string under "LIST_STRING_SPINNER", and header icon,
     * title and colours go as separate extras.
     */
    public void openChangeModemInfo() {
        Intent intent = new Intent(getContext(), SpinnerInfoDialogActivity.class);
        ArrayList<SpinnerItem> description = new ArrayList<>();

        description.add(createInfoItem(getString(R.string.change_modem_text_1)));
        description.add(createTitleItem(getString(R.string.change_modem_text_2)));
        description.add(createInfoItem(getString(R.string.change_modem_text_3)));

        intent.putExtra("LIST_STRING_SPINNER", new AppUtils().createGson().toJson(description));
        intent.putExtra("ICON_INFO_HEADER_VOICER ", R.drawable.ic_reparo_info);
        intent.putExtra("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
        intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.change_modem_title));
        intent.putExtra("HEADER_SPINNER_COLOR", getContext().getResources().getColor(R.color.colorPrimaryReset));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO", getString(R.string.guided_service));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO_COLOR", getContext().getResources().getColor(R.color.colorBackgroundBA));

        startActivity(intent);
    }

    /**
     * Returns the value of the first action on the selected item whose name equals the key,
     * ignoring case. It returns an empty string when there is no selected item, the item has no
     * actions, or nothing matches.
     */
    public String findAnswerText(String answerKeyName) {
        if (serviceState.getSelectedItem() == null || serviceState.getSelectedItem().getActions() == null)
            return "";

        for (PendencyFlowAction action : serviceState.getSelectedItem().getActions()) {
            if (action.getName().equalsIgnoreCase(answerKeyName))
                return action.getValue();
        }

        return "";
    }

    /**
     * A plain description row for the info dialog, with no icon.
     */
    public SpinnerItem createDescItem(String description) {
        SpinnerItem item = new SpinnerItem();
        item.setTipo(SpinnerItem.SpinnerType.DESC);
        item.setText(description);

        return item;
    }


    /**
     * The key is the item's own field name, or "MOTIVO_RESPONSABILIDADE" when it has none. That
     * one key is written as the CRM key, the key and the display text, and the value is the item's
     * name.
     */
    public FieldRequestTech buildClientResponsibility(FlowItem selectedItem) {
        String keyResponsibilityCLIENT;

        if (selectedItem.getFieldName() != null)
            keyResponsibilityCLIENT = selectedItem.getFieldName();
        else
            keyResponsibilityCLIENT = "MOTIVO_RESPONSABILIDADE";

        FieldRequestTech clientResponsibilityField = new FieldRequestTech();
        clientResponsibilityField.setValue(selectedItem.getName());
        clientResponsibilityField.setKeyCRM(keyResponsibilityCLIENT);
        clientResponsibilityField.setKey(keyResponsibilityCLIENT);
        clientResponsibilityField.setDisplay(keyResponsibilityCLIENT);

        return clientResponsibilityField;
    }

    /**
     * Same shape as the client field, but the key comes from responsibilityGroup (set by the last
     * loadItemsByType) and the value from responsibilityName. Request code 1 gives "OI", 2 gives
     * "CLIENTE", and any other code gives an empty value.
     */
    public FieldRequestTech buildOiResponsibility(int requestCode, FlowItem selectedItem) {
        String responsibilityKey;

        if (responsibilityGroup != null && responsibilityGroup.getFieldName() != null)
            responsibilityKey = responsibilityGroup.getFieldName();
        else
            responsibilityKey = "RESPONSABILIDADE";

        FieldRequestTech responsibility = new FieldRequestTech();

        responsibility.setValue(responsibilityName(requestCode));
        responsibility.setKeyCRM(responsibilityKey);
        responsibility.setKey(responsibilityKey);
        responsibility.setDisplay(responsibilityKey);

        return responsibility;
    }

    /**
     * An info row with an icon; createPortTdgItems uses it for each bullet line.
     */
    public SpinnerItem createInfoItemWithIcon(String infoText, int icon) {
        SpinnerItem item = new SpinnerItem();
        item.setTipo(SpinnerItem.SpinnerType.INFO);
        item.setDrawable(icon);
        item.setText(infoText);
        return item;
    }

    /**
     * An info row without an icon.
     */
    public SpinnerItem createInfoItem(String infoText) {
        SpinnerItem item = new SpinnerItem();
        item.setTipo(SpinnerItem.SpinnerType.INFO);
        item.setText(infoText);
        return item;
    }

    /**
     * Returns the names for one responsibility group. As a side effect it replaces spinnerItems,
     * and through loadItemsByType also responsibilityGroup, which later result handling depends
     * on. No matching group, or a group with no items, gives an empty list.
     */
    public ArrayList<String> loadSpinnerNames(String groupName) {
        ArrayList<String> names = new ArrayList<>();

        // This assignment is what later lets handleOiSpinnerResult map the picked name back to its
        // FlowItem.
        spinnerItems = loadItemsByType(groupName);

        if (spinnerItems == null || spinnerItems.isEmpty())
            return names;
        else
            names.addAll(extractNames(spinnerItems));

        return names;
    }

    /**
     * Scans every responsible Reason without stopping at the first hit, so when several share the
     * name (ignoring case) the last one supplies both the items and responsibilityGroup. With no
     * match it returns an empty list and leaves responsibilityGroup as it was. A matched reason's
     * items may be null, which loadSpinnerNames allows for.
     */
    public List<FlowItem> loadItemsByType(String type) {
        List<FlowItem> items = new ArrayList<>();

        if (resolveStatus() == null || resolveStatus().getResponsibles() == null)
            return items;

        for (Reason reason : resolveStatus().getResponsibles()) {
            if (reason.getName().equalsIgnoreCase(type)) {
                items = reason.getItems();
                responsibilityGroup = reason;
            }
        }
        return items;
    }

    /**
     * Builds five sections, each a title-box row followed by its bullet rows: 4, 5, 5, 2 and 2
     * bullets. That makes 23 rows in total, in display order.
     */
    public ArrayList<SpinnerItem> createPortTdgItems() {
        ArrayList<SpinnerItem> items = new ArrayList<>();

        items.add(createTitleBoxItem(getString(R.string.text_view_eqn)));
        items.add(createInfoItemWithIcon(getString(R.string.Jumper_is_connected_correctly),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.dial_tone_is_ok),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.binagem_is_ok),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.call_tests_is_ok),
                R.drawable.info_point));

        items.add(createTitleBoxItem(getString(R.string.jumper_dslam_pots)));
        items.add(createInfoItemWithIcon(getString(R.string.Jumper_is_connected_correctly),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.noise_continuity_is_ok),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.dial_tone_is_ok),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.binagem_is_ok),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.call_tests_is_ok),
                R.drawable.info_point));

        items.add(createTitleBoxItem(getString(R.string.jumper_dslam_line)));
        items.add(createInfoItemWithIcon(getString(R.string.Jumper_is_connected_correctly),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.noise_continuity_is_ok),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.dial_tone_is_ok),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.binagem_is_ok),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.call_tests_is_ok),
                R.drawable.info_point));

        items.add(createTitleBoxItem(getString(R.string.door)));
        items.add(createInfoItemWithIcon(getString(R.string.Jumper_is_connected_correctly),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.port_align_connect_navegate),
                R.drawable.info_point));

        items.add(createTitleBoxItem(getString(R.string.model_protectection_DG)));
        items.add(createInfoItemWithIcon(getString(R.string.modle_is_aplly_on_dg),
                R.drawable.info_point));
        items.add(createInfoItemWithIcon(getString(R.string.is_activate_on_dg),
                R.drawable.info_point));

        return items;
    }

    /**
     * Only creates the fragment and remembers it in resultFragment; displaying it is left to
     * showFragment at the call site.
     */
    public ResultFragment showResultFragment(GenericResult genericResult) {
        return resultFragment = ResultFragment.newInstance(genericResult);
    }

    /**
     * A plain title row, as used in the change-modem info.
     */
    public SpinnerItem createTitleItem(String titleText) {
        SpinnerItem item = new SpinnerItem();
        item.setTipo(SpinnerItem.SpinnerType.TITULO);
        item.setText(titleText);

        return item;
    }

    /**
     * A title row drawn with the round inactive-button background, used as a section header.
     */
    public SpinnerItem createTitleBoxItem(String titleText) {
        SpinnerItem item = new SpinnerItem();
        item.setTipo(SpinnerItem.SpinnerType.TITULO_BOX);
        item.setDrawable(R.drawable.round_deactive_button);
        item.setText(titleText);

        return item;
    }

    /**
     * Three info rows followed by a description row holding the observation text, opened in the
     * shared info dialog with the fixed-line icon and title.
     */
    public void openFixedLineInfo() {
        Intent intent = new Intent(getContext(), SpinnerInfoDialogActivity.class);
        ArrayList<SpinnerItem> description = new ArrayList<>();

        description.add(createInfoItem(getString(R.string.fixed_line_test_text_1)));
        description.add(createInfoItem(getString(R.string.fixed_line_test_text_2)));
        description.add(createInfoItem(getString(R.string.fixed_line_test_text_3)));
        description.add(createDescItem(getString(R.string.fixed_line_test_obs)));

        intent.putExtra("LIST_STRING_SPINNER", new AppUtils().createGson().toJson(description));
        intent.putExtra("ICON_INFO_HEADER_VOICER ", R.drawable.icn_fixo);
        intent.putExtra("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
        intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.fixed_line_test_title));
        intent.putExtra("HEADER_SPINNER_COLOR", getContext().getResources().getColor(R.color.colorPrimaryReset));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO", getString(R.string.guided_service));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO_COLOR", getContext().getResources().getColor(R.color.colorBackgroundBA));

        startActivity(intent);
    }

    /**
     * Unlike most of the info builders, this one takes its context and row text from screenView,
     * so screenView must not be null. Its rows are one description row and one image row.
     */
    public void openReplaceDamagedInfo() {
        Intent intent = new Intent(screenView.getActivityContext(), SpinnerInfoDialogActivity.class);
        ArrayList<SpinnerItem> description = new ArrayList<>();
        SpinnerItem descriptionItem = new SpinnerItem();
        descriptionItem.setTipo(SpinnerItem.SpinnerType.DESC);
        descriptionItem.setText(screenView.getFormattedString(R.string.replace_demaged_info_desc));
        description.add(descriptionItem);

        SpinnerItem imageItem = new SpinnerItem();
        imageItem.setTipo(SpinnerItem.SpinnerType.IMAGE);
        imageItem.setDrawable(R.drawable.replace_demaged_image);
        description.add(imageItem);

        intent.putExtra("LIST_STRING_SPINNER", new AppUtils().createGson().toJson(description));
        intent.putExtra("ICON_INFO_HEADER_VOICER ", R.drawable.ic_reparo_info);
        intent.putExtra("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
        intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.replace_demaged_info_title));
        intent.putExtra("HEADER_SPINNER_COLOR", getContext().getResources().getColor(R.color.colorPrimaryReset));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO_COLOR", getContext().getResources().getColor(R.color.colorBackgroundBA));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO", getString(R.string.guided_service));

        startActivity(intent);
    }


    /**
     * Uses the 23-row list from createPortTdgItems and adds a subtitle extra that the simpler info
     * dialogs do not send.
     */
    public void openPortTdgInfo() {
        Intent intent = new Intent(getContext(), SpinnerInfoDialogActivity.class);
        ArrayList<SpinnerItem> description = new ArrayList<>();

        description = createPortTdgItems();

        intent.putExtra("LIST_STRING_SPINNER", new AppUtils().createGson().toJson(description));
        intent.putExtra("ICON_INFO_HEADER_VOICER ", R.drawable.ic_reparo_info);
        intent.putExtra("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
        intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.title_info_TDG));
        intent.putExtra("SUBTITLE_HEADER_VOICER", getString(R.string.sub_title_info_TDG));
        intent.putExtra("HEADER_SPINNER_COLOR", screenView.getActivityContext().getResources().getColor(R.color.colorPrimaryReset));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO", getString(R.string.guided_service));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO_COLOR", getContext().getResources().getColor(R.color.colorBackgroundBA));

        startActivity(intent);
    }

    /**
     * Four title-box and description pairs (cable, socket, filter, power supply, going by the
     * resource names), built inline with text from screenView.getFormattedString. They are laid
     * out like createTitleBoxItem followed by createDescItem. Needs a non-null screenView.
     */
    public void openInternalNetworkInfo() {
        Intent intent = new Intent(screenView.getActivityContext(), SpinnerInfoDialogActivity.class);
        ArrayList<SpinnerItem> description = new ArrayList<>();

        SpinnerItem itemTextCabo = new SpinnerItem();
        itemTextCabo.setTipo(SpinnerItem.SpinnerType.TITULO_BOX);
        itemTextCabo.setText(screenView.getFormattedString(R.string.internal_network_info_item_cabo));
        itemTextCabo.setDrawable(R.drawable.round_deactive_button);
        description.add(itemTextCabo);

        SpinnerItem itemDescCabo = new SpinnerItem();
        itemDescCabo.setTipo(SpinnerItem.SpinnerType.DESC);
        itemDescCabo.setText(screenView.getFormattedString(R.string.internal_network_info_item_cabo_desc));
        description.add(itemDescCabo);

        SpinnerItem itemTextTomada = new SpinnerItem();
        itemTextTomada.setTipo(SpinnerItem.SpinnerType.TITULO_BOX);
        itemTextTomada.setText(screenView.getFormattedString(R.string.internal_network_info_item_tomada));
        itemTextTomada.setDrawable(R.drawable.round_deactive_button);
        description.add(itemTextTomada);

        SpinnerItem itemDescTomada = new SpinnerItem();
        itemDescTomada.setTipo(SpinnerItem.SpinnerType.DESC);
        itemDescTomada.setText(screenView.getFormattedString(R.string.internal_network_info_item_tomada_desc));
        description.add(itemDescTomada);

        SpinnerItem itemTextFiltro = new SpinnerItem();
        itemTextFiltro.setTipo(SpinnerItem.SpinnerType.TITULO_BOX);
        itemTextFiltro.setText(screenView.getFormattedString(R.string.internal_network_info_item_filtro));
        itemTextFiltro.setDrawable(R.drawable.round_deactive_button);
        description.add(itemTextFiltro);

        SpinnerItem itemDescFiltro = new SpinnerItem();
        itemDescFiltro.setTipo(SpinnerItem.SpinnerType.DESC);
        itemDescFiltro.setText(screenView.getFormattedString(R.string.internal_network_info_item_filtro_desc));
        description.add(itemDescFiltro);

        SpinnerItem itemTextFonte = new SpinnerItem();
        itemTextFonte.setTipo(SpinnerItem.SpinnerType.TITULO_BOX);
        itemTextFonte.setText(screenView.getFormattedString(R.string.internal_network_info_item_fonte));
        itemTextFonte.setDrawable(R.drawable.round_deactive_button);
        description.add(itemTextFonte);

        SpinnerItem itemDescFonte = new SpinnerItem();
        itemDescFonte.setTipo(SpinnerItem.SpinnerType.DESC);
        itemDescFonte.setText(screenView.getFormattedString(R.string.internal_network_info_item_fonte_desc));
        description.add(itemDescFonte);

        intent.putExtra("LIST_STRING_SPINNER", new AppUtils().createGson().toJson(description));
        intent.putExtra("ICON_INFO_HEADER_VOICER ", R.drawable.ic_reparo_info);
        intent.putExtra("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
        intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.internal_network_info_title));
        intent.putExtra("SUBTITLE_HEADER_VOICER", getString(R.string.internal_network_info_subTitle));
        intent.putExtra("HEADER_SPINNER_COLOR", screenView.getActivityContext().getResources().getColor(R.color.colorPrimaryReset));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO_COLOR", screenView.getActivityContext().getResources().getColor(R.color.colorBackgroundBA));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO", getString(R.string.guided_service));

        startActivity(intent);
    }

    /**
     * The names come from the same "DG" lookup that handleDgSpinnerResult repeats to match the
     * answer. Request code 3 makes onStepResult route the result there.
     */
    protected void openSpinnerSelection() {
        Intent intentDg = new Intent(getContext(), SpinnerSelecionDialogActivity.class);
        intentDg.putStringArrayListExtra("LIST_STRING_SPINNER", extractNames(getTracker().findReasons(resolveStatus(), "DG")));
        startActivityForResult(intentDg, 3);
    }

    /**
     * Sends a map holding the notice key and the document number as "baNumber" through
     * FormSubmitter's submitSilently, with the STCNOTICE_REGISTER target; this method neither
     * waits for nor reports any result.
     */
    public void sendNotice(String noticeKey) {
        Map<String, String> data = new HashMap<>();
        data.put("noticeKey", noticeKey);
        data.put("baNumber", getDocumentNumber());

        FormSubmitter submitter = new FormSubmitter(getContext());
        submitter.submitSilently(data, BooleanActionHolder.UpdateTarget.STCNOTICE_REGISTER);
    }

    /**
     * Chooses one of four notice keys from two flags: whether a defect item was chosen (set in
     * handleInternalNetworkButton) and whether the reset succeeded. Example: defect chosen true
     * and reset success false gives "ATENDIMENTO_GUIADO_TESTE_DG_COM_DEFEITO_RESET_COM_FALHA".
     */
    public void sendDgTestNotice() {
        if (serviceState.isChoosedDefectItem()) {
            if (serviceState.isSuccessReset())
                sendNotice("ATENDIMENTO_GUIADO_TESTE_DG_COM_DEFEITO_RESET_COM_SUCESSO");
            else
                sendNotice("ATENDIMENTO_GUIADO_TESTE_DG_COM_DEFEITO_RESET_COM_FALHA");
        } else {
            if (serviceState.isSuccessReset())
                sendNotice("ATENDIMENTO_GUIADO_TESTE_DG_SEM_DEFEITO_RESET_COM_SUCESSO");
            else
                sendNotice("ATENDIMENTO_GUIADO_TESTE_DG_SEM_DEFEITO_RESET_COM_FALHA");
        }
    }

    /**
     * Three info rows opened in the shared info dialog; this is the info shown for the "internet
     * working again" step.
     */
    public void openInternetWorkingInfo() {
        Intent intent = new Intent(getContext(), SpinnerInfoDialogActivity.class);
        ArrayList<SpinnerItem> description = new ArrayList<>();

        description.add(createInfoItem(getString(R.string.first_text_IWA)));
        description.add(createInfoItem(getString(R.string.second_text_IWA)));
        description.add(createInfoItem(getString(R.string.third_text_IWA)));

        intent.putExtra("LIST_STRING_SPINNER", new AppUtils().createGson().toJson(description));
        intent.putExtra("ICON_INFO_HEADER_VOICER ", R.drawable.ic_reparo_info);
        intent.putExtra("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
        intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.title_info_IWA));
        intent.putExtra("HEADER_SPINNER_COLOR", getContext().getResources().getColor(R.color.colorPrimaryReset));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO_COLOR", getContext().getResources().getColor(R.color.colorBackgroundBA));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO", getString(R.string.guided_service));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO_COLOR", getContext().getResources().getColor(R.color.colorBackgroundBA));

        startActivity(intent);
    }

    /**
     * The current state is handed to saveRecord before the base restart runs, so whatever the flow
     * had reached is recorded first.
     */
    @Override
    public void startProcess() {
        saveRecord(serviceState);
        super.startProcess();
    }

    /**
     * Ignores results with no Intent. Request code 1 comes from the "OI" picker and leads to the
     * item-replacement card, 2 from the "Cliente" picker leads to the repair question, and 3 from
     * the DG picker leads to "internet working again". Navigation happens even when the handler
     * has just called startProcess because no item matched. resultCode is not checked.
     */
    public void onStepResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;

        if (requestCode == 2) {
            handleOiSpinnerResult(requestCode, data);
            navigateToStep("CONSEGUIU_REPARAR_O_EQUIPAMENTO_DO_CLIENTE");
        }

        if (requestCode == 1) {
            handleOiSpinnerResult(requestCode, data);
            navigateToStep("TROCA_DO_ITEM_COM_PROBLEMA");
        }

        if (requestCode == 3) {
            handleDgSpinnerResult(requestCode, data);
            navigateToStep("INTERNET_VOLTOU_A_FUNCIONAR");
        }
    }

    /**
     * The first "MODEM" reason becomes the selected item. All returned reasons are appended to the
     * existing selected list; when none exists, the returned list itself is stored. The final test
     * screen opens only when at least one item was found; otherwise the process restarts.
     */
    public void handleModemSelection() {
        List<FlowItem> items = getTracker().findReasons(resolveStatus(), "MODEM");

        if (items == null || items.isEmpty())
            startProcess();
        else {
            serviceState.setSelectedItem(items.get(0));

            if (serviceState.getAllItemsSelected() != null)
                serviceState.getAllItemsSelected().addAll(items);
            else
                serviceState.setAllItemsSelected(items);

            openFinalTestActivity();
        }
    }

    /**
     * Needs the selected line's CO phone numbers, otherwise the flow restarts. Region "R1" uses
     * the first number and "R2" the second, ignoring case; any other region restarts without
     * dialing. The DG test notice is sent before the dial intent starts.
     */
    protected void callDgOperator() {
        if (screenView == null)
            return;

        if (getSelectedLine() == null || getSelectedLine().getConfigs() == null || getSelectedLine().getConfigs().getCoPhoneNumbers() == null)
            startProcess();
        else {
            String phone;

            if (getSelectedLine().getRegion().equalsIgnoreCase("R1")) {
                phone = getSelectedLine().getConfigs().getCoPhoneNumbers().getFirstResult();
            } else if (getSelectedLine().getRegion().equalsIgnoreCase("R2")) {
                phone = getSelectedLine().getConfigs().getCoPhoneNumbers().getSecondResult();
            } else {
                startProcess();
                return;
            }

            sendDgTestNotice();
            // ACTION_CALL dials directly rather than opening the dialer, which on Android requires
            // the CALL_PHONE permission.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            // Pauses the calling thread for one second after the call intent starts. Any exception
            // from the pause is swallowed, and the operator-test card is shown either way.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {

            }
            navigateToStep("TESTE_OPERADOR_DG");
        }
    }

    /**
     * Opens the final test screen with no extras; handleModemSelection, handleFinishButton and
     * handleInternetWorkingButton all end here.
     */
    protected void openFinalTestActivity() {
        startActivity(new Intent(getContext(), NotConnectedDslOffFinalTestVlxActivity.class));
    }

    /**
     * The yellow label fetches the document's details and opens the port-reset screen with status,
     * port status and timer ETA taken from the response, which is cast to PortResetInfo. The white
     * label shows the "fixed line test not available" card. Any other label does nothing.
     */
    protected void handlePortResetButton(String clickedButtonText) {
        if (clickedButtonText.equalsIgnoreCase(getString(R.string.fixed_line_test_btn_yellow_text))) {
            showProgress();
            BaStatusRepository resetDoorRepository = new BaStatusRepository(getContext());
            resetDoorRepository.fetchBaDetails(getDocumentNumber(), ApiPARequest.Source.GUIDED_SERVICE.toString(), new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    dismissProgress();
                    PortResetInfo portResetInfo = (PortResetInfo) response;

                    Intent intent = new Intent(getContext(), NotConnectedDslOffPortResetActivity.class);
                    intent.putExtra("RESET_DOOR_ORIGIN", ApiPARequest.Source.GUIDED_SERVICE.toString());
                    intent.putExtra("RESET_DOOR_STATUS", portResetInfo.getStatus());
                    intent.putExtra("RESET_DOOR_STATUS_PORTA", portResetInfo.getPortStatus());
                    intent.putExtra("RESET_DOOR_TIMER_ETA", portResetInfo.getTimerEta());

                    // The activity name is switched to the port-reset state and saved before the
                    // screen starts, so a later resume knows the flow is in port reset.
                    serviceState.setActivityName(GuidedService.GuidedServiceState.NOT_CONNECTED_DSL_OFF_PORT_RESET.toString());
                    saveServiceState();
                    startActivity(intent);
                }

                @Override
                public void onError(ApiError error) {
                    dismissProgress();
                    // On failure the progress indicator is dismissed and the error's message is
                    // shown, and the flow stays on the current card.
                    showInfo(error.getMessage());
                }
            });
        } else if (clickedButtonText.equalsIgnoreCase(getString(R.string.fixed_line_test_btn_white_text)))
            navigateToStep("TESTE_DE_LINHA_FIXA_NAO_DISPONIVEL");
    }

    /**
     * Opens the info dialog for the current step tag. Three steps share the damaged-item info, and
     * tags not listed, such as the start and not-available cards, open nothing.
     */
    public void openInfoForCurrentStep() {
        switch (serviceState.getFragment()) {
            case "ORIENTE_O_CLIENTE":
                openClientGuideInfo();
                break;

            case "TROCA_DO_ITEM_COM_PROBLEMA":
            case "TESTE_OPERADOR_DG":
            case "RESET_DE_PORTA_COM_SUCESSO":
                openReplaceDamagedInfo();
                break;

            case "TESTE_DE_LINHA_FIXA":
                openFixedLineInfo();
                break;

            case "TESTAR_COM_OUTRO_MODEM":
                openChangeModemInfo();
                break;

            case INTERNET_WORKING_AGAIN:
                openInternetWorkingInfo();
                break;

            case "ETAPA_PARA_TROCA_PORTA_PELO_CO":
                openPortTdgInfo();
                break;

            case "TROCA_DO_KIT_DO_MODEM":
                openScreenSlider();
                break;

            case "VERIFIQUE_A_REDE_INTERNA":
                openInternalNetworkInfo();
                break;
        }
    }

    /**
     * Only the "finish BA with success" label acts; the step's other label, back_initial, is
     * handled earlier in handleResultButton.
     */
    public void handleFinishButton(String clickedButtonText) {
        if (clickedButtonText.equalsIgnoreCase(getString(R.string.finish_ba_with_success)))
            openFinalTestActivity();
    }

    /**
     * The start and back labels are checked first whatever the current step, so back_initial on
     * any card goes to handleBackPress. Only after that does the stored step tag pick the handler.
     * A tag not listed shows a progress indicator.
     */
    public void handleResultButton(String clickedButtonText) {
        if (clickedButtonText.equalsIgnoreCase(getString(R.string.not_connected_dsl_off_btn_text_iniciar_reparo)))
            navigateToStep("VERIFIQUE_A_REDE_INTERNA");

        else if (clickedButtonText.equalsIgnoreCase(getString(R.string.back_initial))) {
            handleBackPress();
        } else if (serviceState.getFragment().equalsIgnoreCase("TROCA_DO_ITEM_COM_PROBLEMA"))
            handleLineTestSync(clickedButtonText);

        else if (serviceState.getFragment().equalsIgnoreCase("TESTE_DE_LINHA_FIXA"))
            handlePortResetButton(clickedButtonText);

        else if (serviceState.getFragment().equalsIgnoreCase(INTERNET_WORKING_AGAIN))
            handleInternetWorkingButton(clickedButtonText);

        else if (serviceState.getFragment().equalsIgnoreCase("ORIENTE_O_CLIENTE"))
            handleFinishButton(clickedButtonText);

        else if (serviceState.getFragment().equalsIgnoreCase("RESET_DE_PORTA_COM_SUCESSO"))
            handleResetDoorSync(clickedButtonText);

        else if (serviceState.getFragment().equalsIgnoreCase(TEST_WITH_OTHER_MODEM))
            handleModemSync(clickedButtonText);

        else if (serviceState.getFragment().equalsIgnoreCase("TESTE_OPERADOR_DG"))
            handleDgSync(clickedButtonText);

        else if (serviceState.getFragment().equalsIgnoreCase("TROCA_DO_KIT_DO_MODEM"))
            handleModemSelection();

        else if (serviceState.getFragment().equalsIgnoreCase("ETAPA_PARA_TROCA_PORTA_PELO_CO"))
            callDgOperator();

        else if (serviceState.getFragment().equalsIgnoreCase("REPASSAR_BD_PLANTA_INTERNA"))
                handleTransferPlantAction(clickedButtonText);

        else if(serviceState.getFragment().equalsIgnoreCase("CONSEGUIU_REPARAR_O_EQUIPAMENTO_DO_CLIENTE"))
            handleRepairedButton(clickedButtonText);

        else
            screenView.showProgress();
    }

    /**
     * The yellow label means no defect was found and goes to the fixed-line test. The left and
     * right white labels mark a defect and open the responsibility picker for "OI" or "Cliente".
     * That defect flag later decides which notice sendDgTestNotice sends.
     */
    public void handleInternalNetworkButton(String clickedButtonText) {
        if(screenView == null) return;
        if (clickedButtonText.equalsIgnoreCase(getString(R.string.internal_network_btn_yellow_text))) {
            serviceState.setChoosedDefectItem(false);
            navigateToStep("TESTE_DE_LINHA_FIXA");
        } else if (clickedButtonText.equalsIgnoreCase(getString(R.string.internal_network_btn_left_white_text))) {
            serviceState.setChoosedDefectItem(true);
            openResponsibilityPicker("OI");
        } else if (clickedButtonText.equalsIgnoreCase(getString(R.string.internal_network_btn_right_white_text))) {
            serviceState.setChoosedDefectItem(true);
            openResponsibilityPicker("Cliente");
        }
    }

    /**
     * The yellow label finishes with the final test; the white label shows the not-available card
     * for modem authentication.
     */
    protected void handleInternetWorkingButton(String clickedButton) {
        if (clickedButton.equalsIgnoreCase(getString(R.string.internet_working_again_btn_yellow_text)))
            openFinalTestActivity();
        else if (clickedButton.equalsIgnoreCase(getString(R.string.internet_working_again_btn_white_text)))
            navigateToStep("NAO_DISPONIVEL_NO_ATENDIMENTO_GUIADO_MODEM_AUTH");
    }

    /**
     * Two separate checks; the OK and fail labels are different resources, so at most one
     * navigation happens per click.
     */
    protected void handleResetDoorSync(String clickedButtonText) {
        if (clickedButtonText.equalsIgnoreCase(getString(R.string.sync_ok)))
            navigateToStep(INTERNET_WORKING_AGAIN);

        if (clickedButtonText.equalsIgnoreCase(getString(R.string.sync_fail)))
            navigateToStep(TEST_WITH_OTHER_MODEM);

    }

    /**
     * Records the answer as the selected item's click code before navigating: "yes" goes to
     * "internet working again", "no" goes back to client guidance. saveSyncAnswer needs a selected
     * item, which the client picker set.
     */
    public void handleRepairedButton(String clickedButtonText) {
        if (clickedButtonText.equalsIgnoreCase(getString(R.string.yes))) {
            saveSyncAnswer(true);
            navigateToStep(INTERNET_WORKING_AGAIN);
        } else if (clickedButtonText.equalsIgnoreCase(getString(R.string.no))) {
            saveSyncAnswer(false);
            navigateToStep("ORIENTE_O_CLIENTE");
        }
    }

    /**
     * OK goes to "internet working again"; fail sends the technician to the fixed-line test.
     */
    protected void handleLineTestSync(String clickedButtonText) {
        if(screenView == null)
           return;

        if (clickedButtonText.equalsIgnoreCase(getString(R.string.sync_ok)))
            navigateToStep(INTERNET_WORKING_AGAIN);
        else if (clickedButtonText.equalsIgnoreCase(getString(R.string.sync_fail)))
            navigateToStep("TESTE_DE_LINHA_FIXA");
    }

    /**
     * OK opens the DG item picker (request code 3), and fail goes to the card for transferring to
     * internal plant.
     */
    protected void handleDgSync(String clickedButtonText) {
        if (clickedButtonText.equalsIgnoreCase(getString(R.string.sync_ok)))
            openSpinnerSelection();

        if (clickedButtonText.equalsIgnoreCase(getString(R.string.sync_fail)))
            navigateToStep("REPASSAR_BD_PLANTA_INTERNA");
    }

    /**
     * OK moves on to the modem kit replacement, and fail moves to the step for changing the port
     * at the CO.
     */
    protected void handleModemSync(String clickedButtonText) {
        if (clickedButtonText.equalsIgnoreCase(getString(R.string.sync_ok)))
            navigateToStep("TROCA_DO_KIT_DO_MODEM");

        if (clickedButtonText.equalsIgnoreCase(getString(R.string.sync_fail)))
            navigateToStep("ETAPA_PARA_TROCA_PORTA_PELO_CO");
    }

    @Override
    public void setCurrentTest(GuidedService currentTest) {
        this.serviceState = currentTest;
    }

    /**
     * Opened as the info for the modem-kit replacement step.
     */
    public void openScreenSlider() {
        startActivity(new Intent(getContext(), ScreenSliderActivity.class));
    }

    /**
     * Loads the names first, which also refreshes spinnerItems and responsibilityGroup for the
     * coming result. The type is compared ignoring case: "OI" uses request code 1 and "Cliente"
     * code 2, matching responsibilityName. Any other type loads the names but opens nothing.
     */
    public void openResponsibilityPicker(String type) {

        Intent intentSpinner = new Intent(getContext(), SpinnerSelecionDialogActivity.class);

        intentSpinner.putStringArrayListExtra("LIST_STRING_SPINNER", loadSpinnerNames(type));

        if (type.equalsIgnoreCase("OI"))
            startActivityForResult(intentSpinner, 1);
        else if (type.equalsIgnoreCase("Cliente")) {
            startActivityForResult(intentSpinner, 2);
        }

    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if the info dialog activity is already in the task, the
     * activities above it are finished and that instance is brought forward instead of a new one
     * being stacked.
     */
    public void openClientGuideInfo() {
        Intent intent = new Intent(getContext(), SpinnerInfoDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ArrayList<SpinnerItem> itemList = new ArrayList<>();

        SpinnerItem infoItem = new SpinnerItem();
        infoItem.setTipo(SpinnerItem.SpinnerType.INFO);
        infoItem.setText(getString(R.string.guided_service_guide_client_text_sample));
        itemList.add(infoItem);

        intent.putExtra("LIST_STRING_SPINNER", new AppUtils().createGson().toJson(itemList));
        intent.putExtra("ICON_INFO_HEADER_VOICER ", R.drawable.ic_client_info);
        intent.putExtra("TYPE_FRAGMENT_INFO_HEADER_VOICER ", 1);
        intent.putExtra("TITLE_HEADER_VOICER", getString(R.string.guided_service_guide_client_text));
        intent.putExtra("HEADER_SPINNER_COLOR", getContext().getResources().getColor(R.color.colorPrimaryReset));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO_COLOR", getContext().getResources().getColor(R.color.colorBackgroundBA));
        intent.putExtra("HEADER_TITLE_SPINNER_INFO", getString(R.string.guided_service));
        startActivity(intent);
    }

    /**
     * The result buttons are enabled again only when a result fragment exists and its isVisible()
     * returns true.
     */
    public void dismissResultFragment() {
        if (resultFragment != null && resultFragment.isVisible())
            resultFragment.enableButtons();
    }

    /**
     * Writes serviceState through stateStore only while a view is attached and a local record
     * exists; otherwise nothing is saved.
     */
    public void saveServiceState() {
        if(screenView != null && getLocalRecord() != null) {
            stateStore.saveGuidedState(getContext(), serviceState);
        }
    }

    /**
     * Builds a new list from the stored visited steps plus the new one and stores it, so a step
     * visited again is recorded again: [A, B] plus A gives [A, B, A].
     */
    public void addAnsweredStep(String stepName) {
        List<String> steps = new ArrayList<>();

        if (serviceState.getAllFragmentsAccessed() != null)
            steps.addAll(serviceState.getAllFragmentsAccessed());

        steps.add(stepName);
        serviceState.setAllFragmentsAccessed(steps);
    }

    /**
     * Maps the picker request codes to the responsibility value: 1 gives "OI", 2 gives "CLIENTE"
     * (upper case, unlike the "Cliente" picker type), and any other code gives an empty string.
     */
    public String responsibilityName(int requestCode) {
        if (requestCode == 1) return "OI";
        if (requestCode == 2) return "CLIENTE";
        return "";
    }
}
