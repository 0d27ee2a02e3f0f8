/*
 * Carries an on/off flag together with the UpdateTarget it applies to, so one event type can
 * address several receivers; both values are fixed at construction.
 */
package com.oi.codigital.events;

public class BooleanActionHolder {

    private boolean enabled;
    private UpdateTarget target;

    public BooleanActionHolder(boolean enabled, UpdateTarget target) {
        this.enabled = enabled;
        this.target = target;
    }

    public UpdateTarget getTarget() {
        return target;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * ControllerActionHolder reuses this enum for its own target.
     */
    public static enum UpdateTarget {
        UPDATE_PAIR_CONTROLLER,
        CONFIRM_DELEGATION_FRAGMENT,
        FINISH_DELEGATION_FRAGMENT,
        TRY_VOICER_CONNECTION,
        VOICER_NOT_CONTACT,
        FINAL_TEST,
        STCNOTICE_REGISTER
    }

}
