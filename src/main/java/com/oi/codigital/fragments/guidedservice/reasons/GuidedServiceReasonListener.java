/*
 * Callbacks the reason fragment uses to report picks, item results, submitted components and an
 * empty reason list to its host.
 */
package com.oi.codigital.fragments.guidedservice.reasons;

import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.Reason;

import java.util.List;

public interface GuidedServiceReasonListener {

    void onWhiteOptionSelected( String option);

    void onReasonSelected( Reason reason);

    void sendReasonResult( FlowItem flowItem);

    void submitComponents( List<FieldRequestTech> list);

    void onEmptyReasonList();
}
