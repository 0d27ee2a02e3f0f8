/*
 * Wraps one ApiAssociates value, fixed by the constructor and handed back as is by getAssociates.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiAssociates;

public class AssociatesHolder {

    private ApiAssociates associates;

    public AssociatesHolder(ApiAssociates associates) {
        this.associates = associates;
    }

    public ApiAssociates getAssociates() {
        return associates;
    }

}
