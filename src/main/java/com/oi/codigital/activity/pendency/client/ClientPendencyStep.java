/*
 * Names the steps of a client pendency, declared from INIT to PENDING_SUCCESS.
 */
package com.oi.codigital.activity.pendency.client;

public enum ClientPendencyStep {

	INIT, REASON_SUCCESS, GEO_SUCCESS, VOICER_SUCCESS, PENDING_SUCCESS;
}
