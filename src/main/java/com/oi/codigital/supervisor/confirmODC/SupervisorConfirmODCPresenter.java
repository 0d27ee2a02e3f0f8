/*
 * Holds the inputs of the ODC confirmation screen: the list position with its selected PA, the
 * justification and the reason. It also builds the status-change request that is sent from these
 * values.
 */
package com.oi.codigital.supervisor.confirmODC;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BaRequest;
import com.oi.codigital.model.supportmodels.ApiChangePAStatusRequest;

public interface SupervisorConfirmODCPresenter extends Dismissible {

    void setJustification(String justification);
    void setReason(String reason);

    ApiChangePAStatusRequest buildRequest(BaRequest selectedBA, String justification, String reason);

    String getJustification();

    String getReason();

    BaRequest getSelectedPA();

    int getPosition();

    void setPosition(int position);
}
