// Stand-in for the sponsored-data SDK's constants (not served by any registry).
package com.lordatra.smi;

public final class SmiConstants {
    public static final String TAG = "Smi";

    private SmiConstants() {
    }
}
