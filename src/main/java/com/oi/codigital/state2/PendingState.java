/*
 * Keeps the state of a flow screen (origin, current fragment name, reason, flow item, payment
 * text, register id, pending fields, checklist position and a geo error type) so it can be saved
 * into and rebuilt from an Android Bundle, with construction delegated to StateMaintainer from
 * either a Bundle or a byte array. readBundle and toBundle must use the same string keys; a key
 * changed on only one side brings that field back as null, or 0 for the checklist position.
 * normalize copies another instance's fields into this one.
 */
package com.oi.codigital.state2;

import android.os.Bundle;
import android.os.Parcelable;

import com.oi.codigital.state.StateMaintainer;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.Reason;

import java.util.ArrayList;
import java.util.List;

public class PendingState extends StateMaintainer<PendingState> {

    private String origin;
    private String currentFragment;
    private Reason reason;
    private FlowItem item;
    private String paid;
    private String registerIdVoicer;
    private List<FieldRequestTech> pendingFields;
    private int currentChecklistPosition;
    private String geoTypeError;

    public PendingState(Bundle savedState) {
        super(savedState);
    }

    @Override
    protected void readBundle(Bundle savedState) {
        // Keys must match toBundle exactly; "BUNDLE_ORIGIN" differs in case from the others and
        // must be kept as written. A missing key yields null for strings and parcelables and 0 for
        // the int.
        origin = savedState.getString("BUNDLE_ORIGIN");
        currentFragment = savedState.getString("bundle_current_fragment");
        reason = savedState.getParcelable("bundle_reason");
        item = savedState.getParcelable("bundle_item");
        paid = savedState.getString("bundle_paid");
        registerIdVoicer = savedState.getString("bundle_register_id_voicer");
        pendingFields = savedState.getParcelableArrayList("bundle_pending_fields");
        currentChecklistPosition = savedState.getInt("bundle_current_checklist_position");
        geoTypeError = savedState.getString("bundle_geo_type_error");
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = createBundle();
        bundle.putString("BUNDLE_ORIGIN", origin);
        bundle.putString("bundle_current_fragment", currentFragment);
        bundle.putParcelable("bundle_reason", reason);
        bundle.putParcelable("bundle_item", item);
        bundle.putString("bundle_paid", paid);
        bundle.putString("bundle_register_id_voicer", registerIdVoicer);
        // The cast requires pendingFields to be an ArrayList or null; any other List
        // implementation throws ClassCastException here.
        bundle.putParcelableArrayList("bundle_pending_fields", (ArrayList<? extends Parcelable>) pendingFields);
        bundle.putInt("bundle_current_checklist_position", currentChecklistPosition);
        bundle.putString("bundle_geo_type_error", geoTypeError);

        return bundle;
    }

    @Override
    protected PendingState normalize(PendingState target) {
        if (target == null) {
            return null;
        }
        origin = target.origin;
        currentFragment = target.currentFragment;
        reason = target.reason;
        item = target.item;
        paid = target.paid;
        pendingFields = target.pendingFields;
        registerIdVoicer = target.registerIdVoicer;
        currentChecklistPosition = target.currentChecklistPosition;
        geoTypeError = target.geoTypeError;
        return this;
    }

    /**
     * Returns a new empty Bundle on each call, which toBundle then fills.
     */
    public Bundle createBundle() {
        return new Bundle();
    }

    public PendingState(byte[] data) {
        super(data);
    }

}
