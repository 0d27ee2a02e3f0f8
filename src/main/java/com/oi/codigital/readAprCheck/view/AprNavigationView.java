/*
 * View that AprPresenter drives: it supplies a Context and shows a fragment under a tag, with a
 * popPrevious flag the presenter always passes as false.
 */
package com.oi.codigital.readAprCheck.view;

import android.content.Context;

import com.oi.codigital.base3.BaseView;

public interface AprNavigationView extends BaseView {
    @Override
    Context getContext();
    void showFragmentInContainer(androidx.fragment.app.Fragment fragment, String tag, boolean popPrevious);
}
