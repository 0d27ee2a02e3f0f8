/*
 * Holds the current BA and the two repositories for the pulse flow. onDismiss creates them and
 * must run before the other methods, which read pulseService and pulseModel. Both fetches pass the
 * BA's general number and return the repository's Integer unchanged.
 */
package com.oi.codigital.dthpulse;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.repository.DthStatusRepository;

public class DTHPulsePresenterImpl implements DTHPulsePresenter {
    private BARepository supervisorService;
    private DthStatusRepository pulseService;
    private BADetails pulseModel;
    private DTHPulseView context;

    public DTHPulsePresenterImpl(DTHPulseView context) {
        this.context = context;
    }

    @Override
    public void onDismiss() {
        pulseService = new DthStatusRepository(context.getContext());
        supervisorService = new BARepository(context.getContext());
        // Read once here; later fetches reuse this BA until onDismiss runs again.
        pulseModel = supervisorService.getCurrentBA();
    }

    @Override
    public Integer getStartPulse() {
        return pulseService.fetchDthStatus(pulseModel.getGeneral().getNumber());
    }

    @Override
    public BADetails getPulseModel(){
        return pulseModel;
    }

    @Override
    public Integer getChangePulse() {
        return pulseService.fetchDthStatusByBaNumber(pulseModel.getGeneral().getNumber());
    }
}
