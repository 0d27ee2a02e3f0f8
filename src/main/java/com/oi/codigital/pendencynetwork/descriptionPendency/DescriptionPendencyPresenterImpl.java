/*
 * Satisfies DescriptionPendencyPresenter without doing anything: the constructor ignores the view,
 * and onDismiss and attachNetworkPresenter both have empty bodies, so the fragment's calls change
 * no state.
 */
package com.oi.codigital.pendencynetwork.descriptionPendency;

import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.model.UserProfile;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;

public class DescriptionPendencyPresenterImpl extends RequestExecutor<UserProfile> implements DescriptionPendencyPresenter {

    public DescriptionPendencyPresenterImpl(DescriptionPendencyView view) {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void attachNetworkPresenter(PendencyNetworkView pendencyNetworkPresenter) {
    }
}
