/*
 * Shows, as a dialog, the A and B endpoints of the current BA from BARepository. Each end gets its
 * station and a three-line address assembled from the client info. The contact name and phone
 * appear only at the end named as the occurrence point. onCreate sets the layout, binds the views
 * and then populates them; binding must come first because populateStationDetails writes to the
 * bound TextViews.
 */
package com.oi.codigital.baVada.baVadaActivityFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.ClientInfo;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.view.BaseDialogActivity;
import com.vtal.codigital.R;

public class BAVadaStationDetailsActivity extends BaseDialogActivity {

    @BindView(R.id.endereco_ponta_a) TextView endereco_ponta_a;
    @BindView(R.id.contato_ponta_a_lbl) TextView contato_ponta_a_lbl;
    @BindView(R.id.contato_ponta_a) TextView contato_ponta_a;
    @BindView(R.id.estacao_ponta_a) TextView estacao_ponta_a;
    @BindView(R.id.endereco_ponta_b) TextView endereco_ponta_b;
    @BindView(R.id.contato_ponta_b_lbl) TextView contato_ponta_b_lbl;
    @BindView(R.id.contato_ponta_b) TextView contato_ponta_b;
    @BindView(R.id.estacao_ponta_b) TextView estacao_ponta_b;

    /**
     * Each address is type, location and complement, then neighborhood, then city and UF joined by
     * " - "; string concatenation prints any null part as the text null.
     */
    private void populateStationDetails() {
        prepareView();
        // Reads the current BA on each call; its client info, general data and occurrence point
        // are dereferenced without null checks.
        BADetails detailsObject = new BARepository(this).getCurrentBA();
        ClientInfo clientInfo = detailsObject.getClientInfo();
        String occurrencePoint = detailsObject.getGeneral().getOccurrencePoint();

        this.estacao_ponta_a.setText(clientInfo.getPointAStation());
        String addressPointA = clientInfo.getAddressPointALocationType() + " " + clientInfo.getAddressPointALocation() + " " + clientInfo.getPointAComplement() + "\n" + clientInfo.getPointANeighborhood() + "\n" + clientInfo.getAddressPointACity() + " - " + clientInfo.getPointAUf();
        this.endereco_ponta_a.setText(addressPointA);


        this.estacao_ponta_b.setText(clientInfo.getPointBStation());
        String addressPointB = clientInfo.getAddressPointBLocationType() + " " + clientInfo.getAddressPointBLocation() + " " + clientInfo.getPointBComplement() + "\n" + clientInfo.getPointBNeighborhood() + "\n" + clientInfo.getAddressPointBCity() + " - " + clientInfo.getPointBUf();
        this.endereco_ponta_b.setText(addressPointB);

        // An empty occurrence point, or one other than A or B in any case, leaves both contacts
        // hidden by prepareView; the contact text is the name and phone on two lines.
        if(!occurrencePoint.isEmpty()){
            String contactInfo = clientInfo.getNameContactOccurrenceLocation() + "\n" + clientInfo.getTelContactOccurrenceLocation();
            if(occurrencePoint.toUpperCase().equals("A")){
                this.contato_ponta_a_lbl.setVisibility(View.VISIBLE);
                this.contato_ponta_a.setVisibility(View.VISIBLE);
                this.contato_ponta_a.setText(contactInfo);
            }else if(occurrencePoint.toUpperCase().equals("B")){
                this.contato_ponta_b_lbl.setVisibility(View.VISIBLE);
                this.contato_ponta_b.setVisibility(View.VISIBLE);
                this.contato_ponta_b.setText(contactInfo);
            }
        }
    }

    // Contact views start hidden; populateStationDetails shows the one of the occurrence point.
    private void prepareView() {
        this.contato_ponta_a_lbl.setVisibility(View.GONE);
        this.contato_ponta_a.setVisibility(View.GONE);
        this.contato_ponta_b_lbl.setVisibility(View.GONE);
        this.contato_ponta_b.setVisibility(View.GONE);
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        super.onExtrasReceived(extras);
    }

    @OnClick(R.id.imageGoBack)
    public void onClickCloseButton(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bavada_station_details);
        ButterKnife.bind(this);
        populateStationDetails();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
