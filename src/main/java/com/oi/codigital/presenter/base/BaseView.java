/*
 * Screen contract shared by presenter views. On top of the base3 BaseView, it adds error-state and
 * content display, fragment swapping, dialogs, support data and access to the current user.
 */
package com.oi.codigital.presenter.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.Delegate;

public interface BaseView extends com.oi.codigital.base3.BaseView {
    void showErrorState();

    Context getActivityContext();

    void showFragment(Fragment fragment, String tag, boolean popPrevious);

    void clearScreen();

    BADetails getCurrentUser();

    void showDialog(String message, View.OnClickListener closeListener);

    void showSupportData(Delegate delegate);
}
