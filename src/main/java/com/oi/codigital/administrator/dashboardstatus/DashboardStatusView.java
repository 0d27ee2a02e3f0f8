/*
 * Binds the dashboard status view contract to its presenter type through DataView.
 */
package com.oi.codigital.administrator.dashboardstatus;

import com.oi.codigital.base3.DataView;

public interface DashboardStatusView extends DataView<DashboardStatusPresenter> {
}
