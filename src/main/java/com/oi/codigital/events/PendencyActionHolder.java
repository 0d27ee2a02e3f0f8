/*
 * Carries a PendencyTarget and an enabled flag; NavigationHolder reuses the same enum, so pendency
 * events and navigation events share destinations.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.BADetails;

public class PendencyActionHolder {

    /**
     * Both fields are package-private and can be set directly from within the package.
     */
    PendencyTarget target;
    boolean enabled;

    public PendencyActionHolder(BADetails baDetails, PendencyTarget target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static enum PendencyTarget {
        BA_CONTROLLER,
        FACILITIES_FRAGMENT,
        PENDING_NETWORK_FRAGMENT
    }


    public PendencyTarget getTarget() {
        return target;
    }

}
