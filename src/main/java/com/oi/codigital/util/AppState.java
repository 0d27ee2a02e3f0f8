/*
 * Keeps app-wide state in static fields, so every caller in the process reads and overwrites the
 * same values: the logged-in FieldWorker, a token, a delegate list with one selected entry, a
 * message and several flags. Only the show flag survives the process; it is stored as a boolean
 * under "HaShow" in the private "CODIGITAL" preferences. No field is volatile and no method is
 * synchronized, so callers on different threads must arrange visibility themselves.
 */
package com.oi.codigital.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.oi.codigital.model.Delegate;
import com.oi.codigital.model.FieldWorker;

import java.util.List;

public class AppState {
    /**
     * Backs isVisible and setVisible; starts false, and reset() sets it back to false.
     */
    private static boolean active = false;
    private static boolean enabled;
    /**
     * Only token has an initializer; message stays null until setMessage or reset runs, and
     * getMessage hides that by returning "".
     */
    private static String message, token = "";
    private static FieldWorker session;
    private static Delegate selected;
    private static List<Delegate> items;
    private static boolean finalized;
    private static boolean locked;
    private static boolean ready;
    private static boolean offline;

    /**
     * Clears just the visibility flag and the message; session, token, selection and the other
     * flags keep their values.
     */
    public static void reset() {
        active = false;
        message = "";
    }

    public static Delegate getSelected() {
        return selected;
    }

    public static List<Delegate> getItems() {
        return items;
    }

    public static String getMessage() {
        // A null message comes back as ""; any other value is returned with the same characters.
        return message == null ? "" : "" + message;
    }

    public static FieldWorker getSession() {
        return session;
    }

    public static String getToken() {
        return token;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isVisible() {
        return active;
    }

    /**
     * Reads the value written by saveShowFlag; false when nothing has been saved yet.
     */
    public static boolean readShowFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        return prefs.getBoolean("HaShow", false);
    }

    public static boolean isFinalized() {
        return finalized;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isOffline() {
        return offline;
    }

    /**
     * Sets list and selection together; nothing checks that selectedItem belongs to itemList.
     */
    public static void setSelectionData(List<Delegate> itemList, Delegate selectedItem) {
        items = itemList;
        selected = selectedItem;
    }

    public static void saveShowFlag(boolean value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CODIGITAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("HaShow", value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a readShowFlag right after this already sees the new value.
        editor.apply();
    }

    public static void setSelected(Delegate selectedItem) {
        selected = selectedItem;
    }

    public static void setItems(List<Delegate> itemList) {
        items = itemList;
    }

    public static void setMessage(String text) {
        message = text;
    }

    public static void setFinalized(boolean value) {
        finalized = value;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setVisible(boolean value) {
        active = value;
    }

    public static void setLocked(boolean value) {
        locked = value;
    }

    public static void setSession(FieldWorker worker) {
        session = worker;
    }

    public static void setReady(boolean value) {
        ready = value;
    }

    public static void setOffline(boolean value) {
        offline = value;
    }

    public static void setToken(String tokenValue) {
        token = tokenValue;
    }
}
