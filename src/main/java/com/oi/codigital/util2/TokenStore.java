/*
 * Creates and caches random tokens in SharedPreferences, one preferences file per TraceId, so the
 * same request context reuses its token until the file is cleared. getOrCreateToken keys by the
 * TraceEntry, while the Vada variant keys by department and prefix and then prunes entries through
 * clearStaleEntries. generateToken supplies every new token.
 */
package com.oi.codigital.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.TraceEntry;
import com.oi.codigital.model.TraceId;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TokenStore {

    /**
     * One SecureRandom instance is reused for every generateToken call.
     */
    Random random = new SecureRandom();

    /**
     * Keeps only the close-, tramit-, facility- and materialsAndEquipment- keys for the given
     * orders' general numbers, clears the whole file, then writes those back as strings; every
     * other key, including the department token, is removed, and an empty order list empties the
     * file.
     */
    public void clearStaleEntries(List<BADetails> orderDetails, SharedPreferences sharedPreferences) {
        Map<String, ?> allEntries = sharedPreferences.getAll();
        Map<String, Object> savedEntries = new HashMap<>();
        for (BADetails orderDetail : orderDetails) {
            String closeEntry = "close-" + orderDetail.getGeneralNumber();
            if (allEntries.containsKey(closeEntry)){
                String token = sharedPreferences.getString(closeEntry,null);
                savedEntries.put(closeEntry, token);
            }
            String tramitEntry = "tramit-" + orderDetail.getGeneralNumber();
            if (allEntries.containsKey(tramitEntry)) {
                String token = sharedPreferences.getString(tramitEntry,null);
                savedEntries.put(tramitEntry, token);
            }
            String facilityEntry = "facility-" + orderDetail.getGeneralNumber();
            if (allEntries.containsKey(facilityEntry)) {
                String token = sharedPreferences.getString(facilityEntry,null);
                savedEntries.put(facilityEntry, token);
            }
            String materialsAndEquipmentEntry = "materialsAndEquipment-" + orderDetail.getGeneralNumber();
            if (allEntries.containsKey(materialsAndEquipmentEntry)) {
                String token = sharedPreferences.getString(materialsAndEquipmentEntry,null);
                savedEntries.put(materialsAndEquipmentEntry, token);
            }
        }
        // The clear and the re-puts go through one editor, so apply commits them together.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        for (Map.Entry<String, Object> entry : savedEntries.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue().toString());
        }
        editor.apply();
    }

    public void clearPreferences(Context context, TraceEntry te) {
        context.getSharedPreferences(te.getTraceId().toString(), Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Builds 25 characters, each picked by SecureRandom.nextInt over the full allowedChars length,
     * so every position draws from the whole set.
     */
    public String generateToken() {
        String allowedChars = "ONX8k52sT&wvc4K7y*1BfFzd9L$U[3A+Ym#C{?xI!D(ja\u00E7]JZ0)nGWtVEeR@6gupMPSqbirhHl}%o";
        StringBuilder token = new StringBuilder();
        for (int i = 25; i > 0; i--) {
            token.append(allowedChars.charAt(random.nextInt(allowedChars.length())));
        }
        return token.toString();
    }

    public String getOrCreateToken(Context context, TraceEntry te) {
        // The file is named by the trace id and the key is the whole TraceEntry string.
        SharedPreferences sharedPreferences = context.getSharedPreferences(te.getTraceId().toString(), Context.MODE_PRIVATE);
        String token = sharedPreferences.getString(te.toString(), null);
        if(token == null) {
            // Clearing before storing leaves at most one token per trace-id file, so a new
            // TraceEntry discards the previous one.
            sharedPreferences.edit().clear().apply();
            token = this.generateToken();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(te.toString(), token);
            editor.apply();
        }
        return token;
    }

    @Deprecated
    public String getOrCreateCovidToken(Context context,String departmentId,String trackingId , Boolean bypassCovid){
        SharedPreferences sharedPreferences = context.getSharedPreferences(TraceId.TRACEIDENUM_ID_NF.toString(), Context.MODE_PRIVATE);
        // The key folds in department, tracking id and the bypass flag, so true and false get
        // separate tokens.
        String token = sharedPreferences.getString(departmentId+"-"+trackingId + "-byPassCovid-" + bypassCovid, null);
        if(token == null) {
            sharedPreferences.edit().clear();
            token = this.generateToken();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(departmentId+"-"+trackingId + "-byPassCovid-" + bypassCovid, token);
            editor.apply();
        }
        return token;
    }

    @Deprecated
    public String getOrCreateVadaToken(Context context, String traceIdRequestPrefix, String departmentID, List<BADetails> orderDetails) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TraceId.TRACEIDENUM_VADA.toString(), Context.MODE_PRIVATE);
        String token = sharedPreferences.getString(departmentID + "-" + traceIdRequestPrefix, null);
        if(token == null) {
            token = this.generateToken();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(departmentID + "-" + traceIdRequestPrefix, token);
            editor.apply();
        }
        // clearStaleEntries wipes the department token too, so it is written back right after;
        // without the next line the following call would generate a new token.
        clearStaleEntries(orderDetails,sharedPreferences);
        sharedPreferences.edit().putString(departmentID + "-" + traceIdRequestPrefix, token).apply();

        return token;
    }

}
