/*
 * Registers a d_2 component that needs a Context and answers, for a key, which of two time-based
 * checks on an e_2 hold right now. Each check is mapped to one of four d_2.a values.
 */
package com.google.firebase.l;

import android.content.Context;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;

public class c_2 implements d_2 {
    private com.google.firebase.inject.Provider<e_2> a_4;

    private c_2(Context context) {
        this(new Lazy(com.google.firebase.l.a.a(context)));
    }

    public static com.google.firebase.components.Component<d_2> b() {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(d_2.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(b_2.b());
        return builder.build();
    }

    static d_2 access$800(com.google.firebase.components.ComponentContainer container) {
        return new c_2(container.get(Context.class));
    }

    static e_2 access$900(Context context) {
        return e_2.a(context);
    }

    @Override
    public d_2.a a(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks use the same timestamp, and both run on every call. For example, c true and
        // b false gives SDK, and both false gives NONE.
        boolean sdkState = a_4.get().c(key, currentTimeMillis);
        boolean globalState = a_4.get().b(currentTimeMillis);
        if (sdkState && globalState) {
            return d_2.a.COMBINED;
        }
        if (globalState) {
            return d_2.a.GLOBAL;
        }
        if (sdkState) {
            return d_2.a.SDK;
        }
        return d_2.a.NONE;
    }

    c_2(com.google.firebase.inject.Provider<e_2> a_4) {
        this.a_4 = a_4;
    }
}
