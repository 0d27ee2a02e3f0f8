// Stand-in for firebase-common's user-agent component factory (not served by any registry).
package com.google.firebase.o;

import com.google.firebase.components.ComponentFactory;

public final class b_2 {
    private b_2() {
    }

    public static ComponentFactory<i_2> b() {
        return c_2::access$800;
    }
}
