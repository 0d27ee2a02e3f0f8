/*
 * Contract for a review screen covering content, empty, retry, success and failure states,
 * messages and fragment swaps or pops. getOrCreateWorkOrder exposes the BADetails model; this
 * interface does not extend BaseView.
 */
package com.oi.codigital.base.review;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.BADetails;

public interface ReviewView  {

    void refresh();

    void showContent();

    void hideError();

    void showFragmentInContainer(Fragment fragment, String title, boolean popPrevious);

    String getFormattedString(int resId, Object... prefix);

    Context getContext();

    BADetails getOrCreateWorkOrder();

    Fragment getFragment();

    void showMessage(String msg);

    void popFragment();

    void showSuccess();

    void showFailure();

    void hideEmpty();

    void navigateNext();

    void showRetry();
}
