/*
 * Keeps a BA id and status in memory for the status authorization screen. setBa and onDismiss do
 * nothing. clearBaStatus does not reset the in-memory status; it removes the "BA_STATUS" entry
 * from the "CODIGITAL" preferences, read through the view's context, so the view must be set and
 * able to give a context.
 */
package com.oi.codigital.statusauthorization;

import android.content.Context;
import android.content.SharedPreferences;

import com.oi.codigital.model.BADetails;

public class StatusAuthorizationStore implements StatusAuthorizationModel {

    String baId;
    String baStatus;
    StatusAuthorizationView view;

    public StatusAuthorizationStore(StatusAuthorizationView pView) {
        view = pView;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setBa(BADetails ba) {

    }

    @Override
    public String getBaId() {
        return baId;
    }

    @Override
    public void setBaId(String baId) {
        this.baId = baId;
    }

    @Override
    public String getBaStatus() {
        // Still returns the last set value after clearBaStatus, which only affects stored
        // preferences.
        return baStatus;
    }

    @Override
    public void clearBaStatus() {
        SharedPreferences settings = view.getContext().getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("BA_STATUS");
        // commit writes synchronously and blocks until the removal is stored.
        editor.commit();
    }

    @Override
    public void setBaStatus(String baStatus) {
        this.baStatus = baStatus;
    }
}
