// Stand-in for firebase-common's HeartBeatInfo (not served by any registry): which heartbeat is due
// for a key; l/c_2 implements it.
package com.google.firebase.l;

public interface d_2 {
    a a(String key);

    enum a {
        NONE, SDK, GLOBAL, COMBINED
    }
}
