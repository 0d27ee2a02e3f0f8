/*
 * Only filterAvailableOptions has logic. It keeps the flow item's field entries whose user-entry
 * flag is set, in their original order; the constructor, binding and dismissal do nothing.
 */
package com.oi.codigital.pendencyTechnical.pendingtechnical;

import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalPresenter;

import java.util.ArrayList;

public class PendingTechnicalPresenterImpl extends RequestExecutor<UserProfile> implements PendingTechnicalPresenter {

    public PendingTechnicalPresenterImpl(PendingTechnicalView view) {

    }

    @Override
    public void bindController(PendencyTechnicalPresenter controller) {
    }

    @Override
    public void onDismiss() {

    }

    /**
     * For example, entries A (user), B (not) and C (user) give [A, C]; a flow item with no entries
     * gives an empty list.
     */
    @Override
    public ArrayList<FieldTechEntry> filterAvailableOptions(FlowItem flowItem) {
        ArrayList<FieldTechEntry> fieldEntries = new ArrayList<>();
        for (FieldTechEntry fieldTechEntry : flowItem.getFieldEntries()) {
            if (fieldTechEntry.getUserEntry())
                fieldEntries.add(fieldTechEntry);
        }
        return fieldEntries;
    }
}
