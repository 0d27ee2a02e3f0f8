/*
 * Warns that the facility pair is occupied and lets the user cancel, or resend the stored facility
 * update with forcing on. onCreateView installs a no-op presenter, binds the views and builds the
 * title from the response held in FacilityUpdateState. Both buttons leave through the activity's
 * back handling and clear the stored response. Only the confirm button sends the request through
 * BARepository.
 */
package com.oi.codigital.ba.validatepairoccupied;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oi.codigital.ba.BA_Activity;
import com.oi.codigital.ba.BaPresenter;
import com.oi.codigital.model.FacilityComponent;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiUpdateFacilityRequest;
import com.oi.codigital.util.FacilityUpdateState;
import com.vtal.codigital.R;

/**
 * Warns that the pair is occupied and lets the user force the facility update.
 */

public class ValidatePairOccupiedFragment extends Fragment implements ValidatePairOccupiedView {

    View rootView;
    ValidatePairOccupiedPresenter presenter;
    BaPresenter listener;
    BARepository facilityService;

    @BindView(R.id.viewTitlePair)
    TextView viewTitlePair;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_validade_setoccupied, container, false);
        // setPresenter passes on whatever listener is held at this point, so setListener must
        // already have been called for the presenter to receive one.
        setPresenter(new EmptyPairOccupiedPresenter(this));
        this.presenter.onDismiss();
        facilityService = new BARepository(getActivity());
        ButterKnife.bind(this, rootView);
        // Must come after ButterKnife.bind, because updateTitle writes to viewTitlePair, which is
        // null until binding.
        updateTitle();
        return rootView;
    }

    @OnClick(R.id.btnCloseUpdate)
    void goBack() {
        FacilityUpdateState.setFacilityResponse(null);
        getActivity().onBackPressed();
    }


    @OnClick(R.id.btnConfirmDefect)
    void proceedWithSetDefect() {
        showLoadingIndicator();
        // Reuses the request kept in FacilityUpdateState, so it must be non-null here, and setting
        // the force flag changes that shared object.
        ApiUpdateFacilityRequest request = FacilityUpdateState.getFacilityRequest();
        request.setForceUpdate(true);
        facilityService.sendFacilityUpdate(request);
        getActivity().onBackPressed();
        FacilityUpdateState.setFacilityResponse(null);
    }

    public boolean isPairOccupied(FacilityComponent component){
        // True only when the status is NOK and the upper-cased message equals the exact text,
        // including its leading and trailing spaces. A null status or message throws.
        return component.getStatus().equals(FacilityComponent.ComponentStatus.NOK) &&
                component.getMessage().toUpperCase().equals(" PAR OCUPADO ");
    }

    public void updateTitle() {

        // Counts the occupied PP and PS components, and compType keeps the type of the last one
        // that matched.
        int componentOk = 0;
        FacilityComponent.ComponentType compType= null;
        for (FacilityComponent component : FacilityUpdateState.getFacilityResponse().getFacilityComponents()) {
            if(isPairOccupied(component) && component.getName().equals(FacilityComponent.ComponentType.PP)) {
                componentOk++;
                compType = FacilityComponent.ComponentType.PP;
            } else if (isPairOccupied(component) && component.getName().equals(FacilityComponent.ComponentType.PS)) {
                componentOk++;
                compType = FacilityComponent.ComponentType.PS;
            }
        }

        // Example: an occupied PP and then an occupied PS give a count of 2 and the both-pairs
        // text. Only PS gives the secondary text. Only PP, or no match, falls through to the
        // primary text. An updated state then overrides any of these.
        if (componentOk == 2) {
            viewTitlePair.setText(getString(R.string.check_updating_pair_occupied));

        } else if (compType!=null && compType.equals(FacilityComponent.ComponentType.PS)){
            viewTitlePair.setText(getString(R.string.check_updating_secondary_pair_occupied));

        }
        else {
            viewTitlePair.setText(getString(R.string.check_updating_primary_pair_occupied));
        }

        if(FacilityUpdateState.isUpdated()){
            viewTitlePair.setText(getString(R.string.check_update_pair_occupied));
        }
    }

    public void setListener(BaPresenter listener) {
        this.listener = listener;
    }

    public void setPresenter(ValidatePairOccupiedPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setListener(listener);
    }

    @Override
    public void hideLoadingIndicator() {
        ((BA_Activity) getActivity()).hideLoadingIndicator();
    }

    @Override
    public void showLoadingIndicator(){
        ((BA_Activity) getActivity()).showLoadingIndicator();
    }
}
