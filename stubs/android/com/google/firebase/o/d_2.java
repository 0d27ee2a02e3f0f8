// Stand-in for firebase-common's GlobalLibraryVersionRegistrar (not served by any registry): one
// shared set of library versions; b() returns the ones registered at call time.
package com.google.firebase.o;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private final Set<f_2> versions = new HashSet<>();

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }

    public Set<f_2> b() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
