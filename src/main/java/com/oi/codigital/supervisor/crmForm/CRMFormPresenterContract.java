/*
 * Marks the CRM form view as a DataView driven by a CRMFormContract presenter.
 */
package com.oi.codigital.supervisor.crmForm;

import com.oi.codigital.base3.DataView;

public interface CRMFormPresenterContract extends DataView<CRMFormContract> {
}
