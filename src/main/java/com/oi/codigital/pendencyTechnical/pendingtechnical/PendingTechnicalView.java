/*
 * View contract for the fragment, typed to PendingTechnicalPresenter through DataView.
 */
package com.oi.codigital.pendencyTechnical.pendingtechnical;

import com.oi.codigital.base3.DataView;

public interface PendingTechnicalView extends DataView<PendingTechnicalPresenter> {
}
