/*
 * Declares what its presenter can ask of the screen: show the content or the empty state, move on,
 * set the title, place a fragment in the container, and get the work order.
 */
package com.oi.codigital.view.dthpulse;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;
import com.oi.codigital.model.BADetails;

/**
 * Screen driven by DthPulsePresenter; BaseDialogActivity already provides
 * showFragmentInContainer and getOrCreateWorkOrder.
 */
public interface DthPulseView extends BaseView {

    void showContent();

    void showEmpty();

    void navigateNext();

    void showTitle(String title);

    void showFragmentInContainer(Fragment fragment, String tag, boolean popPrevious);

    BADetails getOrCreateWorkOrder();
}
