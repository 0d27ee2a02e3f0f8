/*
 * Holds the state of one contact attempt: the request being built, the reason, the phone, the
 * chosen contact and the last status. resolveState turns a status event plus stored preferences
 * into a VoicerState through toVoicerState. fillComponents and fillTelAndOrigin write the TEL and
 * ORIGIN components of the held request in place. submitRequest then publishes that request
 * through PaRequestHolder. A PendencyManager is created on first use and kept for the controller's
 * life.
 */
package com.oi.codigital.activity.voicer;

import android.content.Context;
import android.os.Bundle;

import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.repository.TriedPendencyStore;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.model.supportmodels.ApiPAStatus;
import com.oi.codigital.statusauthorization.AuthorizationStatus;
import com.oi.codigital.util.PaRequestHolder;
import com.oi.codigital.util.PhoneCache;
import com.oi.codigital.util.RaHelper;
import com.oi.codigital.state.PendencyManager;

public class VoicerController {

    private String voicerId;
    private ApiPARequest request;
    private Reason reason;
    private String phone;
    private FlowItem selectedContact;
    private ApiPAStatus status;

    public static final String BUNDLE_VOICER_ID = "bundle_voicer_id";

    public enum VoicerState {
        VOICER_WITHOUT_CONTACTS,
        VOICER_CHOOSE_CONTACT_CLIENT,
        VOICER_TRY_CONTACT_CLIENT,
        VOICER_COMPLETE,
        VOICER_SUCCESS,
        VOICER_INCOMPLETE,
        VOICER_BY_PASS,
        VOICER_URA_TEST
    }

    private PendencyManager statusService;

    /**
     * Created lazily with the first context passed in; later calls reuse that instance and ignore
     * their context argument.
     */
    private PendencyManager getStatusService(Context context) {
        if (statusService == null) {
            statusService = new PendencyManager(context);
        }
        return statusService;
    }

    /**
     * Statuses with no case here, such as DENIED and CANCELLED, fall through to VOICER_INCOMPLETE.
     * VOICER_WITHOUT_CONTACTS and VOICER_CHOOSE_CONTACT_CLIENT are never produced by this mapping.
     */
    public VoicerState toVoicerState(AuthorizationStatus status) {

        switch (status) {
            case WAITINGFORCONTACT:
                return VoicerState.VOICER_TRY_CONTACT_CLIENT;
            case APPROVED:
                return VoicerState.VOICER_COMPLETE;
            case SUCCESS:
                return VoicerState.VOICER_SUCCESS;
            case BYPASSUSED:
                return VoicerState.VOICER_BY_PASS;
            case URATESTSUCCESSFUL:
                return VoicerState.VOICER_URA_TEST;
        }

        return VoicerState.VOICER_INCOMPLETE;
    }

    public void sendStatus(Context context) {
        // Delegates only to clearPendingState on the lazily created service.
        getStatusService(context).clearPendingState();
    }

    public void submitRequest(TriedPendencyStore triedStore) {
        // fillComponents returns the held request itself, so null here means no request was set.
        // In that case a fresh ApiPARequest is published, with only the reason item when a reason
        // exists. Both calls pass null BADetails, so the TERMINAL fallback in resolveOrigin never
        // applies on this path.
        if (fillComponents(triedStore,null) == null) {
            PaRequestHolder.setPaRequest(new ApiPARequest());
            if (getReason() != null) {
                PaRequestHolder.addItemWithValue("motivo", "Motivo", getReason().getName(), "MOT");
            }
        } else {
            PaRequestHolder.setPaRequest(fillComponents(triedStore,null));
        }
    }

    public ApiPARequest getRequest() {
        return request;
    }

    public String getPhone() {
        return phone;
    }

    public FlowItem getSelectedContact() {
        return selectedContact;
    }

    public String resolveOrigin(TriedPendencyStore triedPendencyStore, String selectedContact, BADetails baDetails) {
        // Requires a request to be set, since its number is read unguarded. The lookup is keyed by
        // that number, the tried-pendency store and the contact string.
        String phoneOrigin = PhoneCache.getPhoneOrigin(getRequest().getNumber(), triedPendencyStore, selectedContact);

        // Falls back to "TERMINAL" only when the lookup gave nothing and the contact equals the
        // BA's network id. A null baDetails keeps the lookup's result, even if it is null or
        // empty.
        if ((phoneOrigin == null || phoneOrigin.isEmpty()) && (baDetails != null) && baDetails.getNetworkId().equals(selectedContact)) {
            phoneOrigin = "TERMINAL";
        }

        return phoneOrigin;
    }

    public Reason getReason() {
        return reason;
    }

    public String getVoicerId() {
        return voicerId;
    }

    /**
     * Updates the held request's components in place and returns the same instance. CRM keys match
     * case-insensitively, and each component is checked against both ORIGIN and TEL. A null or
     * empty component list leaves the request as it is.
     */
    public ApiPARequest fillComponents(TriedPendencyStore triedStore, BADetails baDetails) {
        ApiPARequest request = getRequest();
        if (request != null && request.getFilledComponents() != null && request.getFilledComponents().size() > 0) {
            for (FieldRequestTech requestTech: request.getFilledComponents()) {
                if ("ORIGIN".equalsIgnoreCase(requestTech.getKeyCRM())) {
                    // The held phone doubles as the contact argument for the origin lookup. The
                    // same phone is written to TEL just below.
                    requestTech.setValue(resolveOrigin(triedStore, getPhone(), baDetails));
                }
                if ("TEL".equalsIgnoreCase(requestTech.getKeyCRM())) {
                    requestTech.setValue(getPhone());
                }
            }
        }
        return request;
    }

    /**
     * Same in-place loop as fillComponents, but it takes both values from the caller and does no
     * origin lookup.
     */
    public ApiPARequest fillTelAndOrigin(String phone, String origin) {
        ApiPARequest request = getRequest();
        if (request != null && request.getFilledComponents() != null && request.getFilledComponents().size() > 0) {
            for (FieldRequestTech requestTech: request.getFilledComponents()) {
                if ("ORIGIN".equalsIgnoreCase(requestTech.getKeyCRM())) {
                    requestTech.setValue(origin);
                }
                if ("TEL".equalsIgnoreCase(requestTech.getKeyCRM())) {
                    requestTech.setValue(phone);
                }
            }
        }
        return request;
    }

    public ApiPAStatus getStatus() {
        return status;
    }

    public VoicerState resolveState(Context context, PaStatusHolder statusHolder) {
        // Returns null when there is no status event or no contact has been chosen. Otherwise the
        // event's status is also stored on the controller.
        if (statusHolder != null && getSelectedContact() != null) {
            setStatus(statusHolder.getStatus());
            AuthorizationStatus authorizationStatus = statusHolder.getStatus().getStatus();

            String isSecondCall = RaHelper.getPref(context, "IS_SECOND_CALL");

            // A non-empty IS_SECOND_CALL preference overrides the status, unless it is still
            // WAITINGFORCONTACT or the contact is the choose-client one. CANCELLED is kept and
            // everything else becomes DENIED. For example, pref "x" with APPROVED gives DENIED and
            // then VOICER_INCOMPLETE.
            if (!isSecondCall.equals("") && !statusHolder.getStatus().getStatus().equals(AuthorizationStatus.WAITINGFORCONTACT) && !getSelectedContact().isChooseClientContact()) {
                authorizationStatus = statusHolder.getStatus().getStatus().equals(AuthorizationStatus.CANCELLED)
                        ? AuthorizationStatus.CANCELLED
                        : AuthorizationStatus.DENIED;

                // Only this preference value lets an APPROVED status survive, so APPROVED maps to
                // VOICER_COMPLETE.
                if (isSecondCall.equals("client_confirms_pendency")) {
                    if (statusHolder.getStatus().getStatus().equals(AuthorizationStatus.APPROVED)) {
                        authorizationStatus = AuthorizationStatus.APPROVED;
                    }
                }
            } else if(statusHolder.getTarget().name().equalsIgnoreCase("FINAL_TESTE_LAST_SCREEN")){
                authorizationStatus = AuthorizationStatus.SUCCESS;
            }

            return toVoicerState(authorizationStatus);
        }
        return null;
    }

    public Bundle toBundle() {
        // Only the voicer id is carried, under BUNDLE_VOICER_ID; the other fields are not put in
        // the bundle.
        Bundle args = new Bundle();
        args.putString(BUNDLE_VOICER_ID, voicerId);
        return args;
    }

    public void setRequest(ApiPARequest request) {
        this.request = request;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelectedContact(FlowItem selectedContact) {
        this.selectedContact = selectedContact;
    }

    public void setReason(Reason reason) {
        this.reason = reason;
    }

    public void setVoicerId(String voicerId) {
        this.voicerId = voicerId;
    }

    public void setStatus(ApiPAStatus status) {
        this.status = status;
    }

    public boolean hasNoRecalls(Context context) {
        // True only when the stored recall counter is exactly zero.
        return RaHelper.getPrefInt(context, "NUMBER_OF_RECALLS") == 0;
    }
}
