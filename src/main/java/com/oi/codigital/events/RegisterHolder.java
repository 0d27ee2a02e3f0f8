/*
 * Holds one RegisterTarget, chosen from two constants and read back through getTarget.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiRegister;

public class RegisterHolder {

    private RegisterTarget target;

    public RegisterHolder(ApiRegister register, RegisterTarget target) {
        this.target = target;
    }

    public RegisterTarget getTarget() {
        return target;
    }

    /**
     * Has exactly two constants, so a switch over getTarget needs only two cases.
     */
    public static enum RegisterTarget {

        CRM_FORM_CONTROLLER,
        CRM_FORM_DENY_CONTROLLER

    }

}
