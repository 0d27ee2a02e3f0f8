/*
 * Holds one pendency voicer session's state in plain fields and hands two tasks to its view.
 * setTryPlatform pushes a status change to the view. countContact reads the view's per-contact
 * count map, updates it and writes it back. followVoicer also saves the chosen value to
 * preferences when a context is given. The remaining methods mostly get or set fields without
 * checking order, so callers decide when each flag changes. onDismiss does nothing.
 */
package com.oi.codigital.voicer;

import android.content.Context;

import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.PendencyReference;
import com.oi.codigital.model.supportmodels.ApiRegister;
import com.oi.codigital.util.RaHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PendencyVoicerPresenterImpl implements PendencyVoicerPresenter {
    PendencyVoicerView view;
    private String voicerNote;
    private ApiRegister registerData;
    private boolean platformTry = false;
    private boolean pendencyConfirmed = false;
    String callReason;
    private boolean clientConfirmed = false;
    boolean requestSent = false;
    boolean repeated = false;
    boolean closed = false;
    boolean bypass = false;
    String followedVoicer;


    public PendencyVoicerPresenterImpl(PendencyVoicerView view) {
        this.view = view;
    }

    @Override
    public void setTryPlatform(boolean x) {
        // Storing the flag and updating the view are independent steps: the status becomes
        // PLATFORM_TRY even when x is false.
        this.platformTry = x;
        getView().setStatus(VoicerStatus.PLATFORM_TRY);
    }

    @Override
    public void setVoicerNote(String x) {
        this.voicerNote = x;
    }

    @Override
    public void countContact(String x) {
        // The counts live in the view, not in the presenter. A null map from the view starts a
        // fresh, empty count.
        HashMap<String, Integer> saved = getView().getContactCounts();
        if (saved == null) {
            saved = new HashMap<>();
        }
        // A key not yet present starts at 1, and a present key goes up by one. For example, with
        // {"A": 2}, countContact("A") gives A = 3 and countContact("B") adds B = 1.
        if (saved.size() == 0 || !saved.containsKey(x)) {
            saved.put(x, 1);
        } else {
            saved.put(x, saved.get(x) + 1);
        }

        // The map is always written back, which is what hands a newly created map to the view.
        getView().saveContactCounts(saved);
    }

    @Override
    public void setPendencyState(boolean pendencyConfirmed, String callReason, boolean closed, boolean bypass) {
        this.pendencyConfirmed = pendencyConfirmed;
        this.closed = closed;
        this.callReason = callReason;
        this.bypass = bypass;
    }

    @Override
    public String getCallReason() {
        return this.callReason;
    }

    @Override
    public boolean isClientConfirmed() {
        return clientConfirmed;
    }

    @Override
    public void setRegisterData(ApiRegister x) {
        this.registerData = x;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public String getFollowedVoicer() {
        return followedVoicer;
    }

    @Override
    public void followVoicer(String x, Context mContext) {
        // Without a context, only the in-memory followedVoicer changes.
        if (mContext != null) {
            RaHelper.putPrefString(mContext, x, "FOLLOW_VOICER");
        }
        this.followedVoicer = x;
    }

    @Override
    public void setClientConfirmed(boolean clientConfirmed) {
        this.clientConfirmed = clientConfirmed;
    }

    @Override
    public boolean isRepeated() {
        return repeated;
    }

    @Override
    public ArrayList<FieldTechEntry> filterActiveContacts(FlowItem flowItem) {
        ArrayList<FieldTechEntry> out = new ArrayList<>();
        // Keeps only entries whose getUserEntry() is true, in their original order. A null
        // flowItem throws NullPointerException.
        for (FieldTechEntry item : flowItem.getFieldEntries()) {
            if (item.getUserEntry()) out.add(item);
        }
        return out;
    }

    @Override
    public boolean isPlatformTry() {
        return platformTry;
    }

    @Override
    public String getVoicerNote() {
        return voicerNote;
    }

    @Override
    public void setRequestSent(boolean requestSent) {
        this.requestSent = requestSent;
    }

    @Override
    public boolean markRequestSent(PendencyReference registerResponse) {
        // A null response leaves the flag as it was, so an earlier true stays true. This method
        // never sets it back to false.
        if (registerResponse != null)
            requestSent = true;
        return requestSent;
    }

    @Override
    public ApiRegister getRegisterData() {
        return registerData;
    }

    @Override
    public PendencyVoicerView getView() {
        return view;
    }

    @Override
    public boolean isRequestSent() {
        return requestSent;
    }

    @Override
    public boolean isBypass() {
        return bypass;
    }

    @Override
    public boolean isPendencyConfirmed() {
        return pendencyConfirmed;
    }

    @Override
    public void setRepeated(boolean x) {
        this.repeated = x;
    }

    @Override
    public void onDismiss() {
    }

}
