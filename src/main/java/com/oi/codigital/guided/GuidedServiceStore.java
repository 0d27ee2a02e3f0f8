/*
 * Stores one GuidedService per BA number in ParametrizedInfoDatabase as a Gson JSON string, keyed
 * by the BA number plus "GuidedServiceStorage". Save, load and clear all build that same key, so a
 * record saved for a BA is the one later read or removed. Failures never reach the caller: load
 * returns null, clear does nothing, and save only logs.
 */
package com.oi.codigital.guided;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import com.oi.codigital.database.ParametrizedInfoDatabase;
import com.oi.codigital.model.GuidedService;
import com.oi.codigital.model.supportmodels.ParametrizedDBInfo;

public class GuidedServiceStore {

    public void clearGuidedState(Context context, String baNumber) {
        try {
            // Any exception from the lookup or the delete is swallowed, so clearing never throws.
            ParametrizedDBInfo dbInfo = ParametrizedInfoDatabase.getInstance(context).findByName(baNumber+"GuidedServiceStorage");
            ParametrizedInfoDatabase.getInstance(context).delete(dbInfo);
        } catch (Exception ex) {

        }
    }

    public GuidedService loadGuidedState(Context context, String baNumber) {
        GuidedService response = null;
        try {
            ParametrizedDBInfo dbInfo = ParametrizedInfoDatabase.getInstance(context).findByName(baNumber+"GuidedServiceStorage");
            Gson temp = new Gson();
            // If the lookup or parsing throws, the catch leaves response null, so callers get null
            // instead of an exception.
            return temp.fromJson(dbInfo.getJson(), GuidedService.class);
        } catch (Exception ex) {

        }
        return response;
    }

    public void saveGuidedState(Context context, GuidedService guidedService) {
        try {
            // The key comes from the service's own BA number, so it matches the key that load and
            // clear build from the same number.
            ParametrizedDBInfo dbInfo = new ParametrizedDBInfo(guidedService.getBaNumber()+"GuidedServiceStorage",
                    new Gson().toJson(guidedService));
            ParametrizedInfoDatabase.getInstance(context).save(dbInfo);
        } catch (Exception ex) {
            Log.e("GuidedServiceStore", "Could not save guided state", ex);
        }

    }
}
