// Stand-in for the sponsored-data SDK's result as the app's callback receives it (not served by any
// registry): d() the state, c() its reason. SmiResult is the same result under its internal name.
package com.lordatra.smi;

public class d_2 {
    NetworkType state;
    ErrorCode reason;

    d_2() {
    }

    public NetworkType d() {
        return state;
    }

    public ErrorCode c() {
        return reason;
    }
}
