package com.oi.codigital.activity.autoupdate;

import e.d0;

/**
 * Implemented by AutoUpdateActivity and handed to UpdateRequester, which reports back through it.
 */
public interface AutoUpdateListener {

    void installPackage(d0 updateFile);

    void onCancelled();

    void onUpdateDismissed();

    void showInstallError();

}
