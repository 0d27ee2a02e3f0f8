/*
 * Presenter contract for the pendency screen: it dispatches an action with a number, toggles
 * submit and reloads data.
 */
package com.oi.codigital.pendencynetwork;

import com.oi.codigital.base3.DataView;

public interface PendencyNetworkPresenter extends DataView<PendencyNetworkView> {
    void dispatchAction(PendencyAction userAction, int numberReplace);
    void setSubmitEnabled(boolean isValid);
    void reloadData();
}
