/*
 * Extends BaseView for a status screen that submits an ApiPARequest with its FlowItem, optionally
 * tagged with a string, and receives PaStatusHolder results through onStatusResponse. It also
 * exposes the answers and the BADetails model and sets the toolbar colour.
 */
package com.oi.codigital.base.status;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.supportmodels.ApiPARequest;

import java.util.ArrayList;

public interface StatusView extends BaseView {

    void showMessage(String msg);

    void setToolbarColor(int color);

    void exitToMain();

    BADetails getSupportModel();

    void submitRequest(ApiPARequest request, FlowItem flowItem);

    ArrayList<String> getAnswers();

    void showStep(int code);

    void submitRequestWithTag(ApiPARequest request, FlowItem flowItem, String tag);


    void onStatusResponse(PaStatusHolder status);

}
