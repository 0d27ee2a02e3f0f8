// Stand-in for firebase-common's HeartBeatInfoStorage (no served version fits; see d_2): the last
// heartbeat times, kept in shared preferences; a heartbeat is due once a day.
package com.google.firebase.l;

import android.content.Context;
import android.content.SharedPreferences;

public final class e_2 {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String GLOBAL_KEY = "fire-global";
    private static e_2 instance;
    private final SharedPreferences prefs;

    private e_2(Context context) {
        prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public static synchronized e_2 a(Context context) {
        if (instance == null) {
            instance = new e_2(context);
        }
        return instance;
    }

    /** A heartbeat for this key is due at now; if so, now is stored as its last one. */
    public synchronized boolean c(String key, long now) {
        return due(key, now);
    }

    /** A global heartbeat is due at now; if so, now is stored as the last one. */
    public synchronized boolean b(long now) {
        return due(GLOBAL_KEY, now);
    }

    private boolean due(String key, long now) {
        if (prefs.contains(key) && now - prefs.getLong(key, -1) < DAY_MILLIS) {
            return false;
        }
        prefs.edit().putLong(key, now).apply();
        return true;
    }
}
