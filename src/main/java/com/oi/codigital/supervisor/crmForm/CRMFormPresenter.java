/*
 * Keeps the CRM form's selected request, chosen by its index in RaHelper.getPaList(), and
 * assembles status-change requests from the form input.
 */
package com.oi.codigital.supervisor.crmForm;

import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.supportmodels.ApiChangePAStatusRequest;
import com.oi.codigital.util.RaHelper;

public class CRMFormPresenter implements CRMFormContract {


    private BaRequest selectedRa;
    private int position;

    public CRMFormPresenter(CRMFormPresenterContract crmView) {

    }

    @Override
    public void onDismiss() {
    }

    /**
     * Takes the record id from the request passed in, not the stored one, so a null argument fails
     * here; the description and both reason strings are copied as given.
     */
    public ApiChangePAStatusRequest buildChangeStatusRequest(BaRequest selectedRa, String description, String reason, String reasonRecurrency) {
        ApiChangePAStatusRequest baRequest = new ApiChangePAStatusRequest();
        baRequest.setRegisterID(selectedRa.getRecordId());
        baRequest.setDescription(description);
        baRequest.setReason(reason);
        baRequest.setReasonRecurrency(reasonRecurrency);
        return baRequest;
    }

    public BaRequest getSelectedRa() {
        return selectedRa;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Stores the index and fetches the request at that index from the shared list, so
     * getSelectedRa returns null until this has been called.
     */
    public void setPosition(int position) {
        this.position = position;
        this.selectedRa = RaHelper.getPaList().get(position);
    }
}
