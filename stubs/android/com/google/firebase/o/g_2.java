// Stand-in for firebase-common's library-version component factory (not served by any registry):
// the version is read from the Context by the given extractor.
package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.ComponentFactory;

public final class g_2 {
    private g_2() {
    }

    public static ComponentFactory<f_2> b(String key, h_2.a<Context> extractor) {
        return container -> h_2.access$800(key, extractor, container);
    }
}
