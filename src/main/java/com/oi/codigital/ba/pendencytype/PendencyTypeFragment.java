/*
 * Lets the user pick a pendency type for the current BA from a grid of buttons and opens the
 * matching pendency screen. onCreateView loads the BA from BARepository into a PendencyViewImpl,
 * builds the grid from the BA's "pendenciamento" action group and wires each button to
 * onPendencyTypeSelected. Network and technical types open at once. Client and external-factor
 * types go through proceedAfterScheduling, and the client path first sends a can-proceed request
 * whose answer, error or network failure arrives as EventBus events. The fragment is subscribed
 * between onResume and onPause, and loadingClient and clientRequested track an open client
 * request.
 */
package com.oi.codigital.ba.pendencytype;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.oi.codigital.PendFieldTransfer.PendFieldTransferActivity;
import com.oi.codigital.activity.pendency.externalfactor.PendencyExternalFactorActivity;
import com.oi.codigital.events.BooleanActionHolder;
import com.oi.codigital.events.CanProceedResponse;
import com.oi.codigital.events.CanStartResultHolder;
import com.oi.codigital.events.NameCountHolder;
import com.oi.codigital.events.StringHolder;
import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.ba.dialogs.PendencyUnavailableDialogActivity;
import com.oi.codigital.baVada.BAVadaActivity;
import com.oi.codigital.config.AppConfig;
import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.RadiusConfig;
import com.oi.codigital.model.VadaGroup;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.FormSubmitter;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.repository.TriedPendencyStore;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.pendencyClient.PendencyClientActivity;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalActivity;
import com.oi.codigital.pendencynetwork.PendencyNetworkActivity;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.SessionPrefs;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PendencyTypeFragment extends Fragment implements PendencyContract {

    private EventBus eventBus = EventBus.getDefault();

    private GridView gridView;

    BaPresenter parentListener;
    PendencyView presenter;
    BARepository pendencyManager;

    /**
     * loadingClient drops repeated taps on the client button while a can-proceed request is open.
     * clientRequested marks that requestClientPendency already showed the loading indicator, so
     * proceedAfterScheduling does not show it again. Each handler that ends the request resets
     * them.
     */
    private boolean loadingClient = false, clientRequested = false;

    @Override
    public void onPause() {
        // Once unregistered, events posted while the fragment is paused are not delivered to it.
        unregisterEventBus();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so that a client request left open when the fragment was paused does not keep the
        // client button blocked after resuming.
        loadingClient = false;
        // The check keeps the registration made in onCreateView from being repeated on the first
        // resume.
        registerEventBusIfNeeded();
    }

    /**
     * Finishes the host activity; called after the unavailable dialog has been started.
     */
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any indicator still shown when the fragment stops while a request is running.
        hideLoadingIndicator();
    }

    @Override
    public void showLoadingIndicator() {
        // The host activity is cast according to the BA kind: a VADA BA expects a BAVadaActivity
        // host, any other BA a BA_Activity. hideLoadingIndicator and showMessage follow the same
        // rule.
        if(getPendencyModel()!=null && getPendencyModel().isVada()){
            ((BAVadaActivity)getActivity()).showFullScreenProgress(getActivity());
        }else{
            ((BA_Activity) getActivity()).showLoadingIndicator();
        }
    }

    public void unregisterEventBus() {
        eventBus.unregister(this);
    }

    public void registerEventBusIfNeeded(){
        if(!EventBus.getDefault().isRegistered(this)){
            eventBus.register(this);
        }
    }

    /**
     * Handles a failed request. Only count 4007 is treated specially: the BA's tried count is
     * compared with the CLIENT_PENDENCY_LIMIT preference, which defaults to 2. With that default,
     * a tried count of 1 continues in client mode, while a count of 2 or more is blocked and shows
     * the limit message. Any other count is logged, and its name is shown as the message.
     */
    @Subscribe
    public void onError(NameCountHolder nameCountHolder) {
        if (getActivity() != null) {
            loadingClient = false;
            if (nameCountHolder.getCount() == 4007) {
                SharedPreferences p = getContext().getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
                int triedPendencyCount = p.getInt("CLIENT_PENDENCY_LIMIT", 2);

                TriedPendencyStore triedPendencyStore = new TriedPendencyStore(getActivity());
                int count = triedPendencyStore.getTriedCount(presenter.getPendency().getGeneral().getNumber());

                if (count >= triedPendencyCount) {
                    hideLoadingIndicator();
                    clientRequested = false;
                    showMessage(getString(R.string.twice_tried_pendency_client));

                    //register the event on STC
                    if(!pendencyManager.isFlagSet(pendencyManager.getCurrentBA().getGeneral().getNumber())){
                        // The limit flag is stored under the bare BA number, so this notice is
                        // sent only once per BA however often the limit is hit.
                        registerNotice("CLIENT", "PACLIENT_ATTEMPT_LIMIT_EXCEEDED");
                        pendencyManager.storePendencyLimitFlag(pendencyManager.getCurrentBA().getGeneral().getNumber(), true);
                    }
                } else {
                    // Below the limit, the client pendency goes ahead exactly as if the
                    // can-proceed check had passed.
                    presenter.setClientMode(true);
                    PendencyHelper.savePendencyType("Cliente", getContext());
                    proceedAfterScheduling();
                }
            } else {
                RemoteLogger.logError(getActivity(), "TipoPendencia", "Erro: " + nameCountHolder.getName(), presenter.getPendency(), null);
                showMessage(nameCountHolder.getName());
                hideLoadingIndicator();
                clientRequested = false;
            }
        }
    }

    /**
     * On a network failure this ends the request state, logs the holder's text and shows it to the
     * user.
     */
    @Subscribe
    public void onNoNetwork(StringHolder networkError) {
        if (getActivity() != null) {
            loadingClient = false;
            RemoteLogger.logError(getActivity(), "TipoPendencia", "Erro de conexão: " + networkError.getValue(), presenter.getPendency(), null);
            hideLoadingIndicator();
            clientRequested = false;
            showMessage(networkError.getValue());
        }
    }

    /**
     * Handles the can-start answer. When it is allowed, the screen for the current mode opens.
     * When it is not, the unavailable dialog is started with NEW_TASK and CLEAR_TOP, and the host
     * activity is finished.
     */
    @Subscribe
    public void onSuccess(CanStartResultHolder result) {
        // Reset before branching so that the flag is clear on both paths.
        clientRequested = false;
        if (result.getResult().getAllowed()) {
            openPendencyByType();
        } else {
            hideLoadingIndicator();
            Intent intent = new Intent(getContext(), PendencyUnavailableDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
            closeActivity();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if(getPendencyModel()!=null && getPendencyModel().isVada()){
            ((BAVadaActivity)getActivity()).hideLoading();
        }else{
            ((BA_Activity)getActivity()).hideLoadingIndicator();
        }
    }

    /**
     * A new PendencyViewImpl bound to this fragment becomes the presenter and receives the current
     * parentListener, which is null unless setParentListener ran first.
     */
    public void setPresenter(PendencyView pendencyView) {
        presenter = new PendencyViewImpl(this);
        presenter.setParentListener(parentListener);
    }

    public void setParentListener(BaPresenter parentListener) {
        this.parentListener = parentListener;
    }

    /**
     * Opens the client or external-factor screen according to presenter.isClientMode(). The stored
     * notice flags and the voice-follow preferences are cleared first. The tab index comes from
     * getMaxRadius(1) for client and getMaxRadius(2) for external factors, and CLIENT or FACTOR is
     * passed to the screen as the source.
     */
    public void openPendencyByType(){

        clearInternalClient();
        clearClientSummary();
        clearSession();

        Intent mIntent;

        ApiPARequest.Source pendSource;

        if (presenter.isClientMode()) {
            pendSource = ApiPARequest.Source.CLIENT;
            PendencyHelper.setPendencyTabIndex(presenter.getPendency().getMaxRadius(1));
            mIntent = PendencyClientActivity.createIntent(getContext(), pendSource.toString(), null, null);
        }else{
            pendSource = ApiPARequest.Source.FACTOR;
            PendencyHelper.setPendencyTabIndex(presenter.getPendency().getMaxRadius(2));
            mIntent = PendencyExternalFactorActivity.createIntent(getContext(), pendSource.toString(), false, null, null);
        }
        startActivity(mIntent);
    }

    /**
     * Returns an empty string when the user has the CLIENTS permission and the line matches the
     * registered contact. When the line differs, it returns a message with both formatted numbers.
     * Without the permission, it returns the unavailable message.
     */
    public String buildPhoneMismatchMessage() {
        if (presenter.hasClients(SessionPrefs.getAccessPermissions(getActivity()))) {
            if (SessionPrefs.isLineMatchingContact(getActivity())) {
                return "";
            }
            return getString(R.string.user_phone_number_different_than_registered,
                    SessionPrefs.getFormattedPhone(getActivity()),
                    SessionPrefs.getFormattedUserContact(getActivity()));
        }
        return getString(R.string.pendency_client_or_external_factors_unavailable);
    }

    /**
     * Order matters here. The presenter exists before the repository is handed to it, and the
     * current BA is set before any handler reads presenter.getPendency(). gridView is found before
     * loadPendencyGrid, which returns early on null and also sets the column count.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type_pendency, container, false);
        setPresenter(new PendencyViewImpl(this));
        presenter.onDismiss();
        // Registered directly here, so the isRegistered check in onResume skips a second
        // registration.
        eventBus.register(this);
        pendencyManager = new BARepository(getContext());
        presenter.setManager(pendencyManager);
        presenter.setPendency(pendencyManager.getCurrentBA());
        gridView = view.findViewById(R.id.gridView);

        ButterKnife.bind(this, view);

        loadPendencyGrid();
        return view;
    }

    /**
     * Only a BA whose scheduling description is exactly "Agendado" gets the can-start request
     * through the repository; any other BA opens the pendency screen at once. The indicator is
     * shown only when requestClientPendency has not already shown it.
     */
    public void proceedAfterScheduling(){
        if (presenter.getPendency().getGeneral().getScheduledWithClientDescription().equals("Agendado")) {
            if(!clientRequested){
                showLoadingIndicator();
            }
            pendencyManager.sendCanStartPendency();
        }else{
            loadingClient = false;
            openPendencyByType();
        }
    }

    private void loadPendencyGrid() {
        if (gridView == null) {
            return;
        }
        // When getVisiblePendencies returns null, the result here is an empty list, so the grid
        // shows no buttons.
        List<PendencyItem> itemList = toAdapterItems(getVisiblePendencies());
        gridView.setAdapter(createAdapter(itemList));

    }

    /**
     * Clears the limit flag stored under the BA number followed by "INTERNCLIENT", for example
     * "123INTERNCLIENT" for BA 123.
     */
    private int clearInternalClient(){
        String noticeExists = pendencyManager.getCurrentBA().getGeneral().getNumber() + "INTERNCLIENT";
        pendencyManager.storePendencyLimitFlag(noticeExists, false);
        return 0;
    }

    /**
     * Clears the notice flag stored under the bare BA number.
     */
    private int clearClientSummary(){
        String noticeExists = pendencyManager.getCurrentBA().getGeneral().getNumber();
        pendencyManager.storeNoticeFlag(noticeExists, false);
        return 0;
    }

    /**
     * Dispatches on the tapped button's label by comparing it with string resources. Technical and
     * external-factor choices show the not-available message for a company-client BA whose
     * matching group list is empty. Client taps are dropped while loadingClient is set.
     */
    private void onPendencyTypeSelected(String val) {
        if (val == null) {
            return;
        }
        if (val.equals(getContext().getResources().getString(R.string.Network))) {
            openNetworkPendency();
            SessionPrefs.logPendencyType("REDE");
        } else if (val.equals(getContext().getResources().getString(R.string.Tecnica))) {
            if (isInternalEnabled() && hasNoTechnicalBlock()) {
                showNotAvailable();
            } else {
                openTechnicalPendency();
                SessionPrefs.logPendencyType("TECNICA");
            }
        } else if (val.equals(getContext().getResources().getString(R.string.Client))) {
            // Without this check, a second tap while the can-proceed request is still open would
            // send another request.
            if (loadingClient) {
                return;
            }
            startClientPendency();
            SessionPrefs.logPendencyType("CLIENTE");
        } else if (val.equals(getContext().getResources().getString(R.string.ExternalFactors)) ||
                val.equals(getContext().getResources().getString(R.string.External))
        ) {
            if (isInternalEnabled() && isExternalFree()) {
                showNotAvailable();
            } else {
                handleExternalFactors();
                SessionPrefs.logPendencyType("FATORES_EXTERNOS");
            }
        } else if (val.toLowerCase().equals(getContext().getResources().getString(R.string.repasse_evento).toLowerCase())) {
            // The repasse_evento and repasse_campo labels are matched case-insensitively, unlike
            // the other types. The former only shows a not-yet-available message.
            showMessage("Funcionalidade ainda não disponível no app");
        } else if (val.toLowerCase().equals(getContext().getResources().getString(R.string.repasse_campo).toLowerCase())) {
            startActivity(new Intent(getContext(), PendFieldTransferActivity.class));
        }
    }

    /**
     * Filled components from an earlier request are cleared first. Outside production, a non-empty
     * message from buildPhoneMismatchMessage is shown and the flow stops. In production, or when
     * the message is empty, the can-proceed request is sent.
     */
    private void startClientPendency() {
        String mismatchMessage = buildPhoneMismatchMessage();

        clearFilledComponents();

        if (!mismatchMessage.equals("") && !AppConfig.isProdEnvironment()) {
            showMessage(mismatchMessage);
        } else {
            requestClientPendency();
        }
    }

    /**
     * Requires the EXTERNAL_FACTORS permission. With it, client mode is switched off, so
     * openPendencyByType later chooses the external-factor screen.
     */
    private void handleExternalFactors() {
        if (presenter.hasExternalFactors(SessionPrefs.getAccessPermissions(getActivity()))) {
            presenter.setClientMode(false);
            PendencyHelper.savePendencyType("Fatores Ext.", getContext());
            proceedAfterScheduling();
        } else {
            showMessage(getString(R.string.pendency_client_or_external_factors_unavailable));
        }
    }

    /**
     * PaRequestHolder may hold no request. When it holds one, its filled components are replaced
     * with an empty list.
     */
    private void clearFilledComponents() {
        if (PaRequestHolder.getPaRequest() != null) {
            PaRequestHolder.getPaRequest().setFilledComponents(new ArrayList<>());
        }
    }

    private void clearSession(){
        PendencyHelper.clearFollowVoicerPrefs(getContext());
    }

    /**
     * Creates the repository on first use if onCreateView has not done so, because the loading and
     * message helpers depend on it.
     */
    private BADetails getPendencyModel() {
        if (pendencyManager == null)
            pendencyManager = new BARepository(getContext());
        return pendencyManager.getCurrentBA();
    }

    /**
     * True for a company-client BA. Only then can the empty-group checks below block a type.
     */
    private boolean isInternalEnabled() {
        return getPendencyModel().isCompanyClient();
    }

    /**
     * True when the repository returns no group entries for the External name in the current BA.
     */
    private boolean isExternalFree() {
        return pendencyManager.getGroupList(getPendencyModel(), getString(R.string.External)).isEmpty();
    }

    /**
     * True when the repository returns no group entries for the Tecnica name in the current BA.
     */
    private boolean hasNoTechnicalBlock() {
        return pendencyManager.getGroupList(getPendencyModel(), getString(R.string.Tecnica)).isEmpty();
    }

    private void showNotAvailable() {
        showMessage(getString(R.string.func_not_yet_available));
    }

    /**
     * Uses getMaxRadius(0) for the tab index and clears both stored flags. openNetworkPendency
     * uses the same index but leaves the flags as they are.
     */
    private void openTechnicalPendency() {
        clearFilledComponents();
        clearSession();
        PendencyHelper.setPendencyTabIndex(presenter.getPendency().getMaxRadius(0));
        clearInternalClient();
        clearClientSummary();
        Intent intent = new Intent(getActivity(), PendencyTechnicalActivity.class);
        PendencyHelper.savePendencyType("Técnica", getContext());
        startActivity(intent);
    }

    private void openNetworkPendency() {
        clearFilledComponents();
        clearSession();
        PendencyHelper.setPendencyTabIndex(presenter.getPendency().getMaxRadius(0));
        Intent intent = new Intent(getActivity(), PendencyNetworkActivity.class);
        PendencyHelper.savePendencyType("Rede", getContext());
        startActivity(intent);
    }

    /**
     * Both flags are set and the indicator is shown before sending, so the client button is
     * blocked and proceedAfterScheduling does not show the indicator a second time.
     */
    private void requestClientPendency() {
        loadingClient = true;
        showLoadingIndicator();
        clientRequested = true;
        new PendencyService(getContext()).fetchCanProceed(presenter.getPendency().getGeneral().getNumber());
    }

    /**
     * Handles the can-proceed answer. When allowed, the flow continues in client mode through
     * proceedAfterScheduling. When refused, the response message is shown and the response's limit
     * notice is registered once per BA, guarded by the flag stored under the BA number followed by
     * "OUTCLIENT".
     */
    @Subscribe
    public void onSuccess(CanProceedResponse clientPendency) {
        loadingClient = false;
        if (clientPendency.getCanProceed()) {
            presenter.setClientMode(true);
            PendencyHelper.savePendencyType("Cliente", getContext());
            proceedAfterScheduling();
        } else {
            hideLoadingIndicator();
            clientRequested = false;
            showMessage(clientPendency.getMessage());
            String noticeExists = pendencyManager.getCurrentBA().getGeneral().getNumber() + "OUTCLIENT";
            if(!pendencyManager.isFlagSet(noticeExists)){
                registerNotice("CLIENT", clientPendency.getPendLimitNotice());
                pendencyManager.storePendencyLimitFlag(noticeExists, true);
            }
        }
    }

    /**
     * Routed to the host activity by the same VADA rule as the loading indicator.
     */
    public void showMessage(String msg) {
        if(getPendencyModel() != null &&  getPendencyModel().isVada()){
            ((BAVadaActivity)getActivity()).showMessage(msg);
        }else{
            ((BA_Activity)getActivity()).showMessage(msg);
        }
    }

    /**
     * Submits a notice for this BA with the keys noticeKey, baNumber and pendType. Any exception
     * is swallowed, so a failed submission does not interrupt the pendency flow.
     */
    private void registerNotice(String type, String noticeType){
        try{
            BADetails pendency = presenter.getPendency();
            Map<String, String> data = new HashMap<>();
            data.put("noticeKey", noticeType);
            data.put("baNumber", pendency.getGeneral().getNumber());
            data.put("pendType", type);
            new FormSubmitter(getContext()).submitForm(data, BooleanActionHolder.UpdateTarget.STCNOTICE_REGISTER);
        }catch (Exception e){}
    }

    /**
     * Maps "fatores externos" in any case to the External string, so that it matches the external
     * branch of onPendencyTypeSelected. Null stays null, and other names pass through unchanged.
     */
    private String normalizeLabel(String val) {
        if (val == null)
            return null;
        if (val.toLowerCase().equals("fatores externos"))
            return getString(R.string.External);
        return val;
    }

    /**
     * A null list gives an empty result, and null entries are skipped. The label is normalized,
     * but the icon is resolved from the raw name.
     */
    private List<PendencyItem> toAdapterItems(List<RadiusConfig> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        List<PendencyItem> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RadiusConfig item = list.get(i);
            if (item == null) {
                continue;
            }
            String label = normalizeLabel(item.getName());
            int icon = resolveIconResId(item.getName());
            PendencyItem pendencyItem = new PendencyItem();
            pendencyItem.setLabel(label);
            pendencyItem.setIconResId(icon);
            temp.add(pendencyItem);
        }
        return temp;
    }

    /**
     * Matches the name to a drawable case-insensitively. Network and Tecnica share the network
     * icon.
     */
    private int resolveIconResId(String val) {
        if (val == null) {
            // -1 means no icon for this name. The adapter shows the network icon for it.
            return -1;
        }
        if (val.toLowerCase().equals(getString(R.string.Client).toLowerCase())) {
            return R.drawable.img_pendency_client_control;
        }
        if (val.toLowerCase().equals(getString(R.string.External).toLowerCase())) {
            return R.drawable.img_pendency_external_control;
        }
        if (val.toLowerCase().equals(getString(R.string.Network).toLowerCase())) {
            return R.drawable.img_pendency_net_control;
        }
        if (val.toLowerCase().equals(getContext().getResources().getString(R.string.Tecnica).toLowerCase())) {
            return R.drawable.img_pendency_net_control;
        }
        if (val.toLowerCase().equals(getString(R.string.repasse_campo).toLowerCase())) {
            return R.drawable.img_pendency_field_transfer_control;
        }
        if (val.toLowerCase().equals(getString(R.string.repasse_evento).toLowerCase())) {
            return R.drawable.img_pendency_event_transfer_control;
        }
        return -1;
    }

    /**
     * Passes the item's already-normalized label to onPendencyTypeSelected, which dispatches on
     * that label.
     */
    private PendencyButtonAdapter.ButtonClickListener createItemListener() {
        return new PendencyButtonAdapter.ButtonClickListener() {
            @Override
            public void onItemClick(PendencyItem item) {
                if (item == null) {
                    return;
                }
                onPendencyTypeSelected(item.getLabel());
            }
        };
    }

    private PendencyButtonAdapter createAdapter(List<PendencyItem> temp) {
        PendencyButtonAdapter mAdapter = new PendencyButtonAdapter(temp, getContext());
        mAdapter.setListener(createItemListener());
        return mAdapter;
    }

    /**
     * Returns null when there is no BA or it has no actions, and an empty list when no
     * pendenciamento group exists; both cases end as an empty grid. Only entries whose names
     * appear in the pendTypes array are kept, and the column count is then set from those.
     */
    private List<RadiusConfig> getVisiblePendencies() {
        BADetails pendency = pendencyManager.getCurrentBA();
        if (pendency == null ||
                pendency.getBaActions() == null) {
            return null;
        }
        List<RadiusConfig> temp = findPendencyGroup(pendency.getBaActions());
        List<RadiusConfig> visible = new ArrayList<>();
        if (temp == null) {
            return new ArrayList<>();
        }
        // The first visible position is read before filtering so that the single-column layout can
        // restore it as the selection.
        int v = gridView.getFirstVisiblePosition();
        for (int i = 0; i < temp.size(); i++) {
            RadiusConfig item = temp.get(i);
            if (item == null) {
                continue;
            }
            if (!isPendencyType(item.getName())) {
                continue;
            }
            visible.add(item);
        }
        // The column count uses the number of entries left after filtering, so each visible
        // button gets one column.
        if (visible.size() == 1) {
            gridView.setNumColumns(1);
            // 2 is GridView.STRETCH_COLUMN_WIDTH, so the lone button spans the full width of the
            // grid.
            gridView.setStretchMode(2);
            gridView.setSelection(v);
        } else {
            gridView.setNumColumns(visible.size());
        }
        return visible;
    }

    /**
     * Returns the sub-entries of the first group whose name, ignoring case, is "pendenciamento",
     * or null if there is none. Unnamed groups are skipped.
     */
    private List<RadiusConfig> findPendencyGroup(List<VadaGroup> list) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            VadaGroup group = list.get(i);
            if (group == null ||
                    group.getName() == null) {
                continue;
            }
            String gName = group.getName().toLowerCase();
            if (gName.equals("pendenciamento")) {
                return group.getSubs();
            }
        }
        return null;
    }

    /**
     * Looks the type up case-insensitively in the pendTypes array resource. A null type or a null
     * array entry never matches.
     */
    private boolean isPendencyType(String type) {
        if (type == null) {
            return false;
        }
        String[] allowed = getContext().getResources().getStringArray(R.array.pendTypes);
        for (int i = 0; i < allowed.length; i++) {
            String item = allowed[i];
            if (item == null) {
                continue;
            }
            if (item.toLowerCase().equals(type.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
