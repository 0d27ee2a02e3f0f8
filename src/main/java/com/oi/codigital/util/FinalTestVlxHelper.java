/*
 * Persists final-test data per voIpOverride in the private "CODIGITAL" preferences: an int test
 * type under voIpOverride + "FinalTestType", and Gson JSON under voIpOverride + "vlxParams" +
 * typeTest. The save methods serialize and apply; loadVlxParams reads the same key back and parses
 * it as VeloxTestResult. It also formats a count of seconds as mm:ss.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oi.codigital.model.FinalTestConsultVlx;
import com.oi.codigital.model.VeloxTestResult;

public class FinalTestVlxHelper {
    private Context context;

    public FinalTestVlxHelper(Context context) {
        this.context = context;
    }

    /**
     * Example: voIpOverride "X" and typeTest 2 give "XvlxParams2"; a null voIpOverride becomes the
     * text "null" at the front.
     */
    private String buildPrefKey(String voIpOverride, int typeTest) {
        String s = voIpOverride + "vlxParams" + typeTest;
        return s;
    }

    private String formatTwoDigits(long value) {
        // Pads only single digits: 5 gives "05", 12 gives "12".
        return value> 9 ? "" + value : "0"+value;
    }

    private long getMinutes(long seconds) {
        return seconds/60;
    }

    private long getSeconds(long seconds) {
        return seconds % 60;
    }

    /**
     * Returns 0 when no type has been stored for this voIpOverride.
     */
    public int getFinalTestType(String voIpOverride) {
        String key = voIpOverride + "FinalTestType";

        SharedPreferences sharedPref = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        return sharedPref.getInt(key, 0);
    }

    /**
     * Example: 125 seconds gives minutes 2 and seconds 5, so "02:05"; 6000 seconds gives "100:00",
     * since minutes are not capped at two digits. A negative input returns "".
     */
    public String formatTime(long timeInSeconds) {
        if(timeInSeconds < 0) {
            return "";
        }

        return formatTwoDigits(getMinutes(timeInSeconds)) + ":" + formatTwoDigits(getSeconds(timeInSeconds));
    }

    public VeloxTestResult loadVlxParams(String voIpOverride, int typeTest) {
        String key = buildPrefKey(voIpOverride, typeTest);

        SharedPreferences sharedPref = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        String vlxJson = sharedPref.getString(key,"");
        // A missing key and an empty stored string both return null, so callers must check for
        // null before using the result.
        if(vlxJson.isEmpty()) {
            return null;
        }
        Gson parser = new Gson();
        return parser.fromJson(vlxJson, VeloxTestResult.class);
    }

    public void setFinalTestType(String voipOverride, int typeTest) {
        String key = voipOverride + "FinalTestType";

        SharedPreferences sharedPref =
                context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, typeTest);
        editor.apply();
    }

    /**
     * Writes to the same key as saveVlxResult for the same voIpOverride and typeTest, so whichever
     * of the two runs last replaces the other.
     */
    public void saveVlxParams(String voIpOverride, VeloxTestResult vlxJson, int typeTest) {
        Gson parser = new Gson();
        String vlxStr = parser.toJson(vlxJson);

        String key = buildPrefKey(voIpOverride, typeTest);


        SharedPreferences sharedPref =
                context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, vlxStr);
        editor.apply();
    }

    /**
     * The stored JSON comes from a FinalTestConsultVlx, but loadVlxParams reads that key as a
     * VeloxTestResult.
     */
    public void saveVlxResult(String voIpOverride, FinalTestConsultVlx vlxJson, int typeTest) {
        Gson parser = new Gson();
        String vlxStr = parser.toJson(vlxJson);

        String key = buildPrefKey(voIpOverride, typeTest);

        SharedPreferences sharedPref =
                context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, vlxStr);
        editor.apply();
    }


    @Override
    public String toString() {
        return "FinalTstVlxHelper{" +
                "context=" + context +
                '}';
    }
}
