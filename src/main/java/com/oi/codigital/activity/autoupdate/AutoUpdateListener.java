/*
 * Callbacks through which an update flow installs a downloaded package and drives progress and
 * error UI.
 */
package com.oi.codigital.activity.autoupdate;

import okhttp3.ResponseBody;

public interface AutoUpdateListener {

    void installPackage(ResponseBody updateFile);

    void onCancelled();

    void dismissFullScreenProgress();

    void showInstallError();

}
