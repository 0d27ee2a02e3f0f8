/*
 * Declares the presenter side of the CRM form: the selected request and its list position, plus
 * building the status-change request for that request, with dismissal inherited from Dismissible.
 */
package com.oi.codigital.supervisor.crmForm;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.supportmodels.ApiChangePAStatusRequest;

public interface CRMFormContract extends Dismissible {

    BaRequest getSelectedRa();

    int getPosition();

    void setPosition(int position);

    ApiChangePAStatusRequest buildChangeStatusRequest(BaRequest ra, String description, String reason, String reasonRecurrency);
}
