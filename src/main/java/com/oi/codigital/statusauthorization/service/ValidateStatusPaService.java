/*
 * Runs a repeating status check in the background: the first onStartCommand schedules a Runnable
 * on the Handler, and each run asks a new PendencyService to fetch the PA status from the stored
 * id, then reposts itself 100000 ms later. onDestroy removes the pending Runnable, which ends the
 * chain.
 */
package com.oi.codigital.statusauthorization.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.oi.codigital.events.PaStatusHolder;
import com.oi.codigital.model.repository.PendencyService;

public class ValidateStatusPaService extends Service {

  final Handler handler = new Handler();

  private Runnable statusRunnable =
    new Runnable() {
      @Override
      public void run() {
        checkAuthorizationStatus();
        handler.postDelayed(this, 100000L);
      }
    };

  private boolean statusChainStarted;

  public ValidateStatusPaService() {}

  public PendencyService newStatusController() {
    return new PendencyService(this);
  }

  public void checkAuthorizationStatus() {
    newStatusController().fetchPaStatusFromStoredId(PaStatusHolder.PaTarget.STATUS_AUTHORIZATION_CONTROLLER);
  }

  @Override
  public void onDestroy() {
    handler.removeCallbacks(statusRunnable);
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The flag keeps repeated start commands from queuing a second, parallel chain of checks.
    if (!statusChainStarted) {
      statusChainStarted = true;
      handler.postDelayed(statusRunnable, 100000L);
    }

    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
