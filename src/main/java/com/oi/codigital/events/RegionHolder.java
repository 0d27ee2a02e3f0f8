/*
 * Wraps one VeloxConsultStatus set at construction and returned unchanged by getRegion.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.VeloxConsultStatus;

public class RegionHolder {

    private VeloxConsultStatus region;

    public RegionHolder(VeloxConsultStatus region) {
        this.region = region;
    }

    public VeloxConsultStatus getRegion() {
        return region;
    }

}
