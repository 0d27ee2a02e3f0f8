/*
 * Carries one ApiDashboardStatus, stored by the constructor and returned unchanged by getStatus.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiDashboardStatus;

public class DashboardStatusHolder {

    private ApiDashboardStatus status;

    public DashboardStatusHolder(ApiDashboardStatus status) {
        this.status = status;
    }

    public ApiDashboardStatus getStatus() {
        return status;
    }

}
