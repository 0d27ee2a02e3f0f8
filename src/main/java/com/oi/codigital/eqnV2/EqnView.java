/*
 * View contract for placing a fragment in a container, optionally popping the previous one, and
 * for showing or hiding the app bar.
 */
package com.oi.codigital.eqnV2;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;

public interface EqnView extends BaseView {
    void showFragmentInContainer(Fragment fragment, String tag, boolean popPrevious);
    void setAppBarVisible(boolean show);
}
