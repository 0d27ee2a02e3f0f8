package com.oi.codigital.location.lookup;

import com.oi.codigital.model.LogJson;

public interface ServiceListener {

    void onPermissionDenied();

    void onServiceDisabled();

    void onSuccess(LogJson paramString);

    void onMockDetected(LogJson paramString);

    void onFailure(LogJson paramString1, String paramString2);

    /**
     * Called once per second with the seconds remaining before the report is forced.
     */
    void onTick(int seconds);
}
