/*
 * Schedules and cancels the alarm that starts ExternalNotificationCOService nine seconds later.
 * Both operations build their PendingIntent through createPendingIntent, so a cancel matches what
 * scheduleAlarm set. On API 19 and above the alarm fires once and the service schedules the next
 * one itself. Below 19 the alarm repeats every nine seconds.
 */
package com.oi.codigital.backgroundService.externalNotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.oi.codigital.config.ApplicationConstants;
import java.util.concurrent.TimeUnit;

public class AlarmScheduler {

    public AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void scheduleAlarm(Context context) {
        long time = TimeUnit.SECONDS.toMillis(9);
        PendingIntent pi = createPendingIntent(context, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = getAlarmManager(context);
        // Clears any earlier alarm for this PendingIntent, so only one stays pending.
        alarmManager.cancel(pi);

        if (Build.VERSION.SDK_INT >= 19) {
            // One-shot exact alarm on time elapsed since boot. ELAPSED_REALTIME does not wake the
            // device. The next alarm is set from the service's onHandleIntent.
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + time, pi);
        } else {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + time, time, pi);
        }
    }

    public PendingIntent createPendingIntent(Context context, int policy) {
        Intent intent = new Intent(context, ExternalNotificationCOService.class);
        // Read back in onHandleIntent, where the value 1 makes the service schedule the next
        // alarm.
        intent.putExtra("evento", 1);
        // The request code and the target service define which alarm this is. Extras are ignored
        // when pending intents are matched, so cancel finds the same one.
        return PendingIntent.getService(context, ApplicationConstants.SERVICE_REQUEST_CODE_EXTERNAL_NOTIFICATION, intent, policy | PendingIntent.FLAG_IMMUTABLE);
    }

    public void cancelAlarm(Context context) {
        int policy = PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pi = createPendingIntent(context, policy);
        // The PendingIntent itself is cancelled as well as the alarm, so a later getService call
        // with the same request code produces a fresh one.
        pi.cancel();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pi);
    }
}
