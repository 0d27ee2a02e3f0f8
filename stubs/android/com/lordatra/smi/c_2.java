// Stand-in for the sponsored-data SDK's state listener as the app implements it (not served by any
// registry): a(result) receives each state the SDK reports through SmiCallback.
package com.lordatra.smi;

public interface c_2 extends SmiCallback {
    void a(d_2 result);

    @Override
    default void onResult(SmiResult result) {
        a(result);
    }
}
