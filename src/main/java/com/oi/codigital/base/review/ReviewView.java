package com.oi.codigital.base.review;

import android.content.Context;

import androidx.fragment.a.d_2;

import com.oi.codigital.model.BADetails;

/**
 * Review screens report the outcome through showSuccess or showFailure and can move on with
 * navigateNext.
 */
public interface ReviewView  {

    void refresh();

    void showContent();

    void hideError();

    void showFragment3(d_2 fragment, String title, boolean isNavigateNext);

    String getFormattedString(int resId, Object... prefix);

    Context getContext();

    BADetails getModel2();

    d_2 getFragment();

    void showMessage(String msg);

    void showEmpty2();

    void showSuccess();

    void showFailure();

    void hideEmpty();

    void navigateNext();

    void showRetry();
}
