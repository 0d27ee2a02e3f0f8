/*
 * Pairs an ApiRegister with a RegisterNext value naming the next step or screen;
 * StringActionHolder reuses the same enum, so text events and register events share destinations.
 * Both fields are fixed at construction.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiRegister;

public class RegisterActionHolder {

    private ApiRegister register;
    /**
     * Null if the constructor was given null; no default is applied.
     */
    private RegisterNext target;

    public RegisterActionHolder(ApiRegister register, RegisterNext target) {
        this.register = register;
        this.target = target;
    }

    public ApiRegister getRegister() {
        return register;
    }

    public RegisterNext getTarget() {
        return target;
    }

    public static enum RegisterNext {
        PENDING_NETWORK_FRAGMENT,
        DIRECT_PENDENCY_CONTROLLER,
        REQUEST_PENDENCY_CONTROLLER,
        LOCATION_FAIL_DESC_DIALOG_CONTROLLER,
        VOICER_CONTROLLER,
        VOICER_CONTROLLER_ENDED,
        NO_VOICER_PENDENCY_VADA,
        PENDENCY_DESCRIPTION_FACTORS_FRAGMENT,
        CONFIRMATION_CLIENT_DIALOG_ACTIVITY,
        NONE,
        FINAL_TEST_CONTACT_CLIENT,
        GUIDED_SERVICE_SEND_PA,
        APR,
        PHOTO_GEO_REASON,
        TENANT
    }
}
