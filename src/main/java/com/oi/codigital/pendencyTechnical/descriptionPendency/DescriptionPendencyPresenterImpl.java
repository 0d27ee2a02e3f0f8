/*
 * Implements the description presenter. Only clearBaStatus does work: it removes BA_STATUS from
 * the private CODIGITAL shared preferences using the view's context.
 */
package com.oi.codigital.pendencyTechnical.descriptionPendency;

import android.content.Context;
import android.content.SharedPreferences;

import com.oi.codigital.model.UserProfile;
import com.oi.codigital.network.RequestExecutor;
import com.oi.codigital.pendencyTechnical.PendencyTechnicalPresenter;

public class DescriptionPendencyPresenterImpl extends RequestExecutor<UserProfile> implements DescriptionPendencyPresenter {

    DescriptionPendencyView view;

    public DescriptionPendencyPresenterImpl(DescriptionPendencyView view) {
        this.view = view;
    }

    @Override
    public void bindParentPresenter(PendencyTechnicalPresenter parentPresenter) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void clearBaStatus() {

        // Needs the view attached, so that getContext() is non-null.
        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.remove("BA_STATUS");

        // commit writes synchronously, unlike apply, so BA_STATUS is gone by the time
        // clearBaStatus returns.
        prefsEditor.commit();
    }
}
