/*
 * Shows a dialog with the network facility data of one request, taken from RaHelper.getPaList() by
 * the ra_position extra. onCreate fills the location, cable, section, box and pair views from the
 * BA's network info, then bindProductVisibility shows or hides the EQN and DSLAM rows depending on
 * the product.
 */
package com.oi.codigital.supervisor.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.BaRequest;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class RaFacilitiesInfoDialogActivity extends BaseDialogActivity {
    @BindView(R.id.facility_local)
    TextView local;
    @BindView(R.id.facility_cable)
    TextView cable;
    @BindView(R.id.facility_section)
    TextView section;
    @BindView(R.id.facility_box)
    TextView box;
    @BindView(R.id.facility_primary_pair)
    TextView primaryPair;
    @BindView(R.id.facility_secondary_pair)
    TextView secondaryPair;
    @BindView(R.id.txtEQN)
    TextView txtEQN;
    @BindView(R.id.txtDSLAM)
    TextView txtDSLAM;
    @BindView(R.id.txtDSLAMSup)
    TextView txtDSLAMSup;
    @BindView(R.id.label_dslamsup)
    TextView label_dslamsup;
    @BindView(R.id.label_dslam)
    TextView label_dslam;
    @BindView(R.id.label_eqn)
    TextView label_eqn;
    BaRequest ra;
    /**
     * For product VLX the EQN, DSLAM and DSLAM supplier values are filled from the stored request
     * and shown with their labels; any other product sets all six views to GONE, so they take no
     * space. The product must be non-null, and the values come from ra rather than the ba
     * argument, which onCreate passes as ra.getBa().
     */
    private void bindProductVisibility( BADetails ba){

        if(ba.getGeneral().getProduct().equals("VLX")) {
            txtEQN.setText(ra.getBa().getNetworkInfo().getEqn());
            txtDSLAM.setText(ra.getBa().getNetworkInfo().getDslam());
            txtDSLAMSup.setText(ra.getBa().getNetworkInfo().getDslamSupplier());
            txtEQN.setVisibility(View.VISIBLE);
            label_dslamsup.setVisibility(View.VISIBLE);
            label_dslam.setVisibility(View.VISIBLE);
            label_eqn.setVisibility(View.VISIBLE);
            txtDSLAM.setVisibility(View.VISIBLE);
            txtDSLAMSup.setVisibility(View.VISIBLE);
        }else{
            txtEQN.setVisibility(View.GONE);
            label_dslamsup.setVisibility(View.GONE);
            label_dslam.setVisibility(View.GONE);
            label_eqn.setVisibility(View.GONE);
            txtDSLAM.setVisibility(View.GONE);
            txtDSLAMSup.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.topMenu)
    void onClickCloseDialog() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ra_facilities_info);
        ButterKnife.bind(this);
        // No null checks are made here: the extras, the request, its BA and its network info must
        // all be present, and a missing ra_position reads index 0.
        ra = RaHelper.getPaList().get(getIntent().getExtras().getInt("ra_position"));
        local.setText(ra.getBa().getNetworkInfo().getLocal());
        cable.setText(ra.getBa().getNetworkInfo().getCable());
        section.setText(ra.getBa().getNetworkInfo().getSection());
        box.setText(ra.getBa().getNetworkInfo().getBox());
        primaryPair.setText(ra.getBa().getNetworkInfo().getPrimaryPair());
        secondaryPair.setText(ra.getBa().getNetworkInfo().getSecondaryPair());
        bindProductVisibility(ra.getBa());
    }

}
