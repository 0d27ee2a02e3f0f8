// Stand-in for firebase-common's heartbeat component factory (no served version fits; see d_2).
package com.google.firebase.l;

import com.google.firebase.components.ComponentFactory;

public final class b_2 {
    private b_2() {
    }

    public static ComponentFactory<d_2> b() {
        return c_2::access$800;
    }
}
