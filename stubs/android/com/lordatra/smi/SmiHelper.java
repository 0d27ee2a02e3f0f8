// Stand-in for the sponsored-data SDK's helper (not served by any registry): initSponsoredData
// starts the SDK on its own thread, and the state comes back through the context's SmiCallback;
// it also keeps the user agent the SDK's requests send.
package com.lordatra.smi;

import android.content.Context;

import com.lordatra.smi.network.ServiceStarter;

public final class SmiHelper {
    private static volatile String userAgent;

    private SmiHelper() {
    }

    public static void initSponsoredData(String apiKey, Context context, String userId, int notificationIconId, boolean showMessage) {
        new ServiceStarter(apiKey, context, userId, notificationIconId, showMessage, null).start();
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }
}
