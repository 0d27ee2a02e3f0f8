/*
 * Logs every uncaught throwable with its full stack trace and the device's build and firmware
 * details through Timber at the "wtf" level. It then hands the same thread and throwable to the
 * handler given at construction, so whatever crash behavior that handler had still follows the log
 * entry.
 */
package com.oi.codigital.crash;

import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    /**
     * Earlier handler. It is called unconditionally, so it must not be null.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;

    public UncaughtExceptionLogger(Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler) {
        defaultUEH = defaultUncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The stack trace is written into an in-memory string so it can be joined with the device
        // details into one log message.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        throwable.printStackTrace(printWriter);
        String stacktrace = result.toString();

        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String id = Build.ID;
        String product = Build.PRODUCT;
        String sdk = Build.VERSION.SDK;
        String release = Build.VERSION.RELEASE;
        String incremental = Build.VERSION.INCREMENTAL;

        timber.log.Timber.tag("GenericExceptionHandler").wtf(
                "************ CAUSE OF ERROR ************\n\n"
                        + stacktrace + "\n"
                        + "************ DEVICE INFORMATION ***********\n"
                        + "Brand: " + brand + '\n'
                        + "Device: " + device + '\n'
                        + "Model: " + model + '\n'
                        + "Id: " + id + '\n'
                        + "Product: " + product + "\n"
                        + "\n************ FIRMWARE ************\n"
                        + "SDK: " + sdk + "\n"
                        + "Release: " + release + "\n"
                        + "Incremental: " + incremental + "\n"
        );
        // Delegation comes last so the log entry is written before the earlier handler acts on the
        // crash.
        defaultUEH.uncaughtException(thread, throwable);
    }
}
