/*
 * Pairs an ApiBA with a BaTarget naming the screen or controller the value is addressed to; both
 * are set once in the constructor and only read afterwards.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiBA;

public class BaHolder {

    private ApiBA ba;
    private BaTarget target;

    public BaHolder(ApiBA ba, BaTarget target) {
        this.ba = ba;
        this.target = target;
    }

    public ApiBA getBa() {
        return ba;
    }

    public BaTarget getTarget() {
        return target;
    }

    public static enum BaTarget {
        MAIN_CONTROLLER,
        BA_CONTROLLER,
        PENDENCY_VOICER_ACTIVITY,
        STATUS_AUTHORIZATION_ACTIVITY,
        VOICER_NOT_CONTACT
    }

}
