/*
 * Marks the dashboard status presenter type, adding nothing to Dismissible.
 */
package com.oi.codigital.administrator.dashboardstatus;

import com.oi.codigital.base3.Dismissible;

public interface DashboardStatusPresenter extends Dismissible {

}
