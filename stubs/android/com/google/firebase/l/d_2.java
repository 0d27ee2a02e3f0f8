// Stand-in for firebase-common's HeartBeatInfo: which heartbeat is due for a key; l/c_2 implements
// it. No firebase-common on Maven Central fits l/c_2: 19.3.0 and older keep the storage itself, not
// a Provider of it, and 19.5.0 and later add two Task methods to HeartBeatInfo.
package com.google.firebase.l;

public interface d_2 {
    a a(String key);

    enum a {
        NONE, SDK, GLOBAL, COMBINED
    }
}
