// Stand-in for firebase-common's heartbeat storage provider (not served by any registry).
package com.google.firebase.l;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class a {
    private a() {
    }

    public static Provider<e_2> a(Context context) {
        return () -> c_2.access$900(context);
    }
}
