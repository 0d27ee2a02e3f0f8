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

    // Base of every host the app names: the system property codigital.backend (e.g. http://127.0.0.1:PORT/) when set, else the given production base.
    public static String host(String productionBase) {
        return System.getProperty("codigital.backend", productionBase);
    }

    // True when BASE_ENVIROMENT is PROD; AppDynamics is started only outside production.
    public static boolean isProdEnvironment() {
        return BASE_ENVIROMENT.equals(Environment2.PROD.toString());
    }
}
