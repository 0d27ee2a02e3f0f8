/*
 * Shows the header of the current work order (client name, address, an optional VoIP number and
 * the schedule) and routes the actions button to a guided-service screen or to the BA actions
 * screen. The hosting activity must be a BA_Activity that implements DetailProvider. onAttach
 * stores that activity as host, then onCreateView binds the views, loads detail from BARepository
 * and calls fillData, which reads from host instead. The repository copy in detail drives onResume
 * and the actions button, while the host copy drives the shown fields and the two address screens.
 */
package com.oi.codigital.ba.detailBA;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.activity.guidedservice.GuidedServiceActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffFinalTestVlxActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffFinishBaActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffPendNetworkActivity;
import com.oi.codigital.activity.guidedservice.NotConnectedDslOff.NotConnectedDslOffPortResetActivity;
import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.ba.BaScreen;
import com.oi.codigital.ba.clientAddress.ClientAddressDialogActivity;
import com.oi.codigital.ba.clientLocationMap.ClientMapActivity;
import com.oi.codigital.ba.memInfo.MemInfoActivity;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FeatureConfig;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.LocationPhotoInfo;
import com.oi.codigital.model.ServiceLocation;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.portreset.PortResetInfo;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.decoder.ba.BaStatusRepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.util.PendencyHelper;
import com.oi.codigital.util.SessionPrefs;
import com.oi.codigital.guided.GuidedServiceStore;
import com.vtal.codigital.R;

public class DetailBAFragment extends Fragment {

    @BindView(R.id.text_name_client)
    TextView baNameClient;
    @BindView(R.id.text_address)
    TextView baAddress;
    @BindView(R.id.voip_number)
    TextView voipNumber;
    @BindView(R.id.container_voip_number)
    View containerVoipNumber;
    @BindView(R.id.text_time)
    TextView baSchedule;
    @BindView(R.id.detalhamentoEnderecoVenda)
    View detalhamentoEnderecoVenda;
    @BindView(R.id.detalhamentoEnderecoCliente)
    View detalhamentoEnderecoCliente;
    /**
     * Set in onAttach from the context; fillData and both address click handlers read the current
     * BADetails through it, so they need the fragment attached.
     */
    private DetailProvider host;

    View rootView;
    /**
     * Loaded from BARepository in onCreateView and null until then; onResume and onClick check it
     * for null before use.
     */
    BADetails detail;
    BARepository detailHelper;
    /**
     * Created lazily by getApiClient, so read it through that getter.
     */
    private BaStatusRepository apiClient;
    /**
     * Supplied through setListener; onClick dereferences it when the details have no guided
     * service, so it must be set before the actions button is pressed in that case.
     */
    BaPresenter listener;

    /**
     * Shows the progress, requests data for the client number of detail with the guided-service
     * source, and on success casts the result to PortResetInfo and passes its status, port status
     * and timer as extras to the port reset screen. Both callbacks hide the progress first, and on
     * error the message goes to the activity.
     */
    private void openPortResetFlow() {
        showLoading();
        getApiClient().fetchBaDetails(PendencyHelper.getClientNumber(getDetail()), ApiPARequest.Source.GUIDED_SERVICE.toString(), new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                PortResetInfo portResetInfo = (PortResetInfo) o;
                Intent dialogActivityIntent = new Intent(getContext(), NotConnectedDslOffPortResetActivity.class);
                dialogActivityIntent.putExtra("RESET_DOOR_ORIGIN", ApiPARequest.Source.GUIDED_SERVICE.toString());
                dialogActivityIntent.putExtra("RESET_DOOR_STATUS", portResetInfo.getStatus());
                dialogActivityIntent.putExtra("RESET_DOOR_STATUS_PORTA", portResetInfo.getPortStatus());
                dialogActivityIntent.putExtra("RESET_DOOR_TIMER_ETA", portResetInfo.getTimerEta());
                startActivity(dialogActivityIntent);
            }

            @Override
            public void onError(ApiError error) {
                hideLoading();
                showError(error.getMessage());
            }
        });
    }

    private void startGuidedAction(Context context, GuidedService guidedService) {
        // valueOf throws IllegalArgumentException when the saved activity name matches no
        // GuidedServiceState constant; onClick catches that and opens GuidedServiceActivity.
        switch (GuidedService.GuidedServiceState.valueOf(guidedService.getActivityName())) {
            case NOT_CONNECTED_DSL_OFF: {
                startActivity(new Intent(context, NotConnectedDslOffActivity.class));
                break;
            }
            case NOT_CONNECTED_DSL_OFF_FINAL_TEST_VLX: {
                startActivity(new Intent(context, NotConnectedDslOffFinalTestVlxActivity.class));
                break;
            }
            case NOT_CONNECTED_DSL_OFF_FINISH_BA: {
                startActivity(new Intent(context, NotConnectedDslOffFinishBaActivity.class));
                break;
            }
            case NOT_CONNECTED_DSL_OFF_PEND_NETWORK: {
                startActivity(new Intent(context, NotConnectedDslOffPendNetworkActivity.class));
                break;
            }
            // Unlike the other states this one is asynchronous: the screen opens only after the
            // request in openPortResetFlow succeeds.
            case NOT_CONNECTED_DSL_OFF_PORT_RESET: {
                openPortResetFlow();
                break;
            }
            // States not listed above open the general guided-service screen.
            default:
                startActivity(new Intent(context, GuidedServiceActivity.class));
        }
    }

    private void ensureBaActivity() {
        BA_Activity ba_activity = (BA_Activity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("DetailBAFragment", "onResume");
        ensureBaActivity();
        // Products DTH, FTTH and TUP hide the activity's refresh buttons on each resume; the
        // comparison ignores case, so "ftth" also matches, and other products leave the buttons
        // unchanged.
        if (detail != null && detail.getGeneral() != null) {
            if (detail.getGeneral().getProduct().equalsIgnoreCase("DTH") ||
                    detail.getGeneral().getProduct().equalsIgnoreCase("FTTH") ||
                    detail.getGeneral().getProduct().equalsIgnoreCase("TUP")) {

                BA_Activity ba_activity = (BA_Activity) getActivity();

                // getActivity returns null when the fragment is detached, so the call is skipped
                // then.
                if (ba_activity != null)
                    ba_activity.setRefreshButtons(View.GONE);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("DetailBAFragment", "onStart");
    }

    public BADetails getDetail() {
        return detail;
    }


    /**
     * Creates the repository on the first call with the fragment's context and reuses it
     * afterwards; that first call needs the fragment attached.
     */
    public BaStatusRepository getApiClient() {
        if (apiClient == null) {
            apiClient = new BaStatusRepository(getContext());
        }

        return apiClient;
    }

    public void setListener(BaPresenter listener) {
        this.listener = listener;
    }

    /**
     * Copies the host's current details into the bound views, so it must run after onAttach and
     * ButterKnife.bind. It returns with no change when there is no detail or no client info, and
     * it only ever sets sections VISIBLE, so a second call never hides one.
     */
    public void fillData() {
        BADetails baDetails = host.getCurrentDetail();
        if (baDetails == null || baDetails.getClientInfo() == null) return;
        baNameClient.setText(baDetails.getClientInfo().getClientName());
        baAddress.setText(baDetails.getClientInfo().getAddress());

        // The VoIP row appears only when the owner system is NF in any case and the VoIP flag is
        // set; the number text is filled for the origins FSL and CLICK.
        if (baDetails.getGeneral().getOwnerSystem().equalsIgnoreCase("NF") && baDetails.getGeneral().getIsBlVoip()) {
            if (baDetails.getOriginSystem().equalsIgnoreCase("FSL")) {
                voipNumber.setText(SessionPrefs.formatPhone(baDetails.getNetworkInfo().getVoipNumber()));
            } else if (baDetails.getOriginSystem().equalsIgnoreCase("CLICK")) {
                voipNumber.setText(SessionPrefs.formatPhone(baDetails.getNetworkInfo().getVoipNumber()));
            }
            containerVoipNumber.setVisibility(View.VISIBLE);
        }

        baSchedule.setText(baDetails.getGeneral().getScheduledWithClient());

        FeatureConfig configs = baDetails.getConfigs();
        // The sale address entry needs sale location data, at least one of the map or photo flags,
        // and a valid location or a photo. For example, showPapMap true, showPapPhoto false, an
        // invalid location and a photo present makes it visible.
        if (configs.getPapInfos() != null &&
                (configs.isShowPapMap() || configs.isShowPapPhoto()) &&
                (configs.getPapInfos().isLocationValid() || configs.getPapInfos().isPhoto())) {
            detalhamentoEnderecoVenda.setVisibility(View.VISIBLE);
        }

        // The client address entry needs address info, the show flag, and info to display.
        if (configs.getMemInfo() != null && configs.isShouldShowMemInfo() && configs.getMemInfo().isHasInfoToShow()) {
            detalhamentoEnderecoCliente.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cast assumes the host is a BA_Activity, as do hideLoading and showError; any other host
     * throws ClassCastException.
     */
    public void showLoading() {
        ((BA_Activity) getActivity()).showFullScreenProgress(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DetailProvider, or this cast throws ClassCastException while the
        // fragment attaches.
        host = (DetailProvider) context;
    }


    /**
     * When the repository details carry a guided service, restores the saved guided state for the
     * client number and opens its screen. Any exception from loading or dispatching falls back to
     * the general guided-service screen. Without a guided service, asks the presenter's view to
     * switch to the BA actions screen.
     */
    @OnClick(R.id.btnActionsBA)
    public void onClick(View v) {

        if (detail != null && detail.getGuidedService() != null) {
            GuidedServiceStore guidedServiceStore = new GuidedServiceStore();
            try {
                GuidedService guidedService = guidedServiceStore.loadGuidedState(getContext(), PendencyHelper.getClientNumber(getDetail()));
                startGuidedAction(getContext(), guidedService);
            } catch (Exception e) {

                startActivity(new Intent(getContext(), GuidedServiceActivity.class));
            }
        } else {
            listener.getView().replaceScreen(BaScreen.ACTIONSBA);
        }

    }


    /**
     * Parses the address info strings into coordinates. A failed parse of either string, null
     * included, leaves both at 0: for latitude "-22.9" and longitude "x", latitude parses to
     * -22.9, longitude throws, and the catch resets latitude to 0 while longitude was never
     * assigned.
     */
    @OnClick(R.id.detalhamentoEnderecoCliente)
    public void openDetalhamentoEnderecoCliente() {
        double latitude = 0;
        double longitude = 0;

        BADetails baDetails = host.getCurrentDetail();
        LocationPhotoInfo memInfo = baDetails.getConfigs().getMemInfo();

        String latStr = memInfo.getLatitude();
        String longStr = memInfo.getLongitude();

        try {
            latitude = Double.parseDouble(latStr);
            longitude = Double.parseDouble(longStr);
        } catch (Exception e) {
            latitude = 0;
        }
        boolean isPhoto = memInfo.isHasPhoto();

        startActivity(MemInfoActivity.createIntent(getContext(),
                latitude,
                longitude,
                isPhoto,
                baDetails.getConfigs().getMemInfo().getAddressReference(),
                "BA_DETAILS"));
    }

    /**
     * Opens the sale location map with the sale coordinates, the sale number, the map and photo
     * flags, and whether a photo exists; fillData makes this entry visible only when sale location
     * data exists.
     */
    @OnClick(R.id.detalhamentoEnderecoVenda)
    public void openDetalhamentoVenda() {

        BADetails baDetails = host.getCurrentDetail();
        ServiceLocation papInfo = baDetails.getConfigs().getPapInfos();

        double latitude = papInfo.getLatitude();
        double longitude = papInfo.getLongitude();
        String papCode = papInfo.getNumeroVenda();
        startActivity(ClientMapActivity.createIntent(getContext(),
                latitude,
                longitude,
                papCode,
                baDetails.getConfigs().isShowPapMap(),
                baDetails.getConfigs().isShowPapPhoto(),
                "BA_DETAILS",
                papInfo.isPhoto()));
    }


    public void hideLoading() {
        ((BA_Activity) getActivity()).dismissFullScreenProgress();
    }

    public void showError(String error) {
        ((BA_Activity) getActivity()).showMessage(error);
    }

    /**
     * Opens the client address dialog through the activity without passing any data.
     */
    @OnClick(R.id.image_plus)
    void viewAddInformation() {
        Intent intent = new Intent(getContext(), ClientAddressDialogActivity.class);
        getActivity().startActivity(intent);
    }


    /**
     * Binding must come before fillData, which writes to the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_ba, container, false);
        ButterKnife.bind(this, rootView);

        detailHelper = new BARepository(getActivity());
        detail = detailHelper.getCurrentBA();
        fillData();
        return rootView;
    }

    /**
     * Implemented by the hosting activity to supply the details that fillData and the two address
     * screens read.
     */
    public interface DetailProvider {
        BADetails getCurrentDetail();
    }
}
