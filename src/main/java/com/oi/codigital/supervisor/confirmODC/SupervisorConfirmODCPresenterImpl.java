/*
 * Keeps the ODC confirmation inputs in plain fields and builds the approval request from whatever
 * values are passed in. setPosition must be called first, because it is the only place selectedPA
 * is set, so getSelectedPA returns null until then.
 */
package com.oi.codigital.supervisor.confirmODC;

import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.supportmodels.ApiChangePAStatusRequest;
import com.oi.codigital.util.RaHelper;

public class SupervisorConfirmODCPresenterImpl implements SupervisorConfirmODCPresenter {

    private int position;
    String justification;
    String reason;

    public SupervisorConfirmODCPresenterImpl(SupervisorConfirmODCView view) {
    }

    BaRequest selectedPA;


    @Override
    public void setJustification(String justification) {
        this.justification = justification;
    }

    @Override
    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public ApiChangePAStatusRequest buildRequest(BaRequest selectedBA, String justification, String reason) {
        ApiChangePAStatusRequest body = new ApiChangePAStatusRequest();
        // Approval is set unconditionally; the description field carries the justification.
        body.setApproved(true);
        body.setRegisterID(selectedBA.getRecordId());
        body.setDescription(justification);
        body.setReason(reason);
        return body;
    }

    @Override
    public String getJustification() {
        return justification;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public BaRequest getSelectedPA() {
        return selectedPA;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        // Looks the PA up by index in the list returned by RaHelper.getPaList(); position 0
        // selects the first entry.
        this.selectedPA = RaHelper.getPaList().get(position);
    }

    @Override
    public void onDismiss() {

    }
}
