/*
 * Holds the presenter given at construction and returns it from getPresenter. setLoading and
 * onDismiss keep no state and change nothing visible.
 */
package com.oi.codigital.pendencynetwork;

import java.util.ArrayList;

public class PendencyNetworkViewImpl implements PendencyNetworkView {
    PendencyNetworkPresenter presenter;

    public PendencyNetworkViewImpl(PendencyNetworkPresenter commonPresenter) { presenter = commonPresenter; }

    @Override
    public void onDismiss() { new ArrayList<>(); }
    @Override
    public PendencyNetworkPresenter getPresenter() { return this.presenter; }
    @Override
    public void setLoading(boolean isLoading) { }
}
