/*
 * Wraps one ApiSupervisors value, stored by the constructor and returned unchanged by
 * getSupervisors.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiSupervisors;

public class SupervisorsHolder {

    private ApiSupervisors supervisors;

    public SupervisorsHolder(ApiSupervisors supervisors) {
        this.supervisors = supervisors;
    }

    public ApiSupervisors getSupervisors() {
        return supervisors;
    }

}
