/*
 * Wraps one ApiUraTest set at construction and returned unchanged by getUraTest.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiUraTest;

public class UraTestHolder {

    private ApiUraTest uraTest;

    public UraTestHolder(ApiUraTest uraTest) {
        this.uraTest = uraTest;
    }

    public ApiUraTest getUraTest() {
        return uraTest;
    }

}
