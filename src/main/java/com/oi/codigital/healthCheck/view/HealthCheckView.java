package com.oi.codigital.healthCheck.view;

import android.content.Context;

import androidx.fragment.a.d_2;

import com.oi.codigital.base3.BaseView;

/**
 * Screen contract for the health checklist flow, driven by HealthCheckPresenter.
 */
public interface HealthCheckView extends BaseView {

    @Override
    Context getContext();

    void showFragment3(d_2 fragment, String tag, boolean addToBackState);

    void clearBackStack();

    @Override
    void showToast(String messege);

    void showResult(String result);

}
