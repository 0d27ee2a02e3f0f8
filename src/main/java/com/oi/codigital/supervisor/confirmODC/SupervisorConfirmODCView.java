package com.oi.codigital.supervisor.confirmODC;

import com.oi.codigital.base3.DataView;

/**
 * Supervisor ODC confirmation view.
 */
public interface SupervisorConfirmODCView extends DataView<SupervisorConfirmODCView> {
}
