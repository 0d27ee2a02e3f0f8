/*
 * Finds, builds and stores the pending authorization state for the external-factor pendency flow.
 * findAuthorization walks the BA details in order and picks the first BA that has a guided service
 * and a PA of type FACTOR. For that BA it builds a PendingState from a Bundle holding the PA id,
 * its fields, the matched reason and flow item, and records that BA as the current one. Pending
 * state is kept as a serialized blob in BlobStore. Loading rejects an unreadable blob, and clear
 * removes the blob. Every method uses the Context given at construction.
 */
package com.oi.codigital.state;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.oi.codigital.activity.pendency.externalfactor.FactorPendencyMessage;
import com.oi.codigital.database.BlobStore;
import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.ShortPA;
import com.oi.codigital.model.repository.BARepository;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.state2.PendingState;
import com.oi.codigital.util.PendencyHelper;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class PendencyManager {

    private Context context;


    public PendencyManager(Context subject) {
        this.context = subject;
    }

    private StateMaintainer newState(Bundle data) {
        return new PendingState(data);
    }

    private StateMaintainer buildAuthorizationState(BADetails baDetails) {
        // A null BA or a BA without a PA yields no state, so the caller moves on to the next BA.
        if (baDetails != null && baDetails.getPa() != null) {
            ShortPA pa = baDetails.getPa();
            if (!isAuthorizationNeeded(pa, baDetails)) {
                return null;
            }
            BARepository repository = new BARepository(context);
            PendencyHelper helper = new PendencyHelper(context);

            // Since isAuthorizationNeeded has passed, the type here is always FACTOR, so the
            // reason group is looked up under the External string resource.
            ArrayList<Reason> reasons = repository.getGroupList(baDetails, describeType(pa.getType()));
            String pendencyItemCode = helper.findItemValue(pa.getFields());
            Reason selectedReason = helper.findBAByMotivo(pa.getFields(), reasons);
            // The flow item is matched by the code taken from the PA fields within the chosen
            // reason.
            FlowItem itemPendencia = PendencyHelper.findPendencyByName(selectedReason, pendencyItemCode);

            Bundle init = new Bundle();
            // The bundle opens the flow on the AUTHORIZATION_GEO screen.
            init.putString("bundle_current_fragment", FactorPendencyMessage.AUTHORIZATION_GEO.name());
            init.putString("bundle_paid", pa.getSpId());
            // The cast needs the PA's field list to be an ArrayList of Parcelable items, or it
            // throws ClassCastException.
            init.putParcelableArrayList("bundle_pending_fields", (ArrayList<? extends Parcelable>) pa.getFields());
            init.putParcelable("bundle_reason", selectedReason);
            init.putParcelable("bundle_item", itemPendencia);
            return newState(init);
        } else {
            return null;
        }
    }

    private String describeType(ApiPARequest.PAType paType) {
        if (paType == ApiPARequest.PAType.FACTOR) {
            return context.getString(R.string.External);
        } else {
            return "";
        }
    }

    private boolean isAuthorizationNeeded(ShortPA pa, BADetails baDetails) {
        // Both conditions must hold: a BA with a FACTOR PA but no guided service needs no
        // authorization.
        return baDetails.getGuidedService() != null && pa.getType() == ApiPARequest.PAType.FACTOR;
    }

    public void clearPendingState() {
        BlobStore.getInstance(context).clear();
    }

    public StateMaintainer loadPendingState() {
        byte[] blob = BlobStore.getInstance(context).loadBlob();
        if (blob == null) {
            return null;
        }
        PendingState state = new PendingState(blob);
        // A blob that can't be read back (corrupt, or from another version of the class) is no
        // pending state.
        return state.deserialize(blob) == null ? null : state;
    }

    public StateMaintainer findAuthorization(List<BADetails> baDetails) {
        if (baDetails != null && !baDetails.isEmpty()) {
            for (BADetails ba : baDetails) {
                StateMaintainer state = buildAuthorizationState(ba);
                if (state != null) {
                    // Only the first matching BA is recorded as current, and the scan stops there.
                    PendencyHelper.saveCurrentBA(context, ba.getGeneral().getNumber());
                    return state;
                }
            }
        }
        return null;
    }

    public void savePendingState(StateMaintainer pendingState) {
        // The state goes to BlobStore, and loadPendingState reads that blob back.
        BlobStore.getInstance(context).saveBlob(pendingState);
    }
}
