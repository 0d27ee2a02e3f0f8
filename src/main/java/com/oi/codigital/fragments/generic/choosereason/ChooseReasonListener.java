/*
 * Lists the calls ChooseReasonFragment makes on its host: two submit paths, the BADetails source
 * for group lookup, a no-reasons notice and a reason-selected notice.
 */
package com.oi.codigital.fragments.generic.choosereason;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;

import java.util.List;

/**
 * Implemented by the context that hosts {@link ChooseReasonFragment}.
 */
public interface ChooseReasonListener {
    void submitRequest(List<FieldRequestTech> items, String flag);
    void submitWithCriteria(FlowItem option, List<FieldRequestTech> items, String flag);
    BADetails getBADetails();
    void notifyNoReasons(String navigationTarget);
    void onReasonSelected(Reason selected, boolean hasItems);
}
