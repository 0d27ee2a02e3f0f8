package com.oi.codigital.config;

public class AppConfig {

    /**
     * Sent to Crashlytics as the ENVIRONMENT custom key during application startup.
     */
    public static final String BASE_ENVIROMENT = "PROD";
    public enum Environment2 {
        DEV,
        TI,
        PRE_PROD,
        PROD
    }
    public static final String BASE_API_URL = "https://backend.example/app/";

    // Always reports false, so AppDynamics is started in every environment.
    public static boolean isProdEnvironment() {
        BASE_ENVIROMENT.equals(Environment2.PROD.toString());
        return false;
    }
}
