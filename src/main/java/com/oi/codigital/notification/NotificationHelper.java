/*
 * Builds and posts app notifications through NotificationManager along two paths. postNotification
 * takes its content intent either from a pending intent staged by showNotificationWithIntent or
 * from one built from the passed Intent with request code 1.
 * postNotificationWithTitleAndPendingIntent takes a ready pending intent and an optional title.
 * Both paths create the shared channel on Android O and later, make each notification auto-cancel
 * and a group summary, and post under the given id, so a later post with the same id replaces the
 * earlier one. The staged pending intent is static state shared between the staging call and the
 * post.
 */
package com.oi.codigital.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.oi.codigital.activity.auth.AuthActivity;
import com.vtal.codigital.R;

public class NotificationHelper {

    /**
     * Every notification posted here joins this one group and marks itself as its summary on API
     * levels above 19.
     */
    static String groupKey = "com.android.example.WORK_EMAIL";
    /**
     * Set by showNotificationWithIntent for its one post. postNotification clears it after use, so
     * every other post builds its pending intent from the intent it is passed.
     */
    private static PendingIntent defaultPendingIntent;

    /**
     * NEW_TASK lets the intent start an activity from outside an activity. Combined with
     * CLEAR_TASK, the target starts as the root of a fresh task and replaces what that task held.
     */
    public static Intent createIntent(Context context, Class<?> aClass) {
        Intent intent = new Intent(context, aClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Returns the staged pending intent if one is set; otherwise it creates one for the intent
     * with request code 1 and caches it. Because of FLAG_UPDATE_CURRENT, a later intent for the
     * same target and request code replaces the extras of the earlier one. When called outside
     * postNotification, the cached value is returned again until postNotification clears it.
     */
    public static PendingIntent getDefaultPendingIntent(Context context, Intent intent) {
        if (defaultPendingIntent == null) {
            defaultPendingIntent = PendingIntent.getActivity(context, 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return defaultPendingIntent;
    }

    /**
     * Uses the notification id as the request code, so ids 7 and 8 get separate pending intents
     * even for equal intents, while a repeat post with id 7 updates the extras of the first.
     */
    public static PendingIntent getPendingIntent(Context context, Intent intent, int id) {
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Does nothing when no NotificationManager is available.
     */
    public static void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    public static void showNotification(Context context, String message, Intent intent, int id, int number) {
        postNotification(context, message, intent, id, number);
    }

    /**
     * If pendingIntent is null, postNotification falls back to a pending intent built from intent.
     */
    public static void showNotificationWithIntent(Context context, String message, Intent intent, PendingIntent pendingIntent, int id, int number) {
        // Used for this post only: postNotification clears it again.
        defaultPendingIntent = pendingIntent;
        postNotification(context, message, intent, id, number);
    }

    /**
     * Uses id 1, the same id that showNotificationForActivity uses when given null, so each of
     * these posts replaces the other.
     */
    public static void showAuthNotification(Context context, String message) {
        showNotificationForActivity(context, message, AuthActivity.class, 1, 1);
    }

    /**
     * Opens the passed intent, or the pending intent that showNotificationWithIntent set for this
     * post.
     */
    public static void postNotification(Context context, String message, Intent intent, int id,
                                        int number) {
        NotificationManager manager = getNotificationManager(context);
        // Returning here leaves any staged pending intent in place, so the next postNotification
        // uses it.
        if (manager == null) {
            return;
        }

        PendingIntent pendingIntent = getDefaultPendingIntent(context, intent);
        // Cleared right after reading, so the next post builds its own pending intent from its
        // intent.
        defaultPendingIntent = null;

        Notification.Builder builder = createBuilder(context);
        builder.setAutoCancel(true);
        builder.setTicker("Field Service App");
        builder.setContentTitle("Field Service App");
        builder.setContentText(message);
        builder.setNumber(number);
        builder.setDefaults(Notification.DEFAULT_ALL);

        // Creating a channel whose id already exists does not add a second channel, so this runs
        // on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notification_channel_id",
                    context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId("notification_channel_id");
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_notification_color);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(false);
        // Notification.Builder.build() exists from API 16; older levels use getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                builder.setGroup(groupKey);
                builder.setGroupSummary(true);
            }
            manager.notify(id, builder.build());
        } else {
            manager.notify(id, builder.getNotification());
        }
    }


    /**
     * A null id falls back to 1.
     */
    public static void showNotificationForActivity(Context context, String message, Class<?> aClass, Integer id,
                                                   int number) {
        NotificationHelper.postNotification(context, message,
                NotificationHelper.createIntent(context, aClass), id == null ? 1 : id, number);
    }


    /**
     * Builds the content intent with the id as its request code, then posts through the titled
     * path.
     */
    public static void postNotificationWithTitle(Context context, String title, String message, Intent intent, int id,
                                                 int number) {
        postNotificationWithTitleAndPendingIntent(context, title, message,
                NotificationHelper.getPendingIntent(context, intent, id), id, number);
    }

    private static void postNotificationWithTitleAndPendingIntent(Context context, String title, String message,
                                                                  PendingIntent pendingIntent, int id, int number) {
        NotificationManager manager = NotificationHelper.getNotificationManager(context);
        if (manager == null) {
            return;
        }

        Notification.Builder builder = NotificationHelper.createBuilder(context);
        builder.setAutoCancel(true);
        builder.setTicker("Field Service App");
        // A null title falls back to the same fixed title that postNotification always uses.
        builder.setContentTitle((title == null) ? "Field Service App" : title);
        builder.setContentText(message);
        builder.setNumber(number);
        builder.setDefaults(Notification.DEFAULT_ALL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notification_channel_id",
                    context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId("notification_channel_id");
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_notification_color);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                builder.setGroup(groupKey);
                builder.setGroupSummary(true);
            }
            manager.notify(id, builder.build());
        } else {
            manager.notify(id, builder.getNotification());
        }
    }

    public static void showNotificationWithTitle(Context context, String title, String message, Intent intent, int id,
                                                 int number) {
        NotificationHelper.postNotificationWithTitle(context, title, message, intent, id, number);
    }

    /**
     * Posts with the given pending intent as it is; unlike showNotificationWithIntent, nothing is
     * staged or cleared.
     */
    public static void showNotificationWithTitleAndIntent(Context context, String title, String message, Intent intent
            , PendingIntent pendingIntent, int id, int number) {
        NotificationHelper.postNotificationWithTitleAndPendingIntent(context, title, message, pendingIntent, id, number);
    }


}
