/*
 * Implements ConsultPrimaryPairView for the fragment. The constructor ignores its argument, and
 * onDismiss and setPendencyView do nothing, so the fragment's calls to them have no effect.
 */
package com.oi.codigital.pendencynetwork.consultPrimaryPair;

import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;

public class ConsultPrimaryPairPresenterImpl extends RequestExecutor<UserProfile> implements ConsultPrimaryPairView {
    public ConsultPrimaryPairPresenterImpl(ConsultPrimaryPairPresenter commonPresenter) { }

    @Override
    public void onDismiss() { }
    @Override
    public void setPendencyView(PendencyNetworkView parentView) { }
}
