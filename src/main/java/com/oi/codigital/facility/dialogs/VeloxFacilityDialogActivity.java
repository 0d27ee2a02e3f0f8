/*
 * Shows the Velox network data of the current work order's BA. When the modem port is missing in
 * region R1, it offers a button that looks the port up remotely. A port that is found is shown,
 * written into the BA, and the BA is then handed to getDataProvider().replaceBAInfo. The progress
 * overlay opened before the lookup is closed in both callback branches.
 */
package com.oi.codigital.facility.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.supportmodels.ApiBA;
import com.oi.codigital.model.supportmodels.ApiModemPortConsult;
import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

import java.util.Collections;

/**
 * Dialog showing the Velox network data of the BA from getOrCreateWorkOrder, with a lookup for a
 * missing modem port.
 */
public class VeloxFacilityDialogActivity extends BaseDialogActivity {

    @BindView(R.id.txtCircuit)
    TextView txtCircuit;
    @BindView(R.id.txtPin)
    TextView txtPin;
    @BindView(R.id.txtHorizontal)
    TextView txtHorizontal;
    @BindView(R.id.txtVertical)
    TextView txtVertical;
    @BindView(R.id.txtDSLAMPort)
    TextView txtDSLAMPort;
    @BindView(R.id.txtSlotDSLAM)
    TextView txtSlotDSLAM;
    @BindView(R.id.txtModemPort)
    TextView txtModemPort;
    @BindView(R.id.txtSpeed)
    TextView txtSpeed;
    @BindView(R.id.txtDSLAM)
    TextView txtDSLAM;
    @BindView(R.id.txtDSLAMSup)
    TextView txtDSLAMSup;
    @BindView(R.id.txtEQN)
    TextView txtEQN;
    @BindView(R.id.consultModemPort)
    ImageButton imgConsultModemPort;

    /**
     * Created on the first lookup with the application context and reused for later clicks.
     */
    private PendencyService modemPortService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_faclity_velox);
        ButterKnife.bind(this);
        populateFields();
    }

    /**
     * Only delegates to the base back handling; the top menu close also comes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both outcomes call dismissFullScreenProgress first. A null result on success changes nothing;
     * otherwise the port is shown and stored in the BA. On error a warning with a "not found"
     * message is shown.
     */
    private ApiCallback<ApiModemPortConsult> createModemPortCallback() {
        return new ApiCallback<ApiModemPortConsult>() {
            @Override
            public void onSuccess(ApiModemPortConsult modemPort) {
                dismissFullScreenProgress();

                // The BA's region decides whether the port text or the lookup button is shown.
                BADetails selectedBA = getOrCreateWorkOrder();

                if (modemPort != null) {
                    String modemPortNumber = modemPort.getModemPort();
                    updateModemPortView(modemPortNumber, selectedBA.getRegion());
                    saveModemPort(modemPortNumber);
                }

            }

            @Override
            public void onError(ApiError error) {
                dismissFullScreenProgress();
                showSimpleDialog("Aviso", "Porta Modem não encontrada.", "OK", VeloxFacilityDialogActivity.this);
            }
        };
    }

    // Without a modem port, R1 region shows the consult button instead of the port text
    private void updateModemPortView(String modemPort, String region) {
        // Posted through runOnUiThread so the view changes run on the UI thread whichever thread
        // calls this; when called from onCreate, the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: an empty port in region "r1" hides the text and shows the button, while
                // the same port in "R2" shows an empty text. The region match ignores case.
                if((modemPort == null || (modemPort.isEmpty())) && region.equalsIgnoreCase("R1")) {
                    txtModemPort.setVisibility(View.GONE);
                    imgConsultModemPort.setVisibility(View.VISIBLE);
                } else {
                    txtModemPort.setText(modemPort);
                    txtModemPort.setVisibility(View.VISIBLE);
                    imgConsultModemPort.setVisibility(View.GONE);
                }

            }
        });
    }

    private void saveModemPort(String modemPort) {
        // The port is set on the BA's network info, and the BA is wrapped as a one-element list in
        // an ApiBA for replaceBAInfo.
        BADetails selectedBA = getOrCreateWorkOrder();
        selectedBA.getNetworkInfo().setModemPort(modemPort);

        ApiBA item = new ApiBA();
        item.setBa(Collections.singletonList(selectedBA));

        getDataProvider().replaceBAInfo(item);
    }

    private PendencyService getModemPortService() {
        if (modemPortService == null)
            modemPortService = new PendencyService(getApplicationContext());

        return modemPortService;
    }

    public void populateFields() {

        BADetails data = getOrCreateWorkOrder();

        // Chooses between the port text and the lookup button from the stored port and the region.
        updateModemPortView(data.getNetworkInfo().getModemPort(), data.getRegion());

        txtCircuit.setText(data.getNetworkInfo().getCircuitNumber());
        txtPin.setText(data.getNetworkInfo().getPin());
        txtHorizontal.setText(data.getNetworkInfo().getHorizontalDa());
        txtVertical.setText(data.getNetworkInfo().getVerticalDa());
        // The DSLAM port view shows the network position value.
        txtDSLAMPort.setText(data.getNetworkInfo().getPosition());
        txtSlotDSLAM.setText(data.getNetworkInfo().getSlot());
        txtSpeed.setText(data.getNetworkInfo().getVelocityHired());
        txtDSLAM.setText(data.getNetworkInfo().getDslam());
        txtEQN.setText(data.getNetworkInfo().getEqn());
        txtDSLAMSup.setText(data.getNetworkInfo().getDslamSupplier());
    }

    @OnClick(R.id.topMenu)
    void onClickCloseDialog() {
        onBackPressed();
    }

    @OnClick(R.id.consultModemPort)
    void onClickConsultModemPort() {
        BADetails data = getOrCreateWorkOrder();
        // The overlay is shown before the request starts, and both branches of
        // createModemPortCallback dismiss it. The BA's general number is the lookup key.
        showFullScreenProgress(this);
        getModemPortService().consultModemPort(data.getGeneral().getNumber(), createModemPortCallback());
    }
}
