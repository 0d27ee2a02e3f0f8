/*
 * Records the server clock from each HTTP response's Date header into the shared TimeHolder and
 * passes the response on unchanged.
 */
package com.oi.codigital.net.timesync;

import com.oi.codigital.util2.AppUtils;
import com.oi.codigital.util2.TimeHolder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TimeSyncInterceptor implements Interceptor {

    final TimeHolder clockSync;

    public TimeSyncInterceptor(TimeHolder clockSync) {
        this.clockSync = clockSync;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String rawDate = response.header("Date");
        long dateLong = AppUtils.parseHttpDate(rawDate);
        // A parsed value of 0 is skipped, which keeps the previous timestamp.
        if (dateLong != 0L)
            clockSync.setTimestamp(dateLong);
        return response;
    }
}
