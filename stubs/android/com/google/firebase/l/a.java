// Stand-in for firebase-common's heartbeat storage provider (no served version fits; see d_2).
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
