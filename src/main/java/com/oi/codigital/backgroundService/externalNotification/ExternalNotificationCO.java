/*
 * Background service that starts the notification alarm cycle when it is created and cancels it
 * when it is destroyed, using a new AlarmScheduler for each call. onStartCommand returns
 * START_STICKY so the system may restart the service after killing it, and the service offers no
 * binding.
 */
package com.oi.codigital.backgroundService.externalNotification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ExternalNotificationCO extends Service {

    private boolean started;

    public AlarmScheduler getScheduler() {
        return new AlarmScheduler();
    }

    public void scheduleAlarm() {
        getScheduler().scheduleAlarm(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        started = true;
        scheduleAlarm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getScheduler().cancelAlarm(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int action = Service.START_STICKY;

        if (intent != null && !started) {
            scheduleAlarm();
        }

        return action;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
