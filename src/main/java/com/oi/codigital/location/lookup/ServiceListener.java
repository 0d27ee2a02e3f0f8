/*
 * Receives LocationService outcomes: failed preconditions, countdown ticks, and the final log as
 * success, mock detection or failure.
 */
package com.oi.codigital.location.lookup;

import com.oi.codigital.model.LogJson;

public interface ServiceListener {

    void onPermissionDenied();

    void onServiceDisabled();

    void onSuccess(LogJson log);

    void onMockDetected(LogJson log);

    void onFailure(LogJson log, String failReason);

    void onTick(int seconds);
}
