/*
 * Screen states of the client pendency flow. The names also serve as fragment back-stack entry
 * names, which PendencyClientActivity reads back with valueOf.
 */
package com.oi.codigital.activity.pendency.client;

public enum PendencyClientStep {
    CHOOSEREASON,
    AUTHORIZATION_GEO,
    PENDING,
    PENDING_DESCRIPTION,
    GEO_SUCCESS,
    GEO_FAIL_DESCRIPTION,
    GEO_FAIL_RESULT,
    GEO_MOCK_LOCATION,
    GEO_PENDING_CRV,
    AUTHORIZATION_SUCCESS,
    PENDING_SUCCESS,
    PENDING_FAIL,
    VOICER_STEP
}
