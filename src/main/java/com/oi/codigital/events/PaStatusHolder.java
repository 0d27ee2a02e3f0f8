/*
 * Pairs an ApiPAStatus with the PaTarget that should act on it; both fields are set once in the
 * constructor and only read afterwards.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiPAStatus;

public class PaStatusHolder {

    private ApiPAStatus status;
    private PaTarget target;

    public PaStatusHolder(ApiPAStatus status, PaTarget target) {
        this.status = status;
        this.target = target;
    }

    public ApiPAStatus getStatus() {
        return status;
    }

    public PaTarget getTarget() {
        return target;
    }

    /**
     * The trailing comma after the last constant is legal Java and adds no constant.
     */
    public static enum PaTarget {

        STATUS_AUTHORIZATION_CONTROLLER,
        VOICE_CONTROLLER,
        FINAL_TESTE_CONTACT_CLIENT,
        GUIDED_SERVICE_AUTHORIZATION,

        VOICER_TRY_CONTACT_CLIENTE_EVENT,
        FINAL_TESTE_LAST_SCREEN,
        TENANT,


    }


}
