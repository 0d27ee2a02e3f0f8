/*
 * Keeps per-context port-reset flags as booleans in the shared session preferences file. Each key
 * is the caller's context key with a fixed suffix appended. The reason flag can be read and
 * written, and the permission flag is written the same way under its own suffix. Writes use apply,
 * so they are queued asynchronously. Because the keys live in the SessionPrefs file, clearing that
 * file removes them too.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PortResetStore {

    public PortResetStore(Context context) { }

    /**
     * The parameter is the caller's key string, not an Android Context; for example "A" yields
     * "APortResetReason".
     */
    private String portResetReasonKey(String context) {
        return context + "PortResetReason";
    }

    private String portResetPermissionKey(String context) {
        return context + "PortResetPermission";
    }

    public boolean hasPortResetReason(Context context, String contextKey) {
        SharedPreferences prefs = context.getSharedPreferences(SessionPrefs.SHARED_PREF, Context.MODE_PRIVATE);
        return prefs.getBoolean(portResetReasonKey(contextKey), false);
    }
    
    public boolean hasPortResetReasonFlag(Context context, String contextKey) {
        return hasPortResetReason(context, contextKey);
    }

    public void setPortResetReason(Context context, String contextKey, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(SessionPrefs.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(portResetReasonKey(contextKey), value);
        editor.apply();
    }

    public void setPortResetReasonFlag(Context context, String contextKey, boolean value) {
        setPortResetReason(context, contextKey, value);
    }

    public void setPortResetPermission(Context context, String contextKey, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(SessionPrefs.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(portResetPermissionKey(contextKey), value);
        editor.apply();
    }
}
