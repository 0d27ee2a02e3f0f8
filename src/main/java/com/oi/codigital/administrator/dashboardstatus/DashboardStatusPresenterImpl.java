/*
 * Implements the dashboard status presenter on top of a RequestExecutor typed on UserProfile,
 * constructed from a DashboardStatusView.
 */
package com.oi.codigital.administrator.dashboardstatus;

import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;

public class DashboardStatusPresenterImpl extends RequestExecutor<UserProfile> implements DashboardStatusPresenter {


	@Override
	public void onDismiss() {

	}

	public DashboardStatusPresenterImpl(final DashboardStatusView view) {
	}

}
