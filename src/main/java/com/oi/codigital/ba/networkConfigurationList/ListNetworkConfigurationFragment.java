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

import androidx.fragment.a.d_2;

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
import com.oi.codigital.model.repository.ParamsConsultRepository;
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

import org.greenrobot.eventbus.c_2;

public class ListNetworkConfigurationFragment extends d_2 {

    /**
     * Same order as the list rows, so a click position indexes straight into this list.
     */
    List<String> actionLabels;

    BaPresenter baInfo;

    BADetails baModel;
    Intent pulseIntent;
    /**
     * Set by sendDthPulse; while true, further pulse requests are ignored. It is cleared by
     * check(ApiDTHStatus) and onError(NameCountHolder), and only when r() is non-null.
     */
    private boolean requestInProgress;
    private BARepository baService;
    private AccountLookup profileSender;
    private FinalTestVlxHelper statusUpdater;
    private c_2 eventBus;

    /**
     * Created on first use and reused afterwards; w0 also assigns baService directly.
     */
    private BARepository getBaService() {
        if (baService == null) {
            baService = new BARepository(a());
        }
        return baService;
    }

    private FinalTestVlxHelper getStatusUpdater() {
        if (statusUpdater == null) {
            statusUpdater = new FinalTestVlxHelper(a());
        }
        return statusUpdater;
    }

    private AccountLookup getProfileSender() {
        if (profileSender == null) {
            profileSender = new AccountLookup(a());
        }

        return profileSender;
    }

    private void dismissLoading() {
        PendencyHelper.dismissLoading(a());
    }

    /**
     * Codes 13, 18 and 10 take precedence over status "53" when choosing the message. Code 13
     * shows the recall limit and 18 or 10 the final-test limit. A null result or status "53" shows
     * the status-53 popup. A non-null adjustment must have a non-null status, because getStatus()
     * is dereferenced.
     */
    private void handleAdjustProfile(AdjustmentProfile adjustment) {
        dismissLoading();
        if (adjustment == null || adjustment.getStatus().equalsIgnoreCase("53") || isLimitReached(adjustment.getFinalTestConsult())) {
            if (adjustment != null && adjustment.getFinalTestConsult() != null && (adjustment.getFinalTestConsult().getCode() == 13 ||
                    adjustment.getFinalTestConsult().getCode() == 18 || adjustment.getFinalTestConsult().getCode() == 10)) {
                ((BA_Activity) r()).hideProgress();
                if (adjustment.getFinalTestConsult().getCode() == 13) {
                    showMessage(P(R.string.limit_recalls));
                } else {
                    showMessage(P(R.string.limit_final_test_vlx));
                }
            } else {
                ((BA_Activity) r()).hideProgress();
                showMessage(P(R.string.adjustment_profile_status53_popup));
            }
        } else {
            // Runs alongside the activity launch below; the launch does not wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String baNumber = getBaService().getCurrentBA().getBaData().getNumber();
                    getStatusUpdater().updateStatus(baNumber, adjustment.getFinalTestConsult(), 2);
                    new AdjustProfilePrefs().save(a(), baNumber, adjustment.getProfile());
                }
            }).start();
            Intent intent = new Intent(a(), AdjustmentProfileActivity.class);
            intent.putExtra("comesFromOtherActivity", true);
            intent.putExtra("adjustProfile", adjustment);
            PendencyHelper.setFlag("Final_Test_Vlx", a());
            K1(intent);
        }
    }

    /**
     * Must list the same codes as the inner check in handleAdjustProfile. A null status counts as
     * not reached.
     */
    private boolean isLimitReached(FinalTestConsultVlx status) {
        return status != null && (status.getCode() == 13 || status.getCode() == 18 || status.getCode() == 10);
    }

    @Override
    public void I0() {
        eventBus.p(this);
        super.I0();
    }

    @Override
    public void M0() {
        super.M0();

        if (!c_2.c().h(this)) {
            eventBus.n(this);
        }
    }

    /**
     * Does nothing unless the host is a BAVadaActivity. A name matching no case leaves op at -1
     * and takes the same path as "Facilidade Metálica".
     */
    public void openFacility(String name) {
        androidx.fragment.a.e_2 activity = r();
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

    public void openDecoderChange(BADetails model) {
        ((BA_Activity) r()).onDataLoaded();
        DecoderExchangeRepository decoderExchangeRepository =
                new DecoderExchangeRepository(a());
        decoderExchangeRepository.confirmExchange(
                model.getBaData().getNumber(),
                P(R.string.decoderExchange_origin),
                new ApiCallback<DecoderExchange>() {
                    @Override
                    public void onSuccess(DecoderExchange exchange) {
                        ((BA_Activity) r()).hideProgress();
                        Intent intent = DecoderExchangeController.buildActivityIntent(exchange.getType(), a(), exchange);
                        K1(intent);
                    }

                    @Override
                    public void onError(ApiError error) {
                        showMessage(error.getMessage());
                    }
                });
    }

    /**
     * Code 204 always opens the newer EqnActivity, whatever the permissions. Otherwise, unless
     * this is a retry, a negative count is clamped to 0 (e.g. -3 becomes 0) and the
     * CHANGE_EQN_NEW_PATH permission picks the newer or the older EqnActivity.
     */
    public void openEqnChange(BADetails baModel, final String reason) {
        ((BA_Activity) r()).onDataLoaded();
        DecoderConfigRepository decoderConfigRepository =
                new DecoderConfigRepository(a());
        decoderConfigRepository.updateDecoderSettings(baModel.getId(), reason, new ApiCallback<EqnServiceStatus>() {
            @Override
            public void onSuccess(EqnServiceStatus serviceStatus) {
                ((BA_Activity) r()).hideProgress();
                if (serviceStatus.getCode() == 204) {
                    K1(EqnActivity.createIntent(a(), reason, serviceStatus));
                } else if (serviceStatus.isRetry()) { //2nd try
                    showMessage(P(R.string.twice_tried_change_eqn));
                } else {
                    if (serviceStatus.getCount() <= 0) {
                        serviceStatus.setCount(0);
                    }
                    if(SessionPrefs.getPermissions(a()).contains(UserProfile.Permission.CHANGE_EQN_NEW_PATH)) {
                        K1(EqnActivity.createIntent(a(), reason, serviceStatus));

                    } else {
                        K1(new Intent(a(), com.oi.codigital.eqn.EqnActivity.class));
                    }
                }
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    /**
     * The result is not returned here; it arrives as an ApiDTHStatus in check.
     */
    public void sendDthPulse(BADetails baModel) {
        if (!requestInProgress) {
            requestInProgress = true;
            ((BA_Activity) r()).onDataLoaded();
            DthStatusRepository dthStatusRepository = new DthStatusRepository(a());
            dthStatusRepository.fetchDthStatus(baModel.getBaData().getNumber());
        }
    }

    /**
     * The result arrives as a RegionHolder in checkStatusParamsConsultSuccess.
     */
    public void openParamsConsult(BADetails baModel) {
        ((BA_Activity) r()).onDataLoaded();
        ParamsConsultRepository paramsConsultRepository = new ParamsConsultRepository(a());
        paramsConsultRepository.fetchBaDetails(baModel.getBaData().getNumber());
    }

    /**
     * The BA number comes from the baModel field, not from the parameter. An empty number is sent
     * as "".
     */
    public void openPortReset(BADetails baModel) {
        ((BA_Activity) r()).onDataLoaded();
        String baNumber = "";
        if (!this.baModel.getBaData().getNumber().isEmpty()) {
            baNumber = this.baModel.getBaData().getNumber();
        }

        final BA_Activity activity = (BA_Activity) r();
        BaStatusRepository service = getResetPortService();

        service.fetchBaDetails(baNumber, ApiPARequest.Source.RESET.toString(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    PortResetInfo portResetInfo = (PortResetInfo) result;
                    // Codes -1, 54, 55 and 56 block the reset and each maps to a message below;
                    // any other code opens PortResetActivity.
                    if (portResetInfo != null && portResetInfo.getCode() != -1 && portResetInfo.getCode() != 54 && portResetInfo.getCode() != 55 && portResetInfo.getCode() != 56) {
                        Intent intent = new Intent(a(), PortResetActivity.class);
                        intent.putExtra("comesFromOtherActivity", true);
                        intent.putExtra("RESET_DOOR_ORIGIN", ApiPARequest.Source.RESET.toString());
                        intent.putExtra("portReset", portResetInfo);
                        PendencyHelper.setFlag("Final_Test_Vlx", a());
                        K1(intent);
                    } else {
                        if (portResetInfo != null) {
                            String message;

                            if (portResetInfo.getCode() == -1) {
                                message = P(R.string.ba_has_no_terminal);
                            } else if (portResetInfo.getCode() == 54 || portResetInfo.getCode() == 55) {
                                message = P(R.string.port_reset_fail_limit_description);
                            } else if (portResetInfo.getCode() == 56) {
                                message = P(R.string.port_reset_not_found_limit_description);
                            } else {
                                message = P(R.string.port_reset_error_consult);
                            }

                            showMessage(message);
                        } else {
                            showMessage(P(R.string.port_reset_error_consult));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the result, such as a result that is not a
                    // PortResetInfo, falls back to the generic consult error, shown only when X()
                    // holds.
                    if (X()) {
                        showMessage(P(R.string.port_reset_error_consult));
                    }
                }
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    /**
     * The result arrives as a TechnicalPendency or an ApiError event; the request starts before
     * onDataLoaded is called.
     */
    public void openTechnicalPendency(BADetails baModel) {
        PlanRequests planRequests = new PlanRequests(a());
        planRequests.fetchPlan(baModel.getBaData().getNumber());
        ((BA_Activity) r()).onDataLoaded();
    }

    /**
     * Unlike the lazy getters above, this returns a new instance on every call.
     */
    public BaStatusRepository getResetPortService() {
        return new BaStatusRepository(a());
    }

    /**
     * The status does not map one-to-one onto the fragment extra: 0 gives 0, 1 gives 2, 2 gives 1
     * and 4 gives 3. Statuses 3 and 5 show the limit message. Any other status only clears the
     * guard and hides progress.
     */
    @org.greenrobot.eventbus.j
    public void check(ApiDTHStatus status) {
        if (r() != null) {
            requestInProgress = false;
            ((BA_Activity) r()).hideProgress();
            if (status.getStatus() == 4) {
                pulseIntent = new Intent(a(), DTHPulseActivity.class);
                pulseIntent.putExtra("fragment", 3);
                pulseIntent.putExtra("status", status.getStatus());
                pulseIntent.putExtra("waitTimerETA", status.getWaitTimerETA());
                pulseIntent.putExtra("pulseTimer", status.getPulseTimer());
                pulseIntent.putExtra("pulseWaitTimer", status.getPulseWaitTimer());
                pulseIntent.putExtra("countDownETA", status.getCountDownETA());
                K1(pulseIntent);
            } else if (status.getStatus() == 3 || status.getStatus() == 5) {
                showMessage(P(R.string.dthpulse_limit));
            } else if (status.getStatus() == 2) {
                pulseIntent = new Intent(a(), DTHPulseActivity.class);
                pulseIntent.putExtra("fragment", 1);
                pulseIntent.putExtra("status", status.getStatus());
                pulseIntent.putExtra("waitTimerETA", status.getWaitTimerETA());
                pulseIntent.putExtra("pulseTimer", status.getPulseTimer());
                pulseIntent.putExtra("pulseWaitTimer", status.getPulseWaitTimer());
                pulseIntent.putExtra("countDownETA", status.getCountDownETA());
                K1(pulseIntent);
            } else if (status.getStatus() == 1) {
                pulseIntent = new Intent(a(), DTHPulseActivity.class);
                pulseIntent.putExtra("fragment", 2);
                pulseIntent.putExtra("status", status.getStatus());
                pulseIntent.putExtra("waitTimerETA", status.getWaitTimerETA());
                pulseIntent.putExtra("pulseTimer", status.getPulseTimer());
                pulseIntent.putExtra("pulseWaitTimer", status.getPulseWaitTimer());
                pulseIntent.putExtra("countDownETA", status.getCountDownETA());
                K1(pulseIntent);
            } else if (status.getStatus() == 0) {
                pulseIntent = new Intent(a(), DTHPulseActivity.class);
                pulseIntent.putExtra("fragment", 0);
                pulseIntent.putExtra("status", status.getStatus());
                pulseIntent.putExtra("waitTimerETA", status.getWaitTimerETA());
                pulseIntent.putExtra("pulseTimer", status.getPulseTimer());
                pulseIntent.putExtra("pulseWaitTimer", status.getPulseWaitTimer());
                pulseIntent.putExtra("countDownETA", status.getCountDownETA());
                K1(pulseIntent);
            }
        }
    }

    @org.greenrobot.eventbus.j
    public void checkStatusParamsConsultSuccess(RegionHolder parcelableRegion) {
        // The code is compared as the string "-1", while openPortReset compares an int -1.
        if (parcelableRegion.getStatus().getCode().equals("-1")) {
            showMessage(P(R.string.ba_has_no_terminal));
        } else {
            Intent intent = new Intent(a(), ParamsConsultActivity.class);
            intent.putExtra("comesFromOtherActivity", true);
            intent.putExtra("PARAMS_CONSULT_STATUS", parcelableRegion.getStatus());
            K1(intent);
        }
    }

    @org.greenrobot.eventbus.j
    public void checkTechnicalPendencyFail(ApiError apiErrorResponse) {
        ((BA_Activity) r()).hideProgress();
        showMessage(apiErrorResponse.getMessage());
    }

    @org.greenrobot.eventbus.j
    public void checkTechnicalPendencySuccess(TechnicalPendency technicalPendency) {
        ((BA_Activity) r()).hideProgress();
        Intent intent = new Intent(a(), PendencyTechnicalTupActivity.class);
        intent.putExtra("TECHNICAL_PENDENCY_TUP", technicalPendency);
        intent.putExtra("isStandAlone", false);
        // Requires baModel with both BA data and terminal info present.
        intent.putExtra("baNumber", baModel.getBaData().getNumber());
        intent.putExtra("baTerminal", baModel.getTerminalInfo().getTerminal());
        intent.putExtra("comesFromOtherActivity", true);
        K1(intent);
    }

    /**
     * The result arrives as an AccountHolder in onSuccess, which passes it to handleAdjustProfile.
     */
    public void openAdjustProfile() {
        ((BA_Activity) r()).onDataLoaded();
        String baNumber = "";
        if (!this.baModel.getBaData().getNumber().isEmpty()) {
            baNumber = this.baModel.getBaData().getNumber();
        }
        AccountLookup service = getProfileSender();
        service.fetchByNumber(baNumber);
    }

    /**
     * Takes the first group named "Configuração de Rede" or "Configuração de Facilidade". If no
     * group matches, the labels come from a newly constructed VadaGroup. actionLabels is rebuilt
     * on every call, so it always matches the adapter currently set.
     */
    public void setupList(View view) {
        ListView listView = (ListView) view.findViewById(R.id.list);

        List<VadaGroup> subs = baModel.getGroups();
        VadaGroup interestGroup = new VadaGroup();

        actionLabels = new ArrayList<>();

        for (VadaGroup subGroup: subs) {
            if (subGroup.getName().equals("Configuração de Rede") || subGroup.getName().equals("Configuração de Facilidade")) {
                interestGroup = subGroup;
                break;
            }
        }

        for (RadiusConfig fac : interestGroup.getSubs()) {
            actionLabels.add(fac.getName());
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter(
                        r(),
                        R.layout.list_item_ba_action,
                        R.id.action_text_center,
                        actionLabels);

        listView.setAdapter(adapter);
    }

    public void setBaInfo(BaPresenter presenter) {
        baInfo = presenter;
    }

    /**
     * Clears the DTH pulse guard so that the pulse can be requested again.
     */
    @org.greenrobot.eventbus.j
    public void onError(NameCountHolder nameCountHolder) {
        if (r() != null) {
            requestInProgress = false;
        }
    }

    /**
     * Matches on the exact label text, accents included, so server names must equal these cases;
     * an unknown label shows the unavailable message. Facility items log the label in upper case,
     * e.g. "Facilidade Rádio" becomes "FACILIDADE RÁDIO".
     */
    @OnItemClick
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
                    // Requires baModel.getConnection() to be non-null.
                    K1(SpeedTestActivity.createIntent(a(), baModel.getConnection().getIdentifier()));
                    SessionPrefs.logMenuItem("TESTE_WIFI");
                    break;
                case "Troca de EQN":
                    openEqnChange(baModel, "eqn");
                    SessionPrefs.logMenuItem("TROCA_EQN");
                    break;
                default:
                    showMessage(P(R.string.funcionality_unavailable));
                    break;
            }
        } catch (Exception err) {
            // Every exception from any branch is logged under the same port-reset tag, whichever
            // item was clicked.
            RemoteLogger.logError(view.getContext(), "ListaConfiguracoesDeRede(ResetPorta)",
                    "Clique em item da lista: Pagina correspondente ao clique não encontrada\n"
                            + err.getMessage(), baInfo.getBa(), err);
            Log.d("ResetDoor", "Pagina correspondente ao clique não encontrada");
        }
    }

    @org.greenrobot.eventbus.j
    public void onSuccess(AccountHolder accountHolder) {
        handleAdjustProfile(accountHolder.getAccount());
    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_reset_door, container, false);

        ButterKnife.d(this, view);
        // Must be assigned here, because I0 and M0 use eventBus.
        eventBus = c_2.c();
        baService = new BARepository(r());
        // baModel must be loaded before setupList, which reads its groups.
        baModel = baService.getCurrentBA();
        setupList(view);

        return view;
    }

    /**
     * An empty message is replaced by the generic integration error; a null message throws. The
     * message is shown only when X() holds.
     */
    public void showMessage(String s) {
        if (s.isEmpty()) {
            s = P(R.string.integration_error_message);
        }
        if (X()) {
            ((BA_Activity) r()).showMessage(s);
        }
    }

}
