/*
 * Factor pendency steps: the client steps plus PENDING and STATUS_BA_SUCCESS.
 */
package com.oi.codigital.activity.pendency.externalfactor;

public enum FactorPendencyStep {

    INIT, REASON_SUCCESS, GEO_SUCCESS, VOICER_SUCCESS, PENDING, PENDING_SUCCESS, STATUS_BA_SUCCESS;
}
