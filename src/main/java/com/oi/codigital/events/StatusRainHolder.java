/*
 * Wraps one ApiStatusRain, stored by the constructor and returned unchanged by getStatusRain.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiStatusRain;

public class StatusRainHolder {

    private ApiStatusRain statusRain;

    public StatusRainHolder(ApiStatusRain statusRain) {
        this.statusRain = statusRain;
    }

    public ApiStatusRain getStatusRain() {
        return statusRain;
    }

}
