/*
 * Pairs an ApiBAStatus with a BaAction telling the receiver which step to take with it; both
 * values are fixed at construction and only read afterwards.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiBAStatus;

public class BaStatusHolder {

    private ApiBAStatus status;
    private BaAction action;

    public BaStatusHolder(ApiBAStatus status, BaAction action) {
        this.status = status;
        this.action = action;
    }

    public BaAction getAction() {
        return action;
    }

    public ApiBAStatus getStatus() {
        return status;
    }

    public static enum BaAction {
        AUTORIZAR,
        NAO_AUTORIZAR,
        LISTA_BAS,
        CRMFORM
    }


}
