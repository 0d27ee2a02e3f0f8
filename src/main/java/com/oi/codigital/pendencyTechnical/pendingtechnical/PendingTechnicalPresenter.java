/*
 * Contract for the fragment's presenter: binding the parent pendency presenter and choosing which
 * fields of a flow item to render; Dismissible adds onDismiss.
 */
package com.oi.codigital.pendencyTechnical.pendingtechnical;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.FieldTechEntry;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalPresenter;

import java.util.ArrayList;

public interface PendingTechnicalPresenter extends Dismissible {
    void bindController(PendencyTechnicalPresenter controller);
    ArrayList<FieldTechEntry> filterAvailableOptions(FlowItem selectedPa);
}
