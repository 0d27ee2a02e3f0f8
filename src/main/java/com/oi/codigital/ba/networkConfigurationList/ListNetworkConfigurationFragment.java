/*
 * Shows the network-configuration actions of the current BA as a list and starts the matching flow
 * when one is tapped. onCreateView loads the current BADetails from BARepository and fills the
 * ListView from the sub-items of the first group named "Configuração de Rede" or "Configuração de
 * Facilidade". onItemClick maps the tapped label to a handler. Some handlers react in place
 * through an ApiCallback. Others (DTH pulse, parameter consult, profile adjustment, technical
 * pendency) only start a request and get the result later as an event on the default EventBus,
 * which the fragment joins in onResume and leaves in onPause. Progress and messages go through the
 * host cast to BA_Activity, and dismissLoading casts it to BaseDialogActivity.
 */
package com.oi.codigital.ba.networkConfigurationList;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.oi.codigital.activity.portreset.PortResetActivity;
import com.oi.codigital.adjustmentProfile.AdjustmentProfileActivity;
import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.baVada.BAVadaActivity;
import com.oi.codigital.dthpulse.DTHPulseActivity;
import com.oi.codigital.eqnV2.EqnActivity;
import com.oi.codigital.util.FinalTestVlxHelper;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.util.AdjustProfilePrefs;
import com.oi.codigital.decoder.exchange.DecoderExchangeController;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.events.AccountHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.RegionHolder;
import com.oi.codigital.model.AdjustmentProfile;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.EqnServiceStatus;
import com.oi.codigital.model.RadiusConfig;
import com.oi.codigital.model.TechnicalPendency;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.model.VadaGroup;
import com.oi.codigital.model.decoder.DecoderExchange;
import com.oi.codigital.model.decoder.ba.BaStatusRepository;
import com.oi.codigital.model.decoder.config.DecoderConfigRepository;
import com.oi.codigital.model.decoder.exchange.DecoderExchangeRepository;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.portreset.PortResetInfo;
import com.oi.codigital.model.repository.AccountLookup;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.BaseDialogActivity;
import com.oi.codigital.model.repository.DthStatusRepository;
import com.oi.codigital.model.repository.PlanRequests;
import com.oi.codigital.model.supportmodels.ApiDTHStatus;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.paramsConsult.ParamsConsultActivity;
import com.oi.codigital.pendencyTechnicalTup.PendencyTechnicalTupActivity;
import com.oi.codigital.speedTest.SpeedTestActivity;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListNetworkConfigurationFragment extends Fragment {

    /**
     * Labels in adapter order. onItemClick indexes this list by the clicked position, so it must
     * stay in step with the adapter built in setupList.
     */
    List<String> actionLabels;

    /**
     * Set through setBaInfo and read only in onItemClick's catch block, which passes its BA to
     * RemoteLogger.
     */
    BaPresenter baInfo;

    /**
     * Current BA loaded in onCreateView. The item handlers and checkTechnicalPendencySuccess read
     * its number, so it must be set before any click or event arrives.
     */
    BADetails baModel;
    /**
     * Rebuilt on each DTH status event that opens DTHPulseActivity.
     */
    Intent pulseIntent;
    /**
     * Set by sendDthPulse; while true, further pulse requests are ignored. It is cleared by
     * check(ApiDTHStatus) and onError(NameCountHolder), and only when getActivity() is non-null.
     */
    private boolean requestInProgress;
    private BARepository baService;
    /**
     * Created on first use by getProfileSender.
     */
    private AccountLookup profileSender;
    /**
     * Created on first use by getStatusUpdater, which is first called from the background thread
     * in handleAdjustProfile.
     */
    private FinalTestVlxHelper statusUpdater;
    /**
     * Assigned in onCreateView and used by onResume and onPause to register and unregister this
     * fragment.
     */
    private EventBus eventBus;

    /**
     * Created on first use and reused afterwards; onCreateView also assigns baService directly.
     */
    private BARepository getBaService() {
        if (baService == null) {
            baService = new BARepository(getContext());
        }
        return baService;
    }

    /**
     * Creates the helper with the current context on first call; later calls return the same
     * instance.
     */
    private FinalTestVlxHelper getStatusUpdater() {
        if (statusUpdater == null) {
            statusUpdater = new FinalTestVlxHelper(getContext());
        }
        return statusUpdater;
    }

    /**
     * Used by openAdjustProfile, whose lookup result comes back as an AccountHolder event to
     * onSuccess.
     */
    private AccountLookup getProfileSender() {
        if (profileSender == null) {
            profileSender = new AccountLookup(getContext());
        }

        return profileSender;
    }

    /**
     * Casts the host to BaseDialogActivity, unlike the other progress calls, which go through
     * BA_Activity.
     */
    private void dismissLoading() {
        ((BaseDialogActivity) getActivity()).dismissFullScreenProgress();
    }

    /**
     * Decides whether profile adjustment may start. A null result, status "53" or a final-test
     * step of 13, 18 or 10 ends with a message. Otherwise the VLX result and the final-test
     * permission are saved off the main thread and AdjustmentProfileActivity opens with the
     * profile.
     */
    private void handleAdjustProfile(AdjustmentProfile adjustment) {
        dismissLoading();
        if (adjustment == null || adjustment.getStatus().equalsIgnoreCase("53") || isLimitReached(adjustment.getFinalTestVlx())) {
            // Step 13 gets the recall-limit message, and steps 18 and 10 get the final-test limit
            // message. For example, status "53" with step 10 still shows the final-test limit
            // text. A null result, or status "53" without one of these steps, gets the status-53
            // popup.
            if (adjustment != null && adjustment.getFinalTestVlx() != null && (adjustment.getFinalTestVlx().getStep() == 13 ||
                    adjustment.getFinalTestVlx().getStep() == 18 || adjustment.getFinalTestVlx().getStep() == 10)) {
                ((BA_Activity) getActivity()).hideProgress();
                if (adjustment.getFinalTestVlx().getStep() == 13) {
                    showMessage(getString(R.string.limit_recalls));
                } else {
                    showMessage(getString(R.string.limit_final_test_vlx));
                }
            } else {
                ((BA_Activity) getActivity()).hideProgress();
                showMessage(getString(R.string.adjustment_profile_status53_popup));
            }
        } else {
            // The saves run on a plain thread, and the activity is started right after without
            // waiting, so they may finish after AdjustmentProfileActivity has opened. The thread
            // reads getContext() only when it runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String baNumber = getBaService().getCurrentBA().getGeneral().getNumber();
                    getStatusUpdater().saveVlxResult(baNumber, adjustment.getFinalTestVlx(), 2);
                    new AdjustProfilePrefs().setPermission(getContext(), baNumber, adjustment.isFinalTestPermission());
                }
            }).start();
            Intent intent = new Intent(getContext(), AdjustmentProfileActivity.class);
            intent.putExtra("comesFromOtherActivity", true);
            intent.putExtra("adjustProfile", adjustment);
            // Stores the pending type Final_Test_Vlx before leaving; openPortReset stores the same
            // type.
            PendencyHelper.savePendencyType("Final_Test_Vlx", getContext());
            startActivity(intent);
        }
    }

    /**
     * True only for a non-null status at step 13, 18 or 10. A null status counts as not reached.
     */
    private boolean isLimitReached(FinalTestConsultVlx status) {
        return status != null && (status.getStep() == 13 || status.getStep() == 18 || status.getStep() == 10);
    }

    /**
     * After this, events posted while the fragment is paused are not delivered to it.
     */
    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * The isRegistered check avoids a second registration, which EventBus rejects with an
     * exception. eventBus is the same default instance.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Does nothing unless the host is a BAVadaActivity. The label is first mapped to an index; a
     * label matching none keeps -1 and falls to the default branch. For example, "Facilidade
     * Óptica" gives 2 and calls goToFibraAction, while an unknown label calls goToClosingAction
     * like "Facilidade Metálica".
     */
    public void openFacility(String name) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof BAVadaActivity) {

            int op = -1;
            switch (name){
                case "Facilidade":
                    op = 0;
                    break;
                case "Facilidade Rádio":
                    op = 1;
                    break;
                case "Facilidade Óptica":
                    op = 2;
                    break;
                case "Facilidade Metálica":
                    op = 3;
                    break;
            }

            switch (op) {
                case 0: //Facilidade
                    ((BAVadaActivity) activity).goToFibraOrDefault();
                    break;
                case 1: //Facilidade Rádio
                    ((BAVadaActivity) activity).goToFacilityAction();
                    break;
                case 2: //Facilidade Óptica
                    ((BAVadaActivity) activity).goToFibraAction();
                    break;
                case 3: //Facilidade Metálica
                default:
                    ((BAVadaActivity) activity).goToClosingAction();
                    break;
            }
        }
    }

    /**
     * Confirms the decoder exchange for the BA number with the origin string. It then opens the
     * activity that DecoderExchangeController builds from the exchange's current service name.
     */
    public void openDecoderChange(BADetails model) {
        ((BA_Activity) getActivity()).showLoadingIndicator();
        DecoderExchangeRepository decoderExchangeRepository =
                new DecoderExchangeRepository(getContext());
        decoderExchangeRepository.confirmExchange(
                model.getGeneral().getNumber(),
                getString(R.string.decoderExchange_origin),
                new ApiCallback<DecoderExchange>() {
                    @Override
                    public void onSuccess(DecoderExchange exchange) {
                        ((BA_Activity) getActivity()).hideProgress();
                        Intent intent = DecoderExchangeController.buildActivityIntent(exchange.getCurrentServiceName(), getContext(), exchange);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // An empty error text is replaced by the generic integration error in
                        // showMessage.
                        showMessage(error.getMessage());
                    }
                });
    }

    /**
     * Sends the reason to updateDecoderSettings for the BA and picks the next screen from the
     * returned status.
     */
    public void openEqnChange(BADetails baModel, final String reason) {
        ((BA_Activity) getActivity()).showLoadingIndicator();
        DecoderConfigRepository decoderConfigRepository =
                new DecoderConfigRepository(getContext());
        decoderConfigRepository.updateDecoderSettings(baModel.getGeneralNumber(), reason, new ApiCallback<EqnServiceStatus>() {
            @Override
            public void onSuccess(EqnServiceStatus serviceStatus) {
                ((BA_Activity) getActivity()).hideProgress();
                // Status 204 opens the new EqnActivity directly. Otherwise a reached limit shows
                // the twice-tried message, and any other status goes on to the permission check.
                if (serviceStatus.getStatus() == 204) {
                    startActivity(EqnActivity.createIntent(getContext(), reason, serviceStatus));
                } else if (serviceStatus.isLimitReached()) { //2nd try
                    showMessage(getString(R.string.twice_tried_change_eqn));
                } else {
                    // A status at or below zero is clamped, so for example -3 is passed on as 0.
                    if (serviceStatus.getStatus() <= 0) {
                        serviceStatus.setStatus(0);
                    }
                    // Users with CHANGE_EQN_NEW_PATH get the new EqnActivity with reason and
                    // status. Others open com.oi.codigital.eqn.EqnActivity with no extras.
                    if(SessionPrefs.getAccessPermissions(getContext()).contains(UserProfile.Permission.CHANGE_EQN_NEW_PATH)) {
                        startActivity(EqnActivity.createIntent(getContext(), reason, serviceStatus));

                    } else {
                        startActivity(new Intent(getContext(), com.oi.codigital.eqn.EqnActivity.class));
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                showMessage(error.getMessage());
            }
        });
    }

    /**
     * The fetch returns nothing here; its outcome reaches this fragment only through the event
     * handlers check and onError.
     */
    public void sendDthPulse(BADetails baModel) {
        if (!requestInProgress) {
            requestInProgress = true;
            ((BA_Activity) getActivity()).showLoadingIndicator();
            DthStatusRepository dthStatusRepository = new DthStatusRepository(getContext());
            dthStatusRepository.fetchDthStatus(baModel.getGeneral().getNumber());
        }
    }

    /**
     * Uses a fresh BARepository instead of baService and passes no callback. The RegionHolder
     * subscriber below is this fragment's handler that opens ParamsConsultActivity.
     */
    public void openParamsConsult(BADetails baModel) {
        ((BA_Activity) getActivity()).showLoadingIndicator();
        BARepository paramsConsultRepository = new BARepository(getContext());
        paramsConsultRepository.fetchBaDetails(baModel.getGeneral().getNumber());
    }

    public void openPortReset(BADetails baModel) {
        ((BA_Activity) getActivity()).showLoadingIndicator();
        String baNumber = "";
        if (!this.baModel.getGeneral().getNumber().isEmpty()) {
            baNumber = this.baModel.getGeneral().getNumber();
        }

        final BA_Activity activity = (BA_Activity) getActivity();
        // getResetPortService builds a new BaStatusRepository on every call.
        BaStatusRepository service = getResetPortService();

        // The callback is untyped, so the result is cast to PortResetInfo inside a try block.
        service.fetchBaDetails(baNumber, ApiPARequest.Source.RESET.toString(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    PortResetInfo portResetInfo = (PortResetInfo) result;
                    // Codes -1, 54, 55 and 56 block the reset. Any other code opens
                    // PortResetActivity with the info and RESET as origin.
                    if (portResetInfo != null && portResetInfo.getCode() != -1 && portResetInfo.getCode() != 54 && portResetInfo.getCode() != 55 && portResetInfo.getCode() != 56) {
                        Intent intent = new Intent(getContext(), PortResetActivity.class);
                        intent.putExtra("comesFromOtherActivity", true);
                        intent.putExtra("RESET_DOOR_ORIGIN", ApiPARequest.Source.RESET.toString());
                        intent.putExtra("portReset", portResetInfo);
                        PendencyHelper.savePendencyType("Final_Test_Vlx", getContext());
                        startActivity(intent);
                    } else {
                        if (portResetInfo != null) {
                            String message;

                            // -1 shows the no-terminal message, 54 or 55 the fail-limit
                            // description and 56 the not-found-limit description. For example,
                            // code 55 shows the fail-limit text.
                            if (portResetInfo.getCode() == -1) {
                                message = getString(R.string.ba_has_no_terminal);
                            } else if (portResetInfo.getCode() == 54 || portResetInfo.getCode() == 55) {
                                message = getString(R.string.port_reset_fail_limit_description);
                            } else if (portResetInfo.getCode() == 56) {
                                message = getString(R.string.port_reset_not_found_limit_description);
                            } else {
                                message = getString(R.string.port_reset_error_consult);
                            }

                            showMessage(message);
                        } else {
                            showMessage(getString(R.string.port_reset_error_consult));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the result, such as a result that is not a
                    // PortResetInfo, falls back to the generic consult error, shown only when
                    // isAdded() holds.
                    if (isAdded()) {
                        showMessage(getString(R.string.port_reset_error_consult));
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                showMessage(getString(R.string.port_reset_error_consult));
            }
        });
    }

    /**
     * The result arrives as a TechnicalPendency or an ApiError event; the request starts before
     * showLoadingIndicator is called.
     */
    public void openTechnicalPendency(BADetails baModel) {
        PlanRequests planRequests = new PlanRequests(getContext());
        planRequests.fetchPlan(baModel.getGeneral().getNumber());
        ((BA_Activity) getActivity()).showLoadingIndicator();
    }

    public BaStatusRepository getResetPortService() {
        return new BaStatusRepository(getContext());
    }

    /**
     * Handles the DTH status event. Statuses 0, 1, 2 and 4 open DTHPulseActivity with screen index
     * 0, 2, 1 and 3, plus the status and four timer values as extras. Statuses 3 and 5 show the
     * pulse-limit message, and any other status only clears the flag and hides progress.
     */
    @org.greenrobot.eventbus.Subscribe
    public void check(ApiDTHStatus status) {
        // Events arriving while no activity is attached are ignored, and requestInProgress keeps
        // its value.
        if (getActivity() != null) {
            requestInProgress = false;
            ((BA_Activity) getActivity()).hideProgress();
            if (status.getStatus() == 4) {
                pulseIntent = new Intent(getContext(), DTHPulseActivity.class);
                pulseIntent.putExtra("fragment", 3);
                pulseIntent.putExtra("status", status.getStatus());
                pulseIntent.putExtra("waitTimerETA", status.getWaitTimerETA());
                pulseIntent.putExtra("pulseTimer", status.getPulseTimer());
                pulseIntent.putExtra("pulseWaitTimer", status.getPulseWaitTimer());
                pulseIntent.putExtra("countDownETA", status.getCountDownETA());
                startActivity(pulseIntent);
            } else if (status.getStatus() == 3 || status.getStatus() == 5) {
                showMessage(getString(R.string.dthpulse_limit));
            } else if (status.getStatus() == 2) {
                pulseIntent = new Intent(getContext(), DTHPulseActivity.class);
                pulseIntent.putExtra("fragment", 1);
                pulseIntent.putExtra("status", status.getStatus());
                pulseIntent.putExtra("waitTimerETA", status.getWaitTimerETA());
                pulseIntent.putExtra("pulseTimer", status.getPulseTimer());
                pulseIntent.putExtra("pulseWaitTimer", status.getPulseWaitTimer());
                pulseIntent.putExtra("countDownETA", status.getCountDownETA());
                startActivity(pulseIntent);
            } else if (status.getStatus() == 1) {
                pulseIntent = new Intent(getContext(), DTHPulseActivity.class);
                pulseIntent.putExtra("fragment", 2);
                pulseIntent.putExtra("status", status.getStatus());
                pulseIntent.putExtra("waitTimerETA", status.getWaitTimerETA());
                pulseIntent.putExtra("pulseTimer", status.getPulseTimer());
                pulseIntent.putExtra("pulseWaitTimer", status.getPulseWaitTimer());
                pulseIntent.putExtra("countDownETA", status.getCountDownETA());
                startActivity(pulseIntent);
            } else if (status.getStatus() == 0) {
                pulseIntent = new Intent(getContext(), DTHPulseActivity.class);
                pulseIntent.putExtra("fragment", 0);
                pulseIntent.putExtra("status", status.getStatus());
                pulseIntent.putExtra("waitTimerETA", status.getWaitTimerETA());
                pulseIntent.putExtra("pulseTimer", status.getPulseTimer());
                pulseIntent.putExtra("pulseWaitTimer", status.getPulseWaitTimer());
                pulseIntent.putExtra("countDownETA", status.getCountDownETA());
                startActivity(pulseIntent);
            }
        }
    }

    /**
     * A region status of "-1" means the BA has no terminal. Any other status opens
     * ParamsConsultActivity with the region.
     */
    @org.greenrobot.eventbus.Subscribe
    public void checkStatusParamsConsultSuccess(RegionHolder parcelableRegion) {
        if (parcelableRegion.getRegion().getStatus().equals("-1")) {
            showMessage(getString(R.string.ba_has_no_terminal));
        } else {
            Intent intent = new Intent(getContext(), ParamsConsultActivity.class);
            intent.putExtra("comesFromOtherActivity", true);
            intent.putExtra("PARAMS_CONSULT_STATUS", parcelableRegion.getRegion());
            startActivity(intent);
        }
    }

    /**
     * Receives every ApiError posted on the default bus while registered, not only those from the
     * pendency request. It hides progress and shows the error text.
     */
    @org.greenrobot.eventbus.Subscribe
    public void checkTechnicalPendencyFail(ApiError apiErrorResponse) {
        ((BA_Activity) getActivity()).hideProgress();
        showMessage(apiErrorResponse.getMessage());
    }

    /**
     * Opens PendencyTechnicalTupActivity in non-standalone mode with the BA number and public
     * number taken from baModel.
     */
    @org.greenrobot.eventbus.Subscribe
    public void checkTechnicalPendencySuccess(TechnicalPendency technicalPendency) {
        ((BA_Activity) getActivity()).hideProgress();
        Intent intent = new Intent(getContext(), PendencyTechnicalTupActivity.class);
        intent.putExtra("TECHNICAL_PENDENCY_TUP", technicalPendency);
        intent.putExtra("isStandAlone", false);
        intent.putExtra("baNumber", baModel.getGeneral().getNumber());
        intent.putExtra("baTerminal", baModel.getGeneral().getPublicNumber());
        intent.putExtra("comesFromOtherActivity", true);
        startActivity(intent);
    }

    /**
     * The lookup result arrives as an AccountHolder event in onSuccess, which passes the account
     * to handleAdjustProfile.
     */
    public void openAdjustProfile() {
        ((BA_Activity) getActivity()).showLoadingIndicator();
        String baNumber = "";
        if (!this.baModel.getGeneral().getNumber().isEmpty()) {
            baNumber = this.baModel.getGeneral().getNumber();
        }
        AccountLookup service = getProfileSender();
        service.fetchByNumber(baNumber);
    }

    /**
     * Takes the first group in baActions named "Configuração de Rede" or "Configuração de
     * Facilidade". If none matches, the labels come from the subs of a freshly constructed
     * VadaGroup.
     */
    public void setupList(View view) {
        ListView listView = (ListView) view.findViewById(R.id.list);

        List<VadaGroup> subs = baModel.getBaActions();
        VadaGroup interestGroup = new VadaGroup();

        actionLabels = new ArrayList<>();

        for (VadaGroup subGroup: subs) {
            if (subGroup.getName().equals("Configuração de Rede") || subGroup.getName().equals("Configuração de Facilidade")) {
                interestGroup = subGroup;
                break;
            }
        }

        // Label order follows the group's sub order, which fixes the positions onItemClick reads.
        for (RadiusConfig fac : interestGroup.getSubs()) {
            actionLabels.add(fac.getName());
        }

        // Each label is shown in action_text_center of the list_item_ba_action layout.
        ArrayAdapter<String> adapter =
                new ArrayAdapter(
                        getActivity(),
                        R.layout.list_item_ba_action,
                        R.id.action_text_center,
                        actionLabels);

        listView.setAdapter(adapter);
    }

    public void setBaInfo(BaPresenter presenter) {
        baInfo = presenter;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onError(NameCountHolder nameCountHolder) {
        if (getActivity() != null) {
            requestInProgress = false;
            ((BA_Activity) getActivity()).hideProgress();
            // The holder's name is used as the message text.
            showMessage(nameCountHolder.getName());
        }
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String name = actionLabels.get(position);
            switch (name) {
                case "Facilidade":
                case "Facilidade Rádio":
                case "Facilidade Metálica":
                case "Facilidade Óptica":
                    openFacility(name);
                    SessionPrefs.logMenuItem(name.toUpperCase());
                    break;
                case "Consulta de Parâmetros":
                    openParamsConsult(baModel);
                    SessionPrefs.logMenuItem("CONSULTA_PARAMETROS");
                    break;
                case "Ajuste de Profile":
                    openAdjustProfile();
                    SessionPrefs.logMenuItem("AJUSTE_PROFILE");
                    break;
                case "Envio de Pulso":
                    sendDthPulse(baModel);
                    SessionPrefs.logMenuItem("ENVIO_PULSO");
                    break;
                case "Reset de Porta":
                    openPortReset(baModel);
                    SessionPrefs.logMenuItem("RESET_PORTA");
                    break;
                case "Pendenciamento Técnico":
                    openTechnicalPendency(baModel);
                    SessionPrefs.logMenuItem("PENDENCIAMENTO_TECNICO");
                    break;
                case "Alteração de Decoder":
                    openDecoderChange(baModel);
                    SessionPrefs.logMenuItem("ALTERACAO_DECODER");
                    break;
                case "Teste de WiFi":
                    startActivity(SpeedTestActivity.createIntent(getContext(), baModel.getConfigs().getWifiTestConfig()));
                    SessionPrefs.logMenuItem("TESTE_WIFI");
                    break;
                case "Troca de EQN":
                    openEqnChange(baModel, "eqn");
                    SessionPrefs.logMenuItem("TROCA_EQN");
                    break;
                default:
                    showMessage(getString(R.string.funcionality_unavailable));
                    break;
            }
        } catch (Exception err) {
            // Any exception from a handler is logged remotely, with the BA from baInfo, and to
            // logcat; nothing is shown to the user.
            RemoteLogger.logError(view.getContext(), "ListaConfiguracoesDeRede(ResetPorta)",
                    "Clique em item da lista: Pagina correspondente ao clique não encontrada\n"
                            + err.getMessage(), baInfo.getBa(), err);
            Log.d("ResetDoor", "Pagina correspondente ao clique não encontrada");
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSuccess(AccountHolder accountHolder) {
        handleAdjustProfile(accountHolder.getAccount());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // ButterKnife.bind connects onItemClick to the list through the binding class. baService
        // is replaced by a new repository each time the view is created.
        View view = inflater.inflate(R.layout.fragment_list_reset_door, container, false);

        ButterKnife.bind(this, view);
        // Must be assigned here, because onPause and onResume use eventBus.
        eventBus = EventBus.getDefault();
        baService = new BARepository(getActivity());
        baModel = baService.getCurrentBA();
        // setupList reads baModel, so it must run after the current BA has been loaded.
        setupList(view);

        return view;
    }

    /**
     * An empty message is replaced by the generic integration error; a null message throws. The
     * message is shown only when isAdded() holds.
     */
    public void showMessage(String s) {
        if (s.isEmpty()) {
            s = getString(R.string.integration_error_message);
        }
        if (isAdded()) {
            ((BA_Activity) getActivity()).showMessage(s);
        }
    }

}
