package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oi.codigital.model.MonitorAdmin;

public class ApiDashboardStatus {

	@Expose
    @SerializedName("monitorAdmin")
    private MonitorAdmin monitorAdmin;

    public MonitorAdmin getMonitorAdmin() {
        return monitorAdmin;
    }

    public void setMonitorAdmin(MonitorAdmin monitorAdmin) {
        this.monitorAdmin = monitorAdmin;
    }

}
