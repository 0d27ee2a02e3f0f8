// Stand-in for the sponsored-data SDK's helper (not served by any registry): keeps the user agent
// the SDK's requests send.
package com.lordatra.smi;

public final class SmiHelper {
    private static volatile String userAgent;

    private SmiHelper() {
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }
}
