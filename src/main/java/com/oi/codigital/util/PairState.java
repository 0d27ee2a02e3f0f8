/*
 * Holds pairing state for the process in static fields that are lost when the process ends. The
 * second-pair-updated flag is the only value kept in the "CODIGITAL" SharedPreferences.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PairState {
    private static String pairCode;
    private static boolean validated;
    private static boolean primary;
    private static boolean updated;
    private static boolean loaded;
    private static boolean active;

    public static String getPairCode() {
        return pairCode;
    }

    public static boolean isValidated() {
        return validated;
    }

    public static boolean isSecondPairUpdated(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "CODIGITAL", Context.MODE_PRIVATE);
        return prefs.getBoolean("UpdatedSecondPair", false);
    }

    /**
     * Reports "secondary" whenever primary is false, including before setPairInfo has run.
     */
    public static String getPairType() {
        return isPrimary() ? "primary" : "secondary";
    }

    public static boolean isPrimary() {
        return primary;
    }

    public static boolean isUpdated() {
        return updated;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Boolean arguments are unboxed when assigned, so a null isPrimary or isUpdated throws
     * NullPointerException after pairCode has already been set.
     */
    public static void setPairInfo(String pairCode, Boolean isPrimary, Boolean isUpdated) {
        PairState.pairCode = pairCode;
        primary = isPrimary;
        updated = isUpdated;
    }

    public static void setLoaded(boolean loaded) {
        PairState.loaded = loaded;
    }

    public static void setValidated(boolean validated) {
        PairState.validated = validated;
    }

    /**
     * apply updates the shared in-memory preferences at once, so isSecondPairUpdated sees the new
     * value before the disk write ends.
     */
    public static void setSecondPairUpdated(Context context, boolean secondPairUpdated) {
        SharedPreferences prefs = context.getSharedPreferences(
                "CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("UpdatedSecondPair", secondPairUpdated);
        editor.apply();
    }

    public static void setActive(boolean active) {
        PairState.active = active;
    }
}
