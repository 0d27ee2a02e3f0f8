/*
 * Parent view contract: dismissible, toggles loading and exposes the presenter that drives it.
 */
package com.oi.codigital.pendencynetwork;

import com.oi.codigital.base3.Dismissible;

public interface PendencyNetworkView extends Dismissible {
    void setLoading(boolean isLoading);
    PendencyNetworkPresenter getPresenter();
}
