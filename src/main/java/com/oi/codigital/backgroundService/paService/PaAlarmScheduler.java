/*
 * Starts and stops a repeating alarm that broadcasts ACTION_PA to PABroadcastReceiver. Start and
 * cancel build the same intent with request code 10, so the PendingIntent made in cancelPaAlarm
 * matches the scheduled one and the alarm can be removed.
 */
package com.oi.codigital.backgroundService.paService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

public class PaAlarmScheduler {

    private static void cancelAlarm(Context context, Intent intent, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With an equal intent and the same id, getBroadcast returns the PendingIntent that was
        // scheduled, which is what cancel has to match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            Log.d("CODIGITAL", "Alarme cancelado com sucesso");
        }
    }

    public static void cancelPaAlarm(Context context) {
        Intent intent = new Intent(PABroadcastReceiver.ACTION_PA).setClass(context, PABroadcastReceiver.class);
        cancelAlarm(context, intent, 10);
    }

    private static void setRepeatingAlarm(Context context, Intent intent, long delay, int id) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager nothing is scheduled and no error is raised.
        if (alarmManager == null) return;

        // ELAPSED_REALTIME_WAKEUP counts from boot and can wake the device; the first broadcast
        // comes about 90000 ms (90 s) from now, then about every delay ms, as inexact repeating
        // lets the system shift the times.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 90000,
                delay,
                pendingIntent);
    }

    public static void startPaAlarm(Context context) {
        Intent intent = new Intent(PABroadcastReceiver.ACTION_PA).setClass(context, PABroadcastReceiver.class);
        // The interval is 90 * 1000 = 90000 ms, the same 90 s as the first delay.
        setRepeatingAlarm(context, intent, 90 * 1000, 10);
    }
}
