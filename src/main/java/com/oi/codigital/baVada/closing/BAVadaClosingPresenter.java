/*
 * Drives the screens of one VADA order. showStep turns a step number into a fragment, which show
 * puts in the view's container; the send, check and request methods post answers or read
 * integration status through BARepository, then choose the next step from the reply. Three fields
 * are shared: currentStatus holds the last reply and feeds the countdown and NAVA-error screens,
 * technology is merged into closing payloads by withTechnology, and waitingOrigin records whether
 * close or tramit was routed last. The flows are chained by step numbers: closing runs through 12,
 * 13, 14, 15 or 16, 22, 17, 19 or 20, then 30, and tramit through 25, 26, 28, 27, then 30.
 */
package com.oi.codigital.baVada.closing;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.oi.codigital.AprCheck.AprCheckActivity;
import com.oi.codigital.ba.actionsBA.ListActionsBAFragment;
import com.oi.codigital.ba.networkConfigurationList.ListNetworkConfigurationFragment;
import com.oi.codigital.ba.pendencytype.PendencyTypeFragment;
import com.oi.codigital.baVada.BAVadaNavaAnalysisParamsFragment;
import com.oi.codigital.baVada.BAVadaView;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingActivityInfoFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingClientInfoFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingDigitalTestFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingEletricTestFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingFieldAssistDetailsFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingFieldAssistFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingFragment;
import com.oi.codigital.baVada.baVadaClosingFragment.BAVadaClosingRATFragment;
import com.oi.codigital.baVada.baVadaClosingTramitFragment.BAVadaClosingTramitActivityInfoFragment;
import com.oi.codigital.baVada.baVadaClosingTramitFragment.BAVadaClosingTramitFacilityTestFragment;
import com.oi.codigital.baVada.baVadaClosingTramitFragment.BAVadaClosingTramitFragment;
import com.oi.codigital.baVada.baVadaFacilityActionFragment.BAVadaFacilityActionDetailsFragment;
import com.oi.codigital.baVada.baVadaFacilityActionFragment.BAVadaFacilityActionFragment;
import com.oi.codigital.baVada.baVadaFacilityActionFragment.BAVadaOpticalFacilityActionDetailsFragment;
import com.oi.codigital.baVada.baVadaMaterialsEquipActionFragment.BAVadaMaterialsEquipActionChangeEquipFragment;
import com.oi.codigital.baVada.baVadaMaterialsEquipActionFragment.BAVadaMaterialsEquipActionFragment;
import com.oi.codigital.baVada.navaResultAnalysisParams.NavaResultAnalysisParamsErrorFragment;
import com.oi.codigital.baVada.navaResultAnalysisParams.NavaResultAnalysisParamsSuccessFragment;
import com.oi.codigital.baVada.vadaMainFragment.VadaMainFragment;
import com.oi.codigital.fragments.generic.countdown.GenericCountdownFragment;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Close;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;
import com.oi.codigital.model.Tramit;
import com.oi.codigital.model.VadaActions;
import com.oi.codigital.model.VadaStatusChange;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.nava.Nava;
import com.oi.codigital.model.parcelable.NumberedNote;
import com.oi.codigital.model.repository.AprService;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiAPR;
import com.oi.codigital.model.supportmodels.ApiBA;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of BAVadaActivity: shows each step of a VADA order (tabs, actions, facility,
 * materials, closing, tramit, NAVA triage) and sends the VADA requests of the current order.
 */
public class BAVadaClosingPresenter {

    /**
     * Passed to the materials fragment; step 7 is the only step that uses CP, and every other
     * materials step uses VADA.
     */
    public enum ProductType { VADA, CP }

    /**
     * Chooses the variant of the facility action screen; steps 4, 5, 50, 51 and 62 each pass one
     * value.
     */
    public enum FacilityActionType {
        NETWORK_FACILITY_ACTION, RADIO_FACILITY_ACTION, OPTICAL_FACILITY_ACTION,
        OPTICAL_FACILITY_ACTION_OS_ACESSO, NETWORK_FACILITY_ACTION_OS_ACESSO
    }

    /**
     * Chooses the question that the materials screen asks; each materials step in showStep passes
     * one value, and nextMaterialsStep chains them.
     */
    public enum MaterialsEquipmentActionType {
        MATERIALS_EQUIPMENT_ACTION, MATERIALS_ISCOMPLETE_EQUIPMENT_ACTION, MATERIALS_EQUIPMENT_FE,
        MATERIALS_EQUIPMENT_FE_METERS, MATERIALS_EQUIPMENT_CCE_METERS, MATERIALS_EQUIPMENT_DROP_METERS,
        MATERIALS_EQUIPMENT_TYPE_GPON_CDO, MATERIALS_EQUIPMENT_TYPE_GPON_CDO_NUMBER,
        MATERIALS_EQUIPMENT_MODEM_RET, MATERIALS_EQUIPMENT_RET_ACTION, MATERIALS_EQUIPMENT_ISCOMPLETE_CHANGE_EQUIP_RET,
        MATERIALS_EQUIPMENT_FIBER_PAP_TYPE, MATERIALS_EQUIPMENT_EDDMMO_DETAILS,
        MATERIALS_EQUIPMENT_APPLICATION, MATERIALS_EQUIPMENT_APPLICATION_TYPE, MATERIALS_EQUIPMENT_APPLICATION_TYPE_GPON,
        MATERIALS_EQUIPMENT_FIBRA_APPLICATION,
        MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_COBRE, MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_FIBRA
    }

    /**
     * Produced by electricTestType from the repository's closing type, with REDEA as the fallback.
     */
    public enum ElectricTestType { REDEA, REPARO, REPARO_PREVEN, OSACESSO }

    /**
     * fieldAssistType picks CP, CLOSE_REP_CGS, CLOSE_REP_CGS_ATACADO or CLOSE for steps 17 and 18,
     * and step 28 passes TRAMIT.
     */
    public enum FieldAssistType { CLOSE, CLOSE_REP_CGS, CLOSE_REP_CGS_ATACADO, CP, TRAMIT, SN2_AND_TRAMIT }

    /**
     * Origin strings tell the repository which part of the order a save or status read applies to;
     * statusOf and route test only for TRAMIT and treat any other origin as close.
     */
    private static final String CLOSE = "close";
    private static final String TRAMIT = "tramit";
    private static final String FACILITY = "facility";
    private static final String MATERIALS = "materialsAndEquipment";
    private static final String RET_MATERIALS = "retMaterialsAndEquipment";

    private final BAVadaView view;
    private final BARepository repository;
    /**
     * Last VadaActions reply from a save, status read or NAVA check; it stays null until the first
     * success, so steps 24 and 30 guard against null.
     */
    private VadaActions currentStatus;
    /**
     * Empty means that no technology was chosen; once checkCloseWithTech or sendEncOsAcessoTech
     * sets it, withTechnology adds it to every later closing payload.
     */
    private String technology = "";
    /**
     * Origin to poll again in requestNavigationStep; it starts as close and is updated by route,
     * sendCloseOrFinish and sendTramitPending.
     */
    private String waitingOrigin = CLOSE;

    public BAVadaClosingPresenter(BAVadaView view) {
        this.view = view;
        // The repository takes the view's context, so the view must already supply one when the
        // presenter is constructed.
        this.repository = new BARepository(view.getContext());
    }

    public BADetails currentOrder() {
        return repository.getCurrentBA();
    }

    public VadaActions getCurrentStatus() {
        return currentStatus;
    }

    private Context context() {
        return view.getContext();
    }

    /**
     * A null title keeps the current header text, and the fragment's simple class name is used as
     * its tag in the container.
     */
    private void show(Fragment fragment, String title) {
        view.onSubmitClicked();
        view.showBackArea();
        if (title != null)
            view.setHeaderTitle(title);
        view.showFragmentInContainer(fragment, fragment.getClass().getSimpleName(), false);
    }

    /**
     * Unknown numbers, such as 29, 31 to 36 and 38 to 49, fall to the default toast.
     */
    public void showStep(int step) {
        view.dismissFullScreenProgress();
        BADetails order = currentOrder();
        // After any case, including the default and the asynchronous case 1, the selected item's
        // loading flag is cleared below.
        switch (step) {
            case 0:
                view.clearFields();
                view.showRefreshArea();
                view.setHeaderTitle(context().getString(R.string.activity_consult));
                view.showFragmentInContainer(VadaMainFragment.newInstance(), "VadaMainFragment", false);
                break;
            case 1:
                // Step 1 moves the order to its next status from the general data; the screen
                // changes later, in sendStatusChange's callback.
                sendStatusChange(order.getGeneral().getNextStatus(), order, null);
                break;
            case 2: {
                ListActionsBAFragment actions = new ListActionsBAFragment();
                actions.setPresenter(view.getSelectedItem());
                show(actions, context().getString(R.string.ActionsBA));
                break;
            }
            case 3: {
                ListNetworkConfigurationFragment facilities = new ListNetworkConfigurationFragment();
                facilities.setBaInfo(view.getSelectedItem());
                show(facilities, context().getString(R.string.activity_consult));
                break;
            }
            // Steps 4, 5, 50, 51 and 62 open the same facility fragment with a different action
            // type; steps 68 and 69 are the details screens that openFacilityDetails picks.
            case 4:
                show(BAVadaFacilityActionFragment.newInstance(FacilityActionType.RADIO_FACILITY_ACTION), null);
                break;
            case 5:
                show(BAVadaFacilityActionFragment.newInstance(FacilityActionType.NETWORK_FACILITY_ACTION_OS_ACESSO), null);
                break;
            case 50:
                show(BAVadaFacilityActionFragment.newInstance(FacilityActionType.OPTICAL_FACILITY_ACTION), null);
                break;
            case 51:
                show(BAVadaFacilityActionFragment.newInstance(FacilityActionType.NETWORK_FACILITY_ACTION), null);
                break;
            case 62:
                show(BAVadaFacilityActionFragment.newInstance(FacilityActionType.OPTICAL_FACILITY_ACTION_OS_ACESSO), null);
                break;
            case 68:
                show(BAVadaOpticalFacilityActionDetailsFragment.newInstance(true), null);
                break;
            case 69:
                // The details screen is told whether the order's converted service is RET.
                show(BAVadaFacilityActionDetailsFragment.newInstance(true, isService(order, "RET")), null);
                break;
            case 6:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_ACTION);
                break;
            case 7:
                showMaterials(ProductType.CP, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_APPLICATION);
                break;
            case 8:
                // The change-equipment screen gets the codes selected in the view; for RET orders
                // the completion variant is used instead of the plain action.
                show(BAVadaMaterialsEquipActionChangeEquipFragment.newInstanceWithItems(view.getSelectedCodes(),
                        isService(order, "RET") ? MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_ISCOMPLETE_CHANGE_EQUIP_RET
                                : MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_ACTION), null);
                break;
            case 9:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_RET_ACTION);
                break;
            case 10:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_MODEM_RET);
                break;
            case 11:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_ISCOMPLETE_EQUIPMENT_ACTION);
                break;
            case 52:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_COBRE);
                break;
            case 53:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_ACTION_OS_ACESSO_FIBRA);
                break;
            case 54:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_TYPE_GPON_CDO);
                break;
            // Step 55 ends the facility and materials saves: it shows a saved toast and pops the
            // closing fragments, and nextMaterialsStep falls back to it.
            case 55:
                view.showToast(context().getString(R.string.mat_and_equip_saved));
                view.popClosingFragments();
                break;
            case 56:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_CCE_METERS);
                break;
            case 57:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_FE);
                break;
            case 58:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_FE_METERS);
                break;
            case 59:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_APPLICATION_TYPE_GPON);
                break;
            case 60:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_APPLICATION);
                break;
            case 61:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_FIBER_PAP_TYPE);
                break;
            case 63:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_DROP_METERS);
                break;
            case 64:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_FIBRA_APPLICATION);
                break;
            case 65:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_APPLICATION_TYPE);
                break;
            case 66:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_TYPE_GPON_CDO_NUMBER);
                break;
            case 67:
                showMaterials(ProductType.VADA, MaterialsEquipmentActionType.MATERIALS_EQUIPMENT_EDDMMO_DETAILS);
                break;
            case 12:
                show(BAVadaClosingFragment.newInstance(), context().getString(R.string.vada_closing));
                break;
            case 13:
                show(BAVadaClosingClientInfoFragment.newInstance(), null);
                break;
            case 14:
                show(BAVadaClosingActivityInfoFragment.newInstance(isService(order, "PREV")), null);
                break;
            case 15:
                show(BAVadaClosingEletricTestFragment.newInstance(electricTestType(order)), null);
                break;
            case 16:
                show(BAVadaClosingDigitalTestFragment.newInstance(), null);
                break;
            case 17:
                showFieldAssistStep();
                break;
            case 18:
                showFieldAssistDetailsStep();
                break;
            case 19:
            // Steps 19 and 21 open the RAT screen with false, and step 20, reached through
            // sendSn2Assistance or showSn2AssistedStep, opens it with true.
            case 21:
                show(BAVadaClosingRATFragment.newInstance(false), null);
                break;
            case 20:
                show(BAVadaClosingRATFragment.newInstance(true), null);
                break;
            case 22:
                show(BAVadaNavaAnalysisParamsFragment.newInstance(), null);
                break;
            case 23:
                show(NavaResultAnalysisParamsSuccessFragment.newInstance(), null);
                break;
            case 24: {
                // The NAVA error screen gets the close status and the NAVA integration timer from
                // the last reply, each 0 when the reply, its close part or its timers are missing.
                Close close = currentStatus != null ? currentStatus.getClose() : null;
                long eta = currentStatus != null && currentStatus.getTimers() != null
                        ? currentStatus.getTimers().getNavaIntegrationTimer() : 0;
                show(NavaResultAnalysisParamsErrorFragment.newInstance(close != null ? close.getStatus() : 0, eta), null);
                break;
            }
            case 25:
                show(BAVadaClosingTramitFragment.newInstance(), context().getString(R.string.vada_tramit));
                break;
            case 26:
                show(BAVadaClosingTramitActivityInfoFragment.newInstance(), null);
                break;
            case 27:
                show(BAVadaClosingTramitFacilityTestFragment.newInstance(), null);
                break;
            case 28:
                show(BAVadaClosingFieldAssistFragment.newInstance(FieldAssistType.TRAMIT), null);
                break;
            case 30:
                showCountdown();
                break;
            case 37: {
                PendencyTypeFragment pendencyType = new PendencyTypeFragment();
                pendencyType.setParentListener(view.getSelectedItem());
                show(pendencyType, context().getString(R.string.Pendency));
                break;
            }
            default:
                view.showToast(context().getString(R.string.NoFragmentFoud));
                break;
        }
        // This runs for every step, so the selected item must exist even on the default path.
        view.getSelectedItem().setLoading(false);
    }

    private void showMaterials(ProductType product, MaterialsEquipmentActionType type) {
        show(BAVadaMaterialsEquipActionFragment.newInstance(product, type), context().getString(R.string.mat_and_equip_title));
    }

    /**
     * The countdown length is the closing integration timer in seconds, or 60 when no timer is
     * present or it is not positive: a timer of 45 gives 45, and 0 gives 60.
     */
    private void showCountdown() {
        NumberedNote note = new NumberedNote();
        int seconds = currentStatus != null && currentStatus.getTimers() != null
                ? currentStatus.getTimers().getClosingIntegrationTimer() : 0;
        note.setNumber(seconds > 0 ? seconds : 60);
        note.setText(context().getString(R.string.encerramento_pendente_aviso));
        view.showFragmentInContainer(GenericCountdownFragment.newInstance(note), "GenericCountdownFragment", false);
    }

    /**
     * The comparison ignores case, so "ret" or "Ret" also match "RET"; a null order gives false.
     */
    private boolean isService(BADetails order, String service) {
        return order != null && service.equalsIgnoreCase(order.getGeneral().getConvertedService());
    }

    /**
     * For example, "PREVENTIVA" gives REPARO_PREVEN, and any value without a case gives REDEA.
     */
    private ElectricTestType electricTestType(BADetails order) {
        switch (repository.computeClosingType(order)) {
            case "REPARO":
                return ElectricTestType.REPARO;
            case "PREVENTIVA":
                return ElectricTestType.REPARO_PREVEN;
            case "OSACESSO":
                return ElectricTestType.OSACESSO;
            default:
                return ElectricTestType.REDEA;
        }
    }

    /**
     * A CP product wins over the CGS flag; the CGS variants need configs present with the flag
     * set, and a client number of "ATACADO", in any case, picks the wholesale variant.
     */
    private FieldAssistType fieldAssistType(BADetails order) {
        if ("CP".equalsIgnoreCase(order.getGeneral().getConvertedProduct()))
            return FieldAssistType.CP;
        if (order.getConfigs() != null && order.getConfigs().isShouldUseCgsClosingFlow())
            return "ATACADO".equalsIgnoreCase(order.getClientNumber())
                    ? FieldAssistType.CLOSE_REP_CGS_ATACADO : FieldAssistType.CLOSE_REP_CGS;
        return FieldAssistType.CLOSE;
    }

    public void showFieldAssistStep() {
        show(BAVadaClosingFieldAssistFragment.newInstance(fieldAssistType(currentOrder())), null);
    }

    public void showFieldAssistDetailsStep() {
        show(BAVadaClosingFieldAssistDetailsFragment.newInstance(fieldAssistType(currentOrder())), null);
    }

    /**
     * Shortcut to step 20, the RAT screen opened with true.
     */
    public void showSn2AssistedStep() {
        showStep(20);
    }

    /**
     * Shortcut to step 25, the start of the tramit flow.
     */
    public void showTramitStart() {
        showStep(25);
    }

    /** Saves data of the order under origin; on success stores the answer and shows nextStep (-1: none). */
    private void save(BADetails order, Map<String, String> data, String origin, final int nextStep, final String errorMessage) {
        view.showFullScreenProgress(context());
        // On success the reply replaces currentStatus before the view shows it and before nextStep
        // is opened; on failure the loading flag is cleared and a non-null errorMessage is shown
        // instead of the API message.
        repository.sendClosingCallback(order, new ApiCallback<VadaActions>() {
            @Override
            public void onSuccess(VadaActions result) {
                view.dismissFullScreenProgress();
                currentStatus = result;
                view.showData(result);
                // A negative nextStep keeps the current screen and only refreshes the data.
                if (nextStep >= 0)
                    showStep(nextStep);
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.getSelectedItem().setLoading(false);
                view.showToast(errorMessage != null ? errorMessage : error.getMessage());
            }
        }, data, origin);
    }

    /** Reads the integration result of origin and routes by its status. */
    private void requestStatus(final BADetails order, final String origin, final ApiCallback<VadaActions> route) {
        // The reply is stored and shown before it is handed to route, so the routing callback
        // works with fresh data; on failure, progress and loading are cleared before route gets
        // the error.
        view.showFullScreenProgress(context());
        repository.sendStatusRequest(order, origin, new ApiCallback<VadaActions>() {
            @Override
            public void onSuccess(VadaActions result) {
                view.dismissFullScreenProgress();
                currentStatus = result;
                view.showData(result);
                route.onSuccess(result);
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.getSelectedItem().setLoading(false);
                route.onError(error);
            }
        });
    }

    /**
     * For example, a reply with close status 1 read for origin "facility" gives 1, because only
     * the tramit origin reads the tramit part; missing data gives 0.
     */
    private int statusOf(VadaActions actions, String origin) {
        if (actions == null)
            return 0;
        if (TRAMIT.equals(origin))
            return actions.getTramit() != null ? actions.getTramit().getStatus() : 0;
        return actions.getClose() != null ? actions.getClose().getStatus() : 0;
    }

    /** Status 0: not sent yet; 1: waiting for the systemic closing; 2: closed; other: integration error. */
    private void route(BADetails order, String origin, int status) {
        // Set before branching so that a later requestNavigationStep polls the same origin that
        // this call routed.
        waitingOrigin = origin;
        switch (status) {
            case 0:
                // Status 0 restarts the matching flow: 25 for tramit, 12 for close.
                showStep(TRAMIT.equals(origin) ? 25 : 12);
                break;
            case 1:
                // Status 1 shows the countdown at step 30.
                showStep(30);
                break;
            case 2:
                // Status 2 shows the tramit or closing success message and goes back to the
                // initial screen.
                view.showToast(context().getString(TRAMIT.equals(origin) ? R.string.vada_tramit_success : R.string.vada_closing_success));
                view.goToInitialScreen();
                break;
            default:
                // Any other status saves the order's general number through RaHelper with the
                // "CLOSING_INTEGRATION_ERROR_BA" string, then reports the integration error.
                RaHelper.savePrefString(context(), order.getGeneralNumber(), "CLOSING_INTEGRATION_ERROR_BA");
                view.showToast(context().getString(R.string.close_vada_error_principal_integration));
                view.getSelectedItem().setLoading(false);
                break;
        }
    }

    /**
     * Errors only show a toast here, since requestStatus has already dismissed progress and
     * cleared loading.
     */
    private ApiCallback<VadaActions> router(final BADetails order, final String origin) {
        return new ApiCallback<VadaActions>() {
            @Override
            public void onSuccess(VadaActions data) {
                route(order, origin, statusOf(data, origin));
            }

            @Override
            public void onError(ApiError error) {
                view.showToast(error.getMessage());
            }
        };
    }

    public void checkCloseStatus(BADetails order) {
        requestStatus(order, CLOSE, router(order, CLOSE));
    }

    /**
     * The technology is kept for later closing saves; the status read does not use it.
     */
    public void checkCloseWithTech(BADetails order, String technology) {
        this.technology = technology;
        checkCloseStatus(order);
    }

    public void checkTramitStatus(BADetails order) {
        requestStatus(order, TRAMIT, router(order, TRAMIT));
    }

    /**
     * If the read fails, the status passed by the caller is routed instead: a status of 1 still
     * opens the countdown and 2 still reports success.
     */
    public void requestNavigationStep(final BADetails order, final int status) {
        requestStatus(order, waitingOrigin, new ApiCallback<VadaActions>() {
            @Override
            public void onSuccess(VadaActions data) {
                route(order, waitingOrigin, statusOf(data, waitingOrigin));
            }

            @Override
            public void onError(ApiError error) {
                route(order, waitingOrigin, status);
            }
        });
    }

    /**
     * The fetched order is not read here; success only steps back and refreshes the VADA fragment.
     */
    public void requestBaCheck() {
        BADetails order = currentOrder();
        view.showFullScreenProgress(context());
        repository.fetchBAByNumber(order.getGeneralNumber(), new ApiCallback<ApiBA>() {
            @Override
            public void onSuccess(ApiBA data) {
                view.dismissFullScreenProgress();
                view.onBackAction();
                view.refreshVadaFragment();
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.showToast(error.getMessage());
            }
        });
    }

    /**
     * data is forwarded as it is, null included; on success the selectable item is closed before
     * going back and refreshing.
     */
    public void sendStatusChange(String status, BADetails order, Map<String, String> data) {
        view.showFullScreenProgress(context());
        repository.updateStatus(status, order, new ApiCallback<VadaStatusChange>() {
            @Override
            public void onSuccess(VadaStatusChange result) {
                view.dismissFullScreenProgress();
                view.closeSelectableItem();
                view.onBackAction();
                view.refreshVadaFragment();
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.showToast(error.getMessage());
            }
        }, data);
    }

    /**
     * The number from the order's general data is used both for the APR request and for its trace
     * entry, together with the technician's registration from the session.
     */
    public void sendAprCheck(final BADetails order) {
        final String number = order.getGeneral().getNumber();
        view.showFullScreenProgress(context());
        new AprService().fetchApr(context(), number,
                new TraceEntry("APR_CHECK", TraceId.TRACEIDENUM_APR, number, SessionPrefs.getTechRegistration(context())),
                new ApiCallback<ApiAPR>() {
                    @Override
                    public void onSuccess(ApiAPR response) {
                        view.dismissFullScreenProgress();
                        view.getSelectedItem().setLoading(false);
                        // createIntent may return null, and then no activity is started.
                        Intent intent = AprCheckActivity.createIntent(context(), response, number, order);
                        if (intent != null)
                            view.startActivityFor(intent);
                    }

                    @Override
                    public void onError(ApiError error) {
                        view.dismissFullScreenProgress();
                        view.getSelectedItem().setLoading(false);
                        view.showToast(context().getString(R.string.apr_get_error));
                    }
                });
    }

    // Facility

    public void sendFacilityResult(BADetails order, Map<String, String> data, String key) {
        // The key is written into the caller's map under "facilityType", and the save always ends
        // at step 55.
        data.put("facilityType", key);
        save(order, data, FACILITY, 55, null);
    }

    public void sendFacilityStatus(BADetails order, Map<String, String> data, String flag) {
        data.put("facilityType", flag);
        save(order, data, FACILITY, 55, null);
    }

    /** Loads the facility answers of the order, then shows the details screen of that facility. */
    public void openFacilityDetails(BADetails order, final String facility) {
        // The reply is already stored in currentStatus by requestStatus; "opticalFacility" opens
        // the optical details at step 68, and any other value opens step 69.
        requestStatus(order, FACILITY, new ApiCallback<VadaActions>() {
            @Override
            public void onSuccess(VadaActions data) {
                showStep("opticalFacility".equals(facility) ? 68 : 69);
            }

            @Override
            public void onError(ApiError error) {
                view.showToast(error.getMessage());
            }
        });
    }

    // Materials and equipment

    public void sendEncOsAcessoTech(String origin, String technology) {
        // For example, "fibraOptica" leads to step 53, the fibre materials, and any other
        // technology leads to step 52, copper; the caller supplies the origin.
        this.technology = technology;
        Map<String, String> data = new HashMap<>();
        data.put("encOSAcessoTech", technology);
        save(currentOrder(), data, origin, "fibraOptica".equals(technology) ? 53 : 52, null);
    }

    public void requestMaterialsStatus(String origin) {
        requestStatus(currentOrder(), origin, new ApiCallback<VadaActions>() {
            @Override
            public void onSuccess(VadaActions data) {
                // A missing RET materials part counts as incomplete: step 11 when completed,
                // otherwise step 9.
                boolean complete = data.getRetMaterialsAndEquipment() != null && data.getRetMaterialsAndEquipment().isCompleted();
                showStep(complete ? 11 : 9);
            }

            @Override
            public void onError(ApiError error) {
                view.showToast(error.getMessage());
            }
        });
    }

    /**
     * Even with showLoading false, the callbacks dismiss progress, so one that is already shown
     * ends here.
     */
    public void requestMaterialsList(String category, final boolean showLoading) {
        if (showLoading)
            view.showFullScreenProgress(context());
        repository.fetchStringList(category, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                view.dismissFullScreenProgress();
                view.setCodes(data);
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.showToast(error.getMessage());
            }
        });
    }

    /** Next materials screen after the answer saved under key. */
    private int nextMaterialsStep(String key, Map<String, String> data) {
        // For example, "matOsAcessoFibraPAPType" with "EDD/MMO" and no "eddMmoSigla" entry gives
        // 67, and once that entry is present it gives 55; "materialsAndEquipRet" with "Não" gives
        // 10.
        switch (key) {
            case "matOsAcessoCobreCCE":
                return 57;
            case "matOsAcessoCobreFE":
                return 60;
            case "matOsAcessoFibraDrop":
                return 64;
            case "matOsAcessoFibraApplicationType":
                return "GPON".equals(data.get("opticalMatTypeApplied")) ? 59 : 61;
            case "matOsAcessoGPONType":
                return 54;
            case "matOsAcessoGPONTypeCDO":
                return 66;
            case "matOsAcessoFibraPAPType":
                return "EDD/MMO".equals(data.get("opticalMatPapTypeApplied")) && !data.containsKey("eddMmoSigla") ? 67 : 55;
            case "materialsAndEquipRet":
                return "Não".equals(data.get("answer")) ? 10 : 11;
            default:
                return 55;
        }
    }

    private void saveMaterials(BADetails order, Map<String, String> data, String key) {
        // The flag is written before nextMaterialsStep reads the map, and RET orders save under
        // the RET materials origin.
        data.put("flag", key);
        String origin = isService(order, "RET") ? RET_MATERIALS : MATERIALS;
        save(order, data, origin, nextMaterialsStep(key, data), null);
    }

    public void sendFacilityAnswers(BADetails order, Map<String, String> data, String key) {
        saveMaterials(order, data, key);
    }

    public void sendMaterialsSaveWithName(BADetails order, Map<String, String> data, String flagName) {
        saveMaterials(order, data, flagName);
    }

    public void sendMaterialsSave(BADetails order, Map<String, String> data, String key) {
        saveMaterials(order, data, key);
    }

    public void sendWithListener(BADetails order, Map<String, String> data, String key) {
        saveMaterials(order, data, key);
    }

    public void sendMaterialsResult(BADetails order, Map<String, String> data) {
        // RET orders use the "materialsAndEquipIsComplete" flag; others use
        // "materialsAndEquipment", which nextMaterialsStep sends to 55.
        saveMaterials(order, data, isService(order, "RET") ? "materialsAndEquipIsComplete" : MATERIALS);
    }

    // Closing

    private Map<String, String> withTechnology(Map<String, String> data) {
        // A null map is replaced by a new one; otherwise the caller's map is changed in place, and
        // an empty technology adds nothing.
        if (data == null)
            data = new HashMap<>();
        if (!technology.isEmpty())
            data.put("encOSAcessoTech", technology);
        return data;
    }

    public void sendClosingInfo(BADetails order, Map<String, String> data) {
        // Each closing save opens the next screen in the chain: here 13, the client information.
        save(order, withTechnology(data), CLOSE, 13, null);
    }

    public void sendCloseCheck(BADetails order, Map<String, String> data) {
        save(order, withTechnology(data), CLOSE, 14, null);
    }

    public void sendSavedAnswers(BADetails order, Map<String, String> data) {
        boolean cp = "CP".equalsIgnoreCase(order.getGeneral().getConvertedProduct());
        // CP products skip the electric test (15) and open the digital test (16).
        save(order, withTechnology(data), CLOSE, cp ? 16 : 15, null);
    }

    public void sendTestData(BADetails order, Map<String, String> data) {
        // After the test data, step 22 opens the NAVA analysis parameters.
        save(order, withTechnology(data), CLOSE, 22, null);
    }

    public void sendClosePrimary(BADetails order, Map<String, String> data) {
        save(order, withTechnology(data), CLOSE, 17, null);
    }

    public void sendFacilityMessage(BADetails order, Map<String, String> data, String origin, String error) {
        // The caller picks the origin, and a non-null error text replaces the API message on
        // failure.
        save(order, withTechnology(data), origin, 17, error);
    }

    public void sendCloseAttempt(BADetails order, Map<String, String> data) {
        save(order, withTechnology(data), CLOSE, 17, null);
    }

    public void sendClosingAssistance(BADetails order, Map<String, String> data) {
        save(order, withTechnology(data), CLOSE, 19, null);
    }

    public void sendCloseDetails(BADetails order, Map<String, String> data) {
        save(order, withTechnology(data), CLOSE, 19, null);
    }

    public void sendSn2Assistance(BADetails order, Map<String, String> data) {
        save(order, withTechnology(data), CLOSE, 20, null);
    }

    /** The field assistance asked for the client's confirmation: saved, then the CGS voicer request is opened. */
    public void sendCloseRecord(BADetails order, Map<String, String> data) {
        // On success the reply is stored and control passes to the view's CGS closing request
        // instead of a step.
        view.showFullScreenProgress(context());
        repository.sendClosingCallback(order, new ApiCallback<VadaActions>() {
            @Override
            public void onSuccess(VadaActions result) {
                currentStatus = result;
                view.sendCgsClosingRequest();
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.showToast(error.getMessage());
            }
        }, withTechnology(data), CLOSE);
    }

    public void sendCloseOrFinish(BADetails order, Map<String, String> data) {
        // Reassigned because withTechnology may build a new map when data is null.
        data = withTechnology(data);
        data.put("final", "true");
        // Close is fixed as the origin to poll before the countdown at step 30 opens.
        waitingOrigin = CLOSE;
        save(order, data, CLOSE, 30, null);
    }

    // NAVA triage

    private ApiCallback<VadaActions> navaResult(final int failedStep) {
        // A NAVA result status of "CLI", in any case, opens the success screen (23); a missing
        // NAVA part or any other value opens failedStep.
        return new ApiCallback<VadaActions>() {
            @Override
            public void onSuccess(VadaActions data) {
                view.dismissFullScreenProgress();
                currentStatus = data;
                view.showData(data);
                Nava nava = data.getNavaIntegration();
                showStep(nava != null && "CLI".equalsIgnoreCase(nava.getResultNavaTriagemStatus()) ? 23 : failedStep);
            }

            @Override
            public void onError(ApiError error) {
                view.dismissFullScreenProgress();
                view.showToast(context().getString(R.string.nava_triage_consult_error));
            }
        };
    }

    public void checkAndRefresh(BADetails order) {
        view.showFullScreenProgress(context());
        // A failed triage opens the NAVA error screen, step 24.
        repository.fetchTracedRequest(order, "nava", navaResult(24));
    }

    public void closeAndCheck(BADetails order) {
        checkAndRefresh(order);
    }

    public void checkClosingStatus(BADetails order) {
        view.showFullScreenProgress(context());
        // Here a failed triage goes to field assistance, step 17.
        repository.sendNavaTestStatusRequest(order, "nava", navaResult(17));
    }

    // Tramit

    public void sendTramitData(BADetails order, Map<String, String> data) {
        // Tramit saves chain 26, activity information, then 28, field assistance with TRAMIT, then
        // 27, the facility test.
        save(order, data, TRAMIT, 26, null);
    }

    public void sendActivityData(BADetails order, Map<String, String> data) {
        save(order, data, TRAMIT, 28, null);
    }

    public void sendTramitAssistance(BADetails order, Map<String, String> data) {
        save(order, data, TRAMIT, 27, null);
    }

    public void sendTramitPending(BADetails order, Map<String, String> data) {
        // Null data is replaced so that the "final" flag can be added.
        if (data == null)
            data = new HashMap<>();
        data.put("final", "true");
        // Tramit becomes the origin to poll, so the countdown at step 30 is followed by tramit
        // status reads.
        waitingOrigin = TRAMIT;
        save(order, data, TRAMIT, 30, null);
    }
}
