/*
 * Keeps two maps as JSON text in ParametrizedInfoDatabase rows: a count per key under
 * "triedPendency" and a list of ApiPhoneRequest per key under "HAS_SEARCHED_MORE_CONTACTS_BAS".
 * Readers look the row up by name and parse it with Gson. Writers serialize the whole map and save
 * it under the same name, so changing one count means reading the map, editing it and saving all
 * of it back.
 */
package com.oi.codigital.model.repository;

import android.content.Context;

import com.oi.codigital.model.supportmodels.ApiPhoneRequest;
import com.oi.codigital.model.supportmodels.ParametrizedDBInfo;
import com.oi.codigital.database.ParametrizedInfoDatabase;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class TriedPendencyStore {

    Context context;
    public TriedPendencyStore(Context context) {
        this.context = context;
    }


    /**
     * Returns 0 when no row exists, when the JSON parses to null, or when the key is absent. For
     * example, stored {"a":2} gives 2 for "a" and 0 for "b". The Integer is unboxed into result
     * and boxed again on return.
     */
    public Integer getTriedCount(String viewango) {
        ParametrizedDBInfo triedPendency = ParametrizedInfoDatabase.getInstance(context).findByName("triedPendency");
        int result = 0;
        if (triedPendency != null) {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            Type dataType = new com.google.gson.reflect.TypeToken<HashMap<String, Integer>>() {
            }.getType();
            HashMap<String, Integer> value = (HashMap<String, Integer>) jsonParser.fromJson(triedPendency.getJson(), dataType);
            if (value != null && value.get(viewango) != null) {
                result = value.get(viewango);
            }
        }
        return result;
    }

    /**
     * Returns null, not an empty map, when no row has been saved, so callers must check before
     * adding to it.
     */
    public HashMap<String, Integer> getTriedPendency() {
        ParametrizedDBInfo triedPendency = ParametrizedInfoDatabase.getInstance(context).findByName("triedPendency");
        HashMap<String, Integer> value = null;
        if (triedPendency != null) {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            Type dataType = new com.google.gson.reflect.TypeToken<HashMap<String, Integer>>() {
            }.getType();
            value = (HashMap<String, Integer>) jsonParser.fromJson(triedPendency.getJson(), dataType);
        }
        return value;
    }

    /**
     * Returns null when no row named HAS_SEARCHED_MORE_CONTACTS_BAS exists. Otherwise it returns
     * the parsed map from string keys to ApiPhoneRequest lists.
     */
    public HashMap<String, List<ApiPhoneRequest>> getSearchedMoreContacts() {
        HashMap<String, List<ApiPhoneRequest>> result = null;
        ParametrizedDBInfo triedPendency = ParametrizedInfoDatabase.getInstance(context).findByName("HAS_SEARCHED_MORE_CONTACTS_BAS");
        if (triedPendency != null) {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            Type dataType = new com.google.gson.reflect.TypeToken<HashMap<String, List<ApiPhoneRequest>>>() {
            }.getType();
            result = (HashMap<String, List<ApiPhoneRequest>>) jsonParser.fromJson(triedPendency.getJson(), dataType);
        }
        return result;
    }

    public void saveTriedPendency(HashMap<String, Integer> triedPendency) {
        com.google.gson.GsonBuilder jsonParserBuilder = new com.google.gson.GsonBuilder();
        // Only fields marked @Expose are written. Map entries and Integer values have no fields of
        // their own, so the counts are written in full.
        jsonParserBuilder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.Gson jsonParser = jsonParserBuilder.create();
        String triedPendencyJson = jsonParser.toJson(triedPendency);
        ParametrizedDBInfo triedPendencyProperty = new ParametrizedDBInfo("triedPendency", triedPendencyJson);
        ParametrizedInfoDatabase parametrizedInfoDatabase = ParametrizedInfoDatabase.getInstance(context);
        parametrizedInfoDatabase.save(triedPendencyProperty);
    }

    public void saveSearchedMoreContacts(HashMap<String, List<ApiPhoneRequest>> triedPendency) {
        com.google.gson.GsonBuilder jsonParserBuilder = new com.google.gson.GsonBuilder();
        // The same option applies to each ApiPhoneRequest here, so any of its fields without
        // @Expose is not stored and reads back as its default.
        jsonParserBuilder.excludeFieldsWithoutExposeAnnotation();
        com.google.gson.Gson jsonParser = jsonParserBuilder.create();
        String triedPendencyJson = jsonParser.toJson(triedPendency);
        ParametrizedDBInfo voicerSearchedMoreContactProperty = new ParametrizedDBInfo("HAS_SEARCHED_MORE_CONTACTS_BAS", triedPendencyJson);
        ParametrizedInfoDatabase parametrizedInfoDatabase = ParametrizedInfoDatabase.getInstance(context);
        parametrizedInfoDatabase.save(voicerSearchedMoreContactProperty);
    }
}
