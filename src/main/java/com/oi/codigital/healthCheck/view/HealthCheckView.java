/*
 * View contract the health checklist presenter drives: it swaps fragments in its container, clears
 * the back stack, shows toasts and shows the result string returned by the save.
 */
package com.oi.codigital.healthCheck.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oi.codigital.base3.BaseView;

public interface HealthCheckView extends BaseView {

    @Override
    Context getContext();

    void showFragmentInContainer(Fragment fragment, String tag, boolean popPrevious);

    void clearBackStack();

    @Override
    void showToast(String messege);

    void showResult(String result);

}
