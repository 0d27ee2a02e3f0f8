/*
 * Turns an authorization request's status into a four-step timeline (sent, received, read, closed)
 * for display, and also provides two text helpers for the same screen. The constructor builds the
 * four ServiceStatus steps once. buildSteps then picks a builder by the request's status. Each
 * builder finds steps by status code through indexOfStep, fills their labels from RaHelper.toTime,
 * sets each step's AuthorizationStep and returns that same shared list. Because the steps are
 * reused, fields set by an earlier call stay until a later builder overwrites them.
 */
package com.oi.codigital.fragments.generic.followStatusAuthorization;

import android.content.Context;

import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.model.RequestActions;
import com.oi.codigital.model.repository.PendencyService;
import com.oi.codigital.model.ServiceStatus;
import com.oi.codigital.model.supportmodels.ApiPARequest.PAType;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.statusauthorization.AuthorizationStep;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class FollowStatusPresenter {

    /**
     * Source of every string resource. createDefaultSteps already calls getString on it inside the
     * constructor, so it must be non-null when the presenter is built.
     */
    private Context context;
    /**
     * The one timeline this presenter owns, holding status codes 1 to 4 in that order. Every build
     * method changes these objects in place and returns this same list, so a caller's earlier
     * result also sees later changes.
     */
    private List<ServiceStatus> steps;

    public FollowStatusPresenter(Context context){
        this.context = context;
        this.steps = createDefaultSteps();
    }

    /***
     * Builds the status steps for the current authorization status
     */
    public List<ServiceStatus> buildSteps(PaStatusHolder statusHolder){

        // Stays empty for any status other than the three handled, so the caller then gets a new
        // empty list rather than the shared steps.
        List<ServiceStatus> items = new ArrayList<>();

        // Only the waiting branch uses this value; the approved and denied builders read the
        // actions again from the holder.
        RequestActions actions = statusHolder.getStatus().getActions();

        switch (statusHolder.getStatus().getStatus()) {
            case WAITINGFORAPPROVAL:
                items = buildWaitingSteps(actions);
                break;
            case APPROVED:
                items = buildApprovedSteps(statusHolder);
                break;
            case DENIED:
                items = buildDeniedSteps(statusHolder);
                break;
            default:
                break;
        }

        return items;

    }

    /***
     * List of the 4 created steps: sent, received, read and closed
     */
    public List<ServiceStatus> createDefaultSteps(){
        // Returns a new list on each call, but only the constructor stores it, so calling it later
        // does not reset the steps field. Codes 1 to 4 are the keys the builders search for. The
        // first step starts as RECEIVED and the other three as START.
        List<ServiceStatus> steps = new ArrayList<>();

        ServiceStatus sent = new ServiceStatus();
        sent.setStatusCode(1);
        sent.setAuthorization(AuthorizationStep.RECEIVED);
        // Label and message start empty; the builders later fill labels with times and set
        // messages for the current state.
        sent.setLabel("");
        sent.setMessage("");
        sent.setReason(context.getString(R.string.send_status_solicitation));

        ServiceStatus received = new ServiceStatus();
        received.setStatusCode(2);
        received.setAuthorization(AuthorizationStep.START);
        received.setLabel("");
        received.setMessage("");
        received.setReason(context.getString(R.string.received_button_solicitation));

        ServiceStatus read = new ServiceStatus();
        read.setStatusCode(3);
        read.setAuthorization(AuthorizationStep.START);
        read.setLabel("");
        read.setMessage("");
        read.setReason(context.getString(R.string.read_button_solicitation));

        ServiceStatus closed = new ServiceStatus();
        closed.setStatusCode(4);
        closed.setAuthorization(AuthorizationStep.START);
        closed.setLabel("");
        closed.setMessage("");
        closed.setReason(context.getString(R.string.approved_button_solicitation));

        steps.add(sent);
        steps.add(received);
        steps.add(read);
        steps.add(closed);

        return steps;
    }

    /***
     * Handles waiting for approval
     */
    public List<ServiceStatus> buildWaitingSteps(RequestActions actions) {
        try {

            // All three labels use the sent time, because this builder reads no other time. The
            // closed step is not touched here.
            ServiceStatus sent = steps.get(indexOfStep(steps, 1));
            sent.setLabel(RaHelper.toTime(actions.getSent().getDatetime()));
            // Each of the three steps is reset to START first, so the branch below only promotes
            // the ones that apply.
            sent.setAuthorization(AuthorizationStep.START);

            ServiceStatus received = steps.get(indexOfStep(steps, 2));
            received.setLabel(RaHelper.toTime(actions.getSent().getDatetime()));
            received.setAuthorization(AuthorizationStep.START);

            ServiceStatus read = steps.get(indexOfStep(steps, 3));
            read.setLabel(RaHelper.toTime(actions.getSent().getDatetime()));
            read.setAuthorization(AuthorizationStep.START);

            // Checks run from the furthest action back, and only the first true one applies.
            // Example: read false and received true give sent END, received RECEIVED with its
            // message, and read START. With all three false, every step stays START.
            if(actions.getRead().getStatus()){
                sent.setAuthorization(AuthorizationStep.END);
                received.setAuthorization(AuthorizationStep.END);
                read.setMessage(context.getString(R.string.msg_read_button_solicitation));
                read.setAuthorization(AuthorizationStep.RECEIVED);
            }
            else
            if(actions.getReceived().getStatus()){
                sent.setAuthorization(AuthorizationStep.END);
                received.setMessage(context.getString(R.string.msg_received_button_solicitation));
                received.setAuthorization(AuthorizationStep.RECEIVED);
            }
            else
            if(actions.getSent().getStatus()){
                sent.setAuthorization(AuthorizationStep.RECEIVED);
                received.setAuthorization(AuthorizationStep.START);
            }

            return steps;

        }catch (ParseException e){
            // Wraps the checked ParseException from RaHelper.toTime in an unchecked one, with the
            // builder's name appended so a log shows which one failed.
            throw new RuntimeException(e.getMessage()+ "_method waitingForApproval");
        }

    }

    /***
     * Marks the first steps as done and shows the approval on the last one
     */
    public List<ServiceStatus> buildApprovedSteps(PaStatusHolder statusHolder) {
        try {

            // Unlike the waiting case, each step gets the time of its own action, so all four
            // actions must carry a datetime that RaHelper.toTime can parse.
            RequestActions actions = statusHolder.getStatus().getActions();

            ServiceStatus sent = steps.get(indexOfStep(steps, 1));
            ServiceStatus received = steps.get(indexOfStep(steps, 2));
            ServiceStatus read = steps.get(indexOfStep(steps, 3));
            ServiceStatus closed = steps.get(indexOfStep(steps, 4));

            sent.setLabel(RaHelper.toTime(actions.getSent().getDatetime()));
            sent.setAuthorization(AuthorizationStep.END);

            received.setLabel(RaHelper.toTime(actions.getReceived().getDatetime()));
            received.setAuthorization(AuthorizationStep.END);

            read.setLabel(RaHelper.toTime(actions.getRead().getDatetime()));
            read.setAuthorization(AuthorizationStep.END);

            closed.setLabel(RaHelper.toTime(actions.getClosed().getDatetime()));
            // Steps 1 to 3 end as END and the closed step as RECEIVED. Its message depends on both
            // status and type through statusMessage, and its detail is the request description.
            closed.setAuthorization(AuthorizationStep.RECEIVED);
            closed.setMessage(statusMessage(statusHolder.getStatus()));
            closed.setDetail(statusHolder.getStatus().getDescription());

            return steps;

        }catch (ParseException e){
            throw new RuntimeException(e.getMessage()+ "_method acceptOption");
        }
    }

    /***
     * Marks the first steps as done and shows the denial on the last one
     */
    public List<ServiceStatus> buildDeniedSteps(PaStatusHolder statusHolder) {
        try {

            RequestActions actions = statusHolder.getStatus().getActions();

            ServiceStatus sent = steps.get(indexOfStep(steps, 1));
            ServiceStatus received = steps.get(indexOfStep(steps, 2));
            ServiceStatus read = steps.get(indexOfStep(steps, 3));
            ServiceStatus closed = steps.get(indexOfStep(steps, 4));

            sent.setLabel(RaHelper.toTime(actions.getSent().getDatetime()));
            sent.setAuthorization(AuthorizationStep.END);

            received.setLabel(RaHelper.toTime(actions.getReceived().getDatetime()));
            received.setAuthorization(AuthorizationStep.END);

            read.setLabel(RaHelper.toTime(actions.getRead().getDatetime()));
            read.setAuthorization(AuthorizationStep.END);

            closed.setLabel(RaHelper.toTime(actions.getClosed().getDatetime()));
            // The closed step becomes DENIED and its reason is replaced by the not-approved text.
            // That replaced reason stays on the shared step for any later call.
            closed.setAuthorization(AuthorizationStep.DENIED);
            closed.setReason(context.getString(R.string.not_approved_button_solicitation));
            closed.setMessage(statusMessage(statusHolder.getStatus()));
            closed.setDetail(statusHolder.getStatus().getDescription());

            return steps;

        }catch (ParseException e){
            throw new RuntimeException(e.getMessage()+ "_method deniedOption");
        }
    }

    /**
     * Linear search for the first step with the given code, returning -1 when none matches. In
     * that case the callers' steps.get throws IndexOutOfBoundsException.
     */
    private int indexOfStep(List<ServiceStatus> list, int code){
        int index = -1;

        for(int i = 0; i < list.size() ; i++) {
            ServiceStatus item = list.get(i);
            if(item.getStatusCode() == code){
                index =  i;
                break;
            }
        }
        return index;
    }

    /***
     * Returns the message for an approved or denied request
     */

    private String statusMessage(ApiPAStatus status){
        // Chooses text by status and then by type. GEO and FINAL_TEST have their own resources,
        // while every other type gets the network text when approved or a fixed Portuguese string
        // when denied. Any other status returns the empty string. Example: DENIED with FINAL_TEST
        // gives denied_request_final_test.
        try{

            String message = "";

            if(status.getStatus().equals(AuthorizationStatus.APPROVED)){

                if(status.getType() == PAType.GEO)
                    message = context.getString(R.string.approved_request_geo);
                else if(status.getType() == PAType.FINAL_TEST)
                    message = context.getString(R.string.approved_request_final_test);
                else message = context.getString(R.string.approved_request_net);

            }
            else
            if(status.getStatus().equals(AuthorizationStatus.DENIED)){

                if(status.getType() == PAType.GEO)
                    message = context.getString(R.string.denied_request_geo);
                else if(status.getType() == PAType.FINAL_TEST)
                    message = context.getString(R.string.denied_request_final_test);
                else message = "Sua solicitação de pendenciamento não foi aprovada. \nProssiga com o serviço.";

            }

            return message;

        } catch (Exception e){
            // Any exception inside, including one from a null status, is rethrown unchecked with a
            // method tag appended.
            throw new RuntimeException(e.getMessage()+ "_method getMessage");
        }
    }

    //------------------------- UI related

    public String getRequestDescription(PaStatusHolder statusHolder){

        // Falls back to the empty string when either the status or its description is null. The
        // holder itself is not checked.
        String description = "";

        if(statusHolder.getStatus() != null
                && statusHolder.getStatus().getDescription() != null)
            description = statusHolder.getStatus().getDescription();

        return description;
    }

    public String getPendencyTypeLabel(PaStatusHolder statusHolder){


        // Stays empty when context is null or when the type is none of FACTOR, GEO, NETWORK or
        // FINAL_TEST.
        String type = "";

        if (context != null) {

            // Only GEO takes its text from this service rather than from a string resource, yet
            // the service is created on every call.
            PendencyService service = new PendencyService(context);

            if(statusHolder.getStatus().getType() == PAType.FACTOR)
                type = context.getString(R.string.result_pendency_external_fact);
            else
            if(statusHolder.getStatus().getType() == PAType.GEO)
                type = service.getTypeGeo();
            else
            if(statusHolder.getStatus().getType() == PAType.NETWORK)
                type = context.getString(R.string.networkPendency);
            else
            if(statusHolder.getStatus().getType() == PAType.FINAL_TEST)
                type = context.getString(R.string.final_test_vlx);

        }

        return type;

    }

}
