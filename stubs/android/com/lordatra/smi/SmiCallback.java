// Stand-in for the sponsored-data SDK's state listener (not served by any registry): the SDK
// reports each state to a context that implements it.
package com.lordatra.smi;

public interface SmiCallback {
    void onResult(SmiResult result);
}
