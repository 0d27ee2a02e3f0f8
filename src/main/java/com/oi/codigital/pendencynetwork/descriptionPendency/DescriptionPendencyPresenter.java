/*
 * Presenter contract for the description screen: receives the pendency network view and inherits
 * Dismissible's dismissal hook.
 */
package com.oi.codigital.pendencynetwork.descriptionPendency;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.pendencynetwork.PendencyNetworkView;

public interface DescriptionPendencyPresenter extends Dismissible {
    void attachNetworkPresenter(PendencyNetworkView pendencyNetworkPresenter);
}
