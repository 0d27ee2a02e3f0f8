// Stand-in for the sponsored-data SDK's entry point (not served by any registry): h(...) starts
// the SDK on its own thread; the state comes back through the context's callback.
package com.lordatra.smi;

import android.content.Context;

import com.lordatra.smi.network.ServiceStarter;

public final class e_2 {
    private e_2() {
    }

    public static void h(String apiKey, Context context, String userId, int notificationIconId, boolean showMessage) {
        new ServiceStarter(apiKey, context, userId, notificationIconId, showMessage, null).start();
    }
}
