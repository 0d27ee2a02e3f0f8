// Stand-in for the sponsored-data SDK's roaming state (not served by any registry): the last seen
// roaming flag; changes are not reported while the service is not started.
package com.lordatra.smi.util;

import com.lordatra.smi.network.ClientConfig;

public final class RoamingState {
    private static volatile boolean roaming;

    private RoamingState() {
    }

    public static boolean isRoaming() {
        return roaming;
    }

    static void setRoaming(boolean value) {
        roaming = value;
    }

    static boolean isSuspended() {
        return !ClientConfig.isServiceStarted();
    }
}
