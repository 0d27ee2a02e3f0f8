/*
 * Builds a trace identifier plus a TraceId and hands itself to a TokenStore, either to get or
 * create a token or to clear preferences. The TokenStore is created on first use and reused by
 * both calls.
 */
package com.oi.codigital.model;

import android.content.Context;

import com.oi.codigital.util2.TokenStore;

/*
*
*   identificador de rastreio composto por até três partes
*   -------------------------------------------------------------------- */

public class TraceEntry {

    private TokenStore handler;
    private TraceId traceId;

    private String primary;
    private String secondary;
    private String tertiary;

    public TraceEntry(String primary, TraceId traceId, String secondary, String tertiary) {

        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;

        this.traceId = traceId;
    }

    public String getPrimary() {     return this.primary;     }

    public String getSecondary() {   return this.secondary;   }

    public String getTertiary() {    return this.tertiary;    }

    public TraceId getTraceId(){        return this.traceId;     }

    public String resolve(Context context) {
        return this.getHandler().getOrCreateToken(context, this);
    }

    /**
     * Delegates to clearPreferences on the shared store, passing this entry.
     */
    public void send(Context context) {
        this.getHandler().clearPreferences(context, this);
    }

    public TokenStore getHandler() {
        if (handler == null) {
            handler = new TokenStore();
        }
        return handler;
    }

    public boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    @Override
    public String toString() {

        // Primary always leads; secondary and tertiary are appended with a dash only when
        // non-empty. Example: A, empty, C gives A-C. A null primary prints as null.
        String output = this.getPrimary();

        if (isNotEmpty(this.getSecondary())) output += "-" + this.getSecondary();

        if (isNotEmpty(this.getTertiary())) output += "-" + this.getTertiary();

        return output;
    }
}
