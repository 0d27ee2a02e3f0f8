/*
 * Contract for loading a supervisor request by list position, exposing it, and answering
 * isPendency for a request.
 */
package com.oi.codigital.supervisor.requestdetail;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BaRequest;

public interface RequestDetailPresenter extends Dismissible {

    void loadRequest(int selectedRequestPosition);

    BaRequest getSelectedRequest();

    boolean isPendency(BaRequest selectedRequest);
}
