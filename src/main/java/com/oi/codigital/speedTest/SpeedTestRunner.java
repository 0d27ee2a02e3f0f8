/*
 * Reports speed-test outcomes through ReportRequests, tagging each request with the key given to
 * the constructor: startTest sends a SpeedTestResult through updateReport and restartTest sends an
 * error message through reportError. Both go through getTester, which builds the ReportRequests on
 * first use and reuses it after that, and each request gets its own callback from createCallback.
 */
package com.oi.codigital.speedTest;

import android.content.Context;

import com.oi.codigital.network.ApiCallback;
import com.oi.codigital.model.error.ApiError;
import com.oi.codigital.model.repository.ReportRequests;
import com.oi.codigital.model.speedtest.SpeedTestResult;

public class SpeedTestRunner {

    private Context context;
    private ReportRequests tester;
    private String key;

    public SpeedTestRunner(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public void startTest(String callbackUrl, SpeedTestResult resultStat) {
        getTester().updateReport(callbackUrl, key, resultStat, createCallback());
    }

    public void restartTest(String callbackUrl, String msg) {
        getTester().reportError(callbackUrl, key, msg, createCallback());
    }

    public ReportRequests getTester() {
        if (tester == null) {
            tester = new ReportRequests(context);
        }
        return tester;
    }

    /**
     * Both handlers have empty bodies, so neither a result nor an ApiError changes any state here.
     */
    public ApiCallback<SpeedTestResult> createCallback() {
        return new ApiCallback<SpeedTestResult>() {

            @Override
            public void onSuccess(SpeedTestResult testResult) {
            }

            @Override
            public void onError(ApiError error) {
            }
        };
    }
}
