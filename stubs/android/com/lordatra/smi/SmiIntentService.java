// Stand-in for the sponsored-data SDK's service (not served by any registry): start(...) keeps the
// configuration it is started with; there is no carrier service to contact.
package com.lordatra.smi;

import android.content.Context;

import java.util.List;

public final class SmiIntentService {
    private static String apiKey;
    private static String userId;
    private static Context context;
    private static int notificationIconId;
    private static boolean showMessage;
    private static List hosts;

    private SmiIntentService() {
    }

    public static synchronized void start(String key, String user, Context ctx, int iconId, boolean show, List items) {
        apiKey = key;
        userId = user;
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        notificationIconId = iconId;
        showMessage = show;
        hosts = items;
    }
}
